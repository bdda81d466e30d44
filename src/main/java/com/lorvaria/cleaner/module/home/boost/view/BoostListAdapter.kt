package com.lorvaria.cleaner.module.home.boost.view

import android.content.Context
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
 * 加速页面的应用列表，显示每个应用占用的内存。
 */
class BoostListAdapter(private val context: Context) : RecyclerView.Adapter<BoostListAdapter.AppHolder>() {

    private val datas = ArrayList<BoostAppInfo>()

    class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val nameView: TextView = itemView.findViewById(R.id.tv_app_name)
        val memoryView: TextView = itemView.findViewById(R.id.tv_app_memory)
    }

    fun getDatas(): ArrayList<BoostAppInfo> = datas

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_boost_app, parent, false)
        return AppHolder(view)
    }

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = datas[position]
        holder.nameView.text = app.appName
        holder.iconView.setImageDrawable(AppGlobals.getAppIcon(context, app.packageName))
        holder.memoryView.text = SizeFormatter.format(app.memorySize)
    }

    override fun getItemCount(): Int = datas.size
}
