/*
 * Runs the single game screen. onCreate sets a full-screen, always-on window, creates the banner
 * and interstitial ads and the app tracker, then shows a splash for three seconds while the menu
 * is built. Scene changes arrive through onSceneChanged, which shows or removes the inflated menu
 * and toggles the banner, and delayed work is handed to poster objects on a Handler. Score and
 * record come from the GameManager singleton and its settings, and the lifecycle callbacks pause
 * and resume the WorldSurface thread and its sounds.
 */
package com.zalnelor.birds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Hosts the game screen and its menu, and reacts to scene changes reported through SceneListener.
 */
public class MainActivity extends Activity implements SceneListener {

    /**
     * Last scene reported through onSceneChanged.
     */
    GameState gameState;
    WorldSurface worldSurface;

    /**
     * Trackers created on demand by getTracker, at most one per TrackerName.
     */
    HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
    AdView bannerAd;
    InterstitialAd interstitialAd;
    View menuView;
    TextView scoreText;
    ImageView moneyImage;
    ImageView newRecordImage;
    View helpView;
    RelativeLayout rootLayout;
    RelativeLayout.LayoutParams bottomLayoutParams;
    RelativeLayout.LayoutParams menuLayoutParams;
    CheckBox muteCheckBox;
	AdRequest adRequest;
	int playCount;
	public static int gameStarts = 0;

    private void showSplash() {
        // GameManager must be initialised before buildMenu, which reads the mute setting from its
        // settings.
        GameManager.getInstance().init(this);
        buildMenu();
        // This comes after requestWindowFeature in onCreate, because Android rejects window
        // features requested once content has been set.
        setContentView(R.layout.splash);
        Handler handler = new Handler();

        // 3 seconds splash screen..
        handler.postDelayed(new GameLayoutPoster(this), 3000);
    }


    private void buildMenu() {
        // Inflated with no parent, so layout params are supplied each time the menu is added to
        // rootLayout.
        menuView = this.getLayoutInflater().inflate(R.layout.menu_start, null);

        bottomLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-centred placement with an 80 pixel gap below.
        bottomLayoutParams.setMargins(0, 0, 0, 80);
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);


        // Full-height, horizontally centred column used whenever menuView is added.
        menuLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
        menuLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        moneyImage = menuView.findViewById(R.id.imgMoney);
        newRecordImage = menuView.findViewById(R.id.imgNewRecord);

        scoreText = menuView.findViewById(R.id.txtHighScore);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gilgond.ttf");
        scoreText.setTypeface(tf);

        Button playButton = menuView.findViewById(R.id.btnplay);
        playButton.setOnClickListener(new PlayClickListener(this));


        Button btnLeaderboard = menuView.findViewById(R.id.btnleaderboard);
        btnLeaderboard.setOnClickListener(new LeaderboardClickListener(this));

        muteCheckBox = menuView.findViewById(R.id.chkMute);
        // The checkbox starts from the stored mute flag, and SoundToggleListener receives this
        // activity to act on clicks.
        muteCheckBox.setChecked(GameManager.getInstance().getSettings().isMuted());
        muteCheckBox.setOnClickListener(new SoundToggleListener(this));

