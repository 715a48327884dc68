/*
 * A FrameLayout whose first child is the wrapped control. getChildView returns null when it has no
 * children.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds one child, the control it wraps. */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getChildView() {
        return getChildAt(0);
    }
}
