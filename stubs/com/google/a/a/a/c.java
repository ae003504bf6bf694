// Stand-in for the listener of the Play Games sign-in helper, under its obfuscated name.
package com.google.a.a.a;

public interface c {
    /** Connected. */
    void a();

    /** Connecting failed. */
    void b();
}
