package com.a13.framework;

public interface Music {
	public void play();
	public void stop();
	public void pause();
	
	public void setLooping(boolean looping); // change whether the sound should be looping or not
	
	public void setVolume(float volume);
	public boolean isPlaying();
	public boolean isStopped();
	public boolean isLooping();
	/**
	 * Rewinds to the start.
	 */
	public void seekBegin();
	
	// releases the music's resources
	public void dispose();
}
