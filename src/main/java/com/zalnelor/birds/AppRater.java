/*
 * Keeps a launch count and the first-launch time in the "app_rater" preferences, and once two
 * launches are counted shows a three-button rating dialog. Every button listener gets the same
 * editor and the activity, so each one can write its choice back to these preferences.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.util.Locale;

public class AppRater {


	/**
	 * Counts this launch and shows the rating dialog from the second launch on.
	 * 
	 * @param mContext the activity that shows the dialog
	 * @return true if the dialog was shown
	 */
	public static boolean showIfDue(final Activity mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(
			    "app_rater",0);  
		// Once the never button has stored false, this returns before counting, so the launch
		// count stops changing.
		if(!prefs.getBoolean("showAppRater", true))
			return false;
		
		final SharedPreferences.Editor prefsEditor = prefs.edit();

		// Increment launch counter    
		long launch_count = prefs.getLong("launchCount", 0) + 1;
		prefsEditor.putLong("launchCount", launch_count);

		// Get date of first launch
		long date_firstLaunch = prefs.getLong("firstLaunchMillis", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			prefsEditor.putLong("firstLaunchMillis", date_firstLaunch);
		}

		// Apply
		prefsEditor.commit();

		// Example: the first launch gives 1 and returns false; the second gives 2 and shows the
		// dialog.
		if (launch_count >= 2)
		 {
			// The added delay is zero, so this holds unless the clock now reads earlier than the
			// stored time.
			if (System.currentTimeMillis() >= date_firstLaunch + 0L) {
				String title = String.format(mContext.getResources().getString(R.string.app_rater_title),mContext.getResources().getString(R.string.app_name));
				String message = String.format(Locale.getDefault(),mContext.getResources().getString(R.string.app_rater_message),mContext.getResources().getString(R.string.app_name));
				final String rate_now = mContext.getResources().getString(R.string.rate_now);
				final String rate_never = mContext.getResources().getString(R.string.never);
				final String rate_later = mContext.getResources().getString(R.string.later);
				

	
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(message)      
				.setTitle(title)
				.setIcon(mContext.getApplicationInfo().icon)
				.setCancelable(true)
					   .setPositiveButton(rate_now, new RateDialogListener(prefsEditor, mContext))
			    .setNeutralButton(rate_later, new ResetRateListener(prefsEditor, mContext))
					   .setNegativeButton(rate_never, new ExitRateListener(prefsEditor, mContext));
				
				AlertDialog alert = builder.create();
				alert.show();
			
			
		
				prefsEditor.putLong("launchCount", launch_count);
				prefsEditor.commit();
				
				// True means the dialog was shown, not answered, because show returns without
				// waiting for a button.
				return true;
			}	
		}
		
		return false;
	}
}
