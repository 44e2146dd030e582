/*
 * Gives access to input, file, graphics and audio services and the active screen.
 */
package com.a13.framework;

public interface Game {
	public Input getInput();
	public FileIO getFileIO();
	public Graphics getGraphics();
	public Audio getAudio();
	public void setScreen(Screen screen);
	public Screen getCurrentScreen();
	public Screen getInitScreen();
}
