/*
 * Result codes the identification activity passes to setResult before it finishes.
 */
package com.syrotro.omc.base.android.user.identificate;

public final class UserIdentificateResultCode {
	public final static int IDENTIFICATED_OK_CODE = 1;
	public final static int IDENTIFICATED_FAIL_CODE = -1;
	public final static int IDENTIFICATED_BACK_CODE = -2;
	
	private UserIdentificateResultCode() {
	}
}
