/*
 * Declares two upgrade prompts, one also given a download URL, size and description.
 */
package com.syrotro.smartfast.android.download;

public interface IUpdateManager {
    void showUpgradeTip(String appVersion,boolean mustUpgrade);
    void showUpgradeTip(String httpUrl,boolean mustUpgrade,String apkSize, String updateDesc);
}
