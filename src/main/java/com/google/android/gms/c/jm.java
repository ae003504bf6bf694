package com.google.android.gms.c;

/**
 * One round over a shared jk.
 */
interface jm {
    /**
     * RoundsTest passes zero-length arrays and afterwards checks only the shared jk.
     */
    void a(byte[] in, byte[] out);
}
