/*
 * Runs a dolphin-training game as a MIDlet. The MIDlet holds every image, sound and game variable,
 * and its nested canvases and timer task read and write those fields directly through a stored
 * reference to it. A Timer task fires every 90 ms and, depending on the screen field, runs either
 * the game canvas's scroll step or the menu canvas's scroll1 step; both normally end by requesting
 * a repaint. The paint methods do most of the work: they advance animation counters, test hits and
 * misses, award points and switch displays, while key handlers mostly set flags or counters for
 * the next tick or paint. At game over the total score is compared with a one-record RMS store,
 * and the store is rewritten when the new total is higher.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Every image, sound and game variable lives on this one instance. The nested canvases and the
 * timer task each keep a reference to it and change its public fields from the timer thread as
 * well as from key and paint callbacks.
 */
public class ArnieDolphin extends MIDlet
{
	// Reference Variables

	Display display;
	/**
	 * Shows the loading bar, splash, menu and top-score screens, and hands off to the other
	 * displays when the screen value changes.
	 */
	Intro intro;
	GameCanvas gameCanvas;
	/**
	 * End builds a new one for each finished game, so its constructor's high-score check runs once
	 * per game over.
	 */
	Gameover gameover;
	FieldMover fMover = new FieldMover(this);//Timer task driving the intro and game screens
    /**
     * pauseApp cancels this Timer and replaces it, because a cancelled java.util.Timer accepts no
     * further tasks; the next startApp schedules on the replacement.
     */
    Timer timer = new Timer();

	/**
	 * Assigned in startApp from PNG resources. Loading stops at the first image that throws, so
	 * that image and every later one in the list stay null.
	 */
	public Image imgblink,imggameover,govertext,goverface,govertile,imgintro,loading,menutitle,imgbg,bullet,imgmenu,
						gamebg,bg1,bg2,bg3,bg4,d1,d2,d3,d4,d5,d6,dj1,dj2,dj3,dj4,dj5,dj6,dj7,ring,ring2,ring3,gring2,gring3;		//Images
	public Image tube,fbee,fbee1;

	public Image ball,dball,dball1;
	/**
	 * no is the highlighted menu entry, 1 to 7, and add is the vertical offset applied to every
	 * menu line so lower entries scroll into view. score counts points within the current level
	 * and is cleared on each level change. game is set to 1 by every game paint and cleared at
	 * game over, and gameend is 1 from a game over until a new game is entered.
	 */
	public int	no,points,gameend,game,introcnt,score,add,menuX;	//common ints
	/**
	 * Scratch buffer shared by all six loadSound calls; each call copies what it read into its own
	 * array, so reusing the buffer does no harm. It must be declared above the Sound fields,
	 * because instance initializers run in textual order. A single read fills at most 200 bytes,
	 * so at most that much of each tune is kept.
	 */
	byte[] soundBuffer=new byte[200];

	/**
	 * These load while the instance is being built, before startApp, and each holds null if its
	 * resource could not be read. The game plays them only while sound is 0.
	 */
	Sound sound1 = loadSound(this, "/intro.ott", soundBuffer);
	Sound sound2 = loadSound(this, "/stunt1.ott", soundBuffer);
	Sound sound3 = loadSound(this, "/stunt2.ott", soundBuffer);
    Sound sound4 = loadSound(this, "/stunt3.ott", soundBuffer);
    Sound sound5= loadSound(this, "/over.ott", soundBuffer);
    Sound sound6= loadSound(this, "/miss.ott", soundBuffer);


	/**
	 * screen selects what the timer and Intro.paint do: 0 loading bar, 1 splash, 2 menu, 3, 4 and
	 * 6 text forms, 5 top score, 7 exit, 10 game, 15 game over. fire is a one-shot flag that keys
	 * set and scroll1 consumes. ready becomes 5 on the splash so that fire there opens the menu.
	 * sound 0 means sound on. up, left and right are held-key flags read by the game canvas.
	 */
	public int screen,count,ready,selectx,selecty,selectno,
	up,down,right,left,fire, sound=0,fsc, mnt;	//From intro ints

	/**
	 * level 1 to 3 are normal levels and 4 the bonus ball level; lev remembers the level to return
	 * to and levs which prompt to show. ts1 is the obstacle's x, and td and ty are the y of a
	 * falling ring and a sinking tube. alt switches between ring (0) and tube or frisbee (1). got,
	 * ringcnt and ringcnt1 mark a caught obstacle, a pending hit and a pending miss. trace picks
	 * the floating score label and tr is its y. sccnt counts consecutive hits.
	 */
	public int game1, WD, HT,bgx1,
		bgx2,bgx3,dani,ran,ts1,max ,min,
		djani,miss,gone,level,trace,tr, sccnt,got, ty,
		pause,td,  levs,pageX,bx, by,  posY, missed,
		lx, ly, xx,yy, alt,go,lev,tim,ringcnt,ringcnt1,bl,nh, fscore, game2;	//From game canvas ints

	/**
	 * Replaced with a new Random each time the obstacle respawns.
	 */
	private Random mRandom;

	/**
	 * checkPause stops scroll from moving anything and adds the paused banner. It is set when the
	 * game canvas is hidden and toggled by a key.
	 */
	public boolean leftFace,checkPause;
	/**
	 * highscoretext receives HighScore's result when a new best is stored; PlayAgain restores both
	 * flags.
	 */
	public boolean highscorecheck = true;
	public boolean highscoretext = false;

	/**
	 * Name of the record store that holds the best total as a single 4-byte big-endian record with
	 * ID 1.
	 */
	static final String DBNAME = "Arnie10";

	/**
	 * Canvas whose showForm builds the Game2play, How2play and About forms; cmBack is the command
	 * on all three that returns to the menu.
	 */
	Text txt;
	Command cmBack;

	// Constructor

	public ArnieDolphin(){	//intro
		// GameCanvas must be built here, before startApp runs, because its constructor stores the
		// screen width and height in WD and HT. startApp uses those to place the bonus-level
		// paddle and ball.
		intro = new Intro(this);
		gameCanvas	=	new GameCanvas(this);
		txt = new Text(this);
		cmBack = new Command("BACK",Command.EXIT,1);
		display = Display.getDisplay(this);
	}

	public void End()	//shows the game over screen
	{
				  // Setting screen to 15 makes FieldMover stop calling GameCanvas.scroll and run
				  // Intro.scroll1 instead, so the game freezes behind the game-over screen.
				  screen=15;
					gameover = new Gameover(this);
					display.setCurrent(gameover);
	}

	//create and save highest score in the persistent store
	public boolean HighScore(int newScore) {
		// Replaces the whole store instead of updating the record. After the store is deleted and
		// recreated, the next addRecord gets ID 1 again, which is the ID HighScoreDisplayDB reads.
		// A RecordStoreException is swallowed, and true is returned on every path.
		RecordStore database  = null;
		byte[] ia = null;
		byte[] score = new byte[1];
		try
		{
			database = RecordStore.openRecordStore(DBNAME, true);
			try
			{
			score = database.getRecord(1); //try to get the HI record
			}
			catch (InvalidRecordIDException e)
			{

				score[0] = 0;
			}

			database.closeRecordStore();
			database = null;

			// A record store must be closed before it can be deleted, which is why the handle is
			// closed and nulled just above.
			RecordStore.deleteRecordStore(DBNAME);

			database  = RecordStore.openRecordStore(DBNAME, true);
			ia = new byte[4];
			// Encodes the score big-endian, most significant byte first: 300 becomes 0, 0, 1, 44,
			// and HighScoreDisplayDB's shift-and-or loop rebuilds 300 from those bytes.
			for(int i = 0; i < ia.length; i++) ia[i] = (byte)(newScore >> (24 - 8 * i));

		database.addRecord(ia, 0, ia.length); // write the new hi to the database
		database.closeRecordStore();
		database = null;
		}
		catch (RecordStoreException recordStoreException)
		{
		}
		return true;
	}
			public int HighScoreDisplayDB() {

		// Returns the stored best total. It returns 0 when the store has no record 1, as on first
		// use, or when any other store error occurs. Opening with create set to true means the
		// first call also creates the empty store.
		RecordStore database  = null;
		byte[] score = new byte[1];
		try
		{
			database = RecordStore.openRecordStore(DBNAME, true);

			try
			{
			score = database.getRecord(1); //try to get the HI record
			database.closeRecordStore();
			database = null;
			int hi = 0;
			// Rebuilds the int big-endian. Masking with 0xFF keeps a byte of 128 or more from
			// sign-extending and wiping the higher bits. For bytes 0, 0, 1, 44: the value goes 0,
			// 0, 1, then 256 | 44 = 300.
			for(int i = 0; i < score.length; i++) hi = hi << 8 | score[i] & 0xFF;
			return hi;
			}
			catch (InvalidRecordIDException e)
			{
			score[0] = 0;
			database.closeRecordStore();
			database = null;
			return 0;
			}


		}
		catch (RecordStoreException recordStoreException)
		{
		return 0;
		}
	}
	//PlayAgain resets the game state when play is chosen from the menu after the game has ended
	public void PlayAgain() {
		// Called from Intro.paint when play is chosen after a game over. It restores the per-game
		// counters so the next game starts at level 1 with no score, no total and no misses, and
		// with the obstacle back at x 140.
		highscorecheck = true;
		highscoretext = false;

			sound3.stop();
			 sound2.stop();
		     sound2.stop();
			alt = 0;
			gone = 0;
			go = 0;
			trace = 0;
			// td and ty are the resting y of the ring and the tube; restoring them puts an
			// obstacle that was falling at game over back in place.
			td = 15;
			ty = 50;
			tr = 20;
			 ts1 = 140;
			 max = 200;
			 min = -850;
			 bgx1  = 0;
			 bgx2 = 0;
			 bgx3 = 0;
			 sccnt=0;
			 score  = 0;
			 miss  = 0;
			 dani = 0;
			 djani  = 0;
			 pause  = 0;
			 up = 0;
			level = 1;
			fscore =0;
			levs = 0;
			selectx = 0;
			selecty = 30;
			selectno = 1;
	}

