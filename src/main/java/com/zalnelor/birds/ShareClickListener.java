/*
 * Builds a plain-text share intent and opens a chooser for it. The text boasts about the saved
 * record when that record is positive and invites friends otherwise, and the store page address is
 * appended in both cases.
 */
package com.zalnelor.birds;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	ShareClickListener(MainActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Marks the launched activity to be cleared from this task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // For example, a record of 12 gives "Hey friends try to beat my record 12 eggs!", followed
        // by the rest of the text.
        String subjectTxt = (GameManager.getInstance().getSettings().getRecord() > 0 ? 
                "Hey friends try to beat my record " + GameManager.getInstance().getSettings().getRecord() +
                " eggs! I bet you will not succeed :)" : "Friends play this new awesome game!! Birds ");
        subjectTxt += " https://play.google.com/store/apps/details?id=com.zalnelor.birds";
        intent.putExtra(android.content.Intent.EXTRA_TEXT, subjectTxt);
        //create and attach chooser
        activity.startActivity(Intent.createChooser(intent, "Share"));
	}
}
