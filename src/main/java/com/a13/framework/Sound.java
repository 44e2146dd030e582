/*
 * A sound effect that can be played at a given volume.
 */
package com.a13.framework;

public interface Sound {
	public void play(float volume);
	public void dispose();
}
