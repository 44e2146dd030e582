/*
 * Turns asset images into AndroidImage bitmaps and draws them, along with lines, rectangles, fills
 * and text, through one Canvas wrapped around the frame buffer. Every call lands in the buffer,
 * and nothing reaches the display until the render loop copies the buffer to the surface. The
 * source and destination rects and the Paint are fields reused by each call rather than allocated
 * per draw.
 */
package com.a13.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.a13.framework.Graphics;
import com.a13.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer. Images are loaded from the assets.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint;
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	
	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
	}
	
	@Override
	public Image newImage(String fileName, ImageFormat format) {
		Options options = new Options();
		// The format only sets the config that decoding prefers; anything but RGB565 or ARGB4444
		// asks for ARGB_8888.
		if (format == ImageFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;
		else if (format == ImageFormat.ARGB4444)
			options.inPreferredConfig = Config.ARGB_4444;
		else
			options.inPreferredConfig = Config.ARGB_8888;
		
		Bitmap bitmap = null;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
		// decodeStream returns null instead of throwing when the data isn't an image, so that case
		// gets the same exception.
		if (bitmap == null)
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		
		return new AndroidImage(bitmap, format);
	}
	
	@Override
	public void drawImage(Image image, int x, int y) {
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}
	
	@Override
	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// The destination size equals the source size, so a region is copied unscaled: a 64x64
		// tile at (128, 0) in a sheet lands at (x, y) as 64x64.
		drawScaledImage(image, x, y, srcWidth, srcHeight, srcX, srcY, srcWidth, srcHeight);
	}
	
	@Override
	public void drawScaledImage(Image image, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + width, y + height);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}
	
	@Override
	public void clearScreen(int color) {
		// the alpha is ignored: a cleared screen is opaque
		canvas.drawRGB((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff);
	}
	
	@Override
	public void drawARGB(int alpha, int red, int green, int blue) {
		canvas.drawARGB(alpha, red, green, blue);
	}
	
	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}
	
	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// The right and bottom passed are one less than x + width and y + height, so a width of 5
		// from x 10 passes a right edge of 14.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}
	
	/**
	 * centered puts the top of the text at y, otherwise y is the baseline. The paint's own align
	 * places it across x.
	 */
	@Override
	public void drawString(String text, int x, int y, Paint paint, boolean centered) {
		if (centered)
			y -= paint.ascent();
		canvas.drawText(text, x, y, paint);
	}
	
	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}
	
	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
