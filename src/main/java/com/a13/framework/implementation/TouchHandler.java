/*
 * A touch listener that also reports per-pointer touch state and the touch events it has
 * collected.
 */
package com.a13.framework.implementation;

import android.view.View;

import com.a13.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	public boolean isTouchDown(int pointer);
	public int getTouchX(int pointer);
	public int getTouchY(int pointer);
	public List<Input.TouchEvent> getTouchEvents();
}
