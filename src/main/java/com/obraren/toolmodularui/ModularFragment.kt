package com.obraren.toolmodularui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.obraren.toolmodularui.bean.ModularBean

/**
 * 由模块构成的页面：头部视图、model 中的模块和底部视图，放在同一个滚动
 * 列中。子类提供 model、头部和底部，并向 model 请求数据。
 */
abstract class ModularFragment : Fragment() {

    private var model: ModularViewModel? = null
    private var scrollView: NestedScrollView? = null
    private var content: LinearLayout? = null
    private var headView: View? = null
    private var footView: View? = null
    private var modules: List<ModularBean> = emptyList()

    abstract fun initModel(): ModularViewModel

    fun getModel(): ModularViewModel? = model

    /** 模块上方的视图。 */
    open fun headView(): View? = null

    /** 模块下方的视图。 */
    open fun footView(): View? = null

    /** 向 model 请求页面的模块。 */
    open fun requestData() {
    }

    /** 页面已滚动：offset 为头部向上滚动的距离。 */
    open fun overlayItemDecoration(offset: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        model = initModel()
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val scroll = NestedScrollView(inflater.context).apply {
            isFillViewport = true
            addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                overlayItemDecoration(scrollY)
            })
        }
        content = column
        scrollView = scroll
        headView = headView()
        footView = footView()
        updateData()
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.getModules()?.observe(viewLifecycleOwner) {
            modules = it ?: emptyList()
            updateData()
        }
        requestData()
    }

    /** 重新布局页面：头部、模块、底部。 */
    fun updateData() {
        val column = content ?: return
        column.removeAllViews()
        headView?.let { addTo(column, it) }
        for (module in modules) {
            addTo(column, moduleView(module))
        }
        footView?.let { addTo(column, it) }
    }

    /** 模块显示为其标题。 */
    private fun moduleView(module: ModularBean): View {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        return TextView(requireContext()).apply {
            text = module.title
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun addTo(column: LinearLayout, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        column.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        content = null
        scrollView = null
        headView = null
        footView = null
    }
}
