package com.zalnelor.birds;

import android.content.Context;
import android.graphics.Canvas;

// this is a separate thread running the game lifecycle.
public class GameThread extends Thread {
	
	//flag which keeps the game loop running as a thread
	private volatile boolean running;
	// world context - world renderer, movement calculator
	GameWorld game;
	WorldSurface surface;
	// application context
	Context context;
	// requested game state (menu, gameplay, game over)
	GameState state;
	// flag which shows that a requested state
	// is waiting to be applied
	boolean stateChanged = false;
	// lock guarding state and stateChanged
	final Object stateLock = new Object();
	
	// instanciates the loop with the references of the game and SurfaceView
	// and listener for the world state changes
	public GameThread(Context appContext, GameWorld currentWorld, WorldSurface worldSurface) {
		// appContext must implement SceneListener or this cast throws.
		this.game = currentWorld;
		this.surface = worldSurface;
		this.game.setSceneListener((SceneListener)appContext); //attach a scene listener
		this.context = appContext;
	}
	
	// request a game state change, applied after the current frame
	public void setState(GameState gameState) {
		synchronized (stateLock) {
			stateChanged = true;
			state = gameState;
		}
		
	}
	
	// main game loop.
	@Override
	public void run() {
		Canvas c;
		long previousTicks = System.currentTimeMillis();
		float elapsed;
		long sampleTicks;
		long postTicks = 0;
		while (running) {
			
			sampleTicks = System.currentTimeMillis();
			//check for system clock switch
			if (previousTicks > sampleTicks){
				// If the clock moves backwards, the frame is measured from now.
				previousTicks = sampleTicks;
			}
			//measure the past time from the last frame till now
			//and update the game state for that time
			elapsed = (sampleTicks - previousTicks) / 1000f;
			
			c = null;
			//calculate the new position of the sprites.
			try {
				c = surface.getSurfaceHolder().lockCanvas();  //lock the canvas
				synchronized (surface) {
					postTicks = System.currentTimeMillis();
					// The step is capped at 0.1 s, so long stalls slow the game instead of making
					// it jump.
					if (elapsed > 0.1)
						elapsed = 0.1f;
					game.update(elapsed);
					
					if (c != null) {
						game.draw(c); //draw the current frame
					}  
					
					// Aims for at least 10 ms per frame; the sleep holds the surface lock.
					int sleepTime = (int) (10L - (System.currentTimeMillis() - postTicks));
					if (sleepTime > 0)
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {
						}
				}
			} finally {
				if (c != null) {
					// The canvas is posted even if update or draw throws.
					surface.getSurfaceHolder().unlockCanvasAndPost(c);
				}

				synchronized(stateLock){//check if the state changed during the computations
					if (stateChanged){
						stateChanged = false; //update the state before the next loop runs
						game.changeState(state);
					}
				}
				// Runs every frame, also when no state change was requested.
				game.changeState(game.getState());
			}
			previousTicks = sampleTicks;
		}
	}

	public void setRunning(boolean r) {
		this.running = r;
	}

}
