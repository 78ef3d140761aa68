/*
 * Feeds a ViewPager2 from a fixed, caller-supplied list of fragment instances: the page count is
 * the list size, and each position returns the stored instance.
 */
package com.draletec.school.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonFragmentAdapter(
    fragmentList: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments: List<Fragment> = fragmentList

    /**
     * Returns the stored instance rather than a new one; position must fall between 0 and size -
     * 1.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
