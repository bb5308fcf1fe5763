/*
 * Interface with no declared methods; CredentialsBC is its one implementation here.
 */
package com.syrotro.zhcitizen.android.bc;

public interface ICredentialsBC {

}
