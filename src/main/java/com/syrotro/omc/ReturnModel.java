/*
 * Generic response envelope holding a success flag, an error code, a message and a payload.
 */
package com.syrotro.omc;

public class ReturnModel<T> {
	private boolean flag;
	private int errorCode;
	private String message;
	private T data;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
		// Because this check runs after the assignment, setData(null) overwrites any earlier
		// message, but a later setMessage call still replaces that notice.
		if (this.data == null) {
			this.message = "抱歉!没有查到符合条件的数据";
		}
	}
}
