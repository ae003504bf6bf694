/*
 * Hosts the game on a SurfaceView and owns the GameThread that runs the GameWorld on it.
 * surfaceCreated starts the thread and resets the world; surfaceDestroyed stops and joins it.
 * pauseGame and resumeGame stop and restart the thread from the activity lifecycle, using the
 * running flag to tell whether a surface exists. Presses become TouchPoint objects queued on the
 * world.
 */
package com.zalnelor.birds;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class WorldSurface extends SurfaceView implements SurfaceHolder.Callback {

    SurfaceHolder holder;
    Context context;
    GameThread gameThread;
    GameWorld world;
    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    boolean running = false;

    public WorldSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);
        world = new GameWorld(context);
        gameThread = new GameThread(context, world, this);
    }

    /**
     * Clears the thread's run flag and joins, repeating the join after an interruption, so this
     * returns only once the thread has ended.
     */
    private void stopGameThread() {
        boolean retry = true;
        if (gameThread != null) {
            gameThread.setRunning(false);
            while (retry) {
                try {
                    gameThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    // we will try it again and again...
                }
            }
        }
    }

    /**
     * Stops the thread like stopGameThread but leaves running set, so resumeGame knows the surface
     * still exists and starts a new thread.
     */
    public void pauseGame() {
        boolean retry = true;
        gameThread.setRunning(false);
        while (retry) {
            try {
                gameThread.join();
                retry = false;
            } catch (InterruptedException e) {
                
            }
        }
    }

    public void setGameState(GameState newState) {
        gameThread.setState(newState);
    }


    public void resumeGame() {
        // A Thread cannot be started twice, so a fresh GameThread is made over the same world.
        // Without a surface, surfaceCreated starts the thread instead.
        if (running) {
            // Non devo ricreare la surface ma solo il gameThread!

            gameThread = new GameThread(context, world, this);
            if (gameThread != null) {
                gameThread.setRunning(true);
                gameThread.start();
            }
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only presses become touches. ACTION_DOWN reads pointer 0, and ACTION_POINTER_DOWN reads
        // the new pointer through its action index; moves and releases return false.
        int action = event.getActionMasked();

        TouchPoint tp = null;

        switch (action) {

            case (MotionEvent.ACTION_DOWN):
                tp = new TouchPoint();
                tp.setX(event.getX(0));
                tp.setY(event.getY(0));
                tp.setPressed(true);

                break;

            case (MotionEvent.ACTION_POINTER_DOWN):
                tp = new TouchPoint();
                int touchId = event.getActionIndex();
                tp.setX(event.getX(touchId));
                tp.setY(event.getY(touchId));
                tp.setPressed(true);

                break;

            default:

                break;
        }

        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        if (tp != null) {
            world.addTouch(tp);
            return true;
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        this.holder = holder;
        this.holder.addCallback(this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // After a pause the old thread has ended and cannot restart, so a new one is built; a
        // thread that was never started is reused.
        if (gameThread.getState() == Thread.State.TERMINATED) {
            gameThread = new GameThread(context, world, this);
        }
        gameThread.setRunning(true);
        gameThread.start();

        // The world is reset each time the surface is created.
        world.reset();
        running = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        stopGameThread();
    }
}
