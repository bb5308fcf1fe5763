/*
 * Callback with one hook asking the implementer to redraw its view.
 */
package com.syrotro.omc.feedback.android.util;

public interface IVoiceRefresh {
	
	public void refreshView();

}
