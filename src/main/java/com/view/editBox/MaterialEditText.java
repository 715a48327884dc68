/*
 * An AppCompatEditText with only the XML-inflation constructor, so form layouts declare it in XML.
 */
package com.view.editBox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
