/*
 * Declares a class with no members and no behavior.
 */
package com.syrotro.omc.base.android.view.activity.user;

public class SystemUpgradeActivity{

}
