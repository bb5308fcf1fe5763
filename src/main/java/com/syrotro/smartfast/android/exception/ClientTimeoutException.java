/*
 * Unchecked request exception for timeouts; each constructor forwards its message and cause
 * unchanged to ClientRequestException, and the class adds no fields.
 */
package com.syrotro.smartfast.android.exception;

public class ClientTimeoutException extends ClientRequestException{
	
	private static final long serialVersionUID = 1L;
	
	public ClientTimeoutException(){
		super();
	}
	public ClientTimeoutException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	public ClientTimeoutException(String detailMessage){
		super(detailMessage);
	}
	public ClientTimeoutException(Throwable throwable){
		super(throwable);
	}
}
