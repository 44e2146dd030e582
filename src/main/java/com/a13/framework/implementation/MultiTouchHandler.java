package com.a13.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.a13.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks up to MAX_TOUCHPOINTS fingers by their pointer ids. The view fills the window and the
 * frame buffer is the window's size, so view pixels are frame-buffer pixels.
 */
public class MultiTouchHandler implements TouchHandler {
	private static final int MAX_TOUCHPOINTS = 10;
	
	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	
	public MultiTouchHandler(View view) {
		view.setOnTouchListener(this);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int actionIndex = event.getActionIndex();
			
			for (int i = 0; i < event.getPointerCount(); i++) {
				// a move reports every finger, down and up only the one that changed
				if (action != MotionEvent.ACTION_MOVE && i != actionIndex)
					continue;
				int pointer = event.getPointerId(i);
				if (pointer >= MAX_TOUCHPOINTS)
					continue;
				
				TouchEvent touchEvent = new TouchEvent();
				touchEvent.pointer = pointer;
				touchEvent.x = touchX[pointer] = (int) event.getX(i);
				touchEvent.y = touchY[pointer] = (int) event.getY(i);
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					touchEvent.type = TouchEvent.TOUCH_DOWN;
					isTouched[pointer] = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					touchEvent.type = TouchEvent.TOUCH_UP;
					isTouched[pointer] = false;
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent.type = TouchEvent.TOUCH_DRAGGED;
					isTouched[pointer] = true;
					break;
				default:
					continue;
				}
				touchEventsBuffer.add(touchEvent);
			}
			return true;
		}
	}
	
	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
		}
	}
	
	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX[pointer];
		}
	}
	
	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY[pointer];
		}
	}
	
	/**
	 * Every event since the last call; each is handed out once.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
