/*
 * Handles taps on the child views of a square list item. Praise and follow each send a request
 * through the view model and flip the item's flag locally. The avatar opens that user's page. The
 * more button opens a manage dialog, and the dialog's callback reloads the list from page 1. The
 * listener shares the fragment's page counter with LoadMoreListener.
 */
package com.draletec.school.ui.square

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draletec.school.R
import com.draletec.school.adapter.SquareAdapter
import com.draletec.school.bean.REPORT_TYPE
import com.draletec.school.bean.SquareBean
import com.draletec.school.util.ActivityNavigator
import com.draletec.school.viewmodel.SquareViewModel

class ChildClickListener(
    private val squareAdapter: SquareAdapter,
    private val fragment: SquareContentFragment,
    private val viewModel: SquareViewModel
) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = (squareAdapter.data[position] as SquareBean)
        when (view.id) {
            //点赞
            R.id.item_praise -> {
                // The action code is read from the flag before the flag is flipped below: 1 when
                // the item is not yet liked, 2 when it already is.
                viewModel.addSquarePraise(
                    id = item.seeding_id,
                    type = "dianzan",
                    action = if (item.is_like) 2 else 1,
                    position = position
                )
                (squareAdapter.data[position] as SquareBean).run {
                    is_like = !is_like
                }
                // Only is_like is flipped here; the like count dianzan is changed by the
                // fragment's SQUAREPRAISEEVENT observer.
                squareAdapter.notifyDataSetChanged()
            }
            //关注
            R.id.item_attention -> {
                // This follows the same rule as praise: 1 when is_attention is false, 2 when it is
                // true, read before the flag is flipped.
                viewModel.addUserAttention(
                    item.uid,
                    if (item.is_attention) 2 else 1,
                    position = position
                )
                (squareAdapter.data[position] as SquareBean).run {
                    is_attention = !is_attention
                }
            }
            //头像点击
            R.id.item_avatar -> {
                ActivityNavigator.instance.startUserActivity(item.uid)
            }

            //三个点
            R.id.ivMore -> {
                viewModel.showSeedingManageDialog(item.uid, item.seeding_id, REPORT_TYPE.SEEDING) {
                    fragment.page = 1
                    viewModel.getSquareList(fragment.page)
                }
            }
        }
    }
}
