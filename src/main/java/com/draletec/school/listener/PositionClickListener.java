/*
 * Click listener that forwards each click, with the integer fixed at construction, to a
 * PositionCallback, letting one callback tell apart several views it is attached to.
 */
package com.draletec.school.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface PositionCallback {
        public void onItemClick(int position, View view);
    }

    final PositionCallback callback;
    final  int position;

    public PositionClickListener(PositionCallback callback, int position) {
        super();
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }
}
