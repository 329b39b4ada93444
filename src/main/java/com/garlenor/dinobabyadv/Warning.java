package com.garlenor.dinobabyadv;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the layout named warning, found by name through getIdentifier, for two seconds, then
 * finishes itself and starts GameActivity. The delayed Runnable is kept in a field so onDestroy
 * can remove it.
 */
public class Warning extends Activity { 
 
	private Handler mainHandler;
	private Runnable myRunnable;
	
    /** Called when the activity is first created. */ 
	@Override 
	protected void onCreate( Bundle savedInstanceState ) { 
		super.onCreate( savedInstanceState ); 
		Resources res = getResources();
    	String packageName = getPackageName();
    	final int layout_warning = res.getIdentifier("warning", "layout", packageName); 
		setContentView(layout_warning);
		
		mainHandler = new Handler(this.getMainLooper());
        myRunnable = new Runnable() {
            @Override
            public void run() {
                // finish is called before startActivity, so this screen does not stay behind the
                // game in the back stack.
                finish();
            	Intent intent = new Intent();
                intent.setClass( Warning.this, GameActivity.class );
                startActivity(intent);
            }
        };
        
        mainHandler.postDelayed(myRunnable, 2000);
        
	} 
	
	@Override
	protected void onDestroy() {
		// Back within the 2 seconds must not start the game afterwards.
		mainHandler.removeCallbacks(myRunnable);
		super.onDestroy();
	}
	
}
