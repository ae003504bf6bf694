/*
 * Process-wide singleton holding the static tuning values, screen metrics, score, settings,
 * sounds, and the games client with its pending-request flags. init must run first with an
 * Activity context, because scaleToScreen, the sound methods and the client code read what it
 * stores and cast the context to Activity. submitScore and showLeaderboards set a flag and act at
 * once when gamesClient.c() returns true; otherwise GameCallbacks.a consumes the flag later.
 * ensureClient builds the client, a Dialog and the callbacks lazily on first use.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.a.a.a.a;

//this class contains key configuration and game variables as well as some key objects
public class GameManager {
	
	static GameManager instance;
	/**
	 * Upper and lower spawn clearance values; TimerTickRunnable clamps the shrinking clearance at
	 * minSpawnClearance.
	 */
	public static float maxSpawnClearance = 640000.0f;
	public static float minSpawnClearance = 120000.0f;
	public static float windStrength = 1500.0f;
	public static float deadBirdSpeed = 110.0f;
	public static float scaleFactor = 1.0f;
	public static int maxLives = 5;
	public static int maxFrames = 4;
	public static float jumpForce = 60.0f;
	public static float speedFactor = 1.0f;
	public static int startLives = 3;
	public static float cloudSpeed = 150.0f;
	public static float cloudInitialLayer = 1.0f;
	public static int cloudBaseLayer = 1;
	public static float flapSpeedY = 480.0f;
	public static float flapSpeedX = 240.0f;
	public static float birdScale = 1.3f;
	public static float decayRate = 4.6f;
	public static int birdLayer = 5;
	public static float hatchSpeed = 100.0f;
	public static float babyBirdInitialLayer = 0.9f;
	public static float babyBirdRiseSpeed = 380.0f;
	public static int babyBirdLayer = 4;
	public static float batSpeed = 180.0f;
	public static float batFlapSpeed = 360.0f;
	public static float batInitialLayer = 1.0f;
	public static int batLayer = 5;
	public static float beeSpeed = 180.0f;
	public static float beeInitialLayer = 1.0f;
	public static float gravityScale = 4.0f;
	public static int beeLayer = 5;
	public static float condorSpeed = 160.0f;
	public static float friction = 0.9f;
	public static float rangeX = 360.0f;
	public static int condorLayer = 5;
	public static float eagleSpeed = 150.0f;
	public static float eagleLayer = 1.0f;
	public static float eagleFlapSpeed = 360.0f;
	public static int warmupFrames = 5;
	public static float angleStep = 90.0f;
	public static float pulseScale = 1.0f;
	public static float heightLimit = 360.0f;
	public static int menuItemCount = 5;
	public static float eggBounceSpeed = 240.0f;
	public static float eggInitialLayer = 0.5f;
	public static float scrollSpeed = 80.0f;
	public static int eggLayer = 4;
	public static float smoothing = 0.03f;
	public static int bonusCount = 5;
	public static float panelWidth = 240.0f;
	public static float panelHeight = 240.0f;
	public static float jitter = 0.2f;
	public static int retryCount = 4;
	public static float buttonWidth = 140.0f;
	public static float buttonHeight = 140.0f;
	public static float buttonOffset = 90.0f;
	public static int maxAttempts = 5;
	public static int startIndex = 0;
	public static int startOffset = 0;
	public static float condorInitialLayer = 5.0f;
	public static float eagleInitialLayer = 1.0f;
	
	/**
	 * Stored by init; it is cast to Activity in init, ensureClient and showLeaderboards, so it
	 * must be an Activity.
	 */
	Context context;
	int screenWidth;
	int screenHeight;
	
	/**
	 * Lowered by spawnClearanceStep on each ingame timer tick and held at or above
	 * minSpawnClearance.
	 */
	private float spawnClearance;
	private float spawnClearanceStep;
	int score;
	float density;
	boolean connected;
	
	GameSettings settings;
	String leaderboardId = "YOUR_LEADERBOARD_ID";
	int requestCode = 100;
	/**
	 * Request flags that GameCallbacks.a checks and clears when it runs; pendingScore is the value
	 * it submits when submitPending is set.
	 */
	boolean showLeaderboards = false;
	boolean showAchievements = false;
	boolean submitPending = false;
	int pendingScore = 0;
	a gamesClient;
	/**
	 * Starts as a plain Dialog created in ensureClient; showLeaderboards may replace it with a
	 * ProgressDialog.
	 */
	Dialog progressDialog;
	SoundPlayer soundPlayer;
	
	final String getLeaderboardId(){
		return leaderboardId;
	}
	
	final int getRequestCode(){
		return requestCode;
	}
	
	public GameManager(){

	}
	
	public static GameManager getInstance(){
		if (instance == null){
			instance = new GameManager();
		}
		return instance;
	}
	
	/**
	 * On the first call, creates the Dialog before the client so that GameCallbacks always finds a
	 * dialog, builds the client with the Activity and 15, and registers the callbacks. On every
	 * call it invokes e() whenever c() returns false. It never returns null, so the null checks in
	 * its callers always pass.
	 */
	private a ensureClient(){
    	if (gamesClient == null){
    		progressDialog = new Dialog(context);
    		gamesClient = new a((Activity)context, 15);
    		GameCallbacks callbacks = new GameCallbacks(GameManager.this);
    		gamesClient.a(callbacks);
    	}
    	if (!gamesClient.c()){
    		gamesClient.e();
    	}
    	return gamesClient;
    }

	
	public float getSpawnClearance() {
		return spawnClearance;
	}

	public void setSpawnClearance(float spawnClearance) {
		this.spawnClearance = spawnClearance;
	}
	
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Forwards the activity result to the client, building the client first if none exists.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent){
    	if (ensureClient() != null){
    		gamesClient.a(requestCode, responseCode, intent);
    	}
    }
	
	/**
	 * Loads the saved settings at once and reads the display width and height in pixels, plus the
	 * density, so later callers of getScreenWidth and scaleToScreen depend on this having run.
	 */
	public void init(Context c){
		this.context = c;
		this.settings = new GameSettings(c);
		this.settings.load();
		this.soundPlayer = new SoundPlayer(c);
		screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		density = c.getResources().getDisplayMetrics().density;
	}

	public float getSpawnClearanceStep() {
		return spawnClearanceStep;
	}

	public void setSpawnClearanceStep(float spawnClearanceStep) {
		this.spawnClearanceStep = spawnClearanceStep;
	}
	
	/**
	 * The score is marked pending first; if c() returns false it stays queued for GameCallbacks.a,
	 * and otherwise it is submitted now and the flag is cleared.
	 */
	public void submitScore(int score){
		submitPending = true;
		pendingScore = score;
		if (ensureClient() != null){
		if(gamesClient.c()) {

			com.google.android.gms.games.c.j
			.a(gamesClient.b(),getInstance().getLeaderboardId(),score);
			submitPending = false;
			
			// Achievements are reported only for exact scores; for example 100 reports one
			// achievement, while 101 reports none here.
			switch (score){
			case 25: com.google.android.gms.games.c.g.a(gamesClient.b(), "YOUR_ACHIEVEMENT_ID_25"); break;
			case 50: com.google.android.gms.games.c.g.a(gamesClient.b(), "YOUR_ACHIEVEMENT_ID_50"); break;
			case 100: com.google.android.gms.games.c.g.a(gamesClient.b(), "YOUR_ACHIEVEMENT_ID_100"); break;
			case 400: com.google.android.gms.games.c.g.a(gamesClient.b(), "YOUR_ACHIEVEMENT_ID_400"); break;
			case 1000: com.google.android.gms.games.c.g.a(gamesClient.b(), "YOUR_ACHIEVEMENT_ID_1000"); break;
			}
		}}
	}
	
	/**
	 * Maps a size given for an 800-unit-wide reference onto the real screen width; on a
	 * 1080-pixel-wide screen, 100 becomes 1080 * 100 / 800 = 135.
	 */
	public float scaleToScreen(float oldSize){
		return (screenWidth * oldSize)/800;
	}

	public GameSettings getSettings() {
		return settings;
	}

	public int getScore() {
		return score;
	}
	
	public boolean isConnected() {
		return connected;
	}
	
	/**
	 * Does nothing if no client was ever built; otherwise it dismisses any dialog before calling
	 * d().
	 */
	public void disconnect(){
		if (gamesClient != null){
			if (progressDialog != null)
			progressDialog.dismiss();
			gamesClient.d();
		}
	}
	
	/**
	 * A ProgressDialog is shown only when a dialog already exists, that is after ensureClient has
	 * run once. On the first call, when no client exists yet, the client is built and a(activity)
	 * is called on it. If c() returns true now, the leaderboard opens at once with request code 1.
	 * The showLeaderboards flag is not cleared here; only GameCallbacks.a clears it.
	 */
	public void showLeaderboards(){
		if (progressDialog != null)
		progressDialog = ProgressDialog.show(context, "", "Please wait...");
		showLeaderboards = true;
		if (gamesClient == null
				&& ensureClient() != null){
			gamesClient.a((Activity)context);
		}
		if (ensureClient() != null){
		if (gamesClient.c()){
			((Activity)context).startActivityForResult(com.google.android.gms.games.c.j.a(gamesClient.b(), getInstance().getLeaderboardId()), 1);
			progressDialog.dismiss();
		}}
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}
	
	/**
	 * Both sound methods delegate to the SoundPlayer created in init, so init must have run before
	 * either is called.
	 */
	public void releaseSounds(){
		soundPlayer.release();
	}
	
	public void reloadSounds(){
		soundPlayer.reloadSounds();
	}
}
