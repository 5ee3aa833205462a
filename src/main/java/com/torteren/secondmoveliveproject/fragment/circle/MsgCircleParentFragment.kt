package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleParentBinding

/** The circles page of the home screen: the joined, created and find lists as pages under tabs. */
class MsgCircleParentFragment : Fragment() {

    lateinit var binding: FragmentMsgCircleParentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMsgCircleParentBinding.bind(inflater.inflate(R.layout.fragment_msg_circle_parent, container, false))
        val pages = listOf(JoinedCircleFragment(), MyCreateCircleFragment(), MsgCircleFindFragment())
        val titles = listOf("已加入", "我创建的", "发现")
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }
}