        Button btnShare = menuView.findViewById(R.id.share_button);
        btnShare.setOnClickListener(new ShareClickListener(this));

    }

    /**
     * Posts a TimerPoster to run three seconds later on the calling thread's Looper, since a
     * Handler built with no arguments binds to the current thread.
     */
    final void scheduleTimerTick() {

        Handler handler = new Handler();
        handler.postDelayed(new TimerPoster(this), 3000);
    }


    /**
     * Refreshes the menu after a game and shows it. A score above the record becomes the new
     * record, is saved at once and shows the badge. For example, score 12 over record 8 stores 12
     * and shows "Score 12", while score 5 under record 8 hides the badge and shows "Score 8". With
     * both at 0, the text, money icon and badge are all hidden.
     */
    final void updateMenu() {

        if (GameManager.getInstance().getScore() > 0 ||
                GameManager.getInstance().getSettings().getRecord() > 0) {

            if (GameManager.getInstance().getScore() > GameManager.getInstance().getSettings().getRecord()) {

                GameManager.getInstance().getSettings().setRecord(GameManager.getInstance().getScore());
                GameManager.getInstance().getSettings().save();
                newRecordImage.setVisibility(View.VISIBLE);


            } else {
                newRecordImage.setVisibility(View.GONE);
            }

            scoreText.setText("Score " + Integer.toString(GameManager.getInstance().getSettings().getRecord()));
            scoreText.setVisibility(View.VISIBLE);
            moneyImage.setVisibility(View.VISIBLE);

        } else {
            scoreText.setVisibility(View.GONE);
            moneyImage.setVisibility(View.GONE);
            newRecordImage.setVisibility(View.GONE);
        }


        // menuView must have no parent here, since a View can belong to only one ViewGroup; the
        // help and ingame scenes remove it.
        rootLayout.addView(menuView, menuLayoutParams);
    }


    /**
     * Creates a tracker for an id on first use and caches it. The method is synchronized so two
     * threads asking for the same id share one instance.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                // APP_TRACKER is configured from the app_tracker XML resource; any other id is
                // built from a property id string.
                t = analytics.newTracker(R.xml.app_tracker);
            } else {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            }

            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }


    public void showInterstitial() {
        // An ad that has not finished loading is skipped without waiting.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Applies each scene's UI. ready shows the menu with the stored record; help and ingame remove
     * the menu and help views; gameover shows the banner and posts ResultPoster after one second;
     * ingame hides the banner and starts the three-second timer. Any other state only updates
     * gameState.
     */
    @Override
    public void onSceneChanged(GameState newState) {

        gameState = newState;
        switch (newState) {

            case ready:
                if (bannerAd != null)
                    bannerAd.setVisibility(android.view.View.VISIBLE);
                newRecordImage.setVisibility(View.GONE);
                // Unlike updateMenu, this shows the stored record without comparing it with a
                // score.
                if (GameManager.getInstance().getSettings().getRecord() > 0) {
                    scoreText.setText("Score " + Integer.toString(GameManager.getInstance().getSettings().getRecord()));
                    scoreText.setVisibility(View.VISIBLE);
                    moneyImage.setVisibility(View.VISIBLE);
                } else {
                    scoreText.setVisibility(View.GONE);
                    moneyImage.setVisibility(View.GONE);
                }

                rootLayout.addView(menuView, menuLayoutParams);
                break;

            case help:
                if (bannerAd != null)
                    bannerAd.setVisibility(android.view.View.VISIBLE);
                rootLayout.removeView(menuView);
                rootLayout.removeView(helpView);
                break;
            case gameover:
                if (bannerAd != null) {
                    bannerAd.setVisibility(android.view.View.VISIBLE);
                }
                Handler handler = new Handler();
                handler.postDelayed(new ResultPoster(this), 1000);

                break;

            case ingame:
                if (bannerAd != null)
                bannerAd.setVisibility(android.view.View.GONE);
                // The banner is hidden during play and made visible again in every other handled
                // scene.
                scheduleTimerTick();
                rootLayout.removeView(menuView);
                rootLayout.removeView(helpView);
                break;


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed on to GameManager after the framework's own handling.
        GameManager.getInstance().onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onBackPressed() {
    	
    	// The system back behaviour runs only when AppRater does not consume the press.
    	if( !AppRater.showIfDue(this)){
    		super.onBackPressed();
    	}
    }
 
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen and keep-screen-on are set before showSplash calls setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);

        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The interstitial is shown only later, through showInterstitial, once it has loaded.
        interstitialAd.setAdListener(new AdLoadedListener(this));



        // Creates and caches the app tracker before the first screen appears.
        getTracker(TrackerName.APP_TRACKER);
         	
        showSplash();

    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();

        // Only when a WorldSurface is attached are the game thread stopped and the sounds
        // released; onResume mirrors this pair.
        if (worldSurface != null) {
            worldSurface.pauseGame();
            GameManager.getInstance().releaseSounds();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        if (worldSurface != null) {
            worldSurface.resumeGame();
            GameManager.getInstance().reloadSounds();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register app start using Google Analytics.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Register app stopping using Google Analytics.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

        // Disconnects GameManager each time the activity is stopped.
        GameManager.getInstance().disconnect();
    }
}
