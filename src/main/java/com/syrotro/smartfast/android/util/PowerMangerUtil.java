/*
 * Keeps one partial wake lock for the whole process. Callers reach it through the lazily created
 * shared instance from getInst and switch it with setPowerManger. The int state field is 0 before
 * any lock, 1 while the lock is held and 2 after release. That state stops a second acquire while
 * one lock is held, and a release when none is.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 对设备电源信号进行操作
 */
public final class PowerMangerUtil {
	
    /**
     * Created on the first getInst call; later calls return the same object, so every caller
     * shares one wake-lock state.
     */
    static PowerMangerUtil mPowerMangerHelper;

    private PowerMangerUtil() {
	}

	public static PowerMangerUtil getInst() {
		if (mPowerMangerHelper == null) {
			mPowerMangerHelper = new PowerMangerUtil();
		}
		return mPowerMangerHelper;
	}

	
	//设置唤醒锁定
    private PowerManager.WakeLock mWakeLock = null; 
    
    private int mPowerMangerCode = 0;
    /**
     * 设置电源锁
     * @param ct
     * @param isLock 锁定
     */
	public void setPowerManger(Context ct,boolean isLock){
        try {
        	try {
        		if (isLock) {
        			// Skipping when the state is 1 stops repeated lock calls from creating a
        			// second lock that would overwrite the only reference to the first.
        			if (mPowerMangerCode != 1) {// 判断锁状态
        				PowerManager pm = (PowerManager) ct
        						.getSystemService(Context.POWER_SERVICE);
        				// A partial lock keeps the CPU running while the screen may stay off.
        				mWakeLock = pm.newWakeLock(
        						PowerManager.PARTIAL_WAKE_LOCK
        								| PowerManager.ACQUIRE_CAUSES_WAKEUP,
        						"com.networksmsxinying");
        				mWakeLock.acquire();
        				mPowerMangerCode = 1;
        			}
        		} else {
        			if (mPowerMangerCode == 1) {// 判断
        				if (mWakeLock != null) {
        					mWakeLock.release();
        					mPowerMangerCode = 2;
        					mWakeLock = null;
        				}
        			}
        		}
        	} catch (Exception e) {
        		// If locking threw, a lock that was already created is released and the state set
        		// to 2, so the next lock call starts over.
        		if (isLock) {
        			if (mWakeLock != null) {
        				mWakeLock.release();
        				mPowerMangerCode = 2;
        				mWakeLock = null;
        			}
        		}
        	}
        } catch (Exception ex) {
        	// A failure inside that cleanup is rethrown unchecked to the caller.
        	throw new RuntimeException(ex);
        }
	}
}
