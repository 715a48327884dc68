/*
 * A FrameLayout with only the XML-inflation constructor, so it is declared in layouts.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ErrorView extends FrameLayout {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
