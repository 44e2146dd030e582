/*
 * Plays one SoundPool sample with equal left and right volume, no loop and normal rate. dispose
 * unloads the sample from the shared pool.
 */
package com.a13.framework.implementation;

import android.media.SoundPool;

import com.a13.framework.Sound;

public class AndroidSound implements Sound {
	int soundId;
	SoundPool soundPool;
	
	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}
	
	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
	
	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
