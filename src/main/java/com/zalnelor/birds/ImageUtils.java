package com.zalnelor.birds;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Bitmap scaling and collision helpers.
 */
public class ImageUtils {

	//this method scales the bitmap to the certain size where sizeFactor is the percentage 
	//of the screen width the bitmap should occupy
	public static Bitmap scaleBitmap(Bitmap input, int sizeFactor) {
		int width = input.getWidth();
		int height = input.getHeight();
		// Integer math: screen width 480 and sizeFactor 25 give 120; the height keeps the aspect
		// ratio.
		float scaleWidth = (GameManager.getInstance().getScreenWidth() * sizeFactor)/100;
	    float scaleHeight = (height * scaleWidth) / width;
	    // create a matrix for the manipulation
	    Matrix matrix = new Matrix();
	    // resize the bit map
	    matrix.postScale(scaleWidth / width, scaleHeight / height);
	    // recreate the new Bitmap
	    Bitmap resizedBitmap = Bitmap.createBitmap(input, 0, 0, width, height, matrix, false);
	    return resizedBitmap;
	    }
	
	private static Rect intersect(Rect rectA, Rect rectB){
		int left = Math.max(rectA.left, rectB.left);
		int top = Math.max(rectA.top, rectB.top);
		int right = Math.min(rectA.right, rectB.right);
		int bottom = Math.min(rectA.bottom, rectB.bottom);
		return new Rect(left, top, right, bottom);
	}

	/**
	 * Any nonzero ARGB value counts, including fully transparent colours with RGB bits set.
	 */
	private static boolean isOpaque(int pixel) {
		return pixel != 0;
	}
	
	/**
	 * When careful is false, a bounding-box overlap is enough; otherwise pixels are sampled.
	 */
	public static boolean pixelCollide(Bitmap a, int aX, int aY, Bitmap b, int bX, int bY, boolean careful){
		Rect rectA = new Rect(aX, aY, a.getWidth()+aX, a.getHeight()+aY);
		Rect rectB = new Rect(bX, bY, b.getWidth()+bX, b.getHeight()+bY);
		
		if (Rect.intersects(rectA, rectB)){
			if (careful){
				Rect colArea = intersect(rectA, rectB);
				//calculate the screen coordinates of the intersection area
				for (int x = colArea.left; x < colArea.right; x+=3){
					for (int y = colArea.top; y < colArea.bottom; y+=3){
						int col1X = x - aX;
						int col1Y = y - aY;
						int col2X = x - bX;
						int col2Y = y - bY;
						int col1Px = a.getPixel(col1X, col1Y);
						int col2Px = b.getPixel(col2X, col2Y);
						if (isOpaque(col1Px) && isOpaque(col2Px)){
							return true;
						}
					}
				}
			} else {
			return true;
			}
		}		
		return false;
	}
}
