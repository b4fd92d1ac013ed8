/*
 * Runs a side-scrolling train game in a full-screen Activity. The inner GameView scrolls a
 * background, moves an engine bitmap right along a track, and lets a tap settle each randomly
 * rolled signal, barrier or fork. Almost all game state lives in GameView's fields: onTouchEvent
 * sets the tap code show, the sound setting and the pause, and onDraw moves positions, applies tap
 * outcomes, tests collisions and paints the HUD. The int show is the state machine; trackChanged
 * decides what a tap means, and greenLight with light_appeared describe the pending signal. A
 * GameLoop is started from surfaceCreated, stopped in surfaceDestroyed, and given setPause calls
 * by touches and game over. The sound switch and the high score persist in the private preferences
 * file "higher", written by taps and game over and read back every frame.
 */
package com.prilatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

/**
 * An Activity whose inner GameView reads and writes the activity's fields directly: the three
 * MediaPlayers, the pool and the current GameLoop. The players are created in the view's
 * constructor, so they are non-null only after onCreate has built the view, and onDestroy releases
 * them.
 */
public class Game extends Activity 
{
	/**
	 * Background music, created from R.raw.game4 in the GameView constructor. onDraw calls start()
	 * on it each frame while sound is on, and touches and game over pause it.
	 */
	MediaPlayer mp1;
	/**
	 * Jump effect, started in each frame whose show value is 1 while sound is on.
	 */
	MediaPlayer jump;
	/**
	 * Coin effect, started when a tap frame finds coinXPos inside the pickup range while sound is
	 * on.
	 */
	MediaPlayer takecoin;
	MediaPlayer greenSignal;
	 // Game loop
	GameLoop gameLoopThread;
	/**
	 * Built in onCreate with room for 20 streams on the music stream; loadSound fills it and
	 * onDestroy releases it.
	 */
	SoundPool soundPool; 
    // The MediaPlayer
    MediaPlayerStateWrapper MPSW;

    // The set of MediaPlayer states
    public enum State
    {
      /**
       * currentState is set to IDLE in the GameView constructor.
       */
      IDLE,
      ERROR,
      INITIALIZED,
      PREPARING,
      PREPARED,
      STARTED,
      STOPPED,
      PLAYBACK_COMPLETE,
      PAUSED
    };

    // Media Player state
    private State currentState;
    
    /**
     * Builds the screen in the order Android requires: window features and flags first, then the
     * content view, then the ad overlay on top of it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; called after it, the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

       // Constructing the view also creates the GameLoop, decodes all bitmaps and creates the
       // three MediaPlayers, so mp1, jump and takecoin exist from here on.
       GameView gameView = new GameView(this);
       setContentView(gameView);
       // Runs after setContentView because addAdMob uses addContentView, which adds a layer over
       // the content already set.
       gameView.addAdMob();
       // Hardware volume keys then control the music stream, the stream the SoundPool below is
       // built on.
       setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	 
		  //SoundPool
       
       soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
     
	
    }

    @Override
    protected void onDestroy() 
    {
        super.onDestroy();
        // The players and the pool hold native audio resources until they are released.
        mp1.release();
        // A released player cannot be started again; a recreated activity gets new players from a
        // new GameView.
        jump.release();
        takecoin.release();
        soundPool.release();
    }

    /**
     * Besides inflating the menu, this loads game.wav into the pool each time the options menu is
     * created. It relies on soundPool from onCreate, which Android runs before building the menu;
     * the returned Sound is not kept here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        loadSound("game.wav");
       
         
        return true;
    }
    /**
     * Loads an asset into soundPool and pairs the pool with the resulting sound id in a Sound. The
     * name is a path inside the app's assets, such as "game.wav".
     */
    public Sound loadSound(String filename)
    {
        try
        {
               // openFd works only for assets stored uncompressed in the package; a compressed one
               // makes it throw, which ends in the catch below.
               AssetFileDescriptor assetDescriptor = getAssets().openFd(filename);
               // load returns an id at once while decoding goes on in the background, so the sound
               // may not be playable the moment this returns.
               int soundId = soundPool.load(assetDescriptor, 0);
               assetDescriptor.close();
               
               return new Sound(soundPool, soundId);
        } catch (IOException e)
        {
               // Any I/O failure becomes an unchecked exception naming the file, so callers need
               // no try block but the failure propagates up through them.
               throw new RuntimeException("Couldn't load sound '" + filename + "'");

        }
 }
   
    
    /**
     * The game surface. It holds the scroll offset, engine and obstacle positions, score, health
     * and state codes; onTouchEvent writes the tap code and settings, and each onDraw call
     * consumes them and advances the game by one step.
     */
    public class GameView extends SurfaceView 
   {
       private final String TAG = "run";
       private SurfaceHolder holder;
       /**
        * speed is the engine step per landscape frame; z is the background offset, lowered by 20
        * each frame; delay starts at 0 and the first qualifying roll only raises it to 1, so that
        * roll places nothing. delay is not lowered again in this class.
        */
       private int speed = 0, z = 0,delay = 0;
       /**
        * Vertical positions for track and signal, one set per screen-size branch of onDraw, fixed
        * in the constructor.
        */
       private int gety1 = 1,tracky = 0,redy = 0,trackyTab = 0,redyTab = 0,trackySmall = 0,redySmall = 0;
       /**
        * Last touch-down coordinates, truncated to whole pixels.
        */
       private int gety,getx,getx1;
       /**
        * show is the frame state: 0 free running, 1 a tap to resolve, 2 signal shown, 5 passing a
        * green signal, 10 closed barrier, 11 barrier tap result, 12 fork ahead, 15 climbing the
        * branch, 16 on the upper track, 17 back on the main track.
        */
       int show=0,coinXPos=0,obstacleXPos=0,gameover=0;
       /**
        * health is 100 while playing; any branch that sets it to 0 triggers the game-over block at
        * the end of onDraw. score counts passed signals and opened barriers, and engineXPos is the
        * engine's left edge in pixels.
        */
       int engineXPos=0,bspeed=0,score=0,health=100,reset=0;
       /**
        * sx and sy are the display size read once in the constructor. pausecount is 1 while the
        * pause icon has paused the game, so the next tap on the icon resumes it.
        */
       int sx,sy,highscore=0;int pausecount = 0;
       /**
        * 1 plays audio, 0 keeps it silent. onDraw overwrites it each frame from the stored
        * preference, which the sound taps write together with this field.
        */
       private int sound;
       /**
        * Sprites decoded once in the constructor; the four toolbar icons are scaled to 50 by 50
        * and the background to twice the screen width.
        */
       Bitmap run1,green,engine,enginetilted,bmp, background,barrier,barrier_open, off,on,exit,coin,red,track1,pause,track,track2,track3,back_alternate;
       /**
        * Percent-of-height values from the constructor. tabLandscape_engine also serves as the
        * climb counter: set to 1 when the fork is ahead and raised by 4 per frame while climbing.
        */
       int sy16,syLandscape,tabLandscape,tabredLandscape,tabLandscape_engine;
       int tabLandscape7,tabredLandscape7,redLight,redLightLandscape;
       Sound startGame;
       /**
        * greenLight encodes the pending signal in landscape: above 5 is green, 4 marks a closed
        * barrier, -1 follows a pass. In portrait it counts signals instead.
        */
       int greenLight,sx10;
       /**
        * sx45 is 45% of the width, the x of the game-over text and the left edge of the restart
        * tap zone.
        */
       int power = 0,powerrun = 0,shieldrun=0,sx45;
       /**
        * The last random roll; its value chooses between nothing, a red or green signal, a barrier
        * and a fork.
        */
       int appear = 0;
       /**
        * Chooses what a tap means in onTouchEvent: 0 on the main line, 13 with a fork ahead, 1 on
        * the branch, 2 on the upper track.
        */
       int trackChanged = 0;
       int size = 0;
       int volume;
	   /**
	    * True from the frame a signal is rolled until a tap clears it; the barrier state clears it
	    * at once, and the tap handling in show 1 treats false as nothing pending.
	    */
	   boolean light_appeared=false;
	   /**
	    * Engine y positions per screen-size branch; the ...1 values are the bases the upper track
	    * subtracts the climb from.
	    */
	   private int engineYPos,engineYPos1,engineYPosTab,engineYPos1Tab,engineYPosSmall,engineYPos1Small;
	   /**
	    * Screen size in whole inches from the display metrics, used every frame to pick the
	    * drawing branch.
	    */
	   double xInches = 0,diagonalInches = 0;DisplayMetrics metrics;double yInches;
	   private GameView mWrapper;
	   /**
	    * Shared text paint, set to blue 25 px for the score and then to black 35 px for the
	    * game-over text within the same frame.
	    */
	   Paint paint;
	   /**
	    * Reads the display once, so every position below matches the size at construction and
	    * stays fixed. The loop thread is created here but started only in surfaceCreated.
	    */
	   @SuppressLint({ "NewApi", "InflateParams" })
	   public GameView(Context context) 
       {
           super(context);
           gameLoopThread = new GameLoop(this);
           holder = getHolder();
           // Ties the loop's life to the drawing surface: it is started in surfaceCreated and told
           // to stop in surfaceDestroyed.
           holder.addCallback(new SurfaceHolder.Callback() 
           {
			   @Override
				public void surfaceDestroyed(SurfaceHolder holder) 
				{
					// The flag is cleared before the interrupt, so a thread woken from sleep or
					// wait by it already finds running set to false.
					gameLoopThread.setRunning(false);
					gameLoopThread.interrupt();
				}
				
				@SuppressLint("WrongCall")
				@Override
				public void surfaceCreated(SurfaceHolder holder) 
				{
				    // A Thread can be started only once, so coming back gets a new loop.
				    if(gameLoopThread.getState() != Thread.State.NEW)
				    gameLoopThread = new GameLoop(GameView.this);
				    // The flag is set before start so the thread's first check finds it running.
				    gameLoopThread.setRunning(true);
				    gameLoopThread.start();
				
				}
				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) 
				{
				}	           
           });
           // getWidth and getHeight give pixels for the rotation at this moment; rotating later
           // recomputes nothing here.
           Display display = getWindowManager().getDefaultDisplay();
           sx =  display.getWidth();
           sy =  display.getHeight();
           // All positions are integer percentages of the height at construction. With sy=1080:
           // sy16 172, tracky 972, redy 842, engineYPos 918, engineYPos1 1069, trackyTab 993,
           // redyTab 756, engineYPosSmall 885.
           sy16=(sy*16)/100;
           syLandscape=(sy*25)/100;
           tabLandscape=(sy*18)/100;
           tabredLandscape=(sy*28)/100;
           tabLandscape_engine=(sy*18)/100;
           tabLandscape7=(sy*14)/100;
           tabredLandscape7=(sy*24)/100;
           // redLight and redLightLandscape are offsets up from the bottom edge; portrait draws
           // the signal at sy - redLight, so with sy 1920 it sits at y 1440.
           redLight=(sy*25)/100;
           redLightLandscape=(sy*38)/100;
           sx45 = (sx*45)/100;
           tracky=(sy*90)/100;
           redy=(sy*78)/100;
           engineYPos=(sy*85)/100;
           engineYPos1=(sy*99)/100;
           trackyTab=(sy*92)/100;
           redyTab=(sy*70)/100;
           engineYPosTab=(sy*80)/100;
           engineYPos1Tab=(sy*97)/100;
           trackySmall=(sy*93)/100;
           redySmall=(sy*70)/100;
           engineYPosSmall=(sy*82)/100;
           engineYPos1Small=(sy*99)/100;
           // With sx=1920: coinXPos 2880, obstacleXPos 960, powerrun 1440, shieldrun 240,
           // engineXPos 120 (the engine's starting x).
           coinXPos=(sx*6)/4;
           // obstacleXPos is rewritten to engineXPos + 360 (300 in portrait) on each free-running
           // frame, so this starting value matters only before the first frame.
           obstacleXPos=(sx)/2;
           powerrun=(sx*3)/4;
           shieldrun=(sx)/8;
           engineXPos=(sx)/16;
           
