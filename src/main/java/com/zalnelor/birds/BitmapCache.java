package com.zalnelor.birds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

//this class is responsible for the keeping of preloaded bitmaps
//also used to scale the bitmaps to the right size
//upon start
public class BitmapCache {
	Context context;
	static BitmapCache instance;
	HashMap cache;
	
	public static BitmapCache getInstance(Context context){
		// Lazy singleton with no locking; the context passed on the first call is kept and later
		// ones are ignored.
		if (instance == null){
			instance = new BitmapCache(context);
		}
		return instance;
	}
	
	public BitmapCache(Context ctx){
		context = ctx;
		cache = new HashMap();
	}
	
	public Bitmap getBitmap(int imgRes){
		// Returns null until loadBitmap has been called for this id.
		if (cache.containsKey(imgRes)){
			return ((Bitmap)cache.get(imgRes));
		}
		return null;
	}
	
	//sizeType is the percentage of screen width the bitmap should occupy upon the scaling
	public void loadBitmap(int imgRes, int sizeType){
		// A second call with a different sizeType keeps the first scaled bitmap.
		if (!cache.containsKey(imgRes)){
			Bitmap res = ImageUtils.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), imgRes), sizeType);
			cache.put(imgRes, res);
		}
	}
}
