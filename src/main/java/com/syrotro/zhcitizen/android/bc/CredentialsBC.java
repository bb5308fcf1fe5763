/*
 * Implements ICredentialsBC, which declares no methods, and adds no members.
 */
package com.syrotro.zhcitizen.android.bc;

public class CredentialsBC implements ICredentialsBC {

}