           // Fills metrics with the default display's pixel size and density.
           metrics = new DisplayMetrics();
           getWindowManager().getDefaultDisplay().getMetrics(metrics);
           // Both operands are ints, so the division yields whole inches before the double
           // conversion: 1080 px at 480 dpi gives 2.0 and 1920 px gives 4.0, a diagonal of about
           // 4.47.
           yInches= metrics.heightPixels/metrics.densityDpi;
           xInches= metrics.widthPixels/metrics.densityDpi;
           
           // Decoded once here; every frame reuses these bitmaps.
           background=BitmapFactory.decodeResource(getResources(), R.drawable.background);
	      
	       green=BitmapFactory.decodeResource(getResources(), R.drawable.green);
	       
	       engine=BitmapFactory.decodeResource(getResources(), R.drawable.engine_new);
	       enginetilted=BitmapFactory.decodeResource(getResources(), R.drawable.engine_new10);
	       
	      
	       barrier=BitmapFactory.decodeResource(getResources(), R.drawable.stop);
	       barrier_open=BitmapFactory.decodeResource(getResources(), R.drawable.open);
	       off=BitmapFactory.decodeResource(getResources(), R.drawable.off);
	       on=BitmapFactory.decodeResource(getResources(), R.drawable.on);
	       exit=BitmapFactory.decodeResource(getResources(), R.drawable.exit);
           red=BitmapFactory.decodeResource(getResources(), R.drawable.red);
          track1=BitmapFactory.decodeResource(getResources(), R.drawable.track1);
          pause=BitmapFactory.decodeResource(getResources(), R.drawable.pause); 
          track=BitmapFactory.decodeResource(getResources(), R.drawable.track);
          track2=BitmapFactory.decodeResource(getResources(), R.drawable.track2);
          track3 = BitmapFactory.decodeResource(getResources(), R.drawable.track4);
          // The 50 px icons line up with the touch zones in onTouchEvent: exit 0–50, sound off
          // 50–100, on 100–150, pause sx-50 to sx, all with y below 50.
          off=Bitmap.createScaledBitmap(off, 50, 50, true);
          exit=Bitmap.createScaledBitmap(exit, 50, 50, true);
        on=Bitmap.createScaledBitmap(on, 50, 50, true);
        pause=Bitmap.createScaledBitmap(pause, 50, 50, true);
        // Twice the width so that an offset z between -sx and 0 still covers the whole screen.
        background=Bitmap.createScaledBitmap(background, 2*sx, sy, true);
      
        mWrapper = this;
		currentState = State.IDLE;
		// MediaPlayer.create returns a player that is already prepared, so start() works without a
		// prepare call; it returns null when creation fails.
		mp1 = MediaPlayer.create(Game.this,R.raw.game4);
		jump = MediaPlayer.create(Game.this,R.raw.jump);
		takecoin = MediaPlayer.create(Game.this,R.raw.cointake);
		
