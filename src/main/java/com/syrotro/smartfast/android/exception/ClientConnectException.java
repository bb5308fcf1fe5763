/*
 * Unchecked request exception for connection failures; it adds no state and hands message and
 * cause to ClientRequestException, so a catch of that base type also catches it.
 */
package com.syrotro.smartfast.android.exception;

public class ClientConnectException extends ClientRequestException{
	
	private static final long serialVersionUID = 1L;
	
	public ClientConnectException(){
		super();
	}
	public ClientConnectException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	public ClientConnectException(String detailMessage){
		super(detailMessage);
	}
	public ClientConnectException(Throwable throwable){
		super(throwable);
	}
}
