/*
 * Shows the main layout, builds ten button records over the window's decor view, and turns every
 * touch event into one bit mask for player 0 in padData. Each event recomputes, for buttons 0–7,
 * the on-screen rectangle and which pointer lies inside it, so the only state carried between
 * events is in the records' rect and pointer fields. onCreate must run before any touch, since
 * onTouchEvent reads the filled array.
 */
package fr.jalnovik.libafba.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mygamename.data12.R;

import fr.jalnovik.libafba.input.SoftwareButtonInfo;

public class Main extends Activity {
	// Stand-in for the native emulator core (outside this project): each player's pad mask.
	public static final long[] padData = new long[4];

	SoftwareButtonInfo[] buttons = new SoftwareButtonInfo[10];

	/**
	 * No bounds check: a player outside 0–3 throws ArrayIndexOutOfBoundsException.
	 */
	public static void setPadData(int player, long data) {
		padData[player] = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int i = 0; i < buttons.length; i++)
			buttons[i] = new SoftwareButtonInfo(this, getWindow().getDecorView(), i);
	}

	// The values of buttons 0–7 held by a pointer go to player 0 as one mask.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// On UP or CANCEL no pointer counts, so the mask drops to 0 even while a finger still lies
		// over a button.
		boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		// On POINTER_UP the leaving pointer is still in the event, so its index is skipped: with
		// fingers on buttons 1 and 6 and index 0 lifting, only 6 remains.
		int lifting = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		long mask = 0;
		for (int b = 0; b < 8; b++) {
			SoftwareButtonInfo button = buttons[b];
			// Refreshed on every event so that moved or rescaled images are hit where they now
			// are.
			button.image.getGlobalVisibleRect(button.rect);
			// Cleared first so a button that lost its pointer drops out of the mask.
			button.pointer = -1;
			for (int p = 0; p < event.getPointerCount(); p++)
				if (!ended && p != lifting && button.rect.contains((int) event.getX(p), (int) event.getY(p)))
					button.pointer = event.getPointerId(p);
			if (button.pointer != -1)
				mask |= button.value;
		}
		// The new mask replaces the old one rather than adding to it, so released buttons clear.
		setPadData(0, mask);
		return true;
	}
}
