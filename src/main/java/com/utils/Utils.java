/*
 * Static helpers for view work: ids, dp-to-pixel conversion, read-only text boxes, required-field
 * checks and hiding the soft keyboard.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Utils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int dipToPixels(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 1.5 gives 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void removeInput(EditText box) {
        // The box can no longer be typed in or focused, but it still gets click events.
        box.setInputType(InputType.TYPE_NULL);
        box.setFocusable(false);
    }

    public static boolean checkText(EditText box) {
        // Text that is only whitespace counts as empty.
        return getText(box).toString().trim().length() > 0;
    }

    public static boolean setErrorFields(EditText box, String message) {
        box.setError(message);
        // Always false, so callers can write checkText(box) ? true : setErrorFields(box, msg) to
        // mark the box and get the result in one step.
        return false;
    }

    public static CharSequence getText(EditText box) {
        return box.getText();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the keyboard is left alone.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