       // One Paint is kept for the view and restyled in onDraw rather than allocated per frame.
       paint=new Paint();
           
       }
       //This method enables advertisement banner
       public void addAdMob()
       {
    	   // A full-screen RelativeLayout added over the game view holds the banner, so the game
    	   // keeps drawing underneath.
    	   RelativeLayout layout= new RelativeLayout(getContext());
		   RelativeLayout.LayoutParams adParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		   adParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		   adParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		   try
		   {
		   AdView adView = new AdView(getContext());
		   adView.setAdSize(AdSize.BANNER);
		   adView.setAdUnitId("ADDMOB_ID");
		   // The banner is added at WRAP_CONTENT size with the top-aligned rules set just above.
		   layout.addView(adView, adParams1);
		   AdRequest adRequest = new AdRequest.Builder().build();
		   adView.setBackgroundColor(Color.TRANSPARENT);
		   adView.setVisibility(View.VISIBLE); 
		   adView.loadAd(adRequest);//load initial ad
		   // addContentView stacks this layout on top of the GameView set in onCreate instead of
		   // replacing it.
		   addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		   }catch (Exception e){
			   // Any failure while building the banner is logged, and the game goes on without it.
			   Log.d("Addmob", "exception in Showing Ad"+e);}
       }

       
       //Handle Touch Events
       public boolean onTouchEvent(MotionEvent event) 
       {
    	   // Only touch-down does anything; the method still returns true for every event, so the
    	   // view keeps receiving the rest of each gesture.
    	   if (event.getAction() == MotionEvent.ACTION_DOWN)
    	   {
	 	    	// The tap's game meaning is set before the icon checks below, so a tap on an icon
	 	    	// also changes show.
	 	    	if(trackChanged == 0)
               {//For red
               	// On the main line every tap becomes show 1; onDraw then judges it against the
               	// pending signal or barrier.
               	show = 1;
               }
    	    	else if(trackChanged == 13)
    	    	{
    	    		// Fork window. On a 1920 px wide screen the tap counts only while engineXPos is
    	    		// between 640 and 960. Past sx/2+100 (1060) onDraw ends the game.
    	    		if(engineXPos >= sx/3 && engineXPos <= sx/2)
    	    		show = 15;
    	    	}
               else if(trackChanged == 1)
               {
            	   // On the branch (trackChanged 1) a tap keeps the climbing state.
            	   show = 15;
               }
    	    	else if(trackChanged == 2)
    	    	{
    	    		// On the upper track a tap sends the engine back down to the main track
    	    		// through state 17.
    	    		show = 17;
    	    	}
       
                    
            // View pixels, the same space the icons are drawn in by onDraw.
            getx = (int)event.getX();
            gety = (int)event.getY();
            //these are the parameters to exit the game
            if(getx < 50 && gety < 50)
            System.exit(0);
            //these for sound parameters
            if(getx >= 50 && getx < 100 && gety < 50)
            {
	           // The setting is stored under the key "vloume" in the "higher" preferences, where
	           // onDraw reads it each frame; commit writes it to storage before returning.
	           sound = 0;
	           getSharedPreferences("higher",MODE_PRIVATE).edit().putInt("vloume",0).commit();
	           if (mp1.isPlaying())
	           {
	            // Paused, not reset, so that start() can play it again.
	            mp1.pause();
	            // Rewinding means the next start() plays the track from its beginning.
	            mp1.seekTo(0);
	           }

	   	    }
            if(getx >= 100 && getx < 150 && gety < 50)
            {
	           sound = 1;
	           // No start() here: the next onDraw reads 1 back from the preference and starts the
	           // music.
	           getSharedPreferences("higher",MODE_PRIVATE).edit().putInt("vloume",1).commit();
	   	   
	   	    }
            // Restart works only after game over. It covers taps right of 45% of the width (sx45
            // is 864 on 1920 px) and in the upper third.
            if(getx > sx45 && gety < sy/3 && health <= 0)
            {
            	//these are parameters for game reset
	         gameLoopThread.setPause(0);
	         // Restart resets the game fields and calls setPause(0); restoring health to 100 also
	         // stops onDraw's game-over block from calling setPause(1) again.
	         health = 100;score = 0;show=0;
	         // greenLight 0 means the next signal is red unless its own roll makes it green, and
	         // trackChanged 0 gives taps their main-line meaning again.
	         trackChanged = 0;greenLight = 0;
            }
          //these are parameters to pause the game
            else if(getx>sx-50 && gety<50 && pausecount == 0){
            	// The else-if order matters: after game over the restart zone (x > sx45, y < sy/3)
            	// contains the pause icon, so a tap on the icon restarts instead of toggling
            	// pause. On 1920×1080 the icon spans x 1870–1920, inside the restart zone that
            	// begins at x 864.
            	if (mp1.isPlaying()) {
            	           mp1.pause();
            	 }
            	           // Game over calls the same setPause(1); pausecount alone tells this
            	           // handler which way the next icon tap goes.
            	           gameLoopThread.setPause(1);
            	           pausecount = 1;
          

        	    } 
            else if(getx>sx-50 && gety<50 && pausecount == 1){
            	   // The music resumes only with the sound on.
            	   gameLoopThread.setPause(0);
    	           if(sound == 1) mp1.start();
    	           pausecount =0;
        	    }  
           }
           return true;

       }

       
       /**
        * Draws one frame and advances the game one step. The sound setting is refreshed and the
        * music started, then at most one branch runs, picked by the screen diagonal and the
        * requested orientation; each landscape branch runs the same show machine with its own y
        * positions, while portrait runs a simpler one. The HUD, icons and the game-over and reset
        * handling follow on every frame.
        */
       @SuppressLint("WrongCall")
	@Override
   protected void onDraw(Canvas canvas) 
      {
    	   // Read every frame. The same file holds the sound setting and the high score.
    	   SharedPreferences pref =getApplicationContext().getSharedPreferences("higher",MODE_PRIVATE);//getting sound settings.
           // The editor is used only when game over finds a new high score.
           SharedPreferences.Editor editor = pref.edit();
           // Defaults to 0, so sound stays off until the on icon has been tapped once.
           volume = pref.getInt("vloume",0);
           // The sound taps in onTouchEvent store the setting here.
           if(volume == 0) {sound = 0;} else {sound = 1;} 
           // Uses the whole-inch values from the constructor: 4 by 2 inches gives 4.47, while 5 by
           // 5 gives 7.07, which fits neither of the first two ranges and falls through to the
           // later tests.
           diagonalInches = Math.sqrt((xInches*xInches)+(yInches*yInches));
        // start() on a player that is already playing is allowed and changes nothing, so this call
        // keeps the music going and resumes it after a pause.
        if(sound == 1) mp1.start();
        // The branches are tested in order: at least 7.1 inches; 5.1 to 7.0; under 5.1 with
        // density above 300 dpi; then plain landscape; then portrait. The three size branches draw
        // only when the requested orientation is landscape, so on those sizes any other
        // orientation draws just the HUD below.
        if(diagonalInches>=7.1)//if the game screen is tablet
        {
	 	       // getRequestedOrientation reports the orientation the activity asked for, for
	 	       // example in its manifest, not the current rotation of the device.
	 	       if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
	           {
		           canvas.drawColor(Color.BLACK);
		           // The background slides 20 px left per frame; on a 1920 px screen z returns to
		           // 0 after 96 frames, when the second half of the double-width image has reached
		           // the left edge.
		           this.z-=20;
		           if(this.z <= -sx){this.z=0;
		            
		            }
		           canvas.drawBitmap(background,this.z,0,null);
		           canvas.drawBitmap(track,0, tracky, null);
		          
		          //score
		           if(score>25){speed=30;}
		           else if(score>40){speed=40;}
		           else if(score>70){speed=50;}
		           else{speed=20;}
		            // speed, set just above, only ever takes 20 (score up to 25) or 30 (score
		            // above 25), since every higher score also satisfies score>25 first.
		            if(show==0)
			        {
				    	   // In the free state the engine advances and each frame may roll a new
				    	   // obstacle.
				    	   engineXPos+=speed;
				           // random numbers for obstacle generation
				           Random randomGenerator = new Random();
				           // Ten rolls are made and only the last is kept in appear. The bound is
				           // 200 while the score is 25 or less and 175 above that.
				           for (int idx = 1; idx <= 10; ++idx)
				           {
				          	  if(score>25)
				          	  {
				                      appear = randomGenerator.nextInt(175);
				          	  }
				          	  else if(score>40)
				          	  {
				          		  appear = randomGenerator.nextInt(150);
				          	  }
				          	  else if(score>70)
				          	  {
				          		  appear = randomGenerator.nextInt(125);
				          	  }
				          	  else
				          	  {
				          		  appear = randomGenerator.nextInt(200);
				          	  }
				           }
				           // The obstacle is placed 360 px ahead on each free frame, so it travels
				           // with the engine until show leaves 0 and then stays put.
				           obstacleXPos=engineXPos+360;
				           // A roll below 125 places something only while the engine is left of
				           // sx-460 (1460 on 1920 px), leaving room before the right edge; at the
				           // start that is 125 chances in 200.
				           if(engineXPos<sx-460 && appear<125)
				           {
				        	   if(delay == 0){delay++;}
				        	    else
				        	    {
					        	   // Every placed roll starts as a red signal (show 2); the lists
					        	   // below turn it green, into a closed barrier, or into a fork. A
					        	   // value in two lists takes the first, so 9 gives green and 29 a
					        	   // barrier, and a value in no list, such as 100, stays red.
					        	   show=2;light_appeared=true;
					        	   if(appear==5||appear==10||appear==20||appear==35||appear==49||appear==27||appear==9||appear==17||appear==33||appear==45)
					        	   {
					        		   greenLight=6;
					        	   }
					        	   else if(appear==1||appear==13||appear==7||appear==29||appear==44||appear==3||appear==21||appear==12||appear==18||appear==31){show=10;        		   
					        	   }
					        	   else if(appear==16||appear==29||appear==37||appear==86||appear==39||appear==43||appear==62||appear==112||appear==76||appear==51||appear==9||appear==24)
					        	   {
					        		   // A fork needs the engine before sx/2.5 (768 on 1920 px);
					        		   // further along the roll becomes a closed barrier instead.
					        		   if(engineXPos >= sx/2.5 )
					        		   {show=10;}
					        		   else{show=12;}
					        		   
					        	   }
				        	    }
				           }
				           
				           // Drawn at the large-screen y; the states below may draw the engine
				           // again in this frame.
				           canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				          
				           // Past the right edge the engine restarts near the left: with integer
				           // division (sx-1600)/12 is 26 for 1920 px and -26 for 1280 px.
				           if(engineXPos>=sx)
			           		{
				        	   engineXPos=(sx-1600)/12;
			           		}
			         }
			         // If this block turns the signal green, the show 5 block below also runs in
			         // the same frame, so the engine advances twice.
			         if(show==2){
				        	
				        
				        	// greenLight above 5 turns the signal green and hands over to show 5,
				        	// where the engine passes without a tap.
				        	if(greenLight>5)
					        {
					        	show=5;
						    	
								 canvas.drawBitmap(green, obstacleXPos, redy, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
								 
					           
					        }else{
					        	 // Red stays red until a tap; without one the engine closes on
					        	 // obstacleXPos and the collision test below ends the run.
					        	 canvas.drawBitmap(red, obstacleXPos, redy, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
								 
					        }
					         engineXPos+=speed;
				           
			        }
				        if(show==3)
				        {
				    	   
				    	   engineXPos+=speed;
				           if(greenLight>5)
				           {
				        	 canvas.drawBitmap(green, obstacleXPos, redy, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				              show=5; 
				           
				           }else{
				        	   canvas.drawBitmap(red, obstacleXPos, redy, null);
				              canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				                 
				           }
				        }
				        
				        		        // Collision uses exact equality. obstacleXPos is set 360 ahead
				        		        // of engineXPos, and engineXPos moves in steps of speed. At
				        		        // speed 20 the gap closes after 18 steps, so the equality is
				        		        // reachable unless show has moved to 5, 12, 15, 16 or 17 first.
				        		        if(show!=5&&obstacleXPos==engineXPos&&show!=12&&show!=15&&show!=16&&show!=17)
				       			  health=0;
				        
				        
				             // Passing a green signal. Once the engine is more than 20 px past the
				             // obstacle, free running resumes, and greenLight -1 makes the next
				             // signal red unless its roll turns it green.
				             if(show==5)
					         {
				         		
				         		canvas.drawBitmap(green, obstacleXPos, redy, null);
				                                 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				         		engineXPos+=speed;
				         		if(engineXPos-20>obstacleXPos){show=0;greenLight=-1;}
				         		if(engineXPos>=sx)
				         		{
				         			engineXPos=(sx-1600)/12;
				         		}
					         }
				             // Closed barrier. Without a tap (show 1, then 11) the engine keeps
				             // moving until engineXPos equals obstacleXPos, and the collision test
				             // above ends the game.
				             if(show == 10)
				             {
				            	 
				            	 
				            	 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				            	 canvas.drawBitmap(barrier, obstacleXPos, redy, null);
				            	 engineXPos+=speed;
				            	 // greenLight 4 is the barrier marker: the tap's show 11 step
				            	 // checks it to open the barrier and score.
				            	 greenLight=4;                              
				            	 light_appeared=false;
				             }
				             // Fork ahead. Before sx/3 (640 on 1920 px) the branch and upper track
				             // art is drawn, the climb counter starts at 1, and trackChanged 13
				             // opens the tap window handled in onTouchEvent.
				             if(show==12){
				            	 if(engineXPos<sx/3){
				            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, tracky, null);
			                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			                          engineXPos+=speed;
			                            tabLandscape_engine = 1;
			                            trackChanged = 13;}
				            	 else{
					     		 canvas.drawBitmap(background,this.z,0,null);
		                            canvas.drawBitmap(track2, 0, tracky, null);
		                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
		                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				            		 engineXPos+=speed;
				            		   // Without a tap the engine passes the fork and the run ends
				            		   // at sx/2+100, which is 1060 on 1920 px.
				            		   if(engineXPos >= sx/2+100)
				            		   {health = 0;}
				            	 }
					     	}
				             // Climbing the branch: the tilted engine is drawn tabLandscape_engine
				             // px above its usual y, 4 px higher each frame. Starting at x 700
				             // with speed 20 it reaches 1920 after 61 frames, lifted by roughly
				             // 245 px.
				             if(show == 15){
				            	
				            	 canvas.drawBitmap(background,this.z,0,null);
		                            canvas.drawBitmap(track2, 0, tracky, null);
		                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
				            	
		                        canvas.drawBitmap(enginetilted, engineXPos, engineYPos - tabLandscape_engine, null);
				            	 engineXPos+=speed;
				            	 tabLandscape_engine+=4;
				            	 // trackChanged 1 makes any further tap keep this state.
				            	 trackChanged = 1;
						           if(engineXPos>=sx)
						           {
						        	   // At the right edge the engine reappears at sx/3 on the
						        	   // upper track; the climb counter is not reset, so the upper
						        	   // track is drawn from the raised height.
						        	   engineXPos=sx/3; 
						        	   tabLandscape_engine+=4;
					           		
					           		show = 16;
					           		
					           	}
				             }
				             
				             // On the upper track the engine keeps rising 4 px per frame above
				             // engineYPos1. A tap (trackChanged 2) sends it to show 17; otherwise
				             // the run ends at sx/1.3, which from x 640 takes 42 frames at speed
				             // 20 on 1920 px.
				             if(show == 16){
					     		 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track, 0, tracky, null);
			                            canvas.drawBitmap(track3, sx/3, (sy*70)/100, null);
			                            canvas.drawBitmap(enginetilted, engineXPos, engineYPos1 - tabLandscape_engine, null);
					            		 engineXPos+=speed;
					            		 tabLandscape_engine+=4;
					            		 trackChanged = 2;
					            		 size = 1;
					            		   if(engineXPos >= sx/1.3)
					            		   {health = 0;}
				            	 }
				             // Back on the main line: drawn at the normal y, and at the right edge
				             // both state codes return to 0, so taps again mean a jump.
				             if(show == 17){
				            	 
					     		 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track, 0, tracky, null);
			                            canvas.drawBitmap(track3, sx/3, (sy*70)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
					            		 engineXPos+=speed;
					            		   if(engineXPos >= sx)
					            		   {show=0;trackChanged = 0;}
				            	 }
				             
				             // Edge wrap for states that do not handle the right edge themselves,
				             // such as 2 and 10.
				             if(engineXPos>=sx)
			           		{
				        	   engineXPos=(sx-1600)/12;
			           		}
				            
				             
				            // Resolves a tap. The jump sound plays whatever track the engine is
				            // on.
				            if(show==1)
	                     {
	                    	
			           	          if(sound==1)
			           	          {
			           	           jump.start();
			           	          }
			           	  
			           			if(trackChanged == 0)
			           			{
			           	     if(light_appeared)
			           	     { 
			           	      // greenLight above 5 is the green state. It is drawn with green, and
			           	      // the engine passes on its own through show 5.
			           	      if(greenLight>5)
			           	      {
			           	    	 
			           	          canvas.drawBitmap(red, obstacleXPos, redy, null); 
			           	          canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			           	          // A tap while the signal is green ends the run.
			           	          health = 0;
			           	          
			           	        
			           	      }
			           	      else
			           	      {
			           	    	  // greenLight 4 with a signal still pending also hands over to
			           	    	  // show 11 later in this frame.
			           	    	  if(greenLight==4){show=11;}
			           	    	  else{
			           	    		  
			           	    	  canvas.drawBitmap(green, obstacleXPos, redy, null); 
			           	          
			           	           canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			           	         // Tapping at a red signal passes it: one point, the signal is
			           	         // cleared and free running resumes.
			           	         score=score+1;
			           	          light_appeared=false;
			           	       show=0;
			           	    	  }
			           	      } 
			           	     } 
			           	     else
			           	     {
			           	    	   // Nothing pending, which includes a closed barrier because show
			           	    	   // 10 clears light_appeared, sends the tap to show 11; that
			           	    	   // opens the barrier when greenLight is 4 and otherwise just
			           	    	   // returns to free running.
			           	    	   canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			           	           light_appeared=false;
			           	       show=11;
			           	     } 
			           			}
			           	        // A coin counts only while coinXPos lies between sx/16 and sx/8 (120
			           	        // to 240 on 1920 px). It then jumps to sx/2, so one pickup is
			           	        // counted per entry into that range.
			           	        if(coinXPos<= sx/8 && coinXPos >= sx/16)
			           	       {                    
			           	        	if(sound==1)
			           	          {
			           	           takecoin.start();
			           	          }
			           	        coinXPos=sx/2;
			           	     }
	                     }
						
	                     if(show==11)
						{
			           	    if(greenLight==4)
			           	   {
			           	          canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			           	          
						          canvas.drawBitmap(barrier_open, obstacleXPos, redy, null);
			           	         // Opening the barrier scores a point and clears the marker, so a
			           	         // later tap with nothing ahead does not score again.
			           	         score=score+1;greenLight=-1;                                
			           	          light_appeared=false;show=0;  
				          }
			           	    else{
			           	     canvas.drawBitmap(engine, engineXPos, engineYPos, null);
					        
			           	  show=0;    
				            }}
						
				             // A negative obstacle x is moved to the right edge.
				             if(obstacleXPos<0)
				             {obstacleXPos=sx;}
           
	           }
        }
	           else if(diagonalInches >= 5.1 && diagonalInches <= 7.0)
	           {
				  // The same state machine as the large-screen branch, drawn at the Tab positions:
				  // with sy 1080 the track is at y 993, the signal at 756 and the engine at 864,
				  // and the fork art sits at 72% of the height.
				  if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		           {
			           canvas.drawColor(Color.BLACK);
			           // Same scroll as the large-screen branch: 20 px per frame, wrapping at -sx.
			           this.z-=20;
			           if(this.z <= -sx){this.z=0;
			         
			          }
			           canvas.drawBitmap(background,this.z,0,null);
			          canvas.drawBitmap(track, 0, trackyTab, null);
			          
			          //score
			           if(score>25){speed=30;}
			           else if(score>40){speed=40;}
			           else if(score>70){speed=50;}
			           else{speed=20;}
				 
			           // Speed and rolls follow the same rules as in the large-screen branch.
			           if(show==0)
				        {
					   
					    	   engineXPos+=speed;
					           // random numbers for obstacle generation
					           Random randomGenerator = new Random();
					           for (int idx = 1; idx <= 10; ++idx)
					           {
					          	  if(score>25)
					          	  {
					                      appear = randomGenerator.nextInt(175);
					          	  }
					          	  else if(score>40)
					          	  {
					          		  appear = randomGenerator.nextInt(150);
					          	  }
					          	  else if(score>70)
					          	  {
					          		  appear = randomGenerator.nextInt(125);
					          	  }
					          	  else
					          	  {
					          		  appear = randomGenerator.nextInt(200);
					          	  }
					           }
					           // The same 360 px lead; the landscape branches differ only in where
					           // they draw.
					           obstacleXPos=engineXPos+360;
					           if(engineXPos<sx-460 && appear < 125)
					           {
					        	   if(delay == 0){delay++;}
					        	    else
					        	    {
						        	   show=2;light_appeared=true;
						        	   if(appear==5||appear==10||appear==20||appear==35||appear==49||appear==27||appear==9||appear==17||appear==33||appear==45)
						        	   {
						        		   greenLight=6;
						        	   }
						        	   else if(appear==1||appear==13||appear==7||appear==29||appear==44||appear==3||appear==21||appear==12||appear==18||appear==31){show=10;        		   
						        	   }
						        	   else if(appear==16||appear==29||appear==37||appear==86||appear==39||appear==43||appear==62||appear==112||appear==76||appear==51||appear==9||appear==24)
						        	   {
						        		   if(engineXPos >= sx/2.5 )
						        		   {show=10;}
						        		   else{show=12;}
						        		   
						        	   }
					        	    }
					           }
					           
					           // Tab engine y, 864 with sy 1080.
					           canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
					           
					           if(engineXPos>=sx)
				           		{
					        	   engineXPos=(sx-1600)/12;
				           		}
				           
				         }
				         if(show==2){
					        	
					        
					        	// Green hands over to show 5 in the same frame, as in the other
					        	// branches.
					        	if(greenLight>5)
						        {
						            show=5;
										 
										 canvas.drawBitmap(green, obstacleXPos, redyTab, null);
										 canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
									 
							           
							        }else{
							        	 canvas.drawBitmap(red, obstacleXPos, redyTab, null);
										 canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
										 
							        }
							         engineXPos+=speed;
				           
				        }
				        if(show==3)
				        {
				    	   
				    	   engineXPos+=speed;
				           if(greenLight>5)
				           {
				        	 canvas.drawBitmap(green, obstacleXPos, redyTab, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
				            
				              show=5; 
				           
				           }else{
				        	   canvas.drawBitmap(red, obstacleXPos, redyTab, null);
				              canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
				                 
				           }
				        }
				        
				        		        // The same exact-position collision test: the run ends
				        		        // only on the frame where engineXPos equals obstacleXPos
				        		        // while show is not a passing or fork state.
				        		        if(show!=5&&obstacleXPos==engineXPos&&show!=12&&show!=15&&show!=16&&show!=17)
				       			  health=0;
				        
				        
				             if(show==5)
					         {
				         		
				         		canvas.drawBitmap(green, obstacleXPos, redyTab, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
				         		engineXPos+=speed;
				         		// The green pass ends 20 px past the obstacle.
				         		if(engineXPos-20>obstacleXPos){show=0;greenLight=-1;}
				         		if(engineXPos>=sx)
				         		{
				         			engineXPos=(sx-1600)/12;
				         		}
					         }
				             if(show == 10)
				             {
				            	 canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
				            	 canvas.drawBitmap(barrier, obstacleXPos, redyTab, null);
				            	 engineXPos+=speed;
				            	 // Barrier marker 4, read by show 11 when the tap arrives.
				            	 greenLight=4;                              
				            	 light_appeared=false;
				             }
				             if(show==12){
					     		 
				            	 if(engineXPos<sx/3){
				            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackyTab, null);
			                            // Branch art at 72% of the height here, against 70% in the
			                            // large-screen branch.
			                            canvas.drawBitmap(track1, sx/3, (sy*72)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
			                          engineXPos+=speed;
			                            tabLandscape_engine = 1;
			                            trackChanged = 13;}
				            	 else{
				            		 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackyTab, null);
			                            canvas.drawBitmap(track1, sx/3, (sy*72)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
					            		 engineXPos+=speed;
					            		   // Missing the fork window ends the run at sx/2+100.
					            		   if(engineXPos >= sx/2+100)
					            		   {health = 0;}
				            	 }
						     	}
					             
					         
					             if(show == 15){
					            	 
					            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackyTab, null);
			                            canvas.drawBitmap(track1, sx/3, (sy*72)/100, null);
			                            // The climb is measured up from engineYPosTab.
			                            canvas.drawBitmap(enginetilted, engineXPos, engineYPosTab - tabLandscape_engine, null);
					            	 engineXPos+=speed;
					            	 tabLandscape_engine+=4;
					            	 trackChanged = 1;
							           if(engineXPos>=sx)
							           {
							        	   // Reappears at sx/3 on the upper track with the climb
							        	   // kept.
							        	   engineXPos=sx/3; 
							        	   tabLandscape_engine+=4;
						           		show = 16;
						           		
						           	}
					             }
					             if(show == 16){
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackyTab, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*72)/100, null);
				                            // The upper track uses engineYPos1Tab, 1047 with sy
				                            // 1080, minus the climb.
				                            canvas.drawBitmap(enginetilted, engineXPos, engineYPos1Tab - tabLandscape_engine, null);
						            		 engineXPos+=speed;
						            		 tabLandscape_engine+=4;
						            		 trackChanged = 2;
						            		 size = 1;
						            		   // Ends at sx/1.3 unless a tap sends the engine to
						            		   // state 17.
						            		   if(engineXPos >= sx/1.3)
						            		   {health = 0;}
					            	 }
					             if(show == 17){
					            	 
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackyTab, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*72)/100, null);
				                            canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
						            		 engineXPos+=speed;
						            		   // The right edge returns both the state and the
						            		   // track code to 0.
						            		   if(engineXPos >= sx)
						            		   {show=0;trackChanged = 0;}
					            	 }
					             
					             if(engineXPos>=sx)
				           		{
					        	   engineXPos=(sx-1600)/12;
				           		}
					            
					             if(show==1)
			                     {
						           	          if(sound==1)
						           	          {
						           	           jump.start();
						           	          }
						           	  
						           			// The signal and barrier logic applies only while
						           			// trackChanged is 0.
						           			if(trackChanged == 0)
						           			{
						           	     if(light_appeared)
						           	     { 
						           	      if(greenLight>5)
						           	      {
						           	    	 
						           	          canvas.drawBitmap(red, obstacleXPos, redyTab, null); 
						           	          canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
						           	          health = 0;
						           	          
						           	        
						           	      }
						           	      else
						           	      {
						           	    	  if(greenLight==4){show=11;}
						           	    	  else{
						           	    		  
						           	    	  canvas.drawBitmap(green, obstacleXPos, redyTab, null); 
						           	          
						           	           canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
						           	         score=score+1;
						           	          light_appeared=false;
						           	       show=0;
						           	    	  }
						           	      } 
						           	     } 
						           	     else
						           	     {
						           	    	   canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
						           	           light_appeared=false;
						           	       show=11;
						           	     } 
						           			}
						           	        // Same pickup window from sx/16 to sx/8, with coinXPos
						           	        // jumping to sx/2 after a pickup.
						           	        if(coinXPos<= sx/8 && coinXPos >= sx/16)
						           	       {                    
						           	        	if(sound==1)
						           	          {
						           	           takecoin.start();
						           	          }
						           	        coinXPos=sx/2;
						           	     }
			                     }
								
			                     if(show==11)
								{
					           	    // Opens the barrier only when the marker 4 is set; otherwise
					           	    // just returns to free running.
					           	    if(greenLight==4)
					           	   {
					           	          canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
					           	          
								          canvas.drawBitmap(barrier_open, obstacleXPos, redyTab, null);
					           	         score=score+1;greenLight=-1;                                
					           	          light_appeared=false;show=0;
								         }
					           	    else{
					           	     canvas.drawBitmap(engine, engineXPos, engineYPosTab, null);
					           	  show=0;
							          }}
				            
					             // A negative obstacle x is moved to the right edge, as in the
					             // other branches.
					             if(obstacleXPos<0)
					             {obstacleXPos=sx;}
			           
				           }
		       }
		       
	           else if ((diagonalInches < 5.1 && metrics.densityDpi > 300))
	           {
	        	 // Small high-density screens: the same machine with the large-screen engine and
	        	 // signal y values (918 and 842 with sy 1080), while the fork states draw their
	        	 // track at trackySmall.
	        	 if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		           {
	        	 canvas.drawColor(Color.BLACK);
		           this.z-=20;
		           if(this.z <= -sx){this.z=0;
		           
		           }
		           canvas.drawBitmap(background,this.z,0,null);
		           // The plain track uses tracky here, while the fork states below use
		           // trackySmall.
		           canvas.drawBitmap(track, 0, tracky, null);
		          
		          //score
		           if(score>25){speed=30;}
		           else if(score>40){speed=40;}
		           else if(score>70){speed=50;}
		           else{speed=20;}
			 
		           // Speed and rolls follow the same rules as the other landscape branches.
		           if(show==0)
			        {
				    	   engineXPos+=speed;
				           // random numbers for obstacle generation
				           Random randomGenerator = new Random();
				           for (int idx = 1; idx <= 10; ++idx)
				           {
				          	  if(score>25)
				          	  {
				                      appear = randomGenerator.nextInt(175);
				          	  }
				          	  else if(score>40)
				          	  {
				          		  appear = randomGenerator.nextInt(150);
				          	  }
				          	  else if(score>70)
				          	  {
				          		  appear = randomGenerator.nextInt(125);
				          	  }
				          	  else
				          	  {
				          		  appear = randomGenerator.nextInt(200);
				          	  }
				           }
				           obstacleXPos=engineXPos+360;
				           // Same placement rule: a roll below 125 with the engine left of sx-460.
				           if(engineXPos<sx-460 && appear < 125)
				           {
				        	   if(delay == 0){delay++;}
				        	    else
				        	    {
					        	   show=2;light_appeared=true;
					        	   if(appear==5||appear==10||appear==20||appear==35||appear==49||appear==27||appear==9||appear==17||appear==33||appear==45)
					        	   {
					        		   greenLight=6;
					        	   }
					        	   else if(appear==1||appear==13||appear==7||appear==29||appear==44||appear==3||appear==21||appear==12||appear==18||appear==31){show=10;        		   
					        	   }
					        	   else if(appear==16||appear==29||appear==37||appear==86||appear==39||appear==43||appear==62||appear==112||appear==76||appear==51||appear==9||appear==24)
					        	   {
					        		   if(engineXPos >= sx/2.5 )
					        		   {show=10;}
					        		   else{show=12;}
					        		   
					        	   }
				        	    }
				           }
				           
				           // Engine at engineYPos, the same y as the large-screen branch.
				           canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				          
				        
				           if(engineXPos>=sx)
			           		{
				        	   engineXPos=(sx-1600)/12;
			           		}
				         }
			         // Same red or green decision on the signal; green moves on to show 5 in this
			         // frame.
			         if(show==2){
				        	
				        
				        	if(greenLight>5)
					        {
						    	
								 canvas.drawBitmap(green, obstacleXPos, redy, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
								show=5;
					           
					        }else{
					        	 canvas.drawBitmap(red, obstacleXPos, redy, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
								 
					        }
					         engineXPos+=speed;
				           
			        }
				        if(show==3)
				        {
				    	   
				    	   engineXPos+=speed;
				           if(greenLight>5)
				           {
				        	 canvas.drawBitmap(green, obstacleXPos, redy, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				              show=5; 
				           
				           }else{
				        	   canvas.drawBitmap(red, obstacleXPos, redy, null);
				              canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				                 
				           }
				        }
				        
				        		        // The same exact-position collision test as the other
				        		        // landscape branches.
				        		        if(show!=5&&obstacleXPos==engineXPos&&show!=12&&show!=15&&show!=16&&show!=17)
				       			  health=0;
				        
				        
				             // The green pass ends 20 px past the obstacle.
				             if(show==5)
					         {
				         		
				         		canvas.drawBitmap(green, obstacleXPos, redy, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				         		engineXPos+=speed;
				         		if(engineXPos-20>obstacleXPos){show=0;greenLight=-1;}
				         		if(engineXPos>=sx)
				         		{
				         			engineXPos=(sx-1600)/12;
				         		}
					         }
				             // Closed barrier with the marker 4.
				             if(show == 10)
				             {
				            	 canvas.drawBitmap(engine, engineXPos, engineYPos, null);
				            	 canvas.drawBitmap(barrier, obstacleXPos, redy, null);
				            	 engineXPos+=speed;
				            	 greenLight=4;                              
				            	 light_appeared=false;
				             }
				             // Fork ahead, with the tap window set while the engine is before
				             // sx/3.
				             if(show==12){
					     		 
				            	 if(engineXPos<sx/3){
				            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackySmall, null);
			                            // Branch art at 70% of the height, as in the large-screen
			                            // branch.
			                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
			                          engineXPos+=speed;
			                            tabLandscape_engine = 1;
			                            trackChanged = 13;}
				            	 else{
					            		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track2, 0, trackySmall, null);
				                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
				                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
						            		 engineXPos+=speed;
						            		   // Missing the fork window ends the run at sx/2+100.
						            		   if(engineXPos >= sx/2+100)
						            		   {health = 0;}
				            	 }
						     	}
					             
					         
					             if(show == 15){
					            	 
					            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackySmall, null);
			                            canvas.drawBitmap(track1, sx/3, (sy*70)/100, null);
			                            // The climb is measured up from engineYPos.
			                            canvas.drawBitmap(enginetilted, engineXPos, engineYPos - tabLandscape_engine, null);
					            	 engineXPos+=speed;
					            	 tabLandscape_engine+=4;
					            	 trackChanged = 1;
							           if(engineXPos>=sx)
							           {
							        	   engineXPos=sx/3; 
							        	   tabLandscape_engine+=4;
						           		show = 16;
						           		
						           	}
					             }
					             if(show == 16){
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackySmall, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*70)/100, null);
				                            // The upper track uses engineYPos1, 1069 with sy 1080,
				                            // minus the climb.
				                            canvas.drawBitmap(enginetilted, engineXPos, engineYPos1 - tabLandscape_engine, null);
						            		 engineXPos+=speed;
						            		 tabLandscape_engine+=4;
						            		 trackChanged = 2;
						            		 size = 1;
						            		   // Ends at sx/1.3 unless a tap sends the engine to
						            		   // state 17.
						            		   if(engineXPos >= sx/1.3)
						            		   {health = 0;}
					            	 }
					             // Back on the main line until the right edge resets both codes.
					             if(show == 17){
					            	 
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackySmall, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*70)/100, null);
				                            canvas.drawBitmap(engine, engineXPos, engineYPos, null);
						            		 engineXPos+=speed;
						            		   if(engineXPos >= sx)
						            		   {show=0;trackChanged = 0;}
					            	 }
					             
					             if(engineXPos>=sx)
				           		{
					        	   engineXPos=(sx-1600)/12;
				           		}
					            
					          
					             if(show==1)
			                     {
						           	          if(sound==1)
						           	          {
						           	           jump.start();
						           	          }
						           	  
						           			// The signal and barrier logic applies only while
						           			// trackChanged is 0.
						           			if(trackChanged == 0)
						           			{
						           	     if(light_appeared)
						           	     { 
						           	      if(greenLight>5)
						           	      {
						           	    	 
						           	          canvas.drawBitmap(red, obstacleXPos, redy, null); 
						           	          canvas.drawBitmap(engine, engineXPos, engineYPos, null);
						           	          health = 0;
						           	          
						           	        
						           	      }
						           	      else
						           	      {
						           	    	  // greenLight 4 with a signal pending goes to show
						           	    	  // 11.
						           	    	  if(greenLight==4){show=11;}
						           	    	  else{
						           	    		  
						           	    	  canvas.drawBitmap(green, obstacleXPos, redy, null); 
						           	          
						           	           canvas.drawBitmap(engine, engineXPos, engineYPos, null);
						           	         score=score+1;
						           	          light_appeared=false;
						           	       show=0;
						           	    	  }
						           	      } 
						           	     } 
						           	     else
						           	     {
						           	    	   canvas.drawBitmap(engine, engineXPos, engineYPos, null);
						           	           light_appeared=false;
						           	       show=11;
						           	     } 
						           			}
						           	        if(coinXPos<= sx/8 && coinXPos >= sx/16)
						           	       {                    
						           	        	if(sound==1)
						           	          {
						           	           takecoin.start();
						           	          }
						           	        coinXPos=sx/2;
						           	     }
			                     }
								
			                     // Opens the barrier only when the marker 4 is set.
			                     if(show==11)
								{
					           	    if(greenLight==4)
					           	   {
					           	          canvas.drawBitmap(engine, engineXPos, engineYPos, null);
					           	          
								          canvas.drawBitmap(barrier_open, obstacleXPos, redy, null);
					           	         score=score+1;greenLight=-1;                                
					           	          light_appeared=false;show=0;
								         }
					           	    else{
					           	     canvas.drawBitmap(engine, engineXPos, engineYPos, null);
							        
					           	  show=0;
							          }}
				            
					             // A negative obstacle x is moved to the right edge.
					             if(obstacleXPos<0)
					             {obstacleXPos=sx;}
					          }
			          }
	           
		       
	           else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) 
		       {
		      	 	
	        	   // Any other landscape screen, including diagonals between 7.0 and 7.1 and small
	        	   // screens at 300 dpi or less: the same machine at the Small positions. With sy
	        	   // 1080 the track is at 1004, the signal at 756 and the engine at 885.
	        	   canvas.drawColor(Color.BLACK);
		           this.z-=20;
		           if(this.z <= -sx){this.z=0;
		            
		            }
		           canvas.drawBitmap(background,this.z,0,null);
		           // The main track at trackySmall, 1004 with sy 1080.
		           canvas.drawBitmap(track,0, trackySmall, null);
		         
		          //score
		           if(score>25){speed=30;}
		           else if(score>40){speed=40;}
		           else if(score>70){speed=50;}
		           else{speed=20;}
		            // Speed and rolls follow the same rules as the other landscape branches.
		            if(show==0)
			        {
				    	   engineXPos+=speed;
				           // random numbers for obstacle generation
				           Random randomGenerator = new Random();
				           for (int idx = 1; idx <= 10; ++idx)
				           {
				          	  if(score>25)
				          	  {
				                      appear = randomGenerator.nextInt(175);
				          	  }
				          	  else if(score>40)
				          	  {
				          		  appear = randomGenerator.nextInt(150);
				          	  }
				          	  else if(score>70)
				          	  {
				          		  appear = randomGenerator.nextInt(125);
				          	  }
				          	  else
				          	  {
				          		  appear = randomGenerator.nextInt(200);
				          	  }
				           }
				           obstacleXPos=engineXPos+360;
				           // Same placement rule: a roll below 125 with the engine left of sx-460.
				           if(engineXPos<sx-460 && appear<125)
				           {
				        	   if(delay == 0){delay++;}
				        	    else
				        	    {
					        	   show=2;light_appeared=true;
					        	   if(appear==5||appear==10||appear==20||appear==35||appear==49||appear==27||appear==9||appear==17||appear==33||appear==45)
					        	   {
					        		   greenLight=6;
					        	   }
					        	   else if(appear==1||appear==13||appear==7||appear==29||appear==44||appear==3||appear==21||appear==12||appear==18||appear==31){show=10;        		   
					        	   }
					        	   else if(appear==16||appear==29||appear==37||appear==86||appear==39||appear==43||appear==62||appear==112||appear==76||appear==51||appear==9||appear==24)
					        	   {
					        		   if(engineXPos >= sx/2.5 )
					        		   {show=10;}
					        		   else{show=12;}
					        		   
					        	   }
				        	    }
				           }
				           
				           // Engine at engineYPosSmall, 885 with sy 1080.
				           canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				          
				          
				           if(engineXPos>=sx)
			           		{
				        	   engineXPos=(sx-1600)/12;
			           		}
			           
			         }
			         // Same red or green decision; green moves on to show 5 in this frame.
			         if(show==2){
				        	
				        	if(greenLight>5)
					        {
						    	
								 canvas.drawBitmap(green, obstacleXPos, redySmall, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
					            show=5;
					           
					        }else{
					        	 canvas.drawBitmap(red, obstacleXPos, redySmall, null);
								 canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
								 
					        }
					         engineXPos+=speed;
				           
			        }
				        if(show==3)
				        {
				    	   
				    	   engineXPos+=speed;
				           if(greenLight>5)
				           {
				        	 canvas.drawBitmap(green, obstacleXPos, redySmall, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				              show=5; 
				           
				           }else{
				        	   canvas.drawBitmap(red, obstacleXPos, redySmall, null);
				              canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				                 
				           }
				        }
				        
				        		        // The same exact-position collision test as the other
				        		        // landscape branches.
				        		        if(show!=5&&obstacleXPos==engineXPos&&show!=12&&show!=15&&show!=16&&show!=17)
				       			  health=0;
				        
				        
				             // The green pass ends 20 px past the obstacle.
				             if(show==5)
					         {
				         		
				         		canvas.drawBitmap(green, obstacleXPos, redySmall, null);
				            canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				         		engineXPos+=speed;
				         		if(engineXPos-20>obstacleXPos){show=0;greenLight=-1;}
				         		if(engineXPos>=sx)
				         		{
				         			engineXPos=(sx-1600)/12;
				         		}
					         }
				             // Closed barrier with the marker 4.
				             if(show == 10)
				             {
				            	 canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				            	 canvas.drawBitmap(barrier, obstacleXPos, redySmall, null);
				            	 engineXPos+=speed;
				            	 greenLight=4;                              
				            	 light_appeared=false;
				             }
				             // Fork ahead, with the tap window set while the engine is before
				             // sx/3.
				             if(show==12){
					     		 
				            	 if(engineXPos<sx/3){
				            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackySmall, null);
			                            // Branch art at 76% of the height in this branch.
			                            canvas.drawBitmap(track1, sx/3, (sy*76)/100, null);
			                            canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
			                          engineXPos+=speed;
			                            tabLandscape_engine = 1;
			                            trackChanged = 13;}
				            	 else{
					     		 canvas.drawBitmap(background,this.z,0,null);
		                            canvas.drawBitmap(track2, 0, trackySmall, null);
		                            canvas.drawBitmap(track1, sx/3, (sy*76)/100, null);
		                            canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
				            		 engineXPos+=speed;
				            		   // Missing the fork window ends the run at sx/2+100.
				            		   if(engineXPos >= sx/2+100)
				            		   {health = 0;}
				            	 }
						     	}
					             
					         
					             if(show == 15){
					            	 
					            	 canvas.drawBitmap(background,this.z,0,null);
			                            canvas.drawBitmap(track2, 0, trackySmall, null);
			                            canvas.drawBitmap(track1, sx/3, (sy*76)/100, null);
			                            // The climb is measured up from 80% of the height, 864
			                            // with sy 1080, computed inline.
			                            canvas.drawBitmap(enginetilted, engineXPos, (sy*80)/100 - tabLandscape_engine, null);
					            	 engineXPos+=speed;
					            	 tabLandscape_engine+=4;
					            	 trackChanged = 1;
							           if(engineXPos>=sx)
							           {
							        	   engineXPos=sx/3; 
							        	   tabLandscape_engine+=4;
						           		
						           		show = 16;
						           		
						           	}
					             }
					             
					             if(show == 16){
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackySmall, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*80)/100, null);
				                            // The upper track uses engineYPos1Small, 1069 with sy
				                            // 1080, minus the climb.
				                            canvas.drawBitmap(enginetilted, engineXPos, engineYPos1Small - tabLandscape_engine, null);
						            		 engineXPos+=speed;
						            		 tabLandscape_engine+=4;
						            		 trackChanged = 2;
						            		 size = 1;
						            		   // Ends at sx/1.3 unless a tap sends the engine to
						            		   // state 17.
						            		   if(engineXPos >= sx/1.3)
						            		   {health = 0;}
					            	 }
					             // Back on the main line until the right edge resets both codes.
					             if(show == 17){
					            	 
						     		 canvas.drawBitmap(background,this.z,0,null);
				                            canvas.drawBitmap(track, 0, trackySmall, null);
				                            canvas.drawBitmap(track3, sx/3, (sy*80)/100, null);
				                            canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
						            		 engineXPos+=speed;
						            		   if(engineXPos >= sx)
						            		   {show=0;trackChanged = 0;}
					            	 }
					             
					             if(engineXPos>=sx)
				           		{
					        	   engineXPos=(sx-1600)/12;
				           		}
					           
					             if(show==1)
			                     {
						           	          if(sound==1)
						           	          {
						           	           jump.start();
						           	          }
						           	  
						           			// The signal and barrier logic applies only while
						           			// trackChanged is 0.
						           			if(trackChanged == 0)
						           			{
						           	     if(light_appeared)
						           	     { 
						           	      if(greenLight>5)
						           	      {
						           	    	 
						           	          canvas.drawBitmap(red, obstacleXPos, redySmall, null); 
						           	          canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
						           	          health = 0;
						           	          
						           	        
						           	      }
						           	      else
						           	      {
						           	    	  if(greenLight==4){show=11;}
						           	    	  else{
						           	    		  
						           	    	  canvas.drawBitmap(green, obstacleXPos, redySmall, null); 
						           	          
						           	           canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
						           	         score=score+1;
						           	          light_appeared=false;
						           	       show=0;
						           	    	  }
						           	      } 
						           	     } 
						           	     else
						           	     {
						           	    	   canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
						           	           light_appeared=false;
						           	       show=11;
						           	     } 
						           			}
						           	        if(coinXPos<= sx/8 && coinXPos >= sx/16)
						           	       {                    
						           	        	if(sound==1)
						           	          {
						           	           takecoin.start();
						           	          }
						           	        coinXPos=sx/2;
						           	     }
			                     }
								
			                     // Opens the barrier only when the marker 4 is set.
			                     if(show==11)
								{
					           	    if(greenLight==4)
					           	   {
					           	          canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
					           	          
								          canvas.drawBitmap(barrier_open, obstacleXPos, redySmall, null);
					           	         score=score+1;greenLight=-1;                                
					           	          light_appeared=false;show=0;
								         }
					           	    else{
					           	     canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
					           	  show=0;
							          }}
				            
					             // A negative obstacle x is moved to the right edge.
					             if(obstacleXPos<0)
					             {obstacleXPos=sx;}
			           
		       		}
		           
		      
		       else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) 
				{
				
			       // Portrait keeps its own simpler machine. It has a fixed 50 px step, no barrier
			       // or fork states, and positions measured up from the bottom edge by sy16 and
			       // redLight.
			       canvas.drawColor(Color.BLACK);
			       this.z-=20;
			       // Resets only when z equals -sx exactly; with sx 1080 that happens after 54
			       // frames of 20 px.
			       if(this.z == -sx){this.z=0;
			      
			       canvas.drawBitmap(background,this.z,0,null);}
			       else
			       {canvas.drawBitmap(background,this.z,0,null);}
		            // Free running advances 50 px per frame whatever the score.
		            if(show==0)
			        {
				    	   engineXPos+=50;
				           // random numbers for obstacle generation
				           Random randomGenerator = new Random();
				           // Ten rolls with only the last kept; the bound is 150 up to score 25
				           // and 125 above.
				           for (int idx = 1; idx <= 10; ++idx)
				           {
				          	  if(score>25)
				          	  {
				                      appear = randomGenerator.nextInt(125);
				          	  }
				          	  else if(score>40)
				          	  {
				          		  appear = randomGenerator.nextInt(100);
				          	  }
				          	  else if(score>70)
				          	  {
				          		  appear = randomGenerator.nextInt(75);
				          	  }
				          	  else
				          	  {
				          		  appear = randomGenerator.nextInt(150);
				          	  }
				           }
				           // The obstacle is placed 300 px ahead while free running.
				           obstacleXPos=engineXPos+300;
				           // A roll below 50 with the engine left of sx-350 (730 on 1080 px) shows
				           // a signal and raises greenLight. From 0 the sixth signal reaches 6 and
				           // is green; after a green pass, -1 makes the seventh signal the next
				           // green one.
				           if(engineXPos<sx-350 && appear<50)
				           {show=2;light_appeared=true;greenLight++;
				           }
				           
				           // With sy=1920, sy16 is 307, so the engine is drawn at y 1613.
				           canvas.drawBitmap(engine, engineXPos, sy-sy16, null);
				          
				          
				           // Same right-edge wrap as in landscape.
				           if(engineXPos>=sx)
			           		{
				        	   engineXPos=(sx-1600)/12;
			           		}
				         }
				         // A shown signal advances 50 px per frame: the first frame leaves a gap
				         // of 250 to the obstacle, and without a tap the collision test below
				         // fires five frames later.
				         if(show==2){
					         
					        engineXPos+=50;
					        	// greenLight above 5 turns the signal green and hands over to show
					        	// 5.
					        	if(greenLight>5)
						        {
							    	
							      canvas.drawBitmap(green, obstacleXPos, sy-redLight, null);
							      	 
							      canvas.drawBitmap(engine, engineXPos, sy-sy16, null);
							        show=5;
					           
					              }
						        else
						        {
					              canvas.drawBitmap(red, obstacleXPos, sy-redLight, null);
					    
							      canvas.drawBitmap(engine, engineXPos, sy-sy16, null);
						        }
						         
					           
				        }

				   
					        // Portrait collision skips only the green pass state; there are no
					        // fork states here.
					        if(show!=5&&obstacleXPos==engineXPos)
					       			  health=0;
					        
					        
					             if(show==5)
						         {
					         		// The green pass draws at redySmall and engineYPosSmall, the
					         		// landscape positions, not the sy-relative ones used above.
					         		canvas.drawBitmap(green, obstacleXPos, redySmall, null);
					         		canvas.drawBitmap(engine, engineXPos, engineYPosSmall, null);
					         		engineXPos+=50;
					         		// Free running resumes 20 px past the obstacle.
					         		if(engineXPos-20>obstacleXPos){show=0;greenLight=-1;}
						         }
						        
						        // Portrait wraps when engineXPos equals sx/2 exactly, not at the
						        // right edge.
						        if(engineXPos==sx/2)
				           		{
				           			engineXPos=(sx-1600)/12;
				           		}

		
				                    // Portrait tap handling has no barrier or track code; a tap
				                    // with nothing pending just returns to free running.
				                    if(show==1)
		                     {
						           	          if(sound==1)
						           	          {
						           	           jump.start();
						           	          }
						           	  
						           			
						           	     if(light_appeared)
						           	     { 
						           	      if(greenLight>5)
						           	      { 
						           	    	
						           	          canvas.drawBitmap(red, obstacleXPos, sy-redLight, null); 
						           	          // A tap at a green signal ends the run.
						           	          health=0;
						           	      
						           	      }
						           	      else
						           	      {
					           	    	  // A tap at a red signal passes it for one point.
					           	    	  canvas.drawBitmap(green, obstacleXPos, sy-redLight, null); 
						           	      	score=score+1;
						           	          light_appeared=false;
						           	       show=0;
						           	      } 
						           	     } 
						           	     else
						           	     {
						           	       show=0;
						           	     } 
						           			
						           	        // Same coin pickup window as in landscape.
						           	        if(coinXPos<= sx/8 && coinXPos >= sx/16)
						           	       {                    
						           	        	if(sound==1)
						           	          {
						           	           takecoin.start();
						           	          }
						           	        coinXPos=sx/2;
						           	     }
		                     }
							
				             // A negative obstacle x is moved to the right edge.
				             if(obstacleXPos<0)
				             {obstacleXPos=sx;}
			           }

	      // The paint is set back to blue 25 px each frame because the game-over styling further
	      // down changes it.
	      paint.setColor(Color.BLUE);
		  paint.setAntiAlias(true);paint.setFakeBoldText(true);
		  paint.setTextSize(25);
		  paint.setTextAlign(Align.LEFT);
		  // Score and high score share the top row, at three quarters and half of the width, with
		  // the baseline at y 20.
		  canvas.drawText("Score :"+score, (sx*3)/4, 20,paint);
		  // The stored high score is read every frame, with the field's current value as the
		  // default.
		  highscore = pref.getInt("highscore",highscore);
		  canvas.drawText("High Score :"+ highscore, (sx*2)/4, 20,paint);
		   
	 	         
		 //--//--------------------exit game
	  
		                canvas.drawBitmap(exit, 0, 0, null);

		 
	//----------------------status bar
	        	
	        	canvas.drawBitmap(off, 50, 0, null);
	        	
	        	// The on icon at 100 and the off icon at 50 match the sound tap zones, and the
	        	// exit icon at 0 the exit zone.
	        	canvas.drawBitmap(on, 100, 0, null);
	        	
	        	// Pause icon in the top-right 50 px square, matching the pause toggle zone.
	        	canvas.drawBitmap(pause, sx-50, 0, null);
	        	
	       //-------------------------------------paint---------------------------------------------
	      
	        	
	        	Paint myPaint = new Paint();
	        	// From here on paint is black 35 px, used only for the game-over text; myPaint is
	        	// created each frame for the red restart hint.
	        	paint.setColor(Color.BLACK);
	        	myPaint.setColor(Color.RED);myPaint.setStrokeWidth(45);
		    	
		    	myPaint.setAntiAlias(true);myPaint.setFakeBoldText(true);
	        
       	paint.setTextSize(35);
       	paint.setStrokeWidth(35);paint.setAntiAlias(true);paint.setFakeBoldText(true);
        
       
