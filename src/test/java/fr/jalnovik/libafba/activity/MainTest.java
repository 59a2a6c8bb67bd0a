/*
 * Robolectric tests that drive Main through dispatched touch events and check the pad mask, the
 * button images, process kill and injected key events. touch places one or two pointers at button
 * centers and returns player 0's mask afterwards. Keys replaces input injection and records each
 * sent event.
 */
package fr.jalnovik.libafba.activity;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.Rect;
import android.hardware.input.InputManagerGlobal;
import android.view.*;
import fr.jalnovik.libafba.input.SoftwareButtonInfo;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Implements(InputManagerGlobal.class)
	public static class Keys {
		/**
		 * Static, so it keeps events across tests in this class.
		 */
		static List<KeyEvent> sent = new Vector<>();

		@Implementation
		protected boolean injectInputEvent(InputEvent event, int mode) {
			// The cast assumes only key events are injected; any other event type throws
			// ClassCastException.
			return sent.add((KeyEvent) event);
		}
	}

	Main main = Robolectric.setupActivity(Main.class);

	// A pointer on each button's middle; -1: on 0,0.
	long touch(int action, int... buttons) {
		PointerCoords[] xy = new PointerCoords[buttons.length];
		for (int p = 0; p < buttons.length; p++) {
			Rect rect = new Rect();
			// For -1 the rectangle stays empty, so the pointer lands at 0,0.
			if (buttons[p] >= 0)
				main.buttons[buttons[p]].image.getGlobalVisibleRect(rect);
			xy[p] = new PointerCoords();
			xy[p].x = rect.centerX();
			xy[p].y = rect.centerY();
		}
		// Pointer ids are fixed at 0 and 1, so at most two pointers; the action goes in as given,
		// pointer index bits included.
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy.length, new int[] { 0, 1 }, xy, 0, 1, 1, 0, 0, 0, 0));
		return Main.padData[0];
	}

	@Test
	public void startShowsTheTenButtons() {
		for (SoftwareButtonInfo button : main.buttons)
			assertNotNull(button.image.getDrawable());
	}

	@Test
	public void heldButtonsMakeOneMask() {
		// Fingers on buttons 1 and 6 give 8704, which is 8192 from button 1 plus 512 from button
		// 6.
		assertEquals(8704, touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 1, 6));
		// POINTER_UP with no index bits lifts pointer 0, the one on button 1.
		assertEquals(512, touch(ACTION_POINTER_UP, 1, 6));
		assertEquals(0, touch(ACTION_MOVE, -1));
		assertEquals(512, touch(ACTION_MOVE, 6));
		// UP clears the mask although the finger is still over button 6.
		assertEquals(0, touch(ACTION_UP, 6));
	}

	@Test
	public void exitKillsTheProcess() {
		touch(ACTION_DOWN, 8);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	@Config(shadows = Keys.class)
	public void menuSendsOneKeyPress() throws Exception {
		touch(ACTION_DOWN, 9);
		touch(ACTION_MOVE, 9);
		touch(ACTION_UP, 9);
		// Waits before counting, as the key events may be sent after the touch returns.
		Thread.sleep(1000);
		// Down, move and up make one press: two injected events, the second carrying the menu key
		// code.
		assertEquals(2, Keys.sent.size());
		assertEquals(KeyEvent.KEYCODE_MENU, Keys.sent.get(1).getKeyCode());
	}

	@Test
	public void looksReachTheImage() {
		SoftwareButtonInfo button = main.buttons[0];
		Object placed = button.image.getLayoutParams();
		// The second button, built from the activity alone, must take the same calls without
		// failing.
		for (SoftwareButtonInfo b : new SoftwareButtonInfo[] { button, new SoftwareButtonInfo(main) }) {
			b.setAlpha(80);
			b.setVisibility(View.INVISIBLE);
			b.setScale(2);
		}
		assertEquals(80, button.image.getImageAlpha());
		assertEquals(View.INVISIBLE, button.image.getVisibility());
		// setScale puts new layout params on the image.
		assertNotSame(placed, button.image.getLayoutParams());
	}
}
