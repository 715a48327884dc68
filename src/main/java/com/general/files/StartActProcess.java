/*
 * Starts activities for a result and sets an OK result, both on one Activity. The Context given
 * must be an Activity.
 */
package com.general.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartActProcess {

    private final Activity activity;

    public StartActProcess(Context context) {
        // The cast throws ClassCastException for a non-Activity Context such as the application.
        this.activity = (Activity) context;
    }

    public void startActForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        // The requestCode comes back in the caller's onActivityResult so it can tell which screen
        // replied.
        activity.startActivityForResult(intent, requestCode);
    }

    public void setOkResult(Bundle bundle) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
    }
}
