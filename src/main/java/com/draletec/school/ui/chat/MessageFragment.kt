/*
 * Hosts the chat conversation list by placing a TUIConversationFragment from the Tencent chat UI
 * kit inside this fragment's flContent container when the view is initialised.
 */
package com.draletec.school.ui.chat

import android.os.Bundle
import com.draletec.school.R
import com.draletec.school.base.BaseBindingFragment
import com.draletec.school.databinding.FragmentMessageBinding
import com.draletec.school.viewmodel.MessageViewModel
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

class MessageFragment : BaseBindingFragment<MessageViewModel, FragmentMessageBinding>() {

    override fun layoutId(): Int = R.layout.fragment_message

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // replace swaps out any child already in flContent, and the synchronous commit puts it
        // there before initView returns without throwing if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContent, TUIConversationFragment())
            .commitNowAllowingStateLoss()
    }
}