	/**
	 * Loads a tone sequence resource into a Sound
	 */
	public static Sound loadSound(MIDlet parent, String soundFile, byte[] storage) {

		// One read fills at most storage.length bytes, and the tune is copied into an array of
		// exactly that length so the Sound gets only the bytes actually read. Any failure is
		// printed and yields null. That includes an empty resource, where read returns -1 and the
		// array size comes out negative.
		try {

			DataInputStream in = new DataInputStream(parent.getClass().getResourceAsStream(soundFile));
			byte[] snd = new byte[in.read(storage)];
			System.arraycopy(storage, 0, snd, 0, snd.length);
			Sound music = new Sound(snd, Sound.FORMAT_TONE);

			in.close();
			return music;
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public void startApp() {
	  	// Runs at launch and again after every resume from pauseApp. Each time, it reloads the
	  	// images, resets the screen, menu and bonus-level counters, and returns to the loading
	  	// bar.
	  	try
		{


			bullet = Image.createImage("/bullet.png");
			imgintro = Image.createImage("/intro.png");
			loading  = Image.createImage("/loading.png");
			imgmenu  = Image.createImage("/bgmenu.png");
			menutitle = Image.createImage("/menutitle.png");

			 govertile = Image.createImage("/govertile.png");
			 govertext= Image.createImage("/govertext.png");
			 goverface = Image.createImage("/goverface.png");

			 bg1 = Image.createImage("/bg1.png");
			 bg2 = Image.createImage("/bg2.png");
			 bg3 = Image.createImage("/bg3.png");
			  d1 = Image.createImage("/d1.png");
			  d2 = Image.createImage("/d2.png");

			  d3 = Image.createImage("/d3.png");
			  d4 = Image.createImage("/d4.png");
			  d5 = Image.createImage("/d5.png");
			  d6 = Image.createImage("/d6.png");

			  dj1 = Image.createImage("/dj1.png");
			  dj2 = Image.createImage("/dj2.png");
			  dj3 = Image.createImage("/dj3.png");
			  dj4 = Image.createImage("/dj4.png");
			  dj5 = Image.createImage("/dj5.png");
			  dj6 = Image.createImage("/dj6.png");
			  dj7 = Image.createImage("/dj7.png");

			  ring = Image.createImage("/ring.png");
			  fbee = Image.createImage("/fbee.png");
			  fbee1 = Image.createImage("/fbee1.png");

			  gring2 = Image.createImage("/gring2.png");
			  gring3 = Image.createImage("/gring3.png");
			  ring2 = Image.createImage("/ring2.png");
			  ring3 = Image.createImage("/ring3.png");

			  tube = Image.createImage("/tube.png");
			 dball = Image.createImage("/dball.png");
	 		dball1 = Image.createImage("/dball1.png");
			ball = Image.createImage("/ball.png");

		}
		catch(Exception e){}

		screen		= 	0;
		count		= 	0;
		up			=	0;
		down		=	0;
		fire		=	0;
		sound  		=	0;
		selectx 	= 	0;
		selecty 	= 	14;
		selectno 	= 	1;
		no 			=	1;
		nh 			= 	2;
		bl			=	0;
		ringcnt		=	0;
		ringcnt1	=	0;
		xx	=	0;
		yy	=	4;
		// Places the bonus paddle and ball relative to the screen size: on a 128 by 128 canvas, lx
		// is 49, ly 111, bx 64 and by 78.
		lx	=	WD/2 - 15;
		ly	=	HT - 17;
		bx	=	WD/2;
		by	=	HT - 50;
		ty	=	50;
		td	=	15;
		tr = 20;
		 level	=	1;
		 ts1 = 140;
		 max = 200;
		 min = -850;

		// sound2 is set far lower than the others, and sound6 keeps the gain it was created with.
		sound1.setGain(255);
		sound2.setGain(40);
		sound3. setGain(255);
		sound4. setGain(255);
		sound5. setGain(255);
		// Every 90 ms the task runs one scroll step; the first run is immediate, while the loading
		// screen is up.
		timer.schedule(new FieldMover(this), 0, 90);//Schedule the timertask
		display.setCurrent(intro);
	}

	/**
	 * Cancelling stops all ticks while paused. A new Timer is needed because a cancelled one
	 * rejects schedule, and startApp schedules on it when the MIDlet resumes.
	 */
	public void pauseApp(){ timer.cancel(); timer = new Timer(); }
	public void destroyApp(boolean unconditional){}



     /**
      * Full-screen game canvas. scroll moves the obstacle and the paddle once per tick, while
      * paint draws each frame and also runs all collision, scoring and level logic, so game state
      * changes at the paint rate rather than the timer rate.
      */
     public static class GameCanvas extends FullCanvas{//for Game Logic and Canvas

        	private final ArnieDolphin dolphin;

			public GameCanvas(ArnieDolphin dolphinMIDletInstance){
				dolphin = dolphinMIDletInstance;

				dolphin.highscorecheck = true;
	       		dolphin.highscoretext = false;

				// WD and HT are read once, at construction, and used throughout for layout and
				// bounds.
				dolphin.WD		=getWidth();
				dolphin.HT		=getHeight();
				dolphin.ringcnt		= 0;
				dolphin.ringcnt1 	= 0;
			}

			public void scroll(){    // move the ring and the player, or pause when hidden

       			// game1 counts paints since the game was entered, capped at 2, so the canvas is
       			// not treated as hidden before it has been painted. Once hidden, the game stays
       			// paused until the pause key toggles checkPause back.
       			if(!isShown()&&dolphin.game1==2){
			       	dolphin.checkPause=true;}
			   	else if(!dolphin.checkPause){
			   	    // The obstacle moves 4 pixels left per tick; once it reaches -35 it respawns
			   	    // at a random x from 140 to 179.
			   	    dolphin.ts1 -= 4;
			  		if(dolphin.ts1 <= -35)
					{
							dolphin.mRandom = new Random();
							// nextInt() % 40 lies between -39 and 39, and negating keeps it within
							// 0 to 39; for example -7 becomes 7, and the new x is 147.
							dolphin.ts1 = dolphin.mRandom.nextInt() % 40;
							if(dolphin.ts1 < 0) {
								dolphin.ts1 = -dolphin.ts1;
							}
							dolphin.ts1 = dolphin.ts1 + 140;
					}

					// The bounds are tested before the 7-pixel step, so the paddle can end up to 6
					// pixels past either limit.
					if(dolphin.left==1&&dolphin.lx>0){
						dolphin.lx-=7;
					}
					if(dolphin.right==1&&dolphin.lx<dolphin.WD-15){
						dolphin.lx+=7;
					}
					repaint();
			 	}
			}

			public void paint(Graphics g) {
				// Tells the menu that a game is under way, so its first entry reads Continue2play.
				dolphin.game=1;
				DirectUtils.getDirectGraphics(g);
    		    g.setColor( 0 );
    	    	g.fillRect( 0, 0, dolphin.WD, dolphin.HT);

    	   		// Three background strips scroll at 1, 2 and 7 pixels per paint and wrap to 96
    	   		// when they reach zero. Each is drawn twice, at bgx and bgx - 96, so the 96-pixel
    	   		// period stays covered as it slides. Scrolling stops while pause is set.
    	   		if(dolphin.pause==0){
    			dolphin.bgx1-- ;
 	   			if(dolphin.bgx1 <=0)
	   			dolphin.bgx1 = 96;
	   			dolphin.bgx2 = dolphin.bgx2 -2;
 	   			if(dolphin.bgx2 <=0)
	   			dolphin.bgx2 = 96;

	   			dolphin.bgx3 = dolphin.bgx3 -7;
 	   			if(dolphin.bgx3 <=0)
	   			dolphin.bgx3 = 96;}
    	    	g.drawImage(dolphin.bg1, dolphin.bgx1, 0,20);
    	   		g.drawImage(dolphin.bg1, (dolphin.bgx1 - 96), 0,20);

    	    	g.drawImage(dolphin.bg2, dolphin.bgx2, 32,20);
    	   		g.drawImage(dolphin.bg2, (dolphin.bgx2 - 96), 32,20);

				g.drawImage(dolphin.bg3, dolphin.bgx3, 49,20);
    	   		g.drawImage(dolphin.bg3, (dolphin.bgx3 - 96), 49,20);
				// The targets count points within the current level, because score is cleared
				// whenever FIRE changes level. Reaching 20 at level 1 or 40 at level 2 pauses for
				// the bonus prompt, and 60 at level 3 ends the game. levs records which prompt the
				// bonus level shows when it ends.
				if(dolphin.level == 1 &&dolphin.score >= 20) {

				    dolphin.pause = 1;
		    		dolphin.levs = 1;
		    		g.setColor(0);
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		    		g.drawString("Press '5' for", dolphin.WD/2, dolphin.HT/2-16, Graphics.HCENTER | Graphics.TOP);
		    		g.drawString("Bonus level", dolphin.WD/2, dolphin.HT/2-6, Graphics.HCENTER | Graphics.TOP);
				} else if(dolphin.level == 2 &&dolphin.score >= 40) {

				    dolphin.pause = 1;
		    		dolphin.levs = 2;
		    		g.setColor(0);
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		    		g.drawString("Press '5' for", dolphin.WD/2, dolphin.HT/2-16, Graphics.HCENTER | Graphics.TOP);
		    		g.drawString("Bonus level", dolphin.WD/2, dolphin.HT/2-6, Graphics.HCENTER | Graphics.TOP);
				} else if(dolphin.level == 3 &&dolphin.score >= 60) {
				    dolphin.End();
				} else if(dolphin.level == 4 &&(dolphin.score >= 20 ||dolphin.tim >= 500||dolphin.miss >= 1)) {
				    dolphin.pause = 1;
		    		g.setColor(0);
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		    		if(dolphin.levs == 1){
			    		g.drawString("Press '5' for", dolphin.WD/2, dolphin.HT/2-16, Graphics.HCENTER | Graphics.TOP);
			    		g.drawString("second level", dolphin.WD/2, dolphin.HT/2-6, Graphics.HCENTER | Graphics.TOP);
				    } else  if(dolphin.levs == 2){
			    		g.drawString("Press '5' for", dolphin.WD/2, dolphin.HT/2-16, Graphics.HCENTER | Graphics.TOP);
						g.drawString("third level", dolphin.WD/2, dolphin.HT/2-6, Graphics.HCENTER | Graphics.TOP);
				    }
				}

				// Obstacle pass: everything drawn here, before the dolphin, appears behind it.
				if(dolphin.pause==0){
					if(dolphin.level ==1) {
						if(dolphin.sccnt < 5) {

							// A missed ring (got 1) drops 5 pixels per paint once the jump is past
							// its eighth frame or the dolphin is swimming again; a ring not yet
							// touched sits at y 15. After five straight hits, the golden ring
							// images replace the normal ones.
							if((dolphin.djani >8  || dolphin.dani > 0 )&& dolphin.got == 1) {
					            dolphin.td += 5;
				    			g.drawImage(dolphin.ring2, dolphin.ts1, dolphin.td,20);
					            g.drawImage(dolphin.ring3, dolphin.ts1, dolphin.td,20);
			            	}else{
								if(dolphin.got == 0)
								g.drawImage(dolphin.ring2, dolphin.ts1, 15,20);
			            	}
						} else {
				    		if((dolphin.djani >8  || dolphin.dani > 0 )&& dolphin.got == 1) {
					            dolphin.td += 5;
			    	    		g.drawImage(dolphin.gring2, dolphin.ts1, dolphin.td,20);
			            		g.drawImage(dolphin.gring3, dolphin.ts1, dolphin.td,20);
			            	}else{
			    	    		if(dolphin.got == 0)
								g.drawImage(dolphin.gring2, dolphin.ts1, 15,20);
			        		}
					    }
				    }
					if(dolphin.level ==2) {

						if(dolphin.alt == 0 ) {
							if(dolphin.sccnt < 5) {
	    			 			if((dolphin.djani >8  || dolphin.dani > 0 )&& dolphin.got == 1) {
				            		dolphin.td += 5;
			    			    	g.drawImage(dolphin.ring2, dolphin.ts1, dolphin.td,20);
				            		g.drawImage(dolphin.ring3, dolphin.ts1, dolphin.td,20);
		            			}else{
						    		if(dolphin.got == 0)
			    					g.drawImage(dolphin.ring2, dolphin.ts1, 15,20);
		            			}
		            	    } else {

								g.drawImage(dolphin.gring2, dolphin.ts1, 15,20);
						    }

						}

						// After a miss the tube sinks the same way, from y 50, once the jump is
						// past frame 12.
						if(dolphin.alt == 1) {
					    	if((dolphin.djani >12  || dolphin.dani > 0) && dolphin.got == 1) {
				            	 dolphin.ty += 5;
		                		g.drawImage(dolphin.tube, dolphin.ts1, dolphin.ty,20);
		            		} else {
		                 		if(dolphin.got == 0)
		                		g.drawImage(dolphin.tube, dolphin.ts1, 50,20);

		           			}
						}
					}
					if(dolphin.level ==3) {

						// The free frisbee is drawn only while got is 0; a catch sets got, and the
						// fbee1 frames in the jump block below take over.
						if(dolphin.alt == 0 && dolphin.got == 0) {
								g.drawImage(dolphin.fbee, dolphin.ts1, 26,20);

						}
						else if(dolphin.alt == 1) {
						    	if((dolphin.djani >12  || dolphin.dani > 0) && dolphin.got == 1) {
					            	 dolphin.ty += 5;
			                		g.drawImage(dolphin.tube, dolphin.ts1, dolphin.ty,20);
			            		} else {
			                 		 if(dolphin.got == 0)
			                		g.drawImage(dolphin.tube, dolphin.ts1, 50,20);

			           			}
						}
			        }

    	    	    // Swimming cycle of 10 paints: dani runs from 1 to 10 and picks a frame and a
    	    	    // y; at 10 it resets to 0.
    	    	    if(dolphin.up==0&&dolphin.level<4)	//swimming animation
					{
    	    	    	dolphin.dani++;
		            	if(dolphin.dani >=1&&dolphin.dani <3)
				    	g.drawImage(dolphin.d1, 18, 54,20);
				    	else if(dolphin.dani >=3&&dolphin.dani <5)
				    	g.drawImage(dolphin.d2, 18, 44,20);
				    	else if(dolphin.dani >=5&&dolphin.dani <7)
				    	g.drawImage(dolphin.d3, 18, 45,20);
				    	else if(dolphin.dani >=7&&dolphin.dani <9)
				    	g.drawImage(dolphin.d4, 18, 54,20);
				    	else if(dolphin.dani ==9)
				    	g.drawImage(dolphin.d5, 18, 43,20);
				    	else if(dolphin.dani ==10)
				    	{
				    	g.drawImage(dolphin.d6, 18, 54,20);

				    	dolphin.dani=0;
				    	}
				   	}

    	    	    else if(dolphin.up==0&&dolphin.level==4)	//bonus level: dolphin balancing the ball
					{
    	    	    	// The bonus paddle alternates between two frames at lx, ly over 5 paints.
    	    	    	dolphin.dani++;
		            	if(dolphin.dani >=1&&dolphin.dani <3)
				    	g.drawImage(dolphin.dball, dolphin.lx, dolphin.ly,20);
				    	else if(dolphin.dani >=3&&dolphin.dani <=5)
				    	g.drawImage(dolphin.dball1, dolphin.lx, dolphin.ly-5,20);

					    if(dolphin.dani ==5) {
					    	dolphin.dani=0;
					    	dolphin.up = 0;
					    }
				   	}

				   	// Jump sequence: djani counts paints since the UP key. Frames are drawn for
				   	// counts 1 to 20 and nothing from 21 to 29; at 30 the jump ends and up is
				   	// cleared. dani is held at 0 throughout, so swimming restarts from its first
				   	// frame.
				   	if(dolphin.up==1&&dolphin.level == 1) {

		            	dolphin.djani++;
		            	dolphin.dani = 0;

		            	if(dolphin.djani >=1&&dolphin.djani <3)
				    	g.drawImage(dolphin.dj1, 18, 50,20);
				    	else if(dolphin.djani >=3&&dolphin.djani <6)
				    	g.drawImage(dolphin.dj2, 18, 26,20);
				    	else if(dolphin.djani >=6&&dolphin.djani <9)
				    	g.drawImage(dolphin.dj6, 18, 21,20);
				    	else if(dolphin.djani >=9&&dolphin.djani <12)
				    	g.drawImage(dolphin.dj4, 18, 26,20);
				    	else if(dolphin.djani >=12&&dolphin.djani <15)
				    	g.drawImage(dolphin.dj5, 18, 48,20);
				    	else if(dolphin.djani >=15&&dolphin.djani <18)
				    	g.drawImage(dolphin.d5, 18, 45,20);
				    	else if(dolphin.djani >=18&&dolphin.djani <21)
				    	g.drawImage(dolphin.d6, 18, 56,20);

				    	else if(dolphin.djani ==30)
		            	{
		            	dolphin.djani=0;
		            	dolphin.up = 0;
		            	}
	            	}

				    else if(dolphin.up==1&&dolphin.level == 2) {

		            	// Level 2 jumps end in a dive. Its frame at djani 12 is the one the tube
		            	// check looks for, and the reset at 30 also restores the ring and tube
		            	// positions and clears got.
		            	dolphin.djani++;
		            	dolphin.dani = 0;
		            	if(dolphin.djani >=1&&dolphin.djani <3)
				    	g.drawImage(dolphin.dj1, 18, 50,20);
				    	else if(dolphin.djani >=3&&dolphin.djani <6)
				    	g.drawImage(dolphin.dj2, 18, 26,20);
				    	else if(dolphin.djani >=6&&dolphin.djani <9)
				    	g.drawImage(dolphin.dj6, 18, 21,20);
				    	else if(dolphin.djani >=9&&dolphin.djani <12)
				    	g.drawImage(dolphin.dj4, 18, 26,20);
				    	else if(dolphin.djani ==12)
				    	g.drawImage(dolphin.dj5, 18, 45,20);

				    	else if(dolphin.djani ==30)
		            	{
		            	dolphin.djani=0;
		            	dolphin.up = 0;
		            	dolphin.ty = 50;
		            	dolphin.td = 15;
		            	dolphin.got=0;
		            	}


	    		    }
	    		    else if(dolphin.up==1&&dolphin.level == 3) {
	    		    	if(dolphin.alt == 0) {
	    		    		dolphin.djani++;
			         		// While the frisbee is caught, fbee1 is drawn beside the jump frames
			         		// at counts 9 to 14, following the dolphin down.
			         		if(dolphin.djani >=9&&dolphin.djani <12 && dolphin.got == 1)
					    	g.drawImage(dolphin.fbee1, 22, 38,20);
					    	else if(dolphin.djani >=12&&dolphin.djani <15&& dolphin.got == 1)
					    	g.drawImage(dolphin.fbee1, 28, 52,20);
					    	if(dolphin.djani >=1&&dolphin.djani <3)
					    	g.drawImage(dolphin.dj1, 18, 50,20);
					    	else if(dolphin.djani >=3&&dolphin.djani <6)
					    	g.drawImage(dolphin.dj2, 18, 26,20);
					    	else if(dolphin.djani >=6&&dolphin.djani <9)
					    	g.drawImage(dolphin.dj6, 18, 21,20);
					    	else if(dolphin.djani >=9&&dolphin.djani <12)
					    	g.drawImage(dolphin.dj4, 18, 26,20);
					    	else if(dolphin.djani >=12&&dolphin.djani <15)
					    	g.drawImage(dolphin.dj5, 18, 48,20);
					    	else if(dolphin.djani >=15&&dolphin.djani <18)
					    	g.drawImage(dolphin.d5, 18, 45,20);
					    	else if(dolphin.djani >=18&&dolphin.djani <21)
					    	g.drawImage(dolphin.d6, 18, 56,20);
					    	else if(dolphin.djani ==30)
			            	{
			            	dolphin.djani=0;
			            	dolphin.up = 0;
			            	dolphin.got = 0;
			            	}
		            	}
		            	 else if(dolphin.alt == 1) {
		            		dolphin.djani++;
			            	dolphin.dani = 0;
			            	if(dolphin.djani >=1&&dolphin.djani <3)
					    	g.drawImage(dolphin.dj1, 18, 50,20);
					    	else if(dolphin.djani >=3&&dolphin.djani <6)
					    	g.drawImage(dolphin.dj2, 18, 26,20);
					    	else if(dolphin.djani >=6&&dolphin.djani <9)
					    	g.drawImage(dolphin.dj6, 18, 21,20);
					    	else if(dolphin.djani >=9&&dolphin.djani <12)
					    	g.drawImage(dolphin.dj4, 18, 26,20);
					    	else if(dolphin.djani ==12)
					    	g.drawImage(dolphin.dj5, 18, 45,20);

					    	else if(dolphin.djani ==30)
			            	{
			            	dolphin.djani=0;
			            	dolphin.up = 0;
			            	dolphin.ty = 50;
			            	dolphin.td = 15;
			            	dolphin.got=0;
			            	}
		            	}

	    		    }

			        if(dolphin.level <=2&&dolphin.alt==0) {	//front half of the ring, drawn over the dolphin

	    	    		if(dolphin.sccnt < 5)
				  		{
						if(dolphin.got == 0)
						g.drawImage(dolphin.ring3, dolphin.ts1, 15,20);
		  				}	else {
		    	    		if(dolphin.got == 0)
		    				g.drawImage(dolphin.gring3, dolphin.ts1, 15,20);
						}
					}

				    if(dolphin.level ==1) {
			        		// Level 1 hit test at jump count 8, a high jump frame: the ring's x
			        		// must be from 20 to 34. go blocks the pass-by miss check below until
			        		// the score label has finished.
			        		if(dolphin.djani == 8
				 	&& dolphin.ts1 < 35
				 	&& dolphin.ts1 >= 20
				 	&&dolphin.ringcnt == 0) {
				 			dolphin.ringcnt=1;
					 		dolphin.gone=1;
					 		dolphin.go=1;	//stops miss check
					 		if(dolphin.sound == 0) dolphin.sound2.play(1);
					} else if( dolphin.djani == 8&&(
				 	   (dolphin.ts1 >= 35
				       &&dolphin.ts1 < 50)
				       ||(dolphin.ts1	 < 20
				        &&dolphin.ts1 > 0))
				       &&dolphin.ringcnt1 == 0) { //miss

	                    // Jumping with the ring just off target, at x 35 to 49 or 1 to 19, is a
	                    // miss, and setting got makes the ring fall.
	                    dolphin.ringcnt1=	1;
	                    dolphin.gone = 1;
	                    dolphin.got = 1;
					  	if(dolphin.sound == 0) dolphin.sound6.play(1);

	                }
					else if(
						dolphin.ts1 <= -20 && dolphin.ts1 >= -23
						&&dolphin.ringcnt1 ==0 && dolphin.go==0) {
			        		// No jump at all: a miss is marked when the ring reaches -20 to -23
			        		// without a score. Because ts1 steps by 4, exactly one value in this
			        		// 4-wide window is ever reached, and the ringcnt1 guard stops repeat
			        		// paints from counting it twice.
			        		dolphin.ringcnt1=1; //miss
			        		if(dolphin.sound == 0) dolphin.sound6.play(1);
				    	}

				     // The outcome is settled once the ring is left of -20, and each branch clears
				     // its own flag so it runs only once per pass. The fifth miss ends the game.
				     if(dolphin.ts1 < -20
				 	&& dolphin.ringcnt1 == 1) { //streak ended

				 		dolphin.sccnt=0;
				 		dolphin.miss++;
			 			dolphin.trace=3;
	                 	dolphin.got = 0;
	                 	dolphin.td = 15;

				 		if(dolphin.miss>=5)
		     			dolphin.End();
				 		dolphin.ringcnt1=0;

					} else if(dolphin.ts1 < -20
			       	&&dolphin.ringcnt==1) { //hit

				 		// Hits 1 to 5 score 10 each and build the streak. A hit made with sccnt
				 		// already at 5, on the golden ring, scores 50 and restarts the streak.
				 		if(dolphin.sccnt<5)
	                 	{
				  			dolphin.sccnt++;
				  			dolphin.trace=1;
				  		}
			           else	{

			        		dolphin.sccnt=0;
			        		dolphin.trace=2;	}
				    	dolphin.ringcnt=0;
				    	dolphin.gone=0;
			      }
		     	}


				//level2
				else if(dolphin.level==2) {

		     		// Level 2 switches between rings and tubes: every outcome flips alt, so a ring
		     		// is always followed by a tube. The ring test matches level 1, except that its
		     		// near-miss window reaches down to -19.
		     		if(dolphin.alt==0) { //ring

					 	if(dolphin.djani == 8
					 	&&dolphin.ts1 < 35
					 	&& dolphin.ts1 >= 20
					 	&&dolphin.ringcnt == 0) {

						dolphin.ringcnt=1;
						dolphin.gone=1;
					 	dolphin.go=1;	//stops miss check
					if(dolphin.sound == 0) dolphin.sound2.play(1);

					 	}//dive made
					 	else if( dolphin.djani == 8
					&&(
				 	   (dolphin.ts1 >= 35
				       &&dolphin.ts1 < 50)
				       ||(dolphin.ts1	 < 20
				        &&dolphin.ts1 > -20))
				       &&dolphin.ringcnt1 == 0) { //miss

	                    dolphin.ringcnt1=	1;
	                    dolphin.gone = 1;
	                    dolphin.got = 1;
					  	if(dolphin.sound == 0) dolphin.sound6.play(1);
	                }
					else if(
						dolphin.ts1 <= -20 && dolphin.ts1 >= -23
						&&dolphin.ringcnt1 ==0 && dolphin.go==0) {
			        		dolphin.ringcnt1=1; //miss
			        		if(dolphin.sound == 0) dolphin.sound6.play(1);
				    	}


					    if(dolphin.ts1 < -20
				 		&& dolphin.ringcnt1 == 1) { //streak ended

				 			dolphin.sccnt=0;
					 		dolphin.trace=3;
					 		dolphin.miss++;
	                     	dolphin.got = 0;
	                     	dolphin.td = 15;


					 		if(dolphin.miss>=5) {
		     					dolphin.End();
			     			}
			     			if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt1=0;

						} else if(dolphin.ts1 < -20
			       		&&dolphin.ringcnt==1) { //hit

				 	        if(dolphin.sccnt<5)
	                 		{
				  			dolphin.sccnt++;
				  			dolphin.trace=1;
				  			}
			           		else
			           		{
				        	dolphin.trace=2;
				        	dolphin.sccnt=0;
				        	}
				        	if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt=0;
				    		dolphin.gone=0;
			      	}
				} else if(dolphin.alt==1) { //tube

		        // Tube hit: the dive frame (djani 12, with dani at 0 as the jump keeps it) must
		        // come while the tube is at x 20 to 34.
		        if((
					 	dolphin.djani == 12
					 	&&dolphin.dani == 0)
					 	&&dolphin.ts1 < 35
					 	&&dolphin.ts1 >= 20
					 	&&dolphin.ringcnt == 0
	) {

						dolphin.ringcnt=1;
						dolphin.gone=1;
					 	dolphin.go=1;	//stops miss check
					if(dolphin.sound == 0) dolphin.sound3.play(1);
						}
						else if(
				 	!(
				 	dolphin.djani == 12
					 	||dolphin.dani >6)
					 	||!(
						(dolphin.ts1 >= 35
				       &&dolphin.ts1 < 60)
				       ||(dolphin.ts1	 < 20
				        &&dolphin.ts1 > -20)
				   )||dolphin.ringcnt1 != 0) {

	          		// This branch is taken unless all three hold: djani is 12 or dani is above 6,
	          		// the tube is in the near-miss window (35 to 59 or -19 to 19), and no miss is
	          		// pending. When any of them fails, only the pass-by check runs; when all hold,
	          		// the else below marks a missed tube.
	          		if(
						dolphin.ts1 <= -20 && dolphin.ts1 >= -23
						&&dolphin.ringcnt1 ==0 && dolphin.go==0) {
			        		dolphin.ringcnt1=1; //miss
			        		if(dolphin.sound == 0) dolphin.sound6.play(1);

				    	}
	            } else {//missed the tube

	                    // Setting got makes the missed tube sink from y 50.
	                    dolphin.ringcnt1=	1;
	                    dolphin.gone = 1;
	                    dolphin.got = 1;
					  	if(dolphin.sound == 0) dolphin.sound6.play(1);
	                }

				     // Same settle step as for the ring, but it resets ty instead of td.
				     if(dolphin.ts1 < -20 && dolphin.ringcnt1 == 1) { //streak ended

				 		dolphin.sccnt=0;
				 		dolphin.trace=3;
				 		 dolphin.miss++;
	                     	dolphin.got = 0;
				 		dolphin.ty = 50;
				 		if(dolphin.miss>=5)
		     			dolphin.End();
		     			if(dolphin.alt==1){
	                        	dolphin.alt=0;} else               if(dolphin.alt==0){
	                        	dolphin.alt=1;}
								dolphin.ringcnt1=0;

					} else if(dolphin.ts1 < -20 && dolphin.ringcnt==1) { //hit

				 		// Unlike the ring, the tube gives no 50-point label at five; sccnt simply
				 		// restarts.
				 		if(dolphin.sccnt<5)
	                 	{
				  			dolphin.sccnt++;
				  			dolphin.trace=1;
				  		}
			           else	{
			        		dolphin.sccnt=0;}
			        		if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt=0;
				    	dolphin.gone=0;
			      }
		    	}
		    } else if(dolphin.level==3) {
		 		// Level 3 switches between frisbee and tube. The catch comes earlier in the jump,
		 		// at count 6, with x from 25 to 39, and sets got at once so the caught frisbee
		 		// follows the dolphin.
		 		if(dolphin.alt==0) { //frisbee
		 				if(dolphin.djani == 6
					 	&&dolphin.ts1 < 40
					 	&&dolphin.ts1 >= 25
					 	&&dolphin.ringcnt == 0) {
					 	dolphin.ringcnt=1;
					 	dolphin.gone=1;
					 	dolphin.got=1;
					 	dolphin.go=1;	//stops miss check
					if(dolphin.sound == 0) dolphin.sound4.play(1);
					 	}
					 	else if( dolphin.djani == 6
					&&(
				 	   (dolphin.ts1 >= 40
				       &&dolphin.ts1 < 60)
				       ||(dolphin.ts1	 < 25
				        &&dolphin.ts1 > 0))
				       &&dolphin.ringcnt1 == 0) {
	                    // A near miss at count 6 leaves got at 0, so the frisbee keeps flying on
	                    // screen.
	                    dolphin.ringcnt1=	1;

	                    dolphin.gone = 1;
				 		if(dolphin.sound == 0) dolphin.sound6.play(1);
	                }
	  				else if(
						dolphin.ts1 <= -20 && dolphin.ts1 >= -23
						&&dolphin.ringcnt1 ==0 &&dolphin.go==0) {
			        		dolphin.ringcnt1=1;
							if(dolphin.sound == 0) dolphin.sound6.play(1);
				    	}
				     // Frisbee outcomes settle later than rings, once x is left of -25 instead of
				     // -20.
				     if(dolphin.ts1 < -25 && dolphin.ringcnt1 == 1) {
				 		dolphin.sccnt=0;
				 		 dolphin.miss++;
						dolphin.trace=3;
						dolphin.td = 15;
				 		if(dolphin.miss>=5)
		     			dolphin.End();
		     			if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt1=0;

					} else if(dolphin.ts1 < -25 && dolphin.ringcnt==1) {
				 		if(dolphin.sccnt<5)
	                 	{
				  			dolphin.sccnt++;
				  			dolphin.trace=1;
				  		}
			           else{
			        		dolphin.sccnt=0;}
			        		if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt=0;
				    	dolphin.gone=0;
			      }
		    	} else if(dolphin.alt==1) { //tube
				        // Same tube test as on level 2, except that the hit window starts at 21.
				        if((
					 	dolphin.djani == 12
					 	&&dolphin.dani == 0)
					 	&&dolphin.ts1 < 35
					 	&&dolphin.ts1 >= 21
					 	&&dolphin.ringcnt == 0
	) {

						dolphin.ringcnt=1;
						dolphin.gone=1;
					 	dolphin.go=1;	//stops miss check
					if(dolphin.sound == 0) dolphin.sound3.play(1);
						}
						else if(
				 	!(
				 	dolphin.djani == 12
					 	||dolphin.dani >6)
					 	||!(
						(dolphin.ts1 >= 35
				       &&dolphin.ts1 < 60)
				       ||(dolphin.ts1	 < 21
				        &&dolphin.ts1 > -20)
				   )||dolphin.ringcnt1 != 0) {

	          		if(
						dolphin.ts1 <= -20 && dolphin.ts1 >= -23
						&&dolphin.ringcnt1 ==0 && dolphin.go==0) {
			        		dolphin.ringcnt1=1; //miss
			        		if(dolphin.sound == 0) dolphin.sound6.play(1);

				    	}
	            } else {//missed the tube

	                    dolphin.ringcnt1=	1;
	                    dolphin.gone = 1;
	                    dolphin.got = 1;
					  	if(dolphin.sound == 0) dolphin.sound6.play(1);
	                }

				     if(dolphin.ts1 < -20 && dolphin.ringcnt1 == 1) { //streak ended

				 		dolphin.sccnt=0;
				 		dolphin.trace = 3;
				 		dolphin.miss++;
	                     	dolphin.got = 0;
				 		dolphin.ty = 50;
				 		if(dolphin.miss>=5) {
		     					dolphin.End();
		     			}
		     			if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}

	                        dolphin.ringcnt1=0;

					} else if(dolphin.ts1 < -20 && dolphin.ringcnt==1) { //hit

				 		if(dolphin.sccnt<5)
	                 	{
				  			dolphin.sccnt++;
				  			dolphin.trace=1;
				  		}
			           	else{
			        		dolphin.sccnt=0;}
			        		if(dolphin.alt==1){
		                        	dolphin.alt=0;} else               if(dolphin.alt==0){
		                        	dolphin.alt=1;}
	                        dolphin.ringcnt=0;
				    	dolphin.gone=0;
			      }
			  }

			} else if(dolphin.level==4) {
		 		// tim counts bonus-level paints; at 500 the level pauses, and the level-end check
		 		// above then treats it as finished.
		 		dolphin.tim++;
					if(dolphin.tim>=500)
					dolphin.pause=1;

					// The side walls reverse the horizontal speed.
					if(dolphin.bx > dolphin.WD - 6 || dolphin.bx < 3)
					dolphin.xx = -dolphin.xx;

					// A ball that falls below the screen is served again above the centred paddle,
					// falling 5 pixels per paint; the miss it adds also ends the bonus level.
					if(dolphin.by > dolphin.HT) {
						dolphin.yy = 5;
						dolphin.xx = 0;
						dolphin.lx = dolphin.WD/2 - 15;
						dolphin.bx = dolphin.lx + 11;
						dolphin.by = dolphin.HT - 50;
						 dolphin.miss++;
							if(dolphin.sound == 0) dolphin.sound6.play(1);
					} else if(dolphin.by < 21) {
						// Near the top the ball starts falling at 2 pixels per paint.
						dolphin.yy = 2;
					}

					dolphin.by = dolphin.by + dolphin.yy;
					dolphin.bx = dolphin.bx + dolphin.xx;

					// Contact needs bx from lx+1 to lx+10 while the ball is near the bottom; the
					// ball is nudged up and sent back up at 2 pixels per paint. Sideways speed
					// depends on the distance from lx+16: with lx 40 and bx 45, (45 - 56) / 3
					// truncates to -3, so the ball heads left 3 pixels per paint.
					if(dolphin.bx > dolphin.lx && dolphin.bx <= dolphin.lx + 5 && dolphin.by > dolphin.HT - 20) //player hits the ball here
					{
						dolphin.trace = 1;
							if(dolphin.sound == 0) dolphin.sound4.play(1);
						dolphin.by = dolphin.by - 2;
						dolphin.yy = -2;
						dolphin.xx = (dolphin.bx - (dolphin.lx + 16)) / 3;
					}
					else if(dolphin.bx > dolphin.lx + 5 && dolphin.bx <= dolphin.lx + 10 && dolphin.by > dolphin.HT - 20)
					{
						// The second range gets the same response as the first.
						dolphin.trace = 1;
							if(dolphin.sound == 0) dolphin.sound4.play(1);
						dolphin.by = dolphin.by - 2;
						dolphin.yy = -2;
						dolphin.xx = (dolphin.bx - (dolphin.lx + 16)) / 3;
					}
	 				// Anchor 6 is VCENTER | LEFT, so by is the ball's vertical centre.
	 				g.drawImage(dolphin.ball, dolphin.bx, dolphin.by, 6);

			}


			// Score label: tr starts at 20 and drops by 3 per paint while it is positive, so the
			// label rises through 17, 14 and on to -1 over seven paints. The points are added on
			// the eighth paint, 1 per hit or 2 on the bonus level, and shown as 10 or 20.
			if(dolphin.trace==1) {

		    	if(dolphin.tr > 0) {
			    	dolphin.tr-=3;
			    	dolphin.nh = 0;
			    	g.setColor( 16777215 );

	 				g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
	 					if(dolphin.level == 4)
			   		g.drawString("20",33,dolphin.tr,20);
			   		else g.drawString("10",33,dolphin.tr,20);

			    	g.setColor( 16777215 );

			  		g.drawArc(30,dolphin.tr-4,15, 15, 0, 360);

			    } else 	{
			   		// go is cleared only here, so the pass-by miss check stays off for the whole
			   		// label.
			   		dolphin.trace=0;
			   		dolphin.tr= 20;
			   		if(dolphin.level == 4) {
			   				dolphin.score+=2;
			   				dolphin.fscore+=2;
			   				}
			   		else {
			   				dolphin.score+=1;
			   				dolphin.fscore+=1;
			   		}
			   		dolphin.go=0;
			   		dolphin.bl = 0;
		  		}
			}  else if(dolphin.trace==2) {

		    	// Golden ring label: same timing, adding 5 points, shown as 50.
		    	if(dolphin.tr > 0) {
			    	dolphin.tr-=3;
			    	dolphin.nh = 0;
			    	g.setColor( 16711680 );
		    	g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
			   		g.drawString("50",33,dolphin.tr,20);
			   		g.setColor( 16777215 );
			    	g.setColor( 16711680 );
			  		g.drawArc(28,dolphin.tr-4,16, 16, 0, 360);

			    } else 	{
	        		dolphin.trace=0;
	        		dolphin.tr= 20;
			   		dolphin.score+=5;
			   		dolphin.fscore+=5;
			   		dolphin.go=0;
			   		dolphin.bl = 0;
		  		}
			}  else if(dolphin.trace==3) {

			   g.setColor( 16777215 );
			    g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		    	if(dolphin.tr > 0) {

			    	// Miss label: setting nh to 1 moves the header highlight from the score to the
			    	// miss count; no points change.
			    	if(dolphin.tr == 20) {
			    	dolphin.nh = 1;
				    }

			    	dolphin.tr-=3;
			    	g.drawString("miss",30,dolphin.tr,20);


			    } else 	{


				    dolphin.trace=0;
	       			dolphin.tr= 20;
			   		dolphin.go=0;
			  		dolphin.bl = 0;

			  		dolphin.nh = 1;
		  		}
			}
			}

	    g.setColor(0);

		// The header strip is repainted on top of the playfield every frame; scores are shown as
		// fscore × 10.
		g.fillRect(0,0,dolphin.WD,12);
		g.setColor( 16711680 );
		g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		g.drawString("Miss: "+dolphin.miss,60,2,20);
		g.drawString("Score: "+dolphin.fscore*10,2,2,20);

		// briefly highlight the value that just changed
		if(dolphin.trace<=2) {
		 // bl counts paints since the last label finished, and each of these two blocks adds to
		 // it. The changed number is therefore redrawn highlighted for about five paints: the
		 // score when nh is 0, the misses when nh is 1.
		 dolphin.bl ++;
		 if(dolphin.bl <10&& dolphin.nh == 0) {
		  	g.setColor( 16777215 );

		    	g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		   	g.drawString(""+dolphin.fscore*10,30,2,20);
		   }
		}

		if(dolphin.trace<=3) {
			dolphin.bl ++;
		    if(dolphin.bl <10&& dolphin.nh == 1) {
		    g.setColor( 16777215 );

				g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
			g.drawString(""+dolphin.miss,82,2,20);
			}
		}

    	// While paused, only this banner is added. scroll stops moving the obstacle, but any
    	// repaint still advances paint's own counters.
    	if(dolphin.checkPause) {
			g.setColor( 0 );
		 		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		 		g.drawString("Game Paused",((dolphin.WD)/2),((dolphin.HT)/2) ,
		 		Graphics.HCENTER | Graphics.TOP);
		 	}
	 	   	// game1 stops at 2, the value scroll's hidden-canvas check waits for.
	 	   	dolphin.game1++;
			if(dolphin.game1>=2) {
					dolphin.game1=2;
			}
		}

		public void keyPressed(int keyCode){

		int gameAction = getGameAction(keyCode);
 		switch(gameAction){
           	case UP:
           	// UP starts a jump on the normal levels only; on the bonus level it does nothing.
           	if(dolphin.level< 4)
           	{
            dolphin.up = 1;
            }
           	break;
           	case DOWN:
           	break;
          	case LEFT:
            // left and right stay 1 until keyReleased clears them, so holding a key moves the
            // paddle on every tick.
            dolphin.left = 1;
			break;
			case RIGHT:
			dolphin.right = 1;
			break;
			case FIRE:
			// FIRE acts only at a level-end prompt. It enters the bonus level, remembering the
			// current level in lev, or leaves the bonus level for lev + 1, giving the order 1, 4,
			// 2, 4, 3.
			if(dolphin.pause==1){

			   	if(dolphin.level == 4) {
			   	dolphin.level  = dolphin.lev + 1;
  			   	System.out.println(dolphin.level);

			   	} else {
			   		dolphin.lev = dolphin.level;
				    dolphin.level = 4;


			   	}
		    	// Clearing score here makes every level's target a fresh count; fscore, the
		    	// displayed total, is kept.
		    	dolphin.pause  = 0;
		    	dolphin.gone=0;
				dolphin.trace=0;
				dolphin.tr=20;
				 dolphin.ts1 = 140;
				 dolphin.max = 200;
				 dolphin.min = -850;
				dolphin.ringcnt=0;
			 	dolphin.ringcnt1=0;
				 dolphin.bgx1  = 0;
				 dolphin.bgx2 = 0;
				 dolphin.bgx3 = 0;
				 dolphin.sccnt=0;
				 dolphin.score  = 0;
				 dolphin.miss  = 0;
				 dolphin.dani = 0;
				 dolphin.djani  = 0;
				 dolphin.up = 0;
				 dolphin.tim = 0;
				}
			// falls through to the soft key checks
			default:
			// FIRE also reaches these checks by falling through. Key code -7 toggles the pause
			// banner. Key code -6 returns to the menu with game still 1, so the menu offers
			// Continue2play and entering the game again skips PlayAgain.
			if(keyCode==-7){ dolphin.checkPause=!dolphin.checkPause; repaint();}
			if(keyCode==-6){ dolphin.screen=2; dolphin.display.setCurrent(dolphin.intro);}
			break;
	   	}
	}

	public void keyReleased(int keyCode){
		int gA=getGameAction(keyCode);
	    switch(gA){
	        case LEFT:
	        // Clearing the flag on release is what stops the paddle.
	        dolphin.left = 0;
	        break;
	        case RIGHT:
	        dolphin.right = 0;
	        break;

   		}

	}

    }

/********Text Class ************/

    public static class Text extends Canvas implements CommandListener {

	private final ArnieDolphin dolphin;

		public Text(ArnieDolphin dolphinMIDletInstance){
			dolphin = dolphinMIDletInstance;
		}

		public void paint( Graphics g ) {

		}

		public void showForm() {

	   		// Builds a new Form for screens 3, 4 and 6 on every call and makes it current; any
	   		// other screen value leaves the display unchanged.
	   		if(dolphin.screen==3) {

        	    final Form frm = new Form("Game2play");

        		String str = "You have just signed up as a dolphin trainer. Train Arnie to do tricks. Help him jump through multiple rings, dive into floating tubes. Train Arnie to bounce the ball with his bottlenose and catch frisbees when thrown in the air.";
				frm.append(str);
	   			// cmBack is one shared Command, and commandAction below matches it by identity.
	   			frm.addCommand(dolphin.cmBack);
	   			dolphin.display.setCurrent(frm);
	   			frm.setCommandListener(this);
		    } else if (dolphin.screen==4) {

        	    final Form frm = new Form("How2play");
				frm.addCommand(dolphin.cmBack);
        		String str = "Dive: Up or 2. Bonus Level:     Move Right: Right or 6.                   Move Left: Left or 4.                  Bonus level appears after every level. Watch out for the Golden Ring after diving through 5 consecutive rings.";
				frm.append(str);
		   		dolphin.display.setCurrent(frm);
	   			frm.setCommandListener(this);

	    	} else    if(dolphin.screen==6) {

        	    final Form frm = new Form("About");
				frm.addCommand(dolphin.cmBack);
        		String str = "Copyright \u00a9 Sample Studio Ltd. For any enquiries, send an email to support@studio.example. Visit us at www.studio.example";
				frm.append(str);
		   		dolphin.display.setCurrent(frm);
	   			frm.setCommandListener(this);
	    	}

		}

		public void commandAction(Command c, Displayable d){

        	// BACK returns to the menu by setting screen 2; the next tick's scroll1 then repaints
        	// the menu.
        	if(c == dolphin.cmBack){
         		dolphin.screen=2;
         		dolphin.display.setCurrent(dolphin.intro);
         	}

    	}

	}

	public static class Gameover extends FullCanvas{

		private final ArnieDolphin dolphin;

		public Gameover(ArnieDolphin dolphinMIDletInstance){
			dolphin = dolphinMIDletInstance;
			// gameend 1 and game 0 make the menu's first entry read Play Again, and entering the
			// game then runs PlayAgain.
			dolphin.gameend=1;
		    dolphin.game=0;
		    // The store holds fscore, the total before the ×10 display, and is rewritten only when
		    // that total is beaten; an equal score leaves it as it is.
		    dolphin.fsc = dolphin.HighScoreDisplayDB();
     		// take current highScore, check with the new player score
     		// and if the new Player score is better, set the current highscore with that player score.
     		if(dolphin.fsc < dolphin.fscore) {

     			dolphin.highscoretext = dolphin.HighScore(dolphin.fscore);
     		}

			// The closing tune plays once, and only while sound is on.
			if(dolphin.sound == 0){
				dolphin.sound2.stop();
			    dolphin.sound3.stop();
			    dolphin.sound4.stop();
			    dolphin.sound5.play(1);
		    }



		}
		public void paint( Graphics g ) {
			DirectUtils.getDirectGraphics(g);
		    g.setColor( 15005178 );
	    	g.fillRect( 0, 0, dolphin.WD, dolphin.HT);


	    	g.setColor(0);
	   	 	g.drawImage(dolphin.govertile, 0, 0,20);
		    g.drawImage(dolphin.govertile, 0, 22,20);
		    g.drawImage(dolphin.govertile, 0, 44,20);

			g.drawImage(dolphin.goverface, 0, 25,20);
			g.drawImage(dolphin.govertext, 0, 3,20);

	   	            	g.setColor( 16777215 );

 			g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
		   	// Shows the total × 10, matching the in-game header.
		   	g.drawString("Score: "+dolphin.fscore*10,dolphin.WD/2,27,Graphics.TOP|Graphics.HCENTER);

		 }
		 public void sun(){
		 		repaint();

   		}

		public void keyPressed(int keyCode)
		{

			int gA=getGameAction(keyCode);//get the game action of the current key
			switch(gA){
				case FIRE:
			    		// FIRE and key code -6 return to the menu with the same settings.
			    		dolphin.gameend=1;
			    		dolphin.game=0;


			     		dolphin.game2=0;
			    		dolphin.screen=2;
			    		dolphin.display.setCurrent(dolphin.intro);

			    	break;
			default:
					if(keyCode==-6){
						dolphin.gameend=1;

			    		dolphin.game=0;

			    		dolphin.game2=0;
			    		dolphin.screen=2;
			    		dolphin.display.setCurrent(dolphin.intro);
			    	}
			    	break;
		    }

		}

	}


	static class FieldMover extends TimerTask
	{
		 private final ArnieDolphin dolphin;

		FieldMover(ArnieDolphin dolphinMIDletInstance){
			dolphin = dolphinMIDletInstance;
		}

		public void run()
		{
			// Only screen 10 drives the game; every other screen value, game over included, runs
			// the menu step, which repaints Intro even when another display is current.
			if (dolphin.screen == 10) { // Game start
				dolphin.gameCanvas.scroll();
			} else dolphin.intro.scroll1();
		}
	}

	/**
	 * Canvas for every screen outside the game. paint draws according to the screen value and also
	 * hands off to the forms, the game or exit, while scroll1 turns the fire flag into screen
	 * changes.
	 */
	public static class Intro extends FullCanvas {

	    private final ArnieDolphin dolphin;

	    public Intro(ArnieDolphin dolphinMIDletInstance){	dolphin = dolphinMIDletInstance;	}

		public void paint( Graphics g ) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);

				 // count is also the loading-bar step: the bar grows 5 pixels per paint against an
				 // 85-pixel outline. On the 17th paint the bar reaches 85, count > 16 passes, and
				 // the splash starts with its tune.
				 dolphin.count++;
		 		 if(dolphin.screen == 0){
					g.drawImage(dolphin.loading,0,0,20);
					g.setColor( 0,0,0 );
				    g.fillRect( 5, 55, dolphin.count*5, 5 );
		 			g.setColor( 255,180,0 );
		      		g.drawRect( 5, 55, 85, 5 );
					if(dolphin.count>16){
						dolphin.screen=1;
						dolphin.count=0;
						dolphin.ready=0;
						dolphin.sound1.play(1);
					}
	     		}else if(dolphin.screen==1){
						g.drawImage(dolphin.imgintro,0,0,20);

					dolphin.introcnt++;
					dolphin.mnt++;
					// mnt is never reset, so this second play of the intro tune happens only on
					// the first splash paint after launch.
					if (dolphin.mnt == 1) {

					dolphin.sound1.play(2);
					}
					// introcnt runs from 1 to 10 and then wraps to 0; the arrow is hidden on 5, 10
					// and 0, which makes it blink.
					if(dolphin.introcnt%5 != 0) {	//blinking arrow

						g.setColor( 16711680 );
					    g.fillRect( 5, 55, 6, 3 );
			  			dg.fillTriangle( 7, 63, 2, 58, 12, 58, 0xFFFF0000 );
		      		}
					if(dolphin.introcnt>10){
						dolphin.introcnt=0;
					}

						// Setting ready to 5 lets the next fire press open the menu through
						// scroll1.
						dolphin.ready=5;

		   		}else if(dolphin.screen==2){
		   			// Entering the menu stops the intro tune.
		   			dolphin.pageX=0;
		  			dolphin.sound1.stop();

	   				dolphin.menuX=0;
	    			g.setColor( 255, 255, 255 );

	    			g.fillRect( 0, 0, dolphin.WD, dolphin.HT); //draw background
		    		g.drawImage(dolphin.imgmenu,0, 14,20);
		    		g.setColor(0);
		            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		            // First entry text: Continue2play whenever game is 1, otherwise Play Again
		            // after a game over and Start2play before any game. Each entry is highlighted
		            // when no equals its index.
		            if(dolphin.gameend==1){
					   		if(dolphin.game==1){
		    					   if(dolphin.no == 1) {
			    			g.setColor(16711680);
			            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				        		g.drawString("Continue2play", 26, 15+dolphin.add, 20);
			  											}
			             else{
			            		g.setColor(0);
			            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD , Font.SIZE_SMALL));
				        		g.drawString("Continue2play", 26, 15+dolphin.add, 20);
			  			}
		   		}
		   		else{
					if(dolphin.no == 1) {
			    			g.setColor(16711680);
			            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				        		g.drawString("Play Again", 26, 15+dolphin.add, 20);
					}
					else{
			            		g.setColor(0);
			            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD , Font.SIZE_SMALL));
				        		g.drawString("Play Again", 26, 15+dolphin.add, 20);
					}

	   			}

	   		}
	   		if(dolphin.gameend!=1){
		   		if(dolphin.game==1){
		   		   if(dolphin.no == 1) {
		    			g.setColor(16711680);
		            		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			        		g.drawString("Continue2play", 26, 15+dolphin.add, 20);
				}else{
		    			g.setColor(0);
		            	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD , Font.SIZE_SMALL));
			        	g.drawString("Continue2play", 26, 15+dolphin.add, 20);
				}
				}
			 	else{
			      	if(dolphin.no == 1) {
			    		g.setColor(16711680);
			            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				        g.drawString("Start2play", 26, 15+dolphin.add, 20);
	    			}else {
			            g.setColor(0);
			            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				        g.drawString("Start2play", 26, 15+dolphin.add, 20);

	    			}
				}
			}

			// Entries are spaced 10 pixels apart from y 15, and all are shifted by add.
			if(dolphin.no == 2) {
	    		g.setColor(16711680);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Game2play", 26, 25+dolphin.add, 20);
			} else {
	            g.setColor(0);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Game2play", 26, 25+dolphin.add, 20);

			}

			if(dolphin.no == 3) {

	     		g.setColor(16711680);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("How2play", 26, 35+dolphin.add, 20);
			} else {
	            g.setColor(0);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("How2play", 26, 35+dolphin.add, 20);

			}
			// The label shows the current sound setting, which scroll1 toggles.
			if(dolphin.sound == 0) {
			   	if(dolphin.no == 4) {
	    			g.setColor(16711680);
	            	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				    g.drawString("Sound(on)", 26, 45+dolphin.add, 20);
				} else {
		            g.setColor(0);
		            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			        g.drawString("Sound(on)", 26, 45+dolphin.add, 20);

				}

			}
			else {

	        	if(dolphin.no == 4) {
		        		g.setColor(16711680);
		            	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

			        	g.drawString("Sound(off)", 26, 45+dolphin.add, 20);
				} else {
		            g.setColor(0);
		            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			        g.drawString("Sound(off)", 26, 45+dolphin.add, 20);

				}

			}
			if(dolphin.no == 5) {

	     		g.setColor(16711680);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Top score", 26, 55 +dolphin.add, 20);
			} else {
	            g.setColor(0);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Top score", 26, 55 +dolphin.add, 20);
			}
			if(dolphin.no == 6) {
	    		g.setColor(16711680);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("About", 26, 65+dolphin.add, 20);
			} else {
	            g.setColor(0);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("About", 26, 65+dolphin.add, 20);

			}
				if(dolphin.no == 7) {

	     		g.setColor(16711680);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Exit", 26,75 +dolphin.add, 20);
			} else {
	            g.setColor(0);
	            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		        g.drawString("Exit", 26,75 +dolphin.add, 20);
			}

				// The title image is drawn last so it covers entries that add has pushed above the
				// list area.
				g.drawImage(dolphin.menutitle,0, 0,20);

	   		} else if(dolphin.screen==3) {
		    	// Screens 3, 4 and 6 put up the Text canvas and then the form it builds, so this
		    	// paint hands the display off.
		    	dolphin.display.setCurrent(dolphin.txt);
		    	dolphin.txt.showForm();

		    } else if(dolphin.screen==4) {
	   			dolphin.display.setCurrent(dolphin.txt);
	   			dolphin.txt.showForm();
	    	} else if(dolphin.screen==5) { //Top score

	        g.drawImage(dolphin.imgmenu,0, 14,20);
	    	g.setColor( 0 );
   			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL));

	        	// Reads the store on every repaint of this screen, about every 90 ms, and shows
	        	// the stored total × 10.
	        	g.drawString("You scored: "+dolphin.HighScoreDisplayDB()*10, getWidth()/2, 25, Graphics.HCENTER | Graphics.TOP);


	    	} else  if(dolphin.screen==6) {
	    	dolphin.display.setCurrent(dolphin.txt);
	    	dolphin.txt.showForm();
	    	} else if(dolphin.screen==7) { //Exit

	     		// Exit happens from paint once scroll1 has set screen 7.
	     		dolphin.destroyApp(false);
	     		dolphin. notifyDestroyed();

	     	} else if(dolphin.screen==10) { //Game start
	     		// A finished game is reset only here, when play is chosen. Setting game1 to 0
	     		// restarts the count that scroll's hidden-canvas check waits for.
	     		if(dolphin.gameend==1) {
	     			dolphin.PlayAgain();
	     			dolphin.gameend=0;
	     		}
	     		dolphin.game1=0;
	     		dolphin.display.setCurrent(dolphin.gameCanvas);
	     	}
		}

		public void scroll1() {	// menu navigation driven by the fire flag
			// Each tick consumes at most one fire press. The first branch, taken whenever ready is
			// 5, turns the splash into the menu. The others pair a screen with the highlighted
			// entry no, to open that entry from the menu or return from it. The exit branch leaves
			// fire set.
			if(dolphin.fire==1&&dolphin.ready==5) {
				dolphin.screen=2;
				dolphin.ready=0;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==1) {
				dolphin.screen=10;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==2) {
				dolphin.screen=3;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==3&&dolphin.no==2) {
				dolphin.screen=2;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==3) {
				dolphin.screen=4;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==4&&dolphin.no==3) {
				dolphin.screen=2;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==4&&dolphin.sound==0) {
				dolphin.sound=1;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==4&&dolphin.sound==1) {
				dolphin.sound=0;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==5) {
				dolphin.screen=5;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==5&&dolphin.no==5) {
				dolphin.screen=2;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==6) {
				dolphin.screen=6;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==6&&dolphin.no==6) {
				dolphin.screen=2;
				dolphin.fire=0;
			} else if(dolphin.fire==1&&dolphin.screen==2&&dolphin.no==7) {
				dolphin.screen=7;
			}
			repaint();
		}

		public void keyPressed(int keyCode) {
			int gA=getGameAction(keyCode);
			switch(gA) {
				case UP:
				if(dolphin.screen==2) {
					if(dolphin.selectno>1) {
						dolphin.selectno--;
						dolphin.selecty-=10;
					}
					if(dolphin.selectno<=1) {
						dolphin.selectno=1;
					}
					// UP moves the highlight up one entry; from the first entry it wraps to Exit
					// with add at -20 so the last entries fit.
					dolphin.no--;
					if(dolphin.no<1) {	//wrap to the last entry
						dolphin.fire=0;
						dolphin.selecty=54;
						dolphin.selectno=5;
						dolphin.no=7;
						dolphin.add=-20;
					}
					// Moving up to entry 2 or 1 lowers the list by 10 each time: coming up from
					// Exit, add stays -20 through entries 6 to 3, then becomes -10 at entry 2 and
					// 0 at entry 1. Going down sets -10 at entry 5 instead, so an entry's offset
					// depends on the direction it was reached from.
					if(dolphin.no==2&&dolphin.add<=-10||dolphin.no==1&&dolphin.add<=-10) {
						dolphin.add+=10;
					}
				}
				// Only the text screens go on to the pageX step.
				if(dolphin.screen!=3&&dolphin.screen!=4&&dolphin.screen!=6) {
					break;
				}
				dolphin.pageX-=10;
				if(dolphin.pageX<0) {
					dolphin.pageX=0;
				}
				break;
				case DOWN:
				if(dolphin.screen==2) {
					if(dolphin.selectno<=3) {
						dolphin.selectno++;
						dolphin.selecty+=10;
					}
					dolphin.no++;
					if(dolphin.no>7) {	//wrap to the first entry
						dolphin.fire=0;
						dolphin.selecty=14;
						dolphin.selectno=1;
						dolphin.no=1;
						dolphin.add=0;
					}
					if(dolphin.no==5&&dolphin.add==0) {
						dolphin.add=-10;
					}
					if(dolphin.no==6) {
						dolphin.add=-20;
					}
				}
				// pageX has a different upper limit on each text screen: 80, 290 and 50; UP keeps
				// it at 0 or more.
				if(dolphin.screen==3) {
					dolphin.pageX+=10;
					if(dolphin.pageX>80) {
						dolphin.pageX=80;
					}
				}
				if(dolphin.screen==4) {
					dolphin.pageX+=10;
					if(dolphin.pageX>290) {
						dolphin.pageX=290;
					}
				}
				if(dolphin.screen==6) {
					dolphin.pageX+=10;
					if(dolphin.pageX>50) {
						dolphin.pageX=50;
					}
				}
				break;
				case FIRE:
				// fire is a one-shot flag, and presses are ignored until scroll1 clears it.
				if(dolphin.fire==0) {
					dolphin.fire=1;
				}
				break;
				default:
				// Key code -6 works as fire here.
				if(keyCode==-6&&dolphin.fire==0) {
					dolphin.fire=1;
				}
				break;
			}
		}
	}
}
