// Stand-in for LPhotoPicker's LPreviewSmoothCheckBox (top.limuyang2.photolibrary.widget): the check mark
// on a photo, a plain check box here.
package top.limuyang2.photolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class LPreviewSmoothCheckBox extends AppCompatCheckBox {
    public LPreviewSmoothCheckBox(Context context) {
        super(context);
    }

    public LPreviewSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
