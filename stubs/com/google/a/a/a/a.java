// Stand-in for the Play Games sign-in helper, under the obfuscated name the game calls it by.
// There is no Play Games service here: connecting always succeeds and is answered a moment later
// on the main thread, as a real client answers. The helper is also the client handed to the games
// calls.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class a {
    final Activity activity;
    c listener;
    boolean connecting;
    boolean connected;

    public a(Activity activity, int clients) {
        this.activity = activity;
    }

    /** Sets up the helper with the listener told about connections. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Connected or not. */
    public boolean c() {
        return connected;
    }

    /** Connects; the listener hears of it once, a moment later. */
    public void e() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connecting) {
                    connecting = false;
                    connected = true;
                    listener.a();
                }
            }
        });
    }

    /** Starts the helper for an activity: it connects. */
    public void a(Activity activity) {
        e();
    }

    /** Disconnects, also from a connection still on its way. */
    public void d() {
        connecting = false;
        connected = false;
    }

    /** Results of the sign-in screens: there are none here, since signing in never asks. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** The client for the games calls. */
    public a b() {
        return this;
    }
}
