/*
 * Listener that GameManager registers on its games client, acting on the request flags GameManager
 * left set. Method a handles the leaderboard, score and achievement requests in that order,
 * clearing each flag before acting on it, and passes the stored pendingScore for a queued
 * submission. Method b only dismisses the progress dialog when one exists.
 */
package com.zalnelor.birds;

import android.app.Activity;

import com.google.a.a.a.c;

class GameCallbacks implements c {
	
	final GameManager manager;
	
	GameCallbacks(GameManager m){
		manager = m;
	}

	@Override
	public void a() {
		if (manager.showLeaderboards){
			// The flag is cleared before its action so that a later call to a does not start the
			// same activity again.
			manager.showLeaderboards = false;
			((Activity)manager.context).startActivityForResult(com.google.android.gms.games.c.j
					.a(manager.gamesClient.b(),GameManager.getInstance().getLeaderboardId()), 1);
			manager.progressDialog.dismiss();
		}
		// This is reached when submitScore ran while gamesClient.c() returned false.
		if (manager.submitPending){
			manager.submitPending = false;
			com.google.android.gms.games.c.j
			.a(manager.gamesClient.b(),GameManager.getInstance().getLeaderboardId(),manager.pendingScore);
		}
		if (manager.showAchievements){
			manager.showAchievements = false;
			((Activity)manager.context).startActivityForResult(
					com.google.android.gms.games.c.g.a(manager.gamesClient.b()), 
					GameManager.getInstance().getRequestCode());
			manager.progressDialog.dismiss();
		}
	}

	@Override
	public void b() {
		if (manager.progressDialog != null){
			manager.progressDialog.dismiss();
		}
	}
}
