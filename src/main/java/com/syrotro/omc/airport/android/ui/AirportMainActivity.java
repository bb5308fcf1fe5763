/*
 * Hosts a BottomMenuFragment in fragment_container and passes the launching intent's extras to it
 * as arguments. It also treats the back key as closing the activity.
 */
package com.syrotro.omc.airport.android.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.fragment.BottomMenuFragment;

public class AirportMainActivity extends FragmentActivity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.airport_main);
		
	    // The fragment is added only on first creation. After recreation the FragmentManager
	    // restores the existing fragment, so adding another would stack a second copy.
	    if (savedInstanceState == null) {
	    BottomMenuFragment bottomFragment = new BottomMenuFragment();
	    bottomFragment.setArguments(this.getIntent().getExtras());
	    this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, bottomFragment).commit();
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back finishes the activity and consumes the event by returning true. Other keys get the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}
}
