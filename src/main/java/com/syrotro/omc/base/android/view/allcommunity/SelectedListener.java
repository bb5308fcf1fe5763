/*
 * Callback the dialog runs once the community choice has been applied.
 */
package com.syrotro.omc.base.android.view.allcommunity;

public interface SelectedListener {
	public void selected();
}
