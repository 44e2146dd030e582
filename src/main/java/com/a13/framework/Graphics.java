package com.a13.framework;

import android.graphics.Paint;

// interface - bluepint for methods and constants
public interface Graphics {
	/**
	 * ARGB8888 uses 32 bits per pixel. ARGB4444 and RGB565 use 16, and RGB565 has no alpha.
	 */
	public static enum ImageFormat {
		ARGB8888, ARGB4444, RGB565
	}
	
	// Should handle platform specific parts of the image
	// Example: loading pictures from the resource folder
	public Image newImage(String filename, ImageFormat format);
	
	public void drawImage(Image image, int x, int y);
	
	/**
	 * Draws the srcWidth x srcHeight region at (srcX, srcY) unscaled at (xPos, yPos).
	 */
	public void drawImage(Image image, int xPos, int yPos, int srcX, int srcY, int srcWidth, int srcHeight);
	
	/**
	 * Draws the srcWidth x srcHeight region at (srcX, srcY) stretched to width x height at (xPos, yPos).
	 */
	public void drawScaledImage(Image image, int xPos, int yPos, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight);
	
	// drawing operations
	public void clearScreen(int color);
	// How much red, green, blue, and transparency?
	public void drawARGB(int alpha, int red, int green, int blue);
	
	public void drawLine(int x, int y, int x2, int y2, int color);
	/**
	 * The last two sizes are width and height, not right and bottom.
	 */
	public void drawRect(int x, int y, int width, int height, int color);
	public void drawString(String text, int x, int y, Paint paint, boolean centered);
	
	public int getWidth();
	public int getHeight();
}
