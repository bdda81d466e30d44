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
 * A page built of modules: a head view, the modules of its model, and a foot view, in one scrolling
 * column. Subclasses give the model, the head and foot, and ask the model for its data.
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

    /** The view above the modules. */
    open fun headView(): View? = null

    /** The view below the modules. */
    open fun footView(): View? = null

    /** Asks the model for the page's modules. */
    open fun requestData() {
    }

    /** The page scrolled: offset is how far the head is scrolled up. */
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

    /** Lays the page out again: head, modules, foot. */
    fun updateData() {
        val column = content ?: return
        column.removeAllViews()
        headView?.let { addTo(column, it) }
        for (module in modules) {
            addTo(column, moduleView(module))
        }
        footView?.let { addTo(column, it) }
    }

    /** A module shows as its title. */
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
