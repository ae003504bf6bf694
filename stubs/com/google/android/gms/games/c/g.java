// Stand-in for Play Games achievements, under the obfuscated name the game calls them by: unlocked
// achievements are kept in memory, and the Intent that shows them carries their ids.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.a.a.a.a;

import java.util.ArrayList;

public final class g {
    public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
    public static final String EXTRA_UNLOCKED = "unlocked";

    static final ArrayList<String> unlocked = new ArrayList<String>();

    /** Unlocks an achievement, once. */
    public static void a(a client, String achievementId) {
        if (!unlocked.contains(achievementId)) {
            unlocked.add(achievementId);
        }
    }

    /** The Intent that shows the achievements, with the ids unlocked so far. */
    public static Intent a(a client) {
        return new Intent(ACTION_SHOW).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<String>(unlocked));
    }
}
