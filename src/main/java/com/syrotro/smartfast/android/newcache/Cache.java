package com.syrotro.smartfast.android.newcache;

import android.util.Base64;

import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.RandomUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * 缓存功能的默认实现
 * 1. 缓存数据，默认不压缩
 * 2. 缓存到sqlite中，保持key和值（String、Date类型）
 * 3. 作用域（软件生命周期、会话周期）、超时时间（永不超时、超时一定时间）
 * <br/>
 */
public class Cache implements ICache {

	/**
	 * Created lazily by getCacheDAO; every use in this class goes through that getter.
	 */
	private ICacheDAO cacheDAO;
	
	/**
	 * getter
	 * <br/>
	 * @return 返回Cache操作接口实例
	 */
	public ICacheDAO getCacheDAO() {
		if (cacheDAO == null) {
			cacheDAO = new CacheDAO();
		}
		return cacheDAO;
	}
	
	/**
	 * 获取Cache，先比较超时时间，超过的话返回null
	 * 注意：默认为APP级别的Cache
	 * <br/>
	 * @param key Cache key
	 * @return Cache 的内容，需类型转换
	 */
	public Object get(String key) {
		Object obj = null;
		CacheModel cm = getCacheDAO().getCache(key);
		if (cm != null) {
			Date expDate = cm.getExpirationDateTime();
			//判断cache是否过期,cache的超时日期未过，表示可以使用
			if (expDate == null || expDate.before(new Date()) != true) {
				//判断是否为序列化文件
				if (cm.getType() == 0) {
					obj = cm.getValue();
				} else if (cm.getType() == 1) {
					//序列化文件
					obj = deserializeObj(cm.getValue());
				} else {
					obj = String2bytes(cm.getValue());
				}
			}
		}
		return obj;
	}

	/**
	 * 不判断超时时间
	 * <br/>
	 * @param key Cache key
	 * @return Cache 的内容，需类型转换
	 */
	public Object getAny(String key) {
		CacheModel cm = getCacheDAO().getCache(key);
		if (cm != null) {
			//判断是否为序列化文件
			if (cm.getType() == 0) {
				return cm.getValue();
			} else if (cm.getType() == 1) {
				//序列化文件
				return deserializeObj(cm.getValue());
			} else {
				return String2bytes(cm.getValue());
			}
		}
		return null;
	}
	
	/**
	 * 获取cache Model
	 * <br/>
	 * @param key Cache key
	 * @return CacheModel
	 */
	public CacheModel getCacheModel(String key) {
		CacheModel cm = getCacheDAO().getCache(key);
		return cm;
	}
	
	/**
	 * 从 Cache 中获取数据（可指定作用域，按用户隔离，不支持超时功能）
	 * <br/>
	 * @param key Cache key
	 * @param scope 作用域
	 * @return CacheModel
	 */
	public Object get(String key, int scope) {
		//会话作用域时，key前加上用户ID
		if (scope == ICache.SCOPE_SESSION) {
			String uid = DefaultNetConfig.getInstance().getUserId();
			// The user ID is prefixed with no separator: uid "u1" and key "abc" give "u1abc". With
			// no user ID, the key stays unprefixed.
			key = (uid != null ?  uid+key : key);
		}
		CacheModel cm = getCacheDAO().getCache(key);
		return cm;
	}

	/**
	 * 设置Cache内容，会覆盖以前设置的Cache内容
	 * 注意：只能设置最普通的Cache内容，不带有修改时间
	 * <br/>
	 * @param key Cache key
	 * @param value Cache 的内容，可以是任何对象
	 * @param scope 作用域
	 * @param timeout 超时时间(秒)
	 */
	public void set(final String key, Object value, int scope, int timeout) {
		Date expTime = new Date();
		String skey = key;
		if (scope == ICache.SCOPE_SESSION) {
			String uid = DefaultNetConfig.getInstance().getUserId();
			skey = (uid != null ?  uid+key : key);//用户ID+key
		}
		if (timeout >= 0) {
			//当前系统日期 + 滞后的秒数
			expTime.setTime(expTime.getTime() + (long)timeout * 1000l);//修改过期日期
		} else {
			expTime.setTime(expTime.getTime());
		}
		if (value instanceof String) {
			// Scope only alters the stored key here; the scope column itself just records it.
			getCacheDAO().saveCache(skey, (String)value, 0, scope, expTime, null, new Date());
		} else {
			if (value instanceof byte[]) {
				getCacheDAO().saveCache(skey, Cache.bytes2String((byte[])value), 2, scope, expTime, null, new Date());
			} else {
				// Any other value must implement Serializable, or this cast throws
				// ClassCastException.
				String sFileName = serializeObj((Serializable)value);
				getCacheDAO().saveCache(skey, sFileName, 1, scope, expTime, null, new Date());	
			} 
		}
	}
	
