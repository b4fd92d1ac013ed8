/*
 * Shadows SurfaceView for the tests: getHolder and getFakeSurfaceHolder return one holder, so the
 * callbacks the game adds are the ones the tests fire, and its lockCanvas counts every frame.
 */
package com.prilatec;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a surface: Robolectric's holder gives no canvas, so this one hands out a
 * Canvas on a Bitmap of the screen's size, and counts the frames locked.
 */
@Implements(SurfaceView.class)
public class DrawingSurfaceView extends ShadowSurfaceView
{
	/**
	 * Atomic because the loop thread increments it while the test thread reads it.
	 */
	final AtomicInteger frames = new AtomicInteger();
	Bitmap frame;

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder()
	{
		@Override
		public Canvas lockCanvas()
		{
			// Made once, at the system display's pixel size; every later frame draws over this
			// same bitmap, so it keeps the last one.
			if (frame == null)
			{
				DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
				frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			}
			frames.incrementAndGet();
			return new Canvas(frame);
		}
	};

	@Implementation
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder()
	{
		return holder;
	}
}
