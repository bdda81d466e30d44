package com.quavafen.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvaria.cleaner.R
import unnamed.StringDecoder

/**
 * 新闻 tab：承载默认频道的新闻流。
 */
class BaiduNewsListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_baidu_news_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.fl_news_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_news_container, BaiduNewsContentFragment.newInstance(StringDecoder.decode("")))
                .commit()
        }
    }
}
