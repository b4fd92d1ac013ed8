/*
 * Lets the real GameLoop draw unattended: firing the holder's surfaceCreated callbacks starts it,
 * and the test thread sleeps four seconds. It then stops and joins the loop before reading the
 * bitmap, so no frame is being drawn while the bitmap is compressed. Every frame draws into the
 * same bitmap, so the file holds the last one.
 */
package com.prilatec;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts the game with Robolectric as the Android host: mvn test -Dtest=Play. The host's part is
 * done as in GameTest; then GameLoop draws frames for a few seconds. The last frame is saved to
 * target/game.png, and the score and high score are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = DrawingSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
	/**
	 * Under the NATIVE graphics mode set above, drawing writes real pixels into the bitmap that is
	 * saved.
	 */
	@Test
	public void play() throws Exception
	{
		Game game = GameTest.launch();
		Game.GameView view = GameTest.view(game);
		DrawingSurfaceView surface = Shadow.extract(view);
		surface.getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(surface.getFakeSurfaceHolder()));
		Thread.sleep(4000);
		game.gameLoopThread.setRunning(false);
		game.gameLoopThread.join();
		try (FileOutputStream out = new FileOutputStream("target/game.png"))
		{
			surface.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// frames prints the AtomicInteger's count of canvases locked.
		System.out.println("Frames: " + surface.frames + "  Score: " + view.score + "  High Score: " + game.getSharedPreferences("higher", Game.MODE_PRIVATE).getInt("highscore", 0));
	}
}
