/*
 * Robolectric tests of Game that mostly bypass GameLoop: they call GameView.onDraw on a recording
 * Frame canvas, tap through onTouchEvent, and read or set the view's public fields such as show,
 * score, health, engineXPos and greenLight. Loop tests instead fire the shadow holder's surface
 * callbacks from the test thread and count the canvases DrawingSurfaceView hands out, polling with
 * sleeps. start() launches a fresh game before each test. Tests call start() or portrait() again
 * to change the screen or to read saved preferences in a new launch.
 */
package com.prilatec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * At mdpi a dp is one pixel, so the default screen is 1920 by 1080 px, and the shadow makes the
 * GameView's holder hand out real canvases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = DrawingSurfaceView.class)
public class GameTest
{
	Game game;
	Game.GameView view;
	final Frame frame = new Frame();

	/** Launches Game doing the host's part: media info for its players, the manifest's landscape. */
	static Game launch()
	{
		// ShadowMediaPlayer needs media info for each source it plays; every source gets a 5000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// setup() takes the activity through create, start, postCreate, resume and visible.
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		return game;
	}

	static Game.GameView view(Game game)
	{
		// The GameView is the content frame's first child; the ad banner's RelativeLayout is the
		// second.
		return (Game.GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Before
	public void start()
	{
		game = launch();
		view = view(game);
	}

	@After
	public void stop() throws InterruptedException
	{
		// Ending and joining the loop keeps its thread from locking canvases once the next test
		// has begun; a stopped loop leaves within one 33 ms sleep.
		game.gameLoopThread.setRunning(false);
		game.gameLoopThread.join();
	}

	/** A canvas that keeps where each bitmap was last drawn and the texts drawn. */
	static class Frame extends Canvas
	{
		/**
		 * Keyed by bitmap, so a bitmap drawn twice in one frame keeps only its last position.
		 */
		final Map<Bitmap, float[]> bitmaps = new HashMap<>();
		final List<String> texts = new ArrayList<>();

		Frame()
		{
			// drawBitmap with other signatures and all shape draws go unrecorded into this 1x1
			// bitmap.
			super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint)
		{
			bitmaps.put(bitmap, new float[] {left, top});
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint)
		{
			texts.add(text);
		}
	}

	void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			// Clearing before each onDraw means that after frames(n) the records hold only the
			// last frame.
			frame.bitmaps.clear();
			frame.texts.clear();
			view.onDraw(frame);
		}
	}

	/** Draws frames until the game is over or the given frame count is reached. */
	void framesUntilOver(int most)
	{
		for (int i = 0; i < most && view.health > 0; i++)
			frames(1);
	}

