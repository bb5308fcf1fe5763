/*
 * Base unchecked exception for client request failures; as a RuntimeException it need not be
 * declared or caught, and the connect, network, timeout and content-validation exceptions extend
 * it.
 */
package com.syrotro.smartfast.android.exception;

public class ClientRequestException extends RuntimeException{
	
	private static final long serialVersionUID = 1L;
	
	public ClientRequestException(){
		super();
	}
	public ClientRequestException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	public ClientRequestException(String detailMessage){
		super(detailMessage);
	}
	public ClientRequestException(Throwable throwable){
		super(throwable);
	}
}
