/*
 * Tells the world's listener its state, as read when run, on the UI thread.
 */
package com.zalnelor.birds;

class StateChangeRunnable implements Runnable
{
	final GameWorld world;
	
	StateChangeRunnable(GameWorld world)
	{
		this.world = world;
	}
	
	@Override
	public void run()
	{
		this.world.listener.onSceneChanged(this.world.getState());
	}
}
