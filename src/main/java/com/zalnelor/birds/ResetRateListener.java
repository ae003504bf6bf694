/*
 * Handles the later button. It keeps the rater on, sets launchCount to 0 and restarts the
 * first-launch time, so the next launch counts 1 and the one after shows the dialog again. Then it
 * dismisses the dialog and finishes the activity.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ResetRateListener implements DialogInterface.OnClickListener {
    final Activity mContext;
    final SharedPreferences.Editor prefsEditor;

    ResetRateListener(SharedPreferences.Editor _prefsEditor, Activity _mContext) {
        mContext = _mContext;
        prefsEditor = _prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (prefsEditor != null) {
        	prefsEditor.putBoolean("showAppRater", true);
            prefsEditor.putLong("launchCount", 0);
       	 prefsEditor.putLong("firstLaunchMillis", System.currentTimeMillis());
          
            prefsEditor.commit();
        }
        dialog.dismiss();
        mContext.finish();
    }
}
