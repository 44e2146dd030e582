/*
 * Plays one asset through a MediaPlayer and uses isPrepared to track whether the player may start.
 * stop clears the flag, the next play prepares the player again, and isStopped reports the flag.
 * play, stop and seekBegin read or change the flag under the object's lock.
 */
package com.a13.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.a13.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer on one asset. After stop it is prepared again on the next play.
 */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	boolean isPrepared = false;
	
	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
		} finally {
			// The descriptor is closed whether or not preparing worked; if preparing fails, the
			// IOException goes to the caller.
			assetDescriptor.close();
		}
		isPrepared = true;
	}
	
	@Override
	public void play() {
		// A play while already playing is ignored rather than restarting the track.
		if (mediaPlayer.isPlaying())
			return;
		try {
			synchronized (this) {
				if (!isPrepared) {
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.start();
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}
	
	@Override
	public void stop() {
		synchronized (this) {
			if (isPrepared)
				mediaPlayer.stop();
			isPrepared = false;
		}
	}
	
	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}
	
	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}
	
	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
	
	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}
	
	@Override
	public boolean isStopped() {
		return !isPrepared;
	}
	
	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}
	
	@Override
	public void seekBegin() {
		synchronized (this) {
			if (isPrepared)
				mediaPlayer.seekTo(0);
		}
	}
	
	@Override
	public void dispose() {
		// stop runs first, so a prepared player is stopped before release frees it.
		stop();
		mediaPlayer.release();
	}
}
