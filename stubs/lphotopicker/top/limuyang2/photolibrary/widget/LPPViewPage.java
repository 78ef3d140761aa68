// Stand-in for LPhotoPicker's LPPViewPage (top.limuyang2.photolibrary.widget): the pager of the
// photo preview, a plain ViewPager here.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LPPViewPage extends ViewPager {
    public LPPViewPage(Context context) {
        super(context);
    }

    public LPPViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
