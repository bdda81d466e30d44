package com.lorvaria.cleaner.module.home.boost.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import unnamed.AppGlobals
import unnamed.SizeFormatter

/**
 * 加速页面的运行中应用列表；点击一行可选中或取消该应用的加速。
 */
class QuickenAdapter : RecyclerView.Adapter<QuickenAdapter.AppHolder>() {

    private var data: ArrayList<BoostAppInfo>? = null
    private var onSelectChange: ((ArrayList<BoostAppInfo>) -> Unit)? = null

    class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val nameView: TextView = itemView.findViewById(R.id.tv_app_name)
        val memoryView: TextView = itemView.findViewById(R.id.tv_app_memory)
        val checkView: ImageView = itemView.findViewById(R.id.iv_app_check)
    }

    fun updateData(list: ArrayList<BoostAppInfo>) {
        data = list
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<BoostAppInfo>? = data

    fun setOnSelectChange(listener: (ArrayList<BoostAppInfo>) -> Unit) {
        onSelectChange = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_boost_app, parent, false)
        return AppHolder(view)
    }

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val list = data ?: return
        val app = list[position]
        holder.nameView.text = app.appName
        holder.iconView.setImageDrawable(AppGlobals.getAppIcon(holder.itemView.context, app.packageName))
        holder.memoryView.text = SizeFormatter.format(app.memorySize)
        holder.checkView.setImageResource(if (app.isSelected()) R.drawable.junk_clean_check_all else R.drawable.junk_clean_check_none)
        holder.itemView.setOnClickListener {
            app.setSelected(!app.isSelected())
            notifyItemChanged(holder.adapterPosition)
            onSelectChange?.invoke(list)
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0
}
