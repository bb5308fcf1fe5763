/*
 * Factories for 500 ms vertical translate animations of 30 pixels, one moving the view up and one
 * moving it down.
 */
package com.syrotro.omc.feedback.android.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class MyAnimation {
	
	private static final int DURATION = 500;  
	private static final float MOVE_DISTANCE = 30.0f;
	
    /**
     * The four-float constructor takes pixel deltas, so this moves the view up 30 pixels; REVERSE
     * only takes effect if the caller also sets a repeat count.
     */
    public static Animation inFromBottomAnimation() {  
        Animation inFromBottom= new TranslateAnimation(  
                0.0f, 0.0f, 0.0f, -MOVE_DISTANCE);  
        inFromBottom.setDuration(DURATION);  
        inFromBottom.setRepeatMode(Animation.REVERSE);
        return inFromBottom;  
    }  
    
    /**
     * Moves the view down 30 pixels over 500 ms; ABSOLUTE values are pixels.
     */
    public static Animation inFromTopAnimation() {  
        Animation inFromTop= new TranslateAnimation(  
        		Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,  
        		Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, MOVE_DISTANCE);  
        inFromTop.setDuration(DURATION);  
        inFromTop.setRepeatMode(Animation.REVERSE);
        return inFromTop;  
    }  
}
