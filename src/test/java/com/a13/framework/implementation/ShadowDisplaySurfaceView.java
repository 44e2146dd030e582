package com.a13.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test-side stand-in for the phone's display; not part of the game. Robolectric's own SurfaceView
 * shadow has no Surface and no canvas, so the frame loop could never draw. This one gives a Surface
 * that is valid and a Canvas on a bitmap of the display's size, which keeps the last frame posted.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
	public static volatile Bitmap shown;
	public static volatile int framesPosted;
	
	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return true;
			}
		};
		Bitmap display;
		
		@Override
		public Surface getSurface() {
			return surface;
		}
		
		@Override
		public Canvas lockCanvas() {
			if (display == null) {
				DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
				display = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(display);
		}
		
		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			shown = display;
			framesPosted++;
		}
	};
	
	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