	void tap(float x, float y)
	{
		// Only ACTION_DOWN is sent, with no ACTION_UP, so the tests rely on the game acting on the
		// press alone.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void tap()
	{
		// The screen's middle hits none of the corner icons these tests tap.
		tap(view.sx / 2, view.sy / 2);
	}

	/** Puts an obstacle 360 px ahead of the engine, as show 0 does when Random picks it. */
	void obstacle(int show)
	{
		// As the tests use them, 2 is the light, 10 the barrier and 12 the fork.
		view.show = show;
		view.light_appeared = true;
		view.obstacleXPos = view.engineXPos + 360;
	}

	/** A new game in portrait on a screen whose width the 50 px steps from the start miss. */
	void portrait()
	{
		// At mdpi this is 360 by 640 px; the wrap then gives (360 - 1600) / 12 = -103, since int
		// division truncates toward zero.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-mdpi");
		start();
		game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	SharedPreferences higher()
	{
		// One preferences file holds both "highscore" and the sound setting "vloume".
		return game.getSharedPreferences("higher", Game.MODE_PRIVATE);
	}

	void surface(boolean created)
	{
		// Shadow.extract gives the DrawingSurfaceView behind view; its callbacks are the ones the
		// game added to the holder that getHolder returns, and firing them is how these tests
		// start and stop the loop.
		DrawingSurfaceView surface = Shadow.extract(view);
		for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks())
		{
			if (created)
				callback.surfaceCreated(surface.getFakeSurfaceHolder());
			else
				callback.surfaceDestroyed(surface.getFakeSurfaceHolder());
		}
	}

	int loopFrames()
	{
		// Counts every lockCanvas since this view's shadow was made, including frames from loops
		// that have already ended.
		return ((DrawingSurfaceView) Shadow.extract(view)).frames.get();
	}

	void waitForFrames(int more) throws InterruptedException
	{
		int target = loopFrames() + more;
		// Polls every 10 ms at most 200 times, about two seconds; at 33 ms a tick, 3 frames need
		// about 100 ms.
		for (int i = 0; i < 200 && loopFrames() < target; i++)
			Thread.sleep(10);
		assertTrue("the loop draws frames", loopFrames() >= target);
	}

	/** Waits for the loop to settle, then says whether it drew no frame for a while. */
	boolean loopStopped() throws InterruptedException
	{
		// The first sleep lets a frame already in flight finish; 300 ms is about nine 33 ms ticks,
		// so a loop that is still drawing would add several frames.
		Thread.sleep(150);
		int before = loopFrames();
		Thread.sleep(300);
		return loopFrames() == before;
	}

	@Test
	public void startShowsTheGameAndGoesOnAfterComingBack() throws Exception
	{
		// The manifest must set landscape and name Game as the launcher, and the window must be
		// full screen with no title.
		ActivityInfo info = game.getPackageManager().getActivityInfo(game.getComponentName(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
		assertEquals(Game.class.getName(), game.getPackageManager().getLaunchIntentForPackage("com.prilatec").getComponent().getClassName());
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		int engineXPos = view.engineXPos;
		surface(true);
		waitForFrames(3);
		// Compared with the position before the loop ran, so only loop frames can have moved the
		// engine.
		assertNotEquals("frames move the engine", engineXPos, view.engineXPos);
		GameLoop first = game.gameLoopThread;
		surface(false);
		first.join(2000);
		assertFalse(first.isAlive());
		assertTrue(loopStopped());

		// A second surfaceCreated must draw again, which takes a new thread: a Thread that has
		// ended cannot be started again.
		surface(true);
		waitForFrames(1);
	}

	@Test
	public void runScrollsMovesWrapsAndBringsObstaclesOnEveryScreen()
	{
		// Each screen class of onDraw and the engine's height there, in percent of the screen's.
		String[] screens = {"w1920dp-h1080dp-land-mdpi", "w960dp-h540dp-land-hdpi", "w640dp-h360dp-land-xxhdpi", "land"};
		int[] engineHeights = {85, 80, 85, 82};
		for (int i = 0; i < screens.length; i++)
		{
			RuntimeEnvironment.setQualifiers(screens[i]);
			start();
			frames(1);
			float[] engine = frame.bitmaps.get(view.engine);
			// Compared exactly: for sy 1080 and 85 percent, 1080 * 85 / 100 = 918 in int
			// arithmetic.
			assertEquals(screens[i], view.sy * engineHeights[i] / 100, engine[1], 0);
			// The background moves 20 px left each frame: -20 after the first frame, -40 after the
			// second.
			assertEquals(-20, frame.bitmaps.get(view.background)[0], 0);
			frames(1);
			assertTrue("the engine moves right", frame.bitmaps.get(view.engine)[0] > engine[0]);
			assertEquals(-40, frame.bitmaps.get(view.background)[0], 0);

			// Ten pixels from the right edge, so the next step passes it and wraps; for sx 1920
			// the new position is 320 / 12 = 26.
			view.engineXPos = view.sx - 10;
			frames(1);
			assertEquals("wraps at the edge", (view.sx - 1600) / 12, view.engineXPos);

			// Obstacles come by chance, so up to 300 frames are allowed for one to appear.
			for (int n = 0; n < 300 && view.show == 0; n++)
				frames(1);
			assertNotEquals("an obstacle comes", 0, view.show);
		}

		portrait();
		view.engineXPos = view.sx - 10;
		frames(1);
		assertEquals("wraps at the edge in portrait", (view.sx - 1600) / 12, view.engineXPos);
	}

	@Test
	public void tapAtRedLightScoresAndNoTapEndsTheGame()
	{
		obstacle(2);
		frames(1);
		assertNotNull(frame.bitmaps.get(view.red));
		// The tap comes while red is drawn; the next frame scores it and clears the obstacle to
		// show 0.
		tap();
		frames(1);
		assertEquals(1, view.score);
		assertEquals(0, view.show);

		obstacle(2);
		// Untapped, the engine halts at the light: health falls to 0 or below, and engineXPos
		// stops exactly at obstacleXPos.
		framesUntilOver(30);
		assertTrue(view.health <= 0);
		assertEquals(view.obstacleXPos, view.engineXPos);
	}

	@Test
	public void enginePassesGreenLightAndTapAtItEndsTheGame()
	{
		obstacle(2);
		// With greenLight set to 6 the light is drawn green; it turns to -1 once the engine is
		// past, which the loop waits for over at most 40 frames.
		view.greenLight = 6;
		for (int n = 0; n < 40 && view.greenLight != -1; n++)
			frames(1);
		assertEquals(-1, view.greenLight);
		assertEquals(100, view.health);
		assertTrue(view.engineXPos > view.obstacleXPos);

		obstacle(2);
		view.greenLight = 6;
		frames(1);
		assertNotNull(frame.bitmaps.get(view.green));
		tap();
		frames(1);
		assertTrue(view.health <= 0);

		portrait();
		obstacle(2);
		view.greenLight = 6;
		for (int n = 0; n < 40 && view.greenLight != -1; n++)
			frames(1);
		assertEquals("passes it in portrait", -1, view.greenLight);
	}

	@Test
	public void tapOpensBarrierAndNoTapEndsTheGame()
	{
		obstacle(10);
		frames(1);
		assertNotNull(frame.bitmaps.get(view.barrier));
		// A tap at the barrier scores, and the next frame draws it open.
		tap();
		frames(1);
		assertEquals(1, view.score);
		assertNotNull(frame.bitmaps.get(view.barrier_open));

		obstacle(10);
		framesUntilOver(30);
		assertTrue(view.health <= 0);
	}

	@Test
	public void forkTakenClimbsAndComesBackAndMissedEndsTheGame()
	{
		// Random may pick the fork up to sx/2.5; the run back starts before the fork's obstacleXPos.
		view.engineXPos = 400;
		obstacle(12);
		// Frames run until the engine passes a third of the screen, by which point the fork has
		// set trackChanged to 13.
		while (view.engineXPos < view.sx / 3)
			frames(1);
		assertEquals(13, view.trackChanged);
		// The tap is handled at once: show turns to 15 before any frame is drawn.
		tap();
		assertEquals(15, view.show);
		for (int n = 0; n < 100 && view.show != 16; n++)
			frames(1);
		// One more frame after show 16, so trackChanged has settled to 2 with the engine behind
		// the fork.
		frames(1);
		assertEquals(2, view.trackChanged);
		assertTrue(view.engineXPos < view.obstacleXPos);
		tap();
		assertEquals(17, view.show);
		for (int n = 0; n < 100 && view.show != 0; n++)
			frames(1);
		assertEquals(0, view.trackChanged);
		assertEquals(100, view.health);

		obstacle(12);
		// Missing the fork lets the engine run to at least sx / 2 + 100 before the game ends.
		framesUntilOver(100);
		assertTrue(view.health <= 0);
		assertTrue(view.engineXPos >= view.sx / 2 + 100);
	}

	@Test
	public void gameOverShowsScoreStoresHighScoreAndPausesTheLoop() throws Exception
	{
		// Setting health to 0 directly makes the next onDraw the game over frame, which stores 3
		// as the high score.
		view.score = 3;
		view.health = 0;
		frames(1);
		assertTrue(frame.texts.contains("GAME OVER"));
		assertTrue(frame.texts.contains("YOUR SCORE : 3"));
		assertEquals(3, higher().getInt("highscore", 0));

		surface(true);
		// Zero locked canvases shows the loop started paused, since GameLoop locks a canvas only
		// while pause is 0.
		assertTrue(loopStopped());
		assertEquals(0, loopFrames());
	}

	@Test
	public void restartStartsANewRunWhateverTheLastOneEndedIn() throws Exception
	{
		// Game over on the fork, then a restart tap on the pause icon's corner.
		obstacle(12);
		view.score = 2;
		framesUntilOver(100);
		// The restart must reset health, score and pausecount, whatever the last run ended in.
		tap(view.sx - 25, 25);
		assertEquals(100, view.health);
		assertEquals(0, view.score);
		assertEquals(0, view.pausecount);
		obstacle(2);
		frames(1);
		tap();
		frames(1);
		assertEquals(1, view.score);

		// Game over by a tap at a green light: the next light is red again.
		obstacle(2);
		view.greenLight = 6;
		tap();
		frames(1);
		assertTrue(view.health <= 0);
		tap(view.sx - 25, 25);
		obstacle(2);
		frames(1);
		assertNotNull(frame.bitmaps.get(view.red));

		// The restarted run's loop must draw, so the restart also lifted the pause.
		surface(true);
		waitForFrames(1);
	}

	@Test
	public void highScoreIsShownAcrossLaunchesAndOnlyRaised()
	{
		// commit writes synchronously, so the relaunch by start() reads 5.
		higher().edit().putInt("highscore", 5).commit();
		start();
		frames(1);
		assertTrue(frame.texts.contains("High Score :5"));
		view.score = 3;
		view.health = 0;
		frames(1);
		assertEquals(5, higher().getInt("highscore", 0));
	}

	@Test
	public void soundIconsTurnTheMusicOffAndOnAgain()
	{
		// EMULATE makes calls in a wrong player state act as they would on a real MediaPlayer
		// instead of being silently ignored.
		shadowOf(game.mp1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		frames(1);
		assertFalse(game.mp1.isPlaying());
		// The on icon at x 125 stores 1 under "vloume" and starts mp1.
		tap(125, 25);
		frames(1);
		assertEquals(1, higher().getInt("vloume", 0));
		assertTrue(game.mp1.isPlaying());
		tap();
		frames(1);
		assertTrue("the jump sound", game.jump.isPlaying());

		// The middle of the off icon.
		tap(75, 25);
		frames(1);
		assertEquals(0, higher().getInt("vloume", 1));
		assertFalse(game.mp1.isPlaying());

		tap(125, 25);
		frames(1);
		assertTrue(game.mp1.isPlaying());
	}

	@Test
	public void soundSettingIsKeptForTheNextLaunch()
	{
		// Turning the sound on and then relaunching must start the music from the stored setting.
		tap(125, 25);
		start();
		frames(1);
		assertTrue(game.mp1.isPlaying());
	}

	@Test
	public void pauseIconPausesAndResumesWithTheSoundOff() throws Exception
	{
		frames(1);
		// The pause icon is drawn 50 px from the right edge at the top, so taps at sx - 25, 25 hit
		// its middle.
		assertArrayEquals(new float[] {view.sx - 50, 0}, frame.bitmaps.get(view.pause), 0);
		surface(true);
		waitForFrames(1);
		tap(view.sx - 25, 25);
		assertTrue(loopStopped());
		tap(view.sx - 25, 25);
		waitForFrames(1);
		// The sound was never turned on in this test, so resuming must not start mp1.
		assertFalse(game.mp1.isPlaying());
	}

	@Test
	public void exitIconEndsTheProgram()
	{
		// checkExit throws, so System.exit reports its status instead of ending the JVM;
		// checkPermission allows everything else, and finally removes the manager.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			tap(25, 25);
			fail("no exit");
		} catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		} finally
		{
			System.setSecurityManager(null);
		}
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xxhdpi") // xlarge screens open no options panel
	public void optionsMenuInflatesAndLoadsTheSound()
	{
		// The menu key goes through the window's callback, the activity.
		Window.Callback activity = game.getWindow().getCallback();
		boolean[] created = new boolean[1];
		// Every Window.Callback call is forwarded to the activity; only the result of
		// onCreatePanelMenu is kept.
		game.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Window.Callback.class}, (proxy, method, args) ->
		{
			Object result = method.invoke(activity, args);
			if (method.getName().equals("onCreatePanelMenu"))
				created[0] = (Boolean) result;
			return result;
		}));
		game.openOptionsMenu();
		// true means the activity built the options menu to be shown.
		assertTrue(created[0]);
	}

	@Test
	public void adBannerIsAtTheTopOverTheGame()
	{
		// Runs posted layout work, so the banner has been measured and placed.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = game.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(1);
		AdView ad = (AdView) layout.getChildAt(0);
		assertTrue(ad.isShown());
		assertEquals(0, ad.getTop());
		// The banner keeps its own width, less than the full-width layout: 320 dp, which is 320 px
		// at mdpi.
		assertTrue(ad.getWidth() > 0 && ad.getWidth() < layout.getWidth());
		assertEquals(layout.getWidth(), content.getWidth());
	}
}
