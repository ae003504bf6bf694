/*
 * Dialog button handler that stops the rate prompt from showing again, opens the app's store page,
 * then closes the dialog and finishes the activity.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

final class RateDialogListener implements DialogInterface.OnClickListener {
	
	final SharedPreferences.Editor prefsEditor;
	final Activity activity;
	
	RateDialogListener(SharedPreferences.Editor prefsEdit, Activity activ){
		prefsEditor = prefsEdit;
		activity = activ;
	}
	
    public void onClick(DialogInterface dialog, int which) {
    	// With a null editor the preference is not written, but the store page is still opened.
    	if (prefsEditor != null){
	        prefsEditor.putBoolean("showAppRater", false);
	        prefsEditor.commit();
    	}
        try{
        	// The market prefix plus the package name is tried first; the web store URL is used
        	// only when that prefix is empty.
        	if (!TextUtils.isEmpty(ShareLinks.getMarketPrefix(ShareLinks.defaultStore))){
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(ShareLinks.getMarketPrefix(ShareLinks.defaultStore) + activity.getPackageName()));
		        activity.startActivity(goToMarket);
        	} else if (!TextUtils.isEmpty(ShareLinks.getStoreUrl(ShareLinks.defaultStore))){
        		// The package name is appended unless defaultStore equals the compared Store
        		// constant, in which case the URL is opened as it is.
        		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ShareLinks.getStoreUrl(ShareLinks.defaultStore) + (ShareLinks.defaultStore == Store.OPERA ? "" : activity.getPackageName()))));
        	}
        } catch (ActivityNotFoundException e) {
        	Log.w("showRateDialog", "Android Market is not installed");
        	// When no app handles the first intent, the web store URL is tried; this second
        	// startActivity is outside the try block.
        	if (!TextUtils.isEmpty(ShareLinks.getStoreUrl(ShareLinks.defaultStore))){
        		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ShareLinks.getStoreUrl(ShareLinks.defaultStore) + (ShareLinks.defaultStore == Store.OPERA ? "" : activity.getPackageName()))));
        	}
        }
        // Both steps run on every path, so the dialog closes and the activity finishes even when
        // no store page opened.
        dialog.dismiss();
        activity.finish();
    }
}
