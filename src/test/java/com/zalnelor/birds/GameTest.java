/*
 * Plays the game's features under Robolectric by driving MainActivity, its world and the real game
 * thread. Before each test, freshSingletons clears the two singletons so no test inherits
 * another's score, settings or bitmaps. start builds the activity and waits out the splash. enter
 * changes state directly and idles the main looper. runUntil polls while the real game thread
 * runs. Most tests then set up the world by hand, such as sprites, the sky angle or positions, and
 * call update or spawnEntities once before checking the result.
 */
package com.zalnelor.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.games.c.g;
import com.google.android.gms.games.c.j;
import com.zalnelor.birds.actors.Actor;
import com.zalnelor.birds.actors.BabyBird;
import com.zalnelor.birds.actors.Bat;
import com.zalnelor.birds.actors.Bat2;
import com.zalnelor.birds.actors.Bee;
import com.zalnelor.birds.actors.Bird;
import com.zalnelor.birds.actors.Bird2;
import com.zalnelor.birds.actors.CloudSprite;
import com.zalnelor.birds.actors.Condor;
import com.zalnelor.birds.actors.Eagle;
import com.zalnelor.birds.actors.Egg;
import com.zalnelor.birds.actors.Flock;
import com.zalnelor.birds.actors.HillSprite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The game's features, each played through MainActivity. Real pixels, since
 * collisions test pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    /**
     * Set by start; kept so tests can later drive pause, resume and stop on the same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameWorld world;

    @Before
    public void freshSingletons() {
        // Both singletons live in static fields, so without this a score, saved settings, spawn
        // clearance or cached bitmaps from one test would carry over into the next.
        GameManager.instance = null;
        BitmapCache.instance = null;
    }

    /** Starts MainActivity and lets the 3-second splash pass. */
    MainActivity start() {
        // setup() runs create, start and resume, but the main layout and world surface exist only
        // after the splash has passed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(3000);
        // Read after idling, since the world surface is only in the layout once the splash has
        // gone.
        world = activity.worldSurface.world;
        return activity;
    }

    void idle(long ms) {
        // The main looper is paused under Robolectric: idleFor moves its clock forward and runs
        // every task due within that time, and 0 runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the game thread does with a requested state; the scene change then reaches the activity. */
    void enter(GameState state) {
        // Calls the world directly, with no game thread involved; idle(0) then runs what the
        // change posted to the main looper, so the activity's views match the new state.
        world.changeState(state);
        idle(0);
    }

    /** Lets the real game thread and the main looper run until the condition holds. */
    void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 checks 10 ms apart, about five seconds of real time, so the game thread can
        // advance; idle(0) runs its posts to the main looper between checks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(condition.getAsBoolean());
    }

    int count(Class<?> kind) {
        int n = 0;
        for (Object sprite : world.sprites) {
            // Uses isInstance, so subclasses of the kind are counted too.
            if (kind.isInstance(sprite)) n++;
        }
        return n;
    }

    void saveRecord(int record) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Uses the same preferences file and key the game loads its record from, so it must run
        // before start(); commit writes synchronously, so the value is there when the activity
        // loads.
        app.getSharedPreferences("settings.dat", Context.MODE_PRIVATE).edit().putInt("record", record).commit();
    }

    void placeOnPlayer(Actor actor) {
        // Gives the actor a copy of the player's position, so it overlaps the bird without sharing
        // its point; the next update sees the collision.
        actor.setPosition(new Point2D(world.player.getPosition()));
        world.sprites.add(actor);
    }

    @Test
    public void startShowsTheSplashThenTheMenuOverTheWorld() throws Exception {
        // Built by hand rather than with start(), because the next check needs the moment before
        // the splash ends.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(activity.findViewById(R.id.mainLayout));
        idle(3000);
        WorldSurface surface = (WorldSurface) activity.findViewById(R.id.myWorldSurface);
        // Robolectric never creates the surface, so the callback is called by hand; this is what
        // starts the game thread.
        surface.surfaceCreated(surface.getHolder());
        runUntil(() -> activity.menuView.getParent() == activity.rootLayout);
        // Stops the game thread before the checks read state it shares.
        surface.surfaceDestroyed(surface.getHolder());

        assertEquals(GameState.ready, activity.gameState);
        assertTrue(surface.world.sprites.contains(surface.world.player));
        assertEquals(View.GONE, activity.scoreText.getVisibility());
        assertEquals(View.GONE, activity.moneyImage.getVisibility());
        assertEquals(View.GONE, activity.newRecordImage.getVisibility());
    }

    @Test
    public void startWithARecordShowsIt() {
        // Saved before start so that the activity loads it.
        saveRecord(7);
        start();
        // The unknown state brings up the menu with the saved record, shown as "Score 7".
        enter(GameState.unknown);
        assertEquals("Score 7", activity.scoreText.getText().toString());
        assertEquals(View.VISIBLE, activity.scoreText.getVisibility());
        assertEquals(View.VISIBLE, activity.moneyImage.getVisibility());
        assertEquals(View.GONE, activity.newRecordImage.getVisibility());
    }

    @Test
    public void playPutsTheGameInPlay() throws Exception {
        start();
        WorldSurface surface = activity.worldSurface;
        surface.surfaceCreated(surface.getHolder());
        runUntil(() -> activity.menuView.getParent() != null);
        // A leftover score, which play must reset to 0.
        GameManager.getInstance().setScore(4);
        Bird oldPlayer = world.player;

        // The click goes through the game thread, so the test waits for the state to reach ingame
        // before checking.
        activity.menuView.findViewById(R.id.btnplay).performClick();
        runUntil(() -> activity.gameState == GameState.ingame);
        surface.surfaceDestroyed(surface.getHolder());

        assertNull(activity.menuView.getParent());
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        assertEquals(0, GameManager.getInstance().getScore());
        // Each play builds a new player Bird.
        assertNotSame(oldPlayer, world.player);
        assertTrue(world.sprites.contains(world.player));
    }

    @Test
    public void eggsAndEnemiesSpawnBySkyAngle() {
        start();
        enter(GameState.ingame);
        // One angle in each quarter of the sky cycle; kinds holds the enemy expected for each
        // angle in the same order, e.g. at 135 there is one Condor and none of the other three.
        float[] angles = {45, 135, 225, 300};
        Class<?>[] kinds = {Eagle.class, Condor.class, Bat.class, Bee.class};
        for (int i = 0; i < angles.length; i++) {
            world.reset();
            // Keeps every tested angle far from spawnAngle, so the rare predator never comes here,
            // as the Bat2 check below confirms.
            world.spawnAngle = -10;
            world.skyRenderer.angle = angles[i];
            world.spawnEntities();
            for (Class<?> kind : kinds) {
                assertEquals(kind.getSimpleName() + " at " + angles[i], kind == kinds[i] ? 1 : 0, count(kind));
            }
            // Each call also lays exactly one egg.
            assertEquals(1, count(Egg.class));
            assertEquals(0, count(Bat2.class));
        }

        // The predator comes on the rare angle just past spawnAngle, from off the left edge.
        world.reset();
        world.spawnAngle = 45;
        world.skyRenderer.angle = 45.5f;
        world.spawnEntities();
        assertEquals(1, count(Bat2.class));
        for (Object sprite : world.sprites) {
            if (sprite instanceof Bat2) {
                Bat2 bat2 = (Bat2) sprite;
                // At minus its hit width, the predator's right edge sits on the screen's left
                // edge.
                assertEquals(-bat2.getHitWidth(), bat2.getPosition().getX(), 0.001);
            }
        }
    }

    @Test
    public void placementClearanceMeasuresEachKindAgainstItsOwn() {
        start();
        enter(GameState.ingame);
        // 134.5 falls in the Condor's quarter and just past spawnAngle, so a Condor and the rare
        // predator are both due.
        world.spawnAngle = 134;
        world.skyRenderer.angle = 134.5f;
        ArrayList<Eagle> column = new ArrayList<Eagle>();
        // One Eagle every 40 pixels down the whole height, just past the right edge, so any Condor
        // placed there is too close to one of them.
        for (int y = 0; y < GameManager.getInstance().getScreenHeight(); y += 40) {
            Eagle eagle = new Eagle(activity, 0, 0);
            eagle.setPosition(new Point2D(GameManager.getInstance().getScreenWidth() + eagle.getHitWidth(), y));
            world.sprites.add(eagle);
            column.add(eagle);
        }
        world.spawnEntities();
        assertEquals(0, count(Condor.class)); // enemies keep clear of every enemy kind
        assertEquals(1, count(Bat2.class)); // the predator only of its own kind
        assertEquals(1, count(Egg.class)); // eggs only of eggs

        // Same angle again: no second egg, since the first is still close.
        world.spawnEntities();
        assertEquals(1, count(Egg.class)); // the last egg is within half the screen width

        // Clearance is squared, and so is its scale to the screen: 400 pixels away is clear.
        for (Eagle eagle : column) {
            // Moves each Eagle of the column 400 pixels left of where it stood.
            eagle.getPosition().setX(eagle.getPosition().getX() - 400);
        }
        world.spawnEntities();
        assertEquals(1, count(Condor.class));
    }

    @Test
    public void spawnClearanceShrinksEveryThreeSecondsInPlayDownToItsFloor() {
        start();
        enter(GameState.ingame);
        GameManager manager = GameManager.getInstance();
        // Play starts at the largest clearance.
        assertEquals(GameManager.maxSpawnClearance, manager.getSpawnClearance(), 0.001);
        idle(2999);
        assertEquals(GameManager.maxSpawnClearance, manager.getSpawnClearance(), 0.001);
        // The step comes at exactly 3000 ms of main looper time, so the shrinking runs on posted
        // tasks and not on the game thread.
        idle(1);
        assertEquals(GameManager.maxSpawnClearance - manager.getSpawnClearanceStep(), manager.getSpawnClearance(), 0.01);
        // Ten more steps: far enough to reach the floor, which then holds.
        idle(30000);
        assertEquals(GameManager.minSpawnClearance, manager.getSpawnClearance(), 0.001);
    }

    @Test
    public void pressesOnTheLeftAndRightHalvesFlyUpLeftAndUpRight() {
        start();
        enter(GameState.ingame);
        WorldSurface surface = activity.worldSurface;
        long now = SystemClock.uptimeMillis();

        // x 10 is in the left half; a press returns true.
        assertTrue(surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0)));
        // The press acts on the bird at its next update: negative y is up and negative x is left.
        world.update(0.01f);
        assertTrue(world.player.getMotion().getY() < 0);
        assertTrue(world.player.getMotion().getX() < 0);

        // A second finger goes down on the right half while the first stays on the left.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 10;
        at[1].x = GameManager.getInstance().getScreenWidth() - 10;
        // The action code carries pointer index 1 in its index bits, telling which finger went
        // down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Two pointers with ids 0 and 1; the arguments after the coordinates are meta state 0,
        // button state 0, precisions 1 and 1, and zero device, edge flags, source and flags.
        assertTrue(surface.onTouchEvent(MotionEvent.obtain(now, now, secondDown, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0)));
        world.update(0.01f);
        // The new press on the right half sets the direction, while the first finger is still
        // down.
        assertTrue(world.player.getMotion().getY() < 0);
        assertTrue(world.player.getMotion().getX() > 0);

        // Moves are not presses.
        assertFalse(surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100, 0)));
    }

    @Test
    public void anEggTheBirdTouchesScoresOneAndHatches() {
        start();
        enter(GameState.ingame);
        Egg egg = new Egg(activity, 0, 0);
        placeOnPlayer(egg);
        // A tiny step, so nothing moves far before the collision is handled.
        world.update(0.001f);

        assertEquals(1, GameManager.getInstance().getScore());
        assertFalse(world.sprites.contains(egg));
        // Hatching leaves five Flock stars and one BabyBird.
        assertEquals(5, count(Flock.class));
        assertEquals(1, count(BabyBird.class));
    }

    @Test
    public void theBirdLandsAndRunsOnTheGround() {
        start();
        enter(GameState.ingame);
        Bird player = world.player;
        // Ground tiles lie along the bottom, so the top of the band is the screen height minus a
        // tile's height.
        float groundTop = GameManager.getInstance().getScreenHeight() - ((Actor) world.skyRenderer.cloudList.get(0)).getHeight();
        player.setPosition(new Point2D(player.getPosition().getX(), groundTop - player.getHeight() / 2));
        // Falling at 200 into the ground.
        player.getMotion().setY(200);
        world.update(0.01f);

        assertTrue(player.isAlive());
        // After landing, the bird is moving upward.
        assertTrue(player.getMotion().getY() < 0);
        assertEquals(2, player.getSpriteKey()); // the run animation
    }

    @Test
    public void theGroundScrollsAndWrapsWithoutGaps() {
        start();
        enter(GameState.ingame);
        // The test takes cloudList as ordered from left to right: the first tile is the head, the
        // last is the tail.
        CloudSprite head = (CloudSprite) world.skyRenderer.cloudList.get(0);
        CloudSprite tail = (CloudSprite) world.skyRenderer.cloudList.get(world.skyRenderer.cloudList.size() - 1);
        float x = head.getPosition().getX();
        world.update(0.1f);
        assertTrue(head.getPosition().getX() < x);

        // One pixel past the wrap point, so the next update moves the head.
        head.getPosition().setX(-head.getHitWidth() - 1);
        // Taken before the update; in 0.001 s all tiles move by nearly the same tiny amount, so
        // the head should land within one pixel of this.
        float tailEnd = tail.getPosition().getX() + tail.getHitWidth();
        world.update(0.001f);
        // The wrapped tile is now the last one in the list.
        assertSame(head, world.skyRenderer.cloudList.get(world.skyRenderer.cloudList.size() - 1));
        assertTrue(Math.abs(head.getPosition().getX() - tailEnd) < 1);

        // The hills drift left and wrap by their row, so they still cover the whole width.
        for (int i = 0; i < 300; i++) {
            // 300 steps of 0.1 s, thirty seconds of scrolling, during which the hills travel far
            // enough to wrap.
            world.update(0.1f);
        }
        // Each pixel column must fall within at least one hill's span, from its x to x plus its
        // hit width.
        for (int px = 0; px < GameManager.getInstance().getScreenWidth(); px++) {
            boolean covered = false;
            for (Object sprite : world.sprites) {
                if (sprite instanceof HillSprite) {
                    Actor hill = (Actor) sprite;
                    covered |= px >= hill.getPosition().getX() && px <= hill.getPosition().getX() + hill.getHitWidth();
                }
            }
            assertTrue("no hill at x " + px, covered);
        }
    }

    @Test
    public void everyEnemyKillsTheBirdAndTheMenuComesBackWithTheNewRecord() throws Exception {
        start();
        enter(GameState.unknown);
        // All five enemy kinds, the predator included.
        Class<?>[] enemies = {Eagle.class, Condor.class, Bat.class, Bee.class, Bat2.class};
        for (int i = 0; i < enemies.length; i++) {
            enter(GameState.ingame);
            world.update(0.001f); // a first frame alive re-arms the game-over trigger
            // The score rises each round, 1 to 5, so each game over sets a new record.
            GameManager.getInstance().setScore(i + 1);
            // Every enemy kind has a (Context, float, float) constructor, which reflection calls
            // here.
            placeOnPlayer((Actor) enemies[i].getConstructor(Context.class, float.class, float.class).newInstance(activity, 0, 0));
            world.update(0.001f);

            assertFalse(enemies[i].getSimpleName(), world.player.isAlive());
            assertEquals(GameState.gameover, world.getState());
            // The bird bursts into ten Bird2 feathers.
            assertEquals(10, count(Bird2.class));
            // Runs the banner change that the game over posted.
            idle(0);
            assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
            // The menu returns exactly 1000 ms after the game over: still gone at 999 ms, back at
            // 1000.
            idle(999);
            assertNull(activity.menuView.getParent());
            idle(1);
            assertNotNull(activity.menuView.getParent());
            assertEquals(View.VISIBLE, activity.newRecordImage.getVisibility());
            assertEquals("Score " + (i + 1), activity.scoreText.getText().toString());
        }
        GameSettings saved = new GameSettings(activity);
        saved.load();
        // The saved record is the last and highest score, 5.
        assertEquals(enemies.length, saved.getRecord());
    }

    @Test
    public void sunMoonStarsAndSkyFollowTheSkyAngle() {
        start();
        enter(GameState.ingame);
        SkyRenderer sky = world.skyRenderer;
        int height = GameManager.getInstance().getScreenHeight();
        // Half-pixel coordinates, so the star falls on pixel (10, 10).
        sky.stars[0] = new Point2D(10.5f, 10.5f);
        // With native graphics, drawing into this bitmap sets real pixels that the test can read
        // back.
        Bitmap frame = Bitmap.createBitmap(GameManager.getInstance().getScreenWidth(), height, Bitmap.Config.ARGB_8888);

        // At angle 0 the sun is high and the moon is below the screen and fully transparent.
        sky.angle = 0;
        sky.update();
        sky.drawSky(new Canvas(frame));
        assertTrue(sky.sun.getPosition().getY() < height / 10f);
        assertTrue(sky.moon.getPosition().getY() > height);
        assertEquals(0, sky.moon.getAlpha());
        assertEquals(Color.rgb(0, 160, 252), frame.getPixel(0, 0));
        // Both pixels are in the same row, so they match unless something is drawn at (10, 10).
        assertEquals(frame.getPixel(0, 10), frame.getPixel(10, 10)); // no star by day

        // About half a cycle later, the moon is high and nearly opaque and the sky is darker.
        sky.angle = 180.96f;
        sky.update();
        sky.drawSky(new Canvas(frame));
        assertTrue(sky.sun.getPosition().getY() > height);
        assertTrue(sky.moon.getPosition().getY() < height / 10f);
        assertTrue(sky.moon.getAlpha() > 250);
        assertEquals(Color.rgb(0, 34, 53), frame.getPixel(0, 0));
        assertTrue(Color.red(frame.getPixel(10, 10)) >= 190); // a star by night

        sky.angle = 359.95f; // the last step of the cycle lands on 360 itself
        sky.update();
        sky.drawSky(new Canvas(frame));
        // Zero tolerance, so ending just short of 360 or wrapping back to 0 fails.
        assertEquals(360f, sky.angle, 0f);
    }

    @Test
    public void soundsPlayUnlessMutedAndMuteIsReadBackAtTheNextStart() {
        start();
        enter(GameState.ingame);
        // The shadow records each resource played through the pool.
        ShadowSoundPool pool = shadowOf(GameManager.getInstance().getSoundPlayer().soundPool);
        world.player.takeOff();
        assertTrue(pool.wasResourcePlayed(R.raw.flap));
        world.reset(); // a new game forgets what the last one left playing
        // Reset empties the list of streams still playing.
        assertTrue(GameManager.getInstance().getSoundPlayer().playingStreams.isEmpty());

        // Clears the earlier flap, so it cannot satisfy the next check.
        pool.clearPlayed();
        activity.muteCheckBox.performClick();
        world.player.takeOff();
        assertFalse(pool.wasResourcePlayed(R.raw.flap));

        // Clearing the manager makes the next activity load its settings again, so the mute it
        // shows comes from what was saved.
        GameManager.instance = null;
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(next.muteCheckBox.isChecked());
    }

    @Test
    public void leaderboardSubmitsTheRecordAndShowsItWithAchievementsAtExactScores() {
        // A record saved before start, for the leaderboard to submit.
        saveRecord(25);
        start();
        View leaderboard = activity.menuView.findViewById(R.id.btnleaderboard);
        leaderboard.performClick();
        idle(0); // connected: the leaderboard shows, then the queued record is submitted
        // getNextStartedActivity returns the earliest queued start and removes it.
        assertEquals(j.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());

        leaderboard.performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The second click shows the leaderboard with this game's id and the record of 25 as the
        // best score.
        assertEquals(GameManager.getInstance().getLeaderboardId(), shown.getStringExtra(j.EXTRA_LEADERBOARD));
        assertEquals(25, shown.getLongExtra(j.EXTRA_BEST_SCORE, 0));

        GameManager.getInstance().submitScore(26);
        // After submitting 26, the only unlocked entry listed is the one for 25.
        assertEquals(Arrays.asList("YOUR_ACHIEVEMENT_ID_25"), g.a(null).getStringArrayListExtra(g.EXTRA_UNLOCKED));
    }

    @Test
    public void shareSendsTheRecordOrAnInvitationWithTheStoreLink() {
        start();
        View share = activity.menuView.findViewById(R.id.share_button);
        // With no record yet, share sends the invitation text.
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String invitation = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(invitation.startsWith("Friends play this new awesome game!!"));
        // The store link ends the text.
        assertTrue(invitation.endsWith(" https://play.google.com/store/apps/details?id=com.zalnelor.birds"));

        // Once there is a record, the text names it in eggs.
        GameManager.getInstance().getSettings().setRecord(12);
        share.performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("my record 12 eggs!"));
    }

    /** A new start and one press of Back; returns the rate dialog when it shows. */
    AlertDialog pressBack() {
        // Cleared first, so the latest dialog can only come from this press.
        ShadowAlertDialog.reset();
        start().onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void answer(AlertDialog dialog, int button) {
        // Clicks the button, then runs what the answer posted, such as finishing or starting an
        // activity.
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void backLeavesFirstThenAsksForARating() {
        // The first Back leaves with no question.
        assertNull(pressBack());
        assertTrue(activity.isFinishing());

        // The second Back asks instead of leaving.
        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        answer(dialog, AlertDialog.BUTTON_NEUTRAL); // Later: the count starts again
        assertTrue(activity.isFinishing());
        // After Later, the count has started again: the next Back leaves and the one after asks
        // again.
        assertNull(pressBack());
        assertNotNull(pressBack());

        // Rate leaves and opens the store page; after that no Back asks again.
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE); // Rate
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zalnelor.birds", store.getDataString());
        assertNull(pressBack());
        assertNull(pressBack());
    }

    @Test
    public void neverStopsTheRatingQuestions() {
        pressBack();
        // The first press leaves, the second asks, and Never is the answer.
        answer(pressBack(), AlertDialog.BUTTON_NEGATIVE); // Never
        assertTrue(activity.isFinishing());
        // Never opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(pressBack());
        assertNull(pressBack());
    }

    @Test
    public void pauseStopsTheGameThreadAndResumeStartsANewOneOverTheSameWorld() {
        start();
        WorldSurface surface = activity.worldSurface;
        surface.surfaceCreated(surface.getHolder());
        // The thread that surfaceCreated started.
        GameThread first = surface.gameThread;
        Object sounds = GameManager.getInstance().getSoundPlayer().soundPool;
        assertTrue(first.isAlive());

        controller.pause();
        // By the time pause returns, the game thread has ended.
        assertFalse(first.isAlive());
        controller.resume();
        // Resume starts a new thread that runs the same world, and the sound pool is built again.
        assertNotSame(first, surface.gameThread);
        assertTrue(surface.gameThread.isAlive());
        assertSame(world, surface.gameThread.game);
        assertNotSame(sounds, GameManager.getInstance().getSoundPlayer().soundPool);
        surface.surfaceDestroyed(surface.getHolder());
        // Destroying the surface stops the new thread too.
        assertFalse(surface.gameThread.isAlive());
    }

    /** Counts what the game asks of the interstitial; with no network here no real ad loads. */
    @Implements(InterstitialAd.class)
    public static class CountingInterstitial {
        int loads;
        int shows;

        @Implementation
        protected void loadAd(AdRequest request) {
            loads++;
        }

        @Implementation
        protected boolean isLoaded() {
            // E.g. 2 loads and 1 show gives true; 1 and 1 gives false.
            return loads > shows;
        }

        @Implementation
        protected void show() {
            shows++;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the ad classes, so the shadow takes
     * effect.
     */
    @Test
    @Config(shadows = CountingInterstitial.class, instrumentedPackages = "com.google.android.gms.ads.InterstitialAd")
    public void theBannerHidesInPlayAndEveryThirdPlayShowsAnInterstitial() {
        start();
        enter(GameState.unknown);
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        enter(GameState.ingame);
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        enter(GameState.gameover);
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());

        // The shadow instance behind the activity's interstitial, holding its counts.
        CountingInterstitial interstitial = Shadow.extract(activity.interstitialAd);
        View play = activity.menuView.findViewById(R.id.btnplay);
        play.performClick();
        play.performClick();
        assertEquals(0, interstitial.shows);
        // Only the third play shows an ad.
        play.performClick();
        assertEquals(1, interstitial.shows);
        // At this point there are two loads against one show, so the next ad counts as loaded.
        assertEquals(2, interstitial.loads);
        assertTrue(interstitial.isLoaded());
    }

    /** Records the activities whose start and stop reach analytics. */
    @Implements(GoogleAnalytics.class)
    public static class RecordingAnalytics {
        /**
         * Static, because Robolectric creates the shadow instances itself; the test clears it
         * first, since it keeps its contents from one test to the next.
         */
        static final ArrayList<String> reports = new ArrayList<String>();

        @Implementation
        protected void reportActivityStart(android.app.Activity activity) {
            reports.add("start");
        }

        @Implementation
        protected void reportActivityStop(android.app.Activity activity) {
            reports.add("stop");
        }
    }

    @Test
    @Config(shadows = RecordingAnalytics.class, instrumentedPackages = "com.google.android.gms.analytics.GoogleAnalytics")
    public void theAppTrackerIsMadeAtStartAndStartAndStopAreReported() {
        RecordingAnalytics.reports.clear();
        start();
        // The app tracker's "&tid" parameter holds the tracking id it was made with at start.
        assertEquals("UA-XXXXXXXX-X", activity.trackers.get(TrackerName.APP_TRACKER).get("&tid"));
        assertEquals(Arrays.asList("start"), RecordingAnalytics.reports);
        // Pausing alone reports nothing; stop adds "stop" after "start".
        controller.pause().stop();
        assertEquals(Arrays.asList("start", "stop"), RecordingAnalytics.reports);
    }
}
