/*
 * Binds one on-screen game button to its image view and an integer value, both picked by a button
 * number from 0 to 9. Numbers 8 and 9 also attach touch listeners: 8 ends the app's process, and 9
 * sends a Menu key press through simulateKeystroke. A number outside 0 to 9, or the one-argument
 * constructor, leaves image null, which the alpha, visibility and scale setters check for.
 */
package fr.jalnovik.libafba.input;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mygamename.data12.R;

import fr.jalnovik.libafba.activity.Main;

public class SoftwareButtonInfo implements IButtons {
	// ===========================================================
	// Fields
	// ===========================================================
 	public int pointer = -1;
	/**
	 * For buttons 0 to 7 each value is a different power of two, so they can be combined as bit
	 * flags, for example button 0 gives 4096 and button 7 gives 256.
	 */
	public int value;
	public int id;
	public Rect rect;
	public ImageView image;
	public static boolean sheji=false;
	
	
	
	Context context;
	// ===========================================================
	// Constructors
	// ===========================================================

	public SoftwareButtonInfo(Context context) {
	}
	
	/**
	 * The button number selects both the value and the layout view id, so each case must match a
	 * view that exists in v.
	 */
	public SoftwareButtonInfo(Context context, View v, int pButtonNum) {
		this.context=context;
		this.rect = new Rect();
		this.id = pButtonNum;
		Matrix matrix = new Matrix();
		matrix.postScale((float) 3 / 2, (float) 3 / 2);
		switch (pButtonNum) {
		case 0:
			this.value = 4096;
			this.image = v.findViewById(R.id.button1);
			break;
		case 1:
			this.value = 8192;
			this.image = v.findViewById(R.id.button2);
			break;
		case 2:
			this.value = 16384;
			this.image = v.findViewById(R.id.button3);

			break;
		case 3:
			this.value = 32768;
			this.image = v.findViewById(R.id.button4);

			break;
		case 4:
			this.value = 1024;
			this.image = v.findViewById(R.id.button5);

			break;
		case 5:
			this.value = 2048;
			this.image = v.findViewById(R.id.button6);

			break;
		case 6://投币
			this.value = 512;
			this.image = v.findViewById(R.id.buttoncoins);

			break;
		case 7://确定
			this.value = 256;
			this.image = v.findViewById(R.id.buttonstart);

			break;
		case 8://退出
			this.value =  8;
			this.image = v.findViewById(R.id.tuchu);
			
			// This fires on every touch action, not just on press, so the process ends as soon as
			// the finger lands.
			this.image.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Log.e("5966666666","5966666666");
					android.os.Process.killProcess(android.os.Process.myPid());//杀掉
					return true;
				}
			});

			break;
		case 9:
			this.value =  9;
			{
				this.image = v.findViewById(R.id.menu);
				
				// Only ACTION_DOWN sends the key, but the listener returns true for every action
				// so that the whole gesture is consumed.
				this.image.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction()==MotionEvent.ACTION_DOWN) {
							simulateKeystroke(KeyEvent.KEYCODE_MENU);
						}
						return true;
					}
				});
			}
			break;
		}

	}

	public void setAlpha(int pAlpha) {
		if (this.image != null)
			this.image.setAlpha(pAlpha);
	}

	public void setVisibility(int pVisibility) {
		if (this.image != null)
			this.image.setVisibility(pVisibility);
	}

	public void setScale(float pScale) {
		if (this.image != null)
			this.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	}
	
    /**
     * The Handler is created during construction, so the constructing thread must have a Looper.
     */
    Handler handler=new Handler();
    
    int numA=4096;
    /**
     * When posted, this sets the pad data for slot 0 to zero.
     */
    Runnable runnableA=new Runnable() {
  		
  		@Override
  		public void run() {
  			Main.setPadData(0, 0L);	
  		}
  	}; 
	
		class setdata extends AsyncTask<String, Integer, String>{

			@Override
			protected String doInBackground(String... params) {
				return null;
			}	
	}
	
	/**
	 * The key is sent on a new thread because sendKeyDownUpSync waits for delivery and cannot be
	 * called from the main thread. Any exception is discarded, so a failed send has no visible
	 * effect.
	 */
	public static void simulateKeystroke(final int KeyCode) {
		new Thread(new Runnable() {
			public void run() {
				try {
					new Instrumentation().sendKeyDownUpSync(KeyCode);
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
