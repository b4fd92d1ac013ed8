/*
 * Runs as its own thread: each pass locks a canvas only while pause is 0, lets GameView.onDraw
 * draw on it and posts it back in finally, so a draw that throws still releases the surface.
 * setRunning(false) ends the loop after the current sleep.
 */
package com.prilatec;

import android.graphics.Canvas;

/**
 * Draws the GameView frame by frame while running: each tick locks the surface's canvas, draws
 * one frame with onDraw and posts it. setPause(1) stops the frames until setPause(0).
 */
public class GameLoop extends Thread
{
	static final long FPS = 30;
	private final Game.GameView view;
	private volatile boolean running = false;
	private volatile int pause = 0;

	public GameLoop(Game.GameView view)
	{
		this.view = view;
	}

	public void setRunning(boolean run)
	{
		running = run;
	}

	public void setPause(int pause)
	{
		this.pause = pause;
	}

	@Override
	public void run()
	{
		while (running)
		{
			// Without a surface there is no canvas, and nothing is drawn.
			Canvas canvas = pause == 0 ? view.getHolder().lockCanvas() : null;
			if (canvas != null)
			{
				try
				{
					view.onDraw(canvas);
				}
				finally
				{
					view.getHolder().unlockCanvasAndPost(canvas);
				}
			}
			try
			{
				// 1000 / 30 is 33 ms in long division, so a frame takes 33 ms plus its drawing
				// time.
				sleep(1000 / FPS);
			} catch (InterruptedException e)
			{
				// surfaceDestroyed interrupts the thread; running says whether to go on.
			}
		}
	}
}
