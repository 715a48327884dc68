/*
 * Wraps one Context for small lookups: default shared preferences, JSON reads, string-resource
 * labels and layout direction. The JSON helpers turn bad input into null or "" and do not throw.
 */
package com.general.files;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralFunctions {

    private final Context mContext;

    public GeneralFunctions(Context context) {
        this.mContext = context;
    }

    public String retrieveValue(String key) {
        // A missing key gives "" rather than null.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, "");
    }

    /**
     * Returns null when the text is not valid JSON or has no array under key. Callers must check
     * for null before passing the result to getJsonObject.
     */
    public JSONArray getJsonArray(String key, String json) {
        try {
            return new JSONObject(json).getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getJsonObject(JSONArray array, int index) {
        // optJSONObject gives null for an index out of range or an element that is not an object.
        // A null array throws NullPointerException.
        return array.optJSONObject(index);
    }

    public String getJsonValue(String key, String json) {
        try {
            // optString gives "" for an absent key, and invalid JSON also ends in "".
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /** The string resource named labelKey, else the default. */
    public String retrieveLangLBl(String defaultLabel, String labelKey) {
        // The resource is looked up by name at run time, so locale-qualified string resources
        // supply the translation.
        int id = mContext.getResources().getIdentifier(labelKey, "string", mContext.getPackageName());
        return id == 0 ? defaultLabel : mContext.getString(id);
    }

    public boolean isRTLmode() {
        return mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void forceRTLIfSupported(AlertDialog alertDialog) {
        // Always sets right-to-left, whatever the locale; deciding when to call it, for example
        // through isRTLmode, is up to the caller.
        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
