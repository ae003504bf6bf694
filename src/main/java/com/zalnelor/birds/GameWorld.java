/*
 * Holds every actor of a round in one sprite list and drives it each frame. update first handles
 * queued touches, then spawns enemies and eggs by sky angle, applies wind, steps each actor and
 * bounces it off the side and top edges. It then tests the player against collidable actors and
 * drops gone actors. draw paints the sky, actors on layers 0 to 5, then the score. changeState
 * rebuilds the round through reset for ready and ingame, then reports the state on the UI thread;
 * player and skyRenderer exist only after that first reset.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zalnelor.birds.actors.Actor;
import com.zalnelor.birds.actors.BabyBird;
import com.zalnelor.birds.actors.Bat;
import com.zalnelor.birds.actors.Bat2;
import com.zalnelor.birds.actors.Bee;
import com.zalnelor.birds.actors.Bird;
import com.zalnelor.birds.actors.Bird2;
import com.zalnelor.birds.actors.Cloud;
import com.zalnelor.birds.actors.Condor;
import com.zalnelor.birds.actors.Eagle;
import com.zalnelor.birds.actors.Egg;
import com.zalnelor.birds.actors.Flock;

import java.util.ArrayList;
import java.util.List;

public class GameWorld {
	
	/**
	 * Every live actor of the round. List order sets update order and which actor overlaps another
	 * on the same layer, and SkyRenderer is given this same list.
	 */
	List sprites;
	/**
	 * Touches waiting for the game thread; addTouch and update both lock on this list itself.
	 */
	List pending;
	GameState state;
	Bird player;
	SceneListener listener;
	Paint scorePaint;
	Paint hintPaint;
    float centerX;
	
	
	/**
	 * Makes the switch to gameover and spawnBirds happen once per death; it is cleared again once
	 * the player is alive after a step.
	 */
	boolean gameOverTriggered=false;
	 /**
	  * Acceleration per unit of dt, multiplied by each actor's scale before being added to that
	  * actor's motion.
	  */
	 Vector2D wind;
	Context context;
	long frameCount;
	/**
	 * Set in reset to a random whole number from 10 to 17, since (int)(random*8 + 10) truncates a
	 * value in [10, 18).
	 */
	int nextSpawn;
	/**
	 * Sky angle that triggers a Bat2 spawn; it is drawn again from 0 to 359 each time it fires.
	 */
	int spawnAngle;
	
	SkyRenderer skyRenderer;
	
	
	/**
	 * Loads bitmaps before anything else so that later bitmap lookups find them in the cache. The
	 * state starts as unknown with no actors until changeState runs.
	 */
	public GameWorld(Context context){
	this.context = context;
	loadBitmaps();

	GameManager.getInstance().setScore(0);
 

	// White score text at alpha 200 of 255, with its size scaled from 80 to the screen; only this
	// paint gets the asset typeface.
	scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
	scorePaint.setColor(Color.rgb(255, 255, 255));
	scorePaint.setAlpha(200);
	scorePaint.setTextSize( GameManager.getInstance().scaleToScreen(80));
	
	hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
	hintPaint.setColor(Color.rgb(255, 0, 0));
	hintPaint.setAlpha(200);
	hintPaint.setTextSize( GameManager.getInstance().scaleToScreen(20));
	  Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/gilgond.ttf");
	  scorePaint.setTypeface(myTypeface);

	

	wind = new Vector2D();

	// The wind's vertical part is scaled from GameManager.windStrength and its horizontal part is
	// zero, so it pulls every living actor along y only.
	wind.setY( GameManager.getInstance().scaleToScreen(GameManager.windStrength));
	wind.setX( GameManager.getInstance().scaleToScreen(0));
	sprites = new ArrayList();
	pending = new ArrayList();
	state = GameState.unknown;
	
	}
	
	

	
	/**
	 * Squared Euclidean distance truncated to int, so callers compare it with squared thresholds.
	 * Example: (0,0) to (3,4) gives 25.
	 */
	private int distanceSquared(Point2D a, Point2D b) {
		 return (int) ((b.getX() - a.getX())*(b.getX() - a.getX()) + (b.getY() - a.getY())*(b.getY() - a.getY())); 
	}
	
	/**
	 * For egg or predator, only actors of that same type are measured; for any other type, only
	 * eagles, condors, bats and bees are. mode picks an absolute x gap, an absolute y gap or a
	 * squared distance. When nothing matches, the starting value 268435455 comes back, so any
	 * clearance passes.
	 */
	private int nearestDistance(Point2D position, EntityType ignore, DistanceMode mode) {
		int nearest = 268435455;
		int distance=0;


		// Eggs are spaced only from other eggs, so a new egg never waits for enemies.
		if (ignore == EntityType.egg || ignore == EntityType.predator) {
			for (int i = 0; i < sprites.size(); i++) {
				if (((Actor)sprites.get(i)).getType()  == ignore) {
					
				switch (mode) {
					case horizontal: distance =  Math.abs((int)(position.getX() - ((Actor)sprites.get(i)).getPosition().getX())); break;
					case vertical  : distance =  Math.abs((int)(position.getY() - ((Actor)sprites.get(i)).getPosition().getY())); break;
					case both      : distance =  distanceSquared(position, ((Actor)sprites.get(i)).getPosition()); break;
					}
					if (distance < nearest) {
						nearest = distance;
					}
				}
			}
		} else {
			// Every other spawn is measured against the four enemy types, including its own kind.
			for (int i = 0; i < sprites.size(); i++) {
				if 
				(					
					((Actor)sprites.get(i)).getType()  == EntityType.eagle ||
					((Actor)sprites.get(i)).getType() == EntityType.condor ||
					((Actor)sprites.get(i)).getType()  == EntityType.bat
					||((Actor)sprites.get(i)).getType()  == EntityType.bee	
				    )
				{
				
					switch (mode) {
					case horizontal: distance = Math.abs((int)(position.getX() - ((Actor)sprites.get(i)).getPosition().getX())); break;
					case vertical  : distance = Math.abs((int)(position.getY() - ((Actor)sprites.get(i)).getPosition().getY())); break;
					case both      : distance = distanceSquared(position, ((Actor)sprites.get(i)).getPosition()); break;
					}
					if (distance < nearest) {
						nearest = distance;
					}
				}
			}
		}
		
		return nearest;
	}
	
	/**
	 * Puts the actor one hit width past the right edge at a random y in [0, screenHeight - 1.5 x
	 * height), and records that y as its bound. It returns null when the nearest matching actor is
	 * closer than distance. A rejected actor is still moved, and the caller drops it.
	 */
	private Actor placeIfClear(Actor a, float distance, DistanceMode mode) {

		 	 a.getPosition().setX(GameManager.getInstance().getScreenWidth()+a.getHitWidth());
		    
		     a.getPosition().setY((float) (	Math.random() * (GameManager.getInstance().getScreenHeight()-a.getHeight()*1.5f)));
		
		     a.setBoundY(a.getPosition().getY());
	

		// For both, distance goes through scaleToScreen twice before it is compared with the
		// squared measure; the other modes compare the raw value with a pixel gap. Example: eggs
		// use centerX, so on a 1080-wide screen a new egg appears only once every egg's x is at
		// least 540 from the spawn x.
		if (nearestDistance(a.getPosition(), a.getType(), mode) < ((mode == DistanceMode.both) ?   GameManager.getInstance().scaleToScreen( GameManager.getInstance().scaleToScreen(distance)) : distance))
			return null;

		return a;
	}

	  /**
	   * Adds five Flock actors, each with its own new Point2D built from p.
	   */
	  private void spawnFlock(Point2D p) {
		  for (int i=0;i<5;i++){
			  
			  Flock f = new Flock(context,0,0);
			  f.setPosition(new Point2D(p));
			  sprites.add(f);
			  
		  }
		  
	  }

	  /**
	   * Called after all actors are drawn so the score and egg icon stay on top; positions are
	   * scaled from (110, 90) for the text baseline and (20, 20) for the icon.
	   */
	  private void drawHud(Canvas canvas) {
		


		
			canvas.drawText( Integer.toString(GameManager.getInstance().getScore()),GameManager.getInstance().scaleToScreen(110), GameManager.getInstance().scaleToScreen(90), scorePaint);
			canvas.drawBitmap(BitmapCache.getInstance(context).getBitmap(R.drawable.uovoscore), GameManager.getInstance().scaleToScreen(20), GameManager.getInstance().scaleToScreen(20), scorePaint);
		

		
	
	}
	  
	  /**
	   * Preloads every drawable the actors use into the shared BitmapCache, each with the second
	   * argument exactly as given. Later getBitmap calls, such as those in drawHud and
	   * SpriteSheet.addFrame, read from this cache, so a new drawable must be added here first.
	   */
	  private void loadBitmaps(){
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovo , 14);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovo2 , 14); 
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovo3 , 14); 
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovo4 , 14);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovo5 , 14);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.ape0, 20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.ape1 , 20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.ape2, 20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.ape3, 20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.ape4, 20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.pipistrello0, 28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.pipistrello1, 28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.pipistrello2, 28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.pipistrello3, 28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.pipistrello4, 28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy1,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy2,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy3,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy4,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy0,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.babydummy1,12);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.babydummy2,12);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.babydummy3,12);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.babydummy4,12);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.babydummy0,12);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_morto,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_runner0,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_runner1,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_runner2,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_runner3,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.dummy_runner4,18);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather1, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather2, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather3, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather4, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather5, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather6, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather7, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.feather8, 9);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.stars, 4);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.condor0,28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.condor1,28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.condor2,28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.condor3,28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.condor4,28);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.predator0,75);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.predator1,75);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.predator2,75);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.predator3,75);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.predator4,75);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.aquila0,32);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.aquila1,32);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.aquila2,32);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.aquila3,32);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.aquila4,32);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.cloud,25);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.cloud2,20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.cloud3,16);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.uovoscore, 10);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.suolo,25);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.erba,25);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.erba2,25);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.erba3,25);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.moon,20);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.sun,30);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.mountain,60);
		  BitmapCache.getInstance(context).loadBitmap(R.drawable.close,10);
		  
	  }
	  
	  /**
	   * On game over, adds ten Bird2 actors starting at the player's position.
	   */
	  private void spawnBirds(){
		   
		  for (int i=0;i<10;i++){
			  
			  Bird2 b = new Bird2(context,0,0);
			  b.setPosition( new Point2D(player.getPosition()));
			  sprites.add(b);
			  
			  
		  }
		  
	  }
	  
	  
	
	  /**
	   * Removes every gone actor. If one was a hatched egg, it then adds a flock and a BabyBird at
	   * that egg's centre.
	   */
	  private void handleDeadSprites() {
		  boolean spawn = false;
		  boolean findagain;
		  Point2D p=null;
	  
		  // Each removal shifts later indices, so the scan breaks and restarts from 0 until a full
		  // pass removes nothing.
		  do {
			  findagain = false;
			  
			  for (int i = 0; i < sprites.size(); i++) {
				  if (((Actor)sprites.get(i)).isGone()) {
					  if (((Actor)sprites.get(i)).getType() == EntityType.egg) {
						  if (((Egg)sprites.get(i)).isHatched()) {
							  spawn = true;
							  p = ((Actor)sprites.get(i)).getPosition();
							  // p is the egg's own position moved to its centre. Example: an egg
							  // at (100, 50) with hit width 20 and height 30 gives (110, 65). If
							  // several hatched eggs go in one frame, only the last one found is
							  // used.
							  p.setX(p.getX() + ((Actor)sprites.get(i)).getHitWidth() / 2f);
							  p.setY(p.getY() + ((Actor)sprites.get(i)).getHeight() / 2f);
						  }
					  }
					  
					  sprites.remove(i);
					  
					  findagain = true;
					  break;
				  }
			  }
			  
			  
		  } while (findagain);
		  
		  
		  if (spawn) {
			  
			  spawnFlock(p);
			  
			  // Only one flock and one BabyBird are made per call, and the BabyBird takes the p
			  // object itself as its position.
			  BabyBird birdy  = new BabyBird(context,0,0);
			  birdy.setPosition(p);
			  sprites.add(birdy);
			  
		  }
		  
	  }
	

	public void onStop() {
		
	}

	
	/**
	 * Steps the round by dt. Touches are handled first so a tap affects this same frame, and gone
	 * actors are removed last, after every actor has moved.
	 */
	public void update(float dt) {
		// Presses queued by WorldSurface on the UI thread are handled here, on the game thread.
		synchronized (pending) {
			for (int i = 0; i < pending.size(); i++)
				onTouch((TouchPoint) pending.get(i));
			pending.clear();
		}
		spawnEntities();
	
		// The sky angle turns only in ingame, but clouds keep scrolling during gameover.
		if (state == GameState.ingame || state == GameState.gameover){
			
			
			if (state == GameState.ingame){
				skyRenderer.update();
			}
			skyRenderer.scrollClouds();
				
	
		
		for (int i = 0; i < sprites.size(); i++) {
			
			// Motion is saved before wind is added, so an edge bounce or a collision can restore
			// the pre-wind state.
			Vector2D memorizzaMotion = new Vector2D(((Actor)sprites.get(i)).getMotion());
			
				// Actors reported dead get no wind.
				if (!((Actor)sprites.get(i)).isDead()) {
					Vector2D w = new Vector2D(wind);
					
					w.setX(w.getX() * ((Actor)sprites.get(i)).getScale());
					
					w.setY(w.getY() * ((Actor)sprites.get(i)).getScale());
					
					((Actor)sprites.get(i)).getMotion().addScaled(w, dt);
				} 
			
				// Position is saved before step so updateX, updateY and handleCollision can return
				// to it.
				Point2D memorizzaPos = new Point2D( ((Actor)sprites.get(i)).getPosition());
				
				((Actor)sprites.get(i)).step(dt);
				
				float positionX = ((Actor)sprites.get(i)).getPosition().getX();
				float positionRightX = positionX + ((Actor)sprites.get(i)).getHitWidth();
		
				// The right edge is the position plus the hit width; crossing either side edge, or
				// the top edge below, hands the saved motion and position to the actor.
				if (positionRightX > GameManager.getInstance().screenWidth
						|| ((Actor)sprites.get(i)).getPosition().getX() < 0) {
					
					((Actor)sprites.get(i)).updateX(memorizzaMotion, memorizzaPos);
				}
				
				if (((Actor)sprites.get(i)).getPosition().getY() < 0) {
					
					((Actor)sprites.get(i)).updateY(memorizzaMotion, memorizzaPos);
				}
	
	
				// When the actor at i is of type bird, the player is tested against every other
				// actor with collision enabled.
				if (((Actor)sprites.get(i)).getType() == EntityType.bird) {
				
					for (int j = 0; j < sprites.size(); j++) {
					if ((j != i) && ((Actor)sprites.get(j)).isCollisionEnabled()) {
						Actor b = (Actor)sprites.get(j);
				
						if (player.collidesWith(b)) {
					
							player.handleCollision(b, memorizzaMotion, memorizzaPos);
					
							if (!player.isAlive()) {
							
								
									// Only the first fatal hit switches to gameover and adds the
									// ten birds; later hits leave them alone until the player is
									// alive again.
									if (!gameOverTriggered) {
									changeState(GameState.gameover);
									gameOverTriggered=true;
									spawnBirds();
								}
							}
					
						}
					}
				}
					
					if (player.isAlive())
						gameOverTriggered=false;
			}
				
					
	
		}
		handleDeadSprites();
	}
}
;
	
	/**
	 * Before the first reset, skyRenderer is null and the sky is skipped.
	 */
	public void draw(Canvas canvas) {
		
		if (skyRenderer != null)
			skyRenderer.drawSky(canvas);
	
		
		
		// One full pass over the list for each layer from 0 to 5, so lower layers are painted
		// first and actors on any other layer are never drawn.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < sprites.size(); j++)
				if (((Actor)sprites.get(j)).getLayer() == i)
					((Actor)sprites.get(j)).draw(canvas);
		}
		
       	drawHud(canvas);
		
	
	}
	
	
	/**
	 * In game, a tap on the left half calls takeOff and a tap on the right half calls flapForward; in
	 * help, tapping the close actor goes to ingame.
	 */
	public void onTouch(TouchPoint point) {
		// A null point is ignored.
		if (point != null) {
			if (state == GameState.ingame) {
				// The left half is every x below half the screen width; anything at or past the
				// middle counts as right.
				if (point.getX() < GameManager.getInstance().getScreenWidth() / 2) 
					player.takeOff();
				else	
					player.flapForward();	
			}
			
			if (state == GameState.help) {
				for (int i = 0; i < sprites.size(); i++) {
					if (((Actor)sprites.get(i)).getType() == EntityType.close) 
						if (((Actor)sprites.get(i)).contains(point.getX(), point.getY())) {
							((Actor)sprites.get(i)).markGone();
							// Entering ingame runs reset, which clears and refills sprites, so the
							// break stops the scan before it runs over the rebuilt list.
							changeState(GameState.ingame);
						 break;	
						}
				}
			}
			
		}
	}
	
	/**
	 * May be called from a thread other than the game thread; the press is handled only during the
	 * next update.
	 */
	public void addTouch(TouchPoint point) {
		synchronized (pending) {
			pending.add(point);
		}
	}

	public void setSceneListener(SceneListener listener) {
		this.listener = listener;
	}
	
	public void setState(GameState state) {
		this.state = state;
	}
	
	/**
	 * Clears the list and builds a fresh round: spawn clearance, five clouds, a new SkyRenderer
	 * and the player, who is added last.
	 */
	public void reset() {
		sprites.clear();
	
		GameManager.getInstance().setSpawnClearance(GameManager.maxSpawnClearance);
		// The spawn clearance goes from maxSpawnClearance down toward minSpawnClearance in eight equal steps.
		GameManager.getInstance().setSpawnClearanceStep((GameManager.maxSpawnClearance - GameManager.minSpawnClearance)
	 		 / 8f);
		// Half the screen width, later used as the egg spacing in spawnEntities.
		centerX = GameManager.getInstance().getScreenWidth() / 2; 

		 GameManager.getInstance().getSoundPlayer().setMode(SoundPlayer.NEW_GAME);

		 // Clouds 3 to 5 start at the same point, a quarter of the width across and the height
		 // divided by 1.2 down.
		 Cloud c1 = new Cloud( context,GameManager.getInstance().getScreenWidth() , GameManager.getInstance().getScreenHeight()/2);
		 Cloud c2 = new Cloud( context,GameManager.getInstance().getScreenWidth() / 2 , GameManager.getInstance().getScreenHeight()/4);
		 Cloud c3 = new Cloud( context,GameManager.getInstance().getScreenWidth() / 4 , GameManager.getInstance().getScreenHeight()/1.2f);
		 Cloud c4 = new Cloud( context,GameManager.getInstance().getScreenWidth() / 4 , GameManager.getInstance().getScreenHeight()/1.2f);
		 Cloud c5 = new Cloud( context,GameManager.getInstance().getScreenWidth() / 4 , GameManager.getInstance().getScreenHeight()/1.2f);
		 
		 
		 sprites.add(c1);
		 sprites.add(c2);
		 sprites.add(c3);
		 sprites.add(c4);
		 sprites.add(c5);
		 this.spawnAngle = (int) (Math.random() * 360);
		 
		 // The renderer gets the sprites list, and update runs once so an angle exists before
		 // spawnEntities reads it.
		 skyRenderer = new SkyRenderer(sprites,context);
		 skyRenderer.update();
		 nextSpawn = (int) (Math.random() * 8 + 10);
		 player = new Bird(context,0,0);
		 // Centres the player across the screen and places it a fifth of the way down. Example:
		 // width 1080 and hit width 100 give x = 490.
		 Point2D pos = new Point2D(GameManager.getInstance().getScreenWidth() / 2  - (player.getHitWidth() / 2f) , GameManager.getInstance().getScreenHeight() / 5f) ;
		 player.setPosition(pos);
		 
		 sprites.add(player);
		 
		 
		
		 
	}

	/**
	 * Acts only when next differs from the current state, or when it is unknown. Unknown is turned
	 * into ready, so calling with unknown always rebuilds the round. ready and ingame both run
	 * reset, and ingame also zeroes the score; other states keep the actors. Afterwards a
	 * StateChangeRunnable is posted through the context, which must be an Activity.
	 */
	public void changeState(GameState next) {
		if (getState() != next || next == GameState.unknown) {
			if (next == GameState.unknown) {
				setState(GameState.ready);
				next = GameState.ready;
			} else
			setState(next);

			switch (next) {
			
			
			case ready:
				reset();
				break;
			case ingame:
				GameManager.getInstance().setScore(0);
				
				reset();
			
				break;
			default:
				break;
			}

			((Activity) context).runOnUiThread(new StateChangeRunnable(this));
		}
	}
	


	public GameState getState() {
		return state;
	}
	
	/**
	 * On every ingame call, it tries each spawn whose sky-angle window matches, and it tries an
	 * egg. The clearance checks in placeIfClear, rather than a timer, set how dense actors get.
	 */
	public void spawnEntities(){

		
		// Counts every call, whatever the state.
		frameCount++;
	
		if (state == GameState.ingame ) {
			
			// Angle windows: bees in [270, 359), condors in (90, 180], eagles in (0, 90] and bats
			// in (180, 270). At exactly 0, or from 359 up, none of these four matches.
			if (skyRenderer.getAngle() >= 270 &&  skyRenderer.getAngle() < 359)
				{
				Bee mybee = new Bee(context,0,0);
					
			
					if (placeIfClear(mybee, GameManager.getInstance().getSpawnClearance(), DistanceMode.both) != null) {
					sprites.add(mybee);
				}
				}
					
				if (skyRenderer.getAngle() <=  180 &&  skyRenderer.getAngle() >90)
				{
					Condor mycondor = new Condor(context,0,0);
					
			
					if (placeIfClear(mycondor, GameManager.getInstance().getSpawnClearance(), DistanceMode.both) != null) {
					sprites.add(mycondor);
				}
				}
				if (skyRenderer.getAngle() <=  90 &&  skyRenderer.getAngle() >0)
				{
					Eagle myeagle = new Eagle(context,0,0);
					
					if (placeIfClear(myeagle, GameManager.getInstance().getSpawnClearance(), DistanceMode.both) != null) {
					sprites.add(myeagle);
				}
				}
				
				
				// Fires when the angle is in (spawnAngle, spawnAngle + 1]. A new spawnAngle is
				// then drawn at once, whether or not the Bat2 gets placed.
				if (skyRenderer.getAngle()<= spawnAngle+1 && skyRenderer.getAngle()>spawnAngle)
				{	this.spawnAngle = (int) (Math.random() * 360);
				Bat2 mybat2 = new Bat2(context,0,0);
					// Clearance is five screen widths, and after the check the Bat2 is moved to
					// one hit width left of the screen.
					if (placeIfClear(mybat2, GameManager.getInstance().getScreenWidth()*5, DistanceMode.both) != null) {
						mybat2.getPosition().setX(-mybat2.getHitWidth());
					sprites.add(mybat2);
				
				}
				}
				
				if (skyRenderer.getAngle() >  180 &&  skyRenderer.getAngle() <270)
				{Bat mybat = new Bat(context,0,0);
					if (placeIfClear(mybat, GameManager.getInstance().getSpawnClearance(), DistanceMode.both) != null) {
					sprites.add(mybat);
				}
				}

			
					
			// An egg is tried on every call, but it is kept only when the horizontal spacing is
			// clear.
			Egg myegg = new Egg(context,0,0);
			
			if (placeIfClear(myegg, centerX, DistanceMode.horizontal) != null) {
				sprites.add(myegg);
					
			}
			
				
				
			
				
			
		}
	}
}
