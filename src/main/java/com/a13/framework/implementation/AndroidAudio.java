/*
 * Loads music and sound effects from the package assets. Each music file becomes its own
 * AndroidMusic, and every sound goes into one shared SoundPool and is handed out as an
 * AndroidSound holding its id. A file that can't be opened becomes a RuntimeException that names
 * it.
 */
package com.a13.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.a13.framework.Audio;
import com.a13.framework.Music;
import com.a13.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;
	
	public AndroidAudio(Activity activity) {
		// the volume keys change the music stream while the game is in front
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// At most 20 sounds from this pool play at once.
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}
	
	@Override
	public Music createMusic(String fileName) {
		try {
			// The descriptor is not closed here because AndroidMusic's constructor closes it.
			return new AndroidMusic(assets.openFd(fileName));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}
	
	@Override
	public Sound createSound(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
