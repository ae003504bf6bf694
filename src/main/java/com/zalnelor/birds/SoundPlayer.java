/*
 * Loads the game's effects into one SoundPool and plays them by ids kept in public static fields,
 * which other classes pass to playSound or replaySound. Each play records its stream under the
 * sound id, so stopStream, replaySound and setMode(NEW_GAME) can stop it later. The mute setting
 * from GameManager is checked on every play. release frees the pool, and reloadSounds builds a
 * fresh pool and stream map.
 */
package com.zalnelor.birds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {

	SoundPool soundPool;
	Context context;
	/**
	 * These ids are reassigned on every loadSounds and are valid only for the current pool.
	 */
	static public int soundMagic;
	static public int soundLittleBird;
    static public int soundLittleBird2;
    static public int soundLittleBird3;
    static public int soundLittleBird4;

	static public int soundBirdDead;
	static public int soundBirdCaduto;
    static public int soundFlap;

	/**
	 * The mode set when a game starts: what the last game left playing is stopped and forgotten.
	 */
	static public final int NEW_GAME = 0;

	/**
	 * Maps a sound id to the stream id of its latest play; a newer play of the same sound replaces
	 * the entry.
	 */
	HashMap playingStreams;
	
	public SoundPlayer(Context context) {
		this.context = context;
		loadSounds();
	}
	

	private void loadSounds() {
		playingStreams = new HashMap();
	
		// At most 10 simultaneous streams, on the music audio stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		// load returns an id at once while decoding continues in the background, so a sound played
		// right after loading may stay silent.
		soundMagic = soundPool.load(context, R.raw.magic, 1);
		soundLittleBird = soundPool.load(context, R.raw.littlebird, 1);
        soundLittleBird2 = soundPool.load(context, R.raw.littlebird2, 1);

        soundLittleBird3 = soundPool.load(context, R.raw.littlebird3, 1);
        soundLittleBird4 = soundPool.load(context, R.raw.littlebird4, 1);

		soundBirdDead = soundPool.load(context, R.raw.birddead, 1);
		soundBirdCaduto = soundPool.load(context, R.raw.birdcaduto, 1);
        soundFlap = soundPool.load(context, R.raw.flap, 1);

	}

	public void setMode(int mode) {
		if (mode == NEW_GAME) {
			// Values are boxed stream ids, hence the cast.
			for (Object streamId : playingStreams.values()) {
				soundPool.stop((Integer) streamId);
			}
			playingStreams.clear();
		}
	}

    public void release() {
        soundPool.release();
    }
	
	public void stopStream(int soundId) {
		
		if (playingStreams.containsKey(soundId)) {
			// The entry stays in the map after stopping; stopping a stream that is no longer
			// playing has no effect.
			int streamId = (Integer) playingStreams.get(soundId);
			soundPool.stop(streamId);
		}
		
	}
	
	public void playSound(int soundId, boolean repeat, float volume) {

        if (!GameManager.getInstance().getSettings().isMuted()) {
            // Plays with the same volume on both channels, priority 0, no loop and normal rate.
            // When repeat is set, a loop count of -1 makes the stream play until stopped.
            int streamId = soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
            if (repeat) {
                soundPool.setLoop(streamId, -1);
            }

            playingStreams.put(soundId, streamId);
        }

	}
	
	/**
	 * Releases the current pool and loads the sounds into a new one.
	 */
	public void reloadSounds() {
		soundPool.release();
		loadSounds();
	}
	
	public void replaySound(int soundId, boolean repeat, float volume) {

		// Stopping this sound's previous stream first makes a replay restart it instead of
		// overlapping.
		stopStream(soundId);

        if (!GameManager.getInstance().getSettings().isMuted()) {
            int streamId = soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
            if (repeat) {
                soundPool.setLoop(streamId, -1);
            }
            playingStreams.put(soundId, streamId);
        }
	}

}
