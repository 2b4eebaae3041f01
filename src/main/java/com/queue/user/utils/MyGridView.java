/*
 * Only measurement differs from GridView. The three constructors mirror GridView's, so the view
 * can be made in code or inflated from XML with or without a default style.
 */
package com.queue.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll by itself: it measures all of its rows, so it can sit inside a
 * scrolling screen (the slot grid of JoinQueueActivity).
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry, so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through untouched; only the height spec is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
