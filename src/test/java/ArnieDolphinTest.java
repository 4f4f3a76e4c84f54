/*
 * Drives the ArnieDolphin MIDlet inside MicroEmulator's headless phone and checks its menu, play,
 * scoring, bonus levels, pause and game-over behaviour. Before each test a new MIDlet is launched
 * and kept in a static field, so tests can read and set the game's fields directly. The early
 * tests press keys through the phone's DisplayAccess and poll with waitFor until the running game
 * reacts. The later tests paint the game canvas themselves, frame by frame, into a Graphics
 * subclass that records the strings drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Each test starts the MIDlet afresh in MicroEmulator's headless phone and plays it through the phone's keys.
public class ArnieDolphinTest
{
	/**
	 * Static so that start() can still reach the previous test's instance and park it before
	 * launching the next one.
	 */
	static ArnieDolphin dolphin;
	DisplayAccess phone;

	// a screen that keeps the text painted on it
	static class Screen extends Graphics {
		/**
		 * Only drawString is overridden, and each string is followed by a newline, so tests can
		 * match whole entries such as "Score: 10\n".
		 */
		String text = "";
		public void drawString(String str, int x, int y, int anchor) { text += str + "\n"; }
	}

	@Before
	public void start() {
		// On the first test there is no earlier instance, so nothing is parked.
		if(dolphin != null) {	//the last game's timer goes on, but paints nothing more
			dolphin.screen = 15;
			dolphin.display.setCurrent(dolphin.txt);
		}
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "96", "65", "ArnieDolphin"});
		// The wait below must not succeed on the old instance, which can still be current. A
		// lambda needs an effectively final local, so the reference is copied here rather than
		// read from the static field.
		final Object last = dolphin;
		waitFor("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof ArnieDolphin && MIDletBridge.getCurrentMIDlet() != last);
		dolphin = (ArnieDolphin) MIDletBridge.getCurrentMIDlet();
		phone = MIDletBridge.getMIDletAccess(dolphin).getDisplayAccess();
	}

	/**
	 * The condition is checked before each 5 ms sleep, so a condition that is already true returns
	 * at once. Otherwise the test fails after 15 seconds, naming what it waited for.
	 */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while(!condition.getAsBoolean()) {
			if(System.currentTimeMillis() > end) fail("timed out: " + what);
			try { Thread.sleep(5); } catch(InterruptedException e) { fail("interrupted"); }
		}
	}

	/**
	 * Counts live threads named with the "Timer-" prefix that java.util.Timer gives its threads,
	 * so a resume that starts a second timer shows up.
	 */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	/**
	 * Casts the current displayable to Canvas, so this works only while a canvas is shown, not a
	 * Form.
	 */
	void key(int gameAction) {
		keyCode(((Canvas) phone.getCurrent()).getKeyCode(gameAction));
	}

	void keyCode(int keyCode) {
		phone.keyPressed(keyCode);
		phone.keyReleased(keyCode);
	}

	void toMenu() {
		waitFor("the intro", () -> dolphin.ready == 5);
		key(Canvas.FIRE);
		waitFor("the menu", () -> dolphin.screen == 2);
	}

	/**
	 * Presses DOWN one step at a time and waits for the highlight to move before the next press,
	 * so no press is lost. For example, going from entry 1 to entry 4 takes three DOWN presses,
	 * then FIRE.
	 */
	void choose(int entry) {
		while(dolphin.no != entry) {
			int no = dolphin.no;
			key(Canvas.DOWN);
			waitFor("the highlight moves", () -> dolphin.no != no);
		}
		key(Canvas.FIRE);
	}

	void play() {
		toMenu();
		choose(1);
		waitFor("the game", () -> phone.getCurrent() == dolphin.gameCanvas && dolphin.ts1 < 140);
	}

	/**
	 * Paints the intro canvas, which also draws the menu, and returns its text so the labels can
	 * be compared.
	 */
	String menu() {
		Screen screen = new Screen();
		dolphin.intro.paint(screen);
		return screen.text;
	}

	// frames of the game canvas stepped by the test while the timer is kept off it (screen is not 10)
	String step(int frames) {
		// Each frame lowers ts1 by 4 before painting, and the text of all frames is joined, so
		// contains() matches anything drawn in any frame.
		Screen screen = new Screen();
		for(int i = 0; i < frames; i++) {
			dolphin.ts1 -= 4;	//the ring moves as scroll() moves it
			dolphin.gameCanvas.paint(screen);
		}
		return screen.text;
	}

	// dives so that frame 'at' of the jump comes with the ring at x, then lets the ring go by
	String dive(int x, int at) {
		// Worked example: dive(20, 8) sets ts1 to 20 + 4*8 = 52. After eight steps of 4 the ring
		// is at 20 on the jump's eighth frame. The extra 40 frames let the ring pass so that the
		// hit or miss is counted.
		dolphin.ts1 = x + 4 * at;
		dolphin.gameCanvas.keyPressed(dolphin.gameCanvas.getKeyCode(Canvas.UP));
		return step(at + 40);
	}

	@Test
	public void loadingRunsIntoIntroAndLeftSoftKeyOpensMenu() throws Exception {
		long timers = timers();
		MIDletBridge.getMIDletAccess(dolphin).pauseApp();
		MIDletBridge.getMIDletAccess(dolphin).startApp();	//resumed, as after a call
		// Pausing and resuming must leave the number of timer threads as it was before.
		waitFor("a single timer", () -> timers() == timers);
		waitFor("the intro", () -> dolphin.screen == 1 && dolphin.ready == 5);
		assertSame(dolphin.intro, phone.getCurrent());
		// -6 is the key code these tests send for the left soft key; -7 is used for the right one.
		keyCode(-6);
		waitFor("the menu", () -> dolphin.screen == 2);
		assertEquals("Start2play\nGame2play\nHow2play\nSound(on)\nTop score\nAbout\nExit\n", menu());
	}

	@Test
	public void menuHighlightWrapsAtBothEnds() {
		toMenu();
		key(Canvas.UP);
		// UP from the first entry wraps to the last, entry 7.
		waitFor("the highlight wraps to Exit", () -> dolphin.no == 7);
		key(Canvas.DOWN);
		waitFor("the highlight wraps to the first entry", () -> dolphin.no == 1);
	}

	@Test
	public void playScoresARingDivedThroughAndCountsOneLetPass() {
		play();
		waitFor("the ring comes near", () -> dolphin.ts1 <= 60);
		key(Canvas.UP);
		waitFor("the ring passes", () -> dolphin.fscore != 0 || dolphin.miss != 0);
		assertEquals(1, dolphin.fscore);
		assertEquals(0, dolphin.miss);
		waitFor("the next ring passes", () -> dolphin.miss == 1);
		assertEquals(1, dolphin.fscore);
	}

	@Test
	public void levelsRunThroughTheBonusLevelsToTheEnd() {
		play();
		// A score of 20 brings the offer of the bonus level; bonusLevelRules shows that 19 does
		// not.
		dolphin.score = 20;
		waitFor("the offer of the bonus level", () -> dolphin.pause == 1);
		key(Canvas.FIRE);	//the game's '5'
		waitFor("the bonus level", () -> dolphin.level == 4 && dolphin.pause == 0);
		int lx = dolphin.lx;
		phone.keyPressed(dolphin.gameCanvas.getKeyCode(Canvas.RIGHT));
		waitFor("the dolphin moves right", () -> dolphin.lx > lx);
		phone.keyReleased(dolphin.gameCanvas.getKeyCode(Canvas.RIGHT));
		phone.keyPressed(dolphin.gameCanvas.getKeyCode(Canvas.LEFT));
		waitFor("the dolphin moves left", () -> dolphin.lx < lx);
		phone.keyReleased(dolphin.gameCanvas.getKeyCode(Canvas.LEFT));
		dolphin.score = 20;
		waitFor("the end of the bonus level", () -> dolphin.pause == 1);
		key(Canvas.FIRE);	//the game's '5'
		waitFor("level 2", () -> dolphin.level == 2 && dolphin.pause == 0);
		dolphin.score = 40;
		// levs == 2 tells the second offer apart from the first.
		waitFor("the second offer of the bonus level", () -> dolphin.pause == 1 && dolphin.levs == 2);
		key(Canvas.FIRE);	//the game's '5'
		waitFor("the second bonus level", () -> dolphin.level == 4 && dolphin.pause == 0);
		// This bonus level is ended by setting tim rather than by reaching the score.
		dolphin.tim = 500;
		waitFor("the end of the second bonus level", () -> dolphin.pause == 1);
		key(Canvas.FIRE);	//the game's '5'
		waitFor("level 3", () -> dolphin.level == 3 && dolphin.pause == 0);
		dolphin.score = 60;
		waitFor("the end of the game", () -> phone.getCurrent() == dolphin.gameover);
	}

	@Test
	public void rightSoftKeyPausesAndLeftSoftKeyLeavesForTheSameGame() {
		play();
		keyCode(-7);
		waitFor("the pause", () -> dolphin.checkPause);
		int ts1 = dolphin.ts1;
		// While the game is paused, a direct call to scroll() must leave the ring where it was.
		dolphin.gameCanvas.scroll();
		assertEquals(ts1, dolphin.ts1);
		Screen screen = new Screen();
		dolphin.gameCanvas.paint(screen);
		assertTrue(screen.text.contains("Game Paused\n"));
		keyCode(-7);
		waitFor("the game goes on", () -> dolphin.ts1 != ts1);
		// A score set before leaving proves that Continue resumes the same game rather than
		// starting a new one.
		dolphin.fscore = 3;
		keyCode(-6);
		waitFor("the menu", () -> dolphin.screen == 2 && phone.getCurrent() == dolphin.intro);
		assertTrue(menu().startsWith("Continue2play\n"));
		key(Canvas.FIRE);
		waitFor("the same game", () -> phone.getCurrent() == dolphin.gameCanvas);
		assertEquals(3, dolphin.fscore);
	}

	@Test
	public void fiveMissesEndTheGameAndOnlyAHigherScoreIsKept() {
		play();
		// With four misses already counted, the next ring that passes makes five and ends the
		// game. The score of 130 becomes the stored top score.
		dolphin.fscore = 130;
		dolphin.miss = 4;
		waitFor("the game over screen", () -> phone.getCurrent() == dolphin.gameover);
		assertEquals(5, dolphin.miss);
		assertEquals(130, dolphin.HighScoreDisplayDB());
		key(Canvas.FIRE);
		waitFor("the menu", () -> dolphin.screen == 2);
		assertTrue(menu().startsWith("Play Again\n"));
		// Kept so the second game over can be told apart by a new gameover displayable.
		Displayable over = dolphin.gameover;
		key(Canvas.FIRE);
		waitFor("a fresh game", () -> phone.getCurrent() == dolphin.gameCanvas);
		assertEquals(1, dolphin.level);
		assertEquals(0, dolphin.fscore);
		assertEquals(0, dolphin.miss);
		// The lower score of 3 from the second game must not replace the stored 130.
		dolphin.fscore = 3;
		dolphin.miss = 4;
		waitFor("the second game over screen", () -> dolphin.gameover != over && phone.getCurrent() == dolphin.gameover);
		assertEquals(130, dolphin.HighScoreDisplayDB());
	}

	@Test
	public void topScoreShowsTheStoredScore() {
		// Stores 4, and the Top score screen shows 40: scores are shown at ten times the counted
		// value, just as one ring shows "Score: 10".
		dolphin.HighScore(4);
		toMenu();
		choose(5);
		waitFor("the top score", () -> dolphin.screen == 5);
		assertEquals("You scored: 40\n", menu());
		key(Canvas.FIRE);
		waitFor("the menu", () -> dolphin.screen == 2);
	}

	@Test
	public void textScreensGoBackToTheMenu() {
		toMenu();
		String[] titles = {"Game2play", "How2play", "About"};
		int[] entries = {2, 3, 6};
		for(int i = 0; i < 3; i++) {
			choose(entries[i]);
			String title = titles[i];
			waitFor(title, () -> phone.getCurrent() instanceof Form && title.equals(phone.getCurrent().getTitle()));
			// Back is sent straight to the command listener, because the Form is not a Canvas and
			// takes no game keys.
			phone.commandAction(dolphin.cmBack, phone.getCurrent());
			waitFor("the menu", () -> dolphin.screen == 2 && phone.getCurrent() == dolphin.intro);
		}
	}

	@Test
	public void fireSwitchesTheSound() {
		toMenu();
		choose(4);
		// Choosing Sound switches sound from 0 (on) to 1 (off), and FIRE switches it back.
		waitFor("sound off", () -> dolphin.sound == 1);
		assertTrue(menu().contains("Sound(off)"));
		key(Canvas.FIRE);
		waitFor("sound on", () -> dolphin.sound == 0);
	}

	@Test
	public void exitEndsTheMIDlet() {
		toMenu();
		choose(7);
		waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != dolphin);
	}

	@Test
	public void diveWindows() {
		// No play() here, so the timer leaves the game canvas alone and step() alone moves the
		// ring.
		assertEquals(1, dolphin.level);
		// On level 1, at frame 8 a ring at 19 is late and one at 35 is early, while 20 and 34 both
		// score: the window runs from 20 to 34.
		dive(19, 8);	//late
		assertEquals(1, dolphin.miss);
		String shown = dive(20, 8);
		assertEquals(1, dolphin.fscore);
		assertTrue(shown.contains("10\n") && shown.contains("Score: 10\n"));
		dive(34, 8);
		assertEquals(2, dolphin.fscore);
		dive(35, 8);	//early
		assertEquals(2, dolphin.miss);
		// A ring that passes with no dive counts as a miss.
		dolphin.ts1 = 0;	//no dive at all
		step(40);
		assertEquals(3, dolphin.miss);
		// The tube on level 2 and the frisbee on level 3 score at other frames: frame 12 with the
		// ring at 20, and frame 6 with it at 25.
		dolphin.level = 2;
		dolphin.alt = 1;	//tube
		dive(20, 12);
		assertEquals(3, dolphin.fscore);
		dolphin.level = 3;
		dolphin.alt = 0;	//frisbee
		dive(25, 6);
		assertEquals(4, dolphin.fscore);
		assertEquals(3, dolphin.miss);
	}

	@Test
	public void goldenRingAfterFiveInARow() {
		dive(20, 8);
		dive(10, 8);	//a miss ends the streak
		// sccnt counts hits in a row and goes back to 0 on a miss.
		assertEquals(0, dolphin.sccnt);
		// Five more hits raise fscore from 1 to 6. The next hit, the sixth in a row, is the golden
		// ring: it adds 5 points (11 in all), shows "50" and resets the streak.
		for(int i = 0; i < 5; i++) dive(20, 8);
		assertEquals(6, dolphin.fscore);
		String shown = dive(20, 8);
		assertEquals(11, dolphin.fscore);
		assertEquals(11, dolphin.score);
		assertEquals(0, dolphin.sccnt);
		assertTrue(shown.contains("50\n"));
	}

	@Test
	public void bonusLevelRules() {
		dolphin.score = 19;
		step(1);
		assertEquals(0, dolphin.pause);
		dolphin.score = 20;
		step(1);
		assertEquals(1, dolphin.pause);
		dolphin.gameCanvas.keyPressed(dolphin.gameCanvas.getKeyCode(Canvas.FIRE));
		assertEquals(4, dolphin.level);
		assertEquals(0, dolphin.score);
		// Putting the ball just above the dolphin's nose and moving down makes a catch, which adds
		// 2 to score and shows "20".
		dolphin.bx = dolphin.lx + 3;	//the ball falls on the dolphin's nose
		dolphin.by = dolphin.HT - 23;
		dolphin.yy = 4;
		assertTrue(step(10).contains("20\n"));
		assertEquals(2, dolphin.score);
		// A ball below the screen's height counts as a miss and ends the bonus level. FIRE then
		// goes on to level 2.
		dolphin.by = dolphin.HT + 1;	//dropped
		step(2);
		assertEquals(1, dolphin.miss);
		assertEquals(1, dolphin.pause);
		dolphin.gameCanvas.keyPressed(dolphin.gameCanvas.getKeyCode(Canvas.FIRE));
		assertEquals(2, dolphin.level);
	}
}
