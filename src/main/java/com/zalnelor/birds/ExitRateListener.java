/*
 * Handles the rating dialog's never button. It stores showAppRater as false through the shared
 * editor, so AppRater.showIfDue returns false on every later launch. Then it dismisses the dialog
 * and finishes the activity.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ExitRateListener implements DialogInterface.OnClickListener {
    final Activity mContext;
    final SharedPreferences.Editor prefsEditor;

    ExitRateListener(SharedPreferences.Editor _prefsEditor, Activity _mContext) {
        mContext = _mContext;
        prefsEditor = _prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (prefsEditor != null) {
        	prefsEditor.putBoolean("showAppRater", false);
            prefsEditor.commit();
        }
        dialog.dismiss();
        mContext.finish();
    }
}