/*---------------------------------------------GAME OVER--------------------------------------------------------------*/

        if(health <=0)
         {
           // Game over pauses the music; this block runs on every frame while health stays at or
           // below 0, not only the first.
           gameover=1;mp1.pause();
           // With sy 1080 the three lines sit at y 540, 270 and 360; the hint's baseline is sy/3,
           // the lower edge of the restart zone in onTouchEvent, so that zone is the area above
           // it.
           canvas.drawText("GAME OVER",sx45,sy/2,paint);
           canvas.drawText("YOUR SCORE : "+score,sx45,sy/4,paint);
           canvas.drawText("Tap above RESTART to restart the game",sx45,sy/3,myPaint);

           // A higher score goes into the same "higher" preferences as the sound setting and is
           // read back for the next frame's HUD.
           if(highscore <score)
           {
        	   editor.putInt("highscore",score);editor.commit();
           }
           // Calls setPause(1) on the loop; the restart tap in onTouchEvent calls setPause(0) and
           // restores health, which stops this block.
           gameLoopThread.setPause(1);
           
            canvas.drawBitmap(background,sx,sy,null);
        }
/*-----------------------------------------------------GAME RESET-----------------------------------------------------------*/
        if(reset==1)
        {
        	// Reset mirrors the restart tap and also redraws the background and track and restarts
        	// the music.
        	gameLoopThread.setPause(0);
            health=100;score=0;
           
           canvas.drawBitmap(background,this.z,0,null);
           canvas.drawBitmap(track,0, tracky, null);
           this.greenLight=0;
        trackChanged = 0;
           show=0;
          mp1.start();
        }
      }

   }
     
      
   }
