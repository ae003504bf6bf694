package com.zalnelor.birds;

/**
 * One timer tick: the interval shrinks and the next game step is scheduled.
 */
class TimerTickRunnable implements Runnable {

	final TimerPoster poster;
	
	TimerTickRunnable(TimerPoster p){
		poster = p;
	}
	
	@Override
	public void run() {
		if (poster.activity.gameState == GameState.ingame){
			GameManager.getInstance().setTimeLeft(GameManager.getInstance().getTimeLeft() - GameManager.getInstance().getTimeDecrement());
			// Clamps at GameManager.minHeight, so the interval never drops below it.
			if (GameManager.getInstance().getTimeLeft() < GameManager.minHeight){
				GameManager.getInstance().setTimeLeft(GameManager.minHeight);
			}
			// Rescheduling happens only while in game, so the loop stops in other states.
			poster.activity.scheduleGameStart();
		}
	}
}
