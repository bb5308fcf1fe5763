/*
 * Callback for the identification dialog's outcome: true only after a submit passes every field
 * check.
 */
package com.syrotro.smartfast.android.user.identificate;

public interface IUserIdentificate {

	public void userIdentificateResult(boolean isBind);
}
