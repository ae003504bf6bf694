/*
 * Actor kinds that GameWorld compares to choose spawning, hatching and touch rules.
 */
package com.zalnelor.birds;

public enum EntityType {   
     sun,moon,
	bird,
	piranha,
	cloud,grass,bee,feather,ground,sea,palm,mountain,eagle,hotair,
	condor,window,buttonstart,predator,egg,text,bat,grouse,stars,help,close
}
