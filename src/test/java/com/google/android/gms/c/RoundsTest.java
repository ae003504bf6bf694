/*
 * Runs three jm rounds in turn over one jk, so each round reads what the one before wrote; after
 * each round, one field it writes is checked against the fields it reads.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class RoundsTest {

    @Test
    public void eachRoundWorksOnTheOneSharedState() throws Exception {
        jk state = new jk();
        Random random = new Random(7);
        // Every field gets a value from a fixed seed, so each run sees the same state.
        for (Field field : jk.class.getDeclaredFields()) {
            field.setLong(state, random.nextLong());
        }
        jm[] rounds = {new jr(state), new jy(state), new BitsliceRound(state)};
        byte[] in = new byte[0];
        byte[] out = new byte[0];

        rounds[0].a(in, out);
        assertEquals(state.T & ~state.ab, state.cb); // the last field jr writes
        rounds[1].a(in, out);
        assertEquals(state.be & state.aP & ~state.bC, state.aQ); // aQ's last writes in jy
        rounds[2].a(in, out);
        assertEquals(state.aT ^ (state.c | state.bk), state.ap); // the last field BitsliceRound writes
    }
}
