/*
 * Class with no fields, constructors or methods of its own.
 */
package com.syrotro.zhcitizen.android.service;

public class CredentialsService {

}
