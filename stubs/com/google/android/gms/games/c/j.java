// Stand-in for Play Games leaderboards, under the obfuscated name the game calls them by: the best
// score of each leaderboard is kept in memory, and the Intent that shows a leaderboard carries it.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public final class j {
    public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    public static final String EXTRA_LEADERBOARD = "leaderboard";
    public static final String EXTRA_BEST_SCORE = "best_score";

    static final Map<String, Long> bestScores = new HashMap<String, Long>();

    /** Submits a score; a leaderboard keeps the best one. */
    public static void a(a client, String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    /** The Intent that shows a leaderboard, with its best score when it has one. */
    public static Intent a(a client, String leaderboardId) {
        Intent intent = new Intent(ACTION_SHOW).putExtra(EXTRA_LEADERBOARD, leaderboardId);
        if (bestScores.containsKey(leaderboardId)) {
            intent.putExtra(EXTRA_BEST_SCORE, bestScores.get(leaderboardId).longValue());
        }
        return intent;
    }
}