	/**
	 * 设置Cache内容，会覆盖以前设置的Cache内容
	 * <br/>
	 * @param key Cache key
	 * @param value Cache 的内容，可以是任何对象
	 * @param scope 作用域
	 * @param timeout 超时时间
	 * @param lastmodifiedDate 最后修改时间
	 * @param lastvisitedDate 最后访问时间
	 */
	public void set(String key, Object value, int scope, int timeout, Date lastmodifiedDate, Date lastvisitedDate){
		// Unlike the four-argument set, the key is stored exactly as given, with no user-ID
		// prefix.
		Date expTime = new Date();
		if (timeout >= 0) {
			expTime.setTime(expTime.getTime() + (long)timeout * 1000l);
		} else {
			expTime.setTime(expTime.getTime());
		}
		
		if (value instanceof String) {
			getCacheDAO().saveCache(key, (String)value, 0, scope, expTime, lastmodifiedDate, lastvisitedDate);
		} else {
			if (value instanceof byte[]) {
				getCacheDAO().saveCache(key, Cache.bytes2String((byte[])value), 2, scope, expTime, lastmodifiedDate, lastvisitedDate);
			} else {
				String sFileName = serializeObj((Serializable)value);
				getCacheDAO().saveCache(key, sFileName, 1, scope, expTime, lastmodifiedDate, lastvisitedDate);	
			} 
		}
	}

	/**
	 * 序列化对象
	 * <br/>
	 * @param sm Object
	 * @return Object序列化后的临时路径(time+随机数)
	 */
	public String serializeObj(Serializable sm) {
		//定义序列化对象后，临时文件存在路径的String,路径=系统缓存文件目录 + 时间
		String fileName = CacheFactory.getCacheManager().getDiskDir() + new Date().getTime() + RandomUtil.getCharNumberLength(5);
		ObjectOutput oout = null;
		OutputStream fos = null;
		try {
			//打开要写入数据的文件F,并构造基于字节的输出流
			fos = new FileOutputStream(fileName);
			//由一个已经存在的基于字节的输出流out，构造缓冲输出流bos,OutputStream 表示所有输出字节流的基类的类
			OutputStream bos = new BufferedOutputStream(fos);
			//由out构造，写入多种类型数据（基本类型、引用类型）的对象输出流，它继承自ObjectOutput。
			oout = new ObjectOutputStream(bos);
			//将对象sm序列化到oout流中
			oout.writeObject(sm);
		} catch (Exception ex) {
			// Any write failure is rethrown unchecked, and the file is not removed.
			throw new RuntimeException("Cache serialize Object:" + (ex != null ? ex.getMessage() : "exception is null"));
		} finally {
			//先关闭对象输出流，使缓冲数据写入文件
			try {
				if (oout != null) {
					oout.close();
				}
			} catch (IOException ioe1) {}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe) {}
		}
		//序列化对象后，返回临时文件存在路径
		return fileName;
	}
	
	/**
	 * 反序列化对象
	 * <br/>
	 * @param serFile 要反序列化的文件路径
	 * @return Object，失败时返回null
	 */
	public static Serializable deserializeObj(String serFile) {
		Serializable ret = null;
        InputStream fis = null;
        ObjectInput objIn = null;
        try {
            fis = new FileInputStream(serFile);
            // to read serialized object from File.
            InputStream buffer = new BufferedInputStream(fis);
            objIn = new ObjectInputStream(buffer);
            ret = (Serializable) (objIn.readObject());
        } catch (Exception e) {
        	// 读取失败时返回null
        } finally {
        	try {
        		if (fis != null) {
        			fis.close();
        		}
        	} catch (IOException ioe) {}
        	try {
        		if (objIn != null) {
        			objIn.close();
        		}
        	} catch (Exception e) {}
        }
        return ret;
	}
	
	/**
	 * byte[] -> String
	 * 注意：使用Android的Base64类库
	 * <br/>
	 * @param input byte[]
	 * @return String
	 */
	public static String bytes2String(byte[] input) {
		// Base64.DEFAULT inserts line breaks; String2bytes decodes with the same flag, so the two
		// must stay paired.
		return Base64.encodeToString(input, Base64.DEFAULT);
	}
	
	/**
	 * String -> byte[]
	 * <br/>
	 * @param input String
	 * @return byte[]
	 */
	public static byte[] String2bytes(String input) {
		return Base64.decode(input, Base64.DEFAULT);
	}
	
	/**
	 * 将项目中的Cache内容删除
	 * 注意：如果作为排错使用，一定要清除相应文件的Cache内容，否则可能会拿到老的Cache内容
	 * <br/>
	 * @param key Cache key
	 * @param scope 域
	 * @return 是否删除成功
	 */
	public boolean remove(String key, int scope) {
    	return getCacheDAO().removeCache(key, scope);
	}
	
	/**
	 * 数据清理
	 * <br/>
	 * @param isAll 是否清除全部数据库数据
	 */
    public void clearData(boolean isAll) {
		getCacheDAO().clearCache(isAll);
	}
}
