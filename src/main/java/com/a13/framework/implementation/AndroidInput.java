/*
 * Hands every touch query to a MultiTouchHandler, which registers itself as the view's touch
 * listener when it is built.
 */
package com.a13.framework.implementation;

import android.view.View;

import com.a13.framework.Input;

import java.util.List;

public class AndroidInput implements Input {
	TouchHandler touchHandler;
	
	public AndroidInput(View view) {
		touchHandler = new MultiTouchHandler(view);
	}
	
	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
