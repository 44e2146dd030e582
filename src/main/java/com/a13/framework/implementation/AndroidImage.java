/*
 * Wraps a decoded Bitmap together with the format it was requested in. Sizes come from the bitmap,
 * and dispose recycles it, so the image can't be drawn afterwards.
 */
package com.a13.framework.implementation;

import android.graphics.Bitmap;

import com.a13.framework.Graphics.ImageFormat;
import com.a13.framework.Image;

public class AndroidImage implements Image {
	Bitmap bitmap;
	ImageFormat format;
	
	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}
	
	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}
	
	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}
	
	@Override
	public ImageFormat getFormat() {
		return format;
	}
	
	@Override
	public void dispose() {
		bitmap.recycle();
	}
}
