/*
 * Opens a web page for the tapped banner item, passing its src and title; a null item gives empty
 * strings for both.
 */
package com.draletec.school.ui.square

import com.draletec.school.bean.BannerItem
import com.draletec.school.util.ActivityNavigator
import com.youth.banner.listener.OnBannerListener

class BannerClickListener : OnBannerListener<BannerItem> {
    override fun OnBannerClick(data: BannerItem?, position: Int) {
        ActivityNavigator.instance.startWebPage(data?.src.orEmpty(), data?.title.orEmpty())
    }
}
