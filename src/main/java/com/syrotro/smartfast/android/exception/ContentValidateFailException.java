/*
 * Unchecked request exception with no state of its own; the constructors forward message and cause
 * to ClientRequestException, so it is caught with the other request failures.
 */
package com.syrotro.smartfast.android.exception;

public class ContentValidateFailException extends ClientRequestException{
	
	private static final long serialVersionUID = 1L;
	
	public ContentValidateFailException(){
		super();
	}
	public ContentValidateFailException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
	public ContentValidateFailException(String detailMessage){
		super(detailMessage);
	}
	public ContentValidateFailException(Throwable throwable){
		super(throwable);
	}
}
