package com.a13.framework;

// interface - bluepint for methods and constants
public interface Image {	
	// releases the image's resources
	public void dispose();

	/**
	 * The format the image was loaded with.
	 */
	public Graphics.ImageFormat getFormat();
	public int getWidth();
	public int getHeight();
}
