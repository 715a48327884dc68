package com.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives the view a rounded background with the given fill and stroke. */
public class CreateRoundedView {

    public CreateRoundedView(int fillColor, int cornerRadius, int strokeWidth, int strokeColor, View view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
