// Stand-in for StateView (com.github.nukc.stateview): an invisible placeholder that, on showEmpty(),
// inflates the empty-state layout in its own place (telling the inflate listener once) and shows
// it; showContent() hides it again.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stays GONE and measures 0×0; showEmpty() inflates the empty layout once, only if a resource is
 * set and the parent is a ViewGroup, placing it just after this view with this view's layout
 * params.
 */
public class StateView extends View {
    public static final int EMPTY = 0x00000000;

    public interface OnInflateListener {
        void onInflate(int viewType, View view);
    }

    private int emptyResource;
    private View emptyView;
    private OnInflateListener onInflateListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        this.onInflateListener = listener;
    }

    public View showEmpty() {
        if (emptyView == null && emptyResource != 0 && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            emptyView = LayoutInflater.from(getContext()).inflate(emptyResource, parent, false);
            ViewGroup.LayoutParams lp = getLayoutParams();
            parent.addView(emptyView, parent.indexOfChild(this) + 1, lp != null ? lp : emptyView.getLayoutParams());
            if (onInflateListener != null) {
                onInflateListener.onInflate(EMPTY, emptyView);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        return emptyView;
    }

    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
