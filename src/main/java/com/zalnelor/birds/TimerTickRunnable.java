package com.zalnelor.birds;

/**
 * One timer tick: the spawn clearance shrinks and the next tick is scheduled.
 */
class TimerTickRunnable implements Runnable {

	final TimerPoster poster;
	
	TimerTickRunnable(TimerPoster p){
		poster = p;
	}
	
	@Override
	public void run() {
		if (poster.activity.gameState == GameState.ingame){
			GameManager.getInstance().setSpawnClearance(GameManager.getInstance().getSpawnClearance() - GameManager.getInstance().getSpawnClearanceStep());
			// Clamps at GameManager.minSpawnClearance, so the clearance never drops below it.
			if (GameManager.getInstance().getSpawnClearance() < GameManager.minSpawnClearance){
				GameManager.getInstance().setSpawnClearance(GameManager.minSpawnClearance);
			}
			// Rescheduling happens only while in game, so the loop stops in other states.
			poster.activity.scheduleTimerTick();
		}
	}
}
