package com.syrotro.smartfast.android.newcache;

/**
 * Cache操作接口
 *  1. key-value的管理
 *  2. 作用域、生命周期的管理
 * <br/>
 */
public interface ICache {
	
	// 默认超时时间（永不过期）
	public static final int TIMEOUT_NONE = -1;

    /**
     * Stored in the SCOPE column and compared as a string in CacheDAO queries, so changing these
     * values orphans existing rows.
     */
    int SCOPE_APP = 1;
    /**
     * Session entries are stored under the user ID plus the key in the four-argument set.
     */
    int SCOPE_SESSION = 2;
    
    /**
     * 从 Cache 中获取数据（默认缓存到磁盘,不做基于内存的缓存，需装载内存使用）
     * <br/>
     * @param key Cache key
     * @return Cache 的内容，需类型转换
     */
    public Object get(String key);
    
    /**
     * 从 Cache 中获取数据（可指定作用域，按用户隔离，不支持超时功能）
     * <br/>
     * @param key Cache key
     * @param scope 作用域
     * @return Cache 的内容，需类型转换
     */
    public Object get(String key, int scope);
    
    /**
     * 设置Cache内容，会覆盖以前设置的Cache内容
     * <br/>
     * @param key Cache key
     * @param value Cache 的内容，可以是任何对象
     * @param scope 作用域
     * @param timeout 超时时间
     */
    public void set(String key, Object value, int scope, int timeout);
    
    /**
     * 将项目中的Cache内容删除
     * 注意：如果作为排错使用，一定要清除相应文件的Cache内容，否则可能会拿到老的Cache内容
     * <br/>
     * @param key Cache key
     * @param scope 作用域
     * @return 是否删除成功
     */
    public boolean remove(String key, int scope);
}
