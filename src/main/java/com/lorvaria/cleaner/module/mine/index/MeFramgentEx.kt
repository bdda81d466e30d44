package com.lorvaria.cleaner.module.mine.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.mine.index.model.MeFragmentViewModel

/**
 * "我的" tab：其条目列表（消息、设置），在 tab 首次显示时加载。
 */
class MeFramgentEx : LazyAndroidXFragment() {

    private var viewModel: MeFragmentViewModel? = null
    private val adapter = MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.AdapterItem>() {
        override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
            return false
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_me_ex, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_me_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        val model = MeFragmentViewModel(requireActivity().application)
        model.listDataLiveData.observe(viewLifecycleOwner) { adapter.setData(it) }
        viewModel = model
        super.onViewCreated(view, savedInstanceState)
    }

    override fun lazyInit() {
        viewModel?.fetchListIItemList()
    }
}
