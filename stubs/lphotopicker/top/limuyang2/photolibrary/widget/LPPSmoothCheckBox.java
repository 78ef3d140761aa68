// Stand-in for LPhotoPicker's LPPSmoothCheckBox (top.limuyang2.photolibrary.widget): the check mark
// on a photo, a plain check box here.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class LPPSmoothCheckBox extends AppCompatCheckBox {
    public LPPSmoothCheckBox(Context context) {
        super(context);
    }

    public LPPSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
