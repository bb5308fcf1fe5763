/*
 * Maps one cache entry to a row of the OMC_CACHE table through persistence annotations; Cache and
 * CacheDAO read and write it through these accessors.
 */
package com.syrotro.smartfast.android.newcache;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * cache实体信息，这里只对此实体做了简单的封装，主要还是key和value两个字段
 * <br/>
 * 1. key: 在application中的作用范围
 * 2. scope: 决定key的生命周期, SCOPE_SESSION: 用户logout退出后释放、SCOPE_APP: 软件生命周期内使用(application scope)
 * 3. last modify/view/expiration: 在key-value之外增加管理属性
 * <br/>
 */
@Entity
@Table(name="OMC_CACHE")
public class CacheModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Left for the store to generate, so new models are inserted without setting it.
	 */
	@Id
	@GeneratedValue
	@Column(name="ID") 
	private Integer id;
	/**
	 * This is the column CacheDAO's queries filter as cache_key; SQLite matches column names
	 * regardless of case.
	 */
	@Column(name="CACHE_KEY") 
    private String key;
	/**
	 * Holds the plain string for type 0, a serialized file path for type 1, or Base64 text for
	 * type 2.
	 */
	@Column(name="CACHE_VALUE") 
    private String value;
	/**
	 * Holds ICache.SCOPE_APP (1) or ICache.SCOPE_SESSION (2).
	 */
	@Column(name="SCOPE") 
	private Integer scope;
	/**
	 * Null means the entry never expires in Cache.get; a 60-second timeout set at time t stores t
	 * plus 60000 ms.
	 */
	@Column(name="EXPIRATION_TIME") 
	private Date expirationDateTime;
	@Column(name="LASTMODIFIED_TIME") 
	private Date lastmodifiedDateTime;
	/**
	 * CacheDAO.clearCache(false) deletes rows whose value here is older than its cutoff.
	 */
	@Column(name="LASTVISITED_TIME")
	private Date lastvisitedDateTime;
	/**
	 * A primitive int, so an unset model reads as type 0, the plain-string case.
	 */
	@Column(name="TYPE")
	private int type;
	
	/** 
	 * getter 
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/** 
	 * getter 
	 */
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	/** 
	 * getter 
	 */
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/** 
	 * getter 
	 */
	public Integer getScope() {
		return scope;
	}
	public void setScope(Integer scope) {
		this.scope = scope;
	}
	/** 
	 * getter 
	 */
	public Date getExpirationDateTime() {
		return expirationDateTime;
	}
	public void setExpirationDateTime(Date expirationDateTime) {
		this.expirationDateTime = expirationDateTime;
	}
	/** 
	 * getter 
	 */
	public Date getLastmodifiedDateTime() {
		return lastmodifiedDateTime;
	}
	public void setLastmodifiedDateTime(Date lastmodifiedDateTime) {
		this.lastmodifiedDateTime = lastmodifiedDateTime;
	}
	/** 
	 * getter 
	 */
	public Date getLastvisitedDateTime() {
		return lastvisitedDateTime;
	}
	public void setLastvisitedDateTime(Date lastvisitedDateTime) {
		this.lastvisitedDateTime = lastvisitedDateTime;
	}
	/**
	 * 获取cache内容的存储类型
	 * @return  0，值类型；1,序列化文件路径；2，byte[]类型
	 */
	public int getType() {
		return type;
	}
	/**
	 * 设置cache内容的存储类型
	 * 0.值类型储存
	 * 1.序列化文件路径
	 * 2.byte[]类型
	 */
	public void setType(int type) {
		this.type = type;
	}
}
