/*
 * Unchecked request exception for network failures; it adds no state and forwards message and
 * cause to ClientRequestException, so callers can catch it with the other request failures.
 */
package com.syrotro.smartfast.android.exception;

public class ClientNetWorkException extends ClientRequestException{
	
	private static final long serialVersionUID = 1L;
	
	public ClientNetWorkException(){
		super();
	}
	public ClientNetWorkException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	public ClientNetWorkException(String detailMessage){
		super(detailMessage);
	}
	public ClientNetWorkException(Throwable throwable){
		super(throwable);
	}
}
