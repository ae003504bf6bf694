/*
 * Holds an animation's bitmaps, taken from BitmapCache, and moves a frame index from firstFrame to
 * lastFrame once per frameInterval calls to update. At the end it either loops back or stops on
 * lastFrame. playing starts false, so reset must run before frames advance.
 */
package com.zalnelor.birds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class SpriteSheet {
	private List frames;
	
	int currentFrame;
	boolean loop;
	boolean playing;
	int firstFrame;
	int lastFrame;
	int frameInterval;
	
	int frameCounter;
	Matrix matrix;
	float offset=0;
	float speed =1;
	Context context;
	
	public SpriteSheet( Context context,int firstFrame, int lastFrame, int frameInterval, boolean loop) {
		this.context = context;
		this.firstFrame = firstFrame;
		this.lastFrame = lastFrame;
		this.loop = loop;
		this.frameInterval = frameInterval;
		frames = new ArrayList();
		matrix = new Matrix();
		
	}
	
	public void reset() {
		
		currentFrame = firstFrame;
		frameCounter = 0;
		playing = true;
		
	}
	
	public void addFrame(int id) {
		Bitmap b = BitmapCache.getInstance(context).getBitmap(id);
		frames.add(b);
	}
	
	public void update() {
		
		++frameCounter;
		
		// frameInterval must be positive, because zero makes the modulo throw. Example: with
		// interval 3, the frame advances on calls 3, 6 and 9.
		if (frameCounter % frameInterval == 0) {
			if (playing) {
			++ currentFrame;
			
			if (currentFrame > lastFrame) {
				
				if (loop)
					currentFrame = firstFrame;
				else {
					currentFrame = lastFrame;
					playing = false;
				}
			}
		
			}
		}
	}
	
	public Bitmap getCurrentFrame() {

		// currentFrame indexes frames directly, so frames must be added up to index lastFrame.
		return (Bitmap) frames.get(currentFrame);
	}
	
	public List getFrames() {
		return frames;
	}
}
