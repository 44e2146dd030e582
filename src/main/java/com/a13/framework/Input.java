package com.a13.framework;

import java.util.List;

public interface Input {
	/**
	 * One finger going down, moving or lifting. x and y are in frame-buffer pixels, and pointer is
	 * the finger's id, which stays the same from down to up.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		
		public int type;
		public int x, y;
		public int pointer;
	}
	
	// every event since the last call, each handed out once
	public List<TouchEvent> getTouchEvents();
}
