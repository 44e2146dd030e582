package com.a13.flyingstickman;

import com.a13.framework.Image;

import java.util.ArrayList;

/**
 * Frames shown one after another, each for its duration, starting over after the last.
 */
public class Animation {
	
	private ArrayList<AnimFrame> frames = new ArrayList<AnimFrame>();
	private int currentFrame = 0;
	private long animTime = 0;
	private long totalDuration = 0;
	
	public void addFrame(Image image, long duration) {
		totalDuration += duration;
		frames.add(new AnimFrame(image, totalDuration));
	}
	
	public void update(long elapsedTime) {
		if (frames.size() > 1) {
			animTime = (animTime + elapsedTime) % totalDuration;
			currentFrame = 0;
			// a frame shows until the time reaches its end
			while (animTime >= frames.get(currentFrame).endTime) {
				currentFrame++;
			}
		}
	}
	
	public Image getImage() {
		if (frames.size() == 0)
			return null;
		return frames.get(currentFrame).image;
	}
	
	public int getCurrentFrameNum() {
		return currentFrame;
	}
	
	private class AnimFrame {
		Image image;
		long endTime;
		
		public AnimFrame(Image image, long endTime) {
			this.image = image;
			this.endTime = endTime;
		}
	}
}
