/*
 * Hands out ids made of a random UUID string plus a counter from 1 to 999, e.g. "<uuid>1" through
 * "<uuid>999". The 1000th call switches to a new UUID ending in 1. Synchronization keeps the
 * shared state consistent.
 */
package com.syrotro.smartfast.android.util;

import java.util.UUID;

/**
 * @description uuid生成类
 */
public final class UUIDFactory {
	/**
	 * 同一基础uuid最多可使用次数
	 */
	private static final int MAXTIME=999;
	/**
	 * 基础uuid
	 */
	private static String uuid=null;
	
	/**
	 * 累加
	 */
	private static int count=0;

	/**
	 * 私有的构造方法
	 */
	private UUIDFactory() {
	}
	
	/**
	 * 静态方法来获得唯一标识   
	 * @return  uuid
	 */
	public synchronized static String createUUID(){
		if(uuid==null){
			getNewUUID();
		}
		if(count>=MAXTIME){
			getNewUUID();
			count=0;						
		}
		count++;
		return uuid+count;
	}
	
	/**
	 * 重新生成uuid
	 */
	private static void getNewUUID(){		
		uuid=UUID.randomUUID().toString();
	}
}
