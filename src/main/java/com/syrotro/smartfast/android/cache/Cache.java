package com.syrotro.smartfast.android.cache;

import java.io.Serializable;

/**
 * 缓存实体.
 */
public class Cache implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 存储的数据. */
	private Object value;

	/** 失效时间. */
	private long timeOut = -1;

	public Cache() {

	}

	/** 
	 * 构造缓存实例.
	 * @param value 缓存的值.
	 * @param timeOut 失效时间.
	 */
	public Cache(Object value, long timeOut) {
		this.value = value;
		// Unlike setTimeOut, this stores the given value unchanged as the deadline in
		// milliseconds.
		this.timeOut = timeOut;

	}

	public long getTimeOut() {
		return timeOut;
	}

	public Object getValue() {
		return value;
	}

	/**  设置缓存失效时间.
	 * @param timeOut 失效时间，单位 秒.
	 */
	public void setTimeOut(long timeOut) {
		// Stores an absolute deadline: setTimeOut(10) at 1,000,000 ms gives 1,010,000 ms.
		this.timeOut = System.currentTimeMillis() + (1000 * timeOut);
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
