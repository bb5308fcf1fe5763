/*
 * Stores cache entries as CacheModel rows in the OMC_CACHE SQLite table, using the sqLiteDBCreator
 * and generalDAO fields inherited from AbstractBaseDAO. Each lookup runs a parameterised select on
 * cache_key, in some methods also on scope, and works on the first row returned. saveCache acts as
 * an upsert: it updates the first row with that key or inserts a new one. clearCache removes
 * either every row or only rows whose last visit is older than a cutoff.
 */
package com.syrotro.smartfast.android.newcache;

import android.content.Context;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.support.AbstractBaseDAO;
import com.syrotro.smartfast.android.ahibernate.support.QueryUtil;
import com.syrotro.smartfast.android.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 数据存取控制类
 * <br/>
 */
public class CacheDAO extends AbstractBaseDAO<CacheModel> implements ICacheDAO {
	
	/**
	 * 获得SQLiteDBInitConfig
	 * <br/>
	 * @return SQLiteDBInitConfig
	 */
	@Override
	public ISQLiteDBInitConfig getSQLiteDBInitConfig() {
		// Points the base DAO at the same database configuration singleton that DefaultGeneralDAO
		// passes to GeneralDAO.
		return SQLiteDBInitConfig.getInstance();
	}

	/**
	 * 获得应用上下文
	 * <br/>
	 * @return Context
	 */
	@Override
	public Context getContext() {
		// The application object supplies the context, so callers need not pass an activity in.
		return BaseApplication.getApplication();
	}

	/**
	 * 保存cache数据
	 * <br/>
	 * @param key 关键字
	 * @param value 值
	 * @param type 类型
	 * @param scope 生命周期
	 * @param expirationDate 超时时间
	 * @param lastmodifiedDate 最后修改日期
	 * @param lastvisitedDate 最后访问时间
	 */
	@SuppressWarnings("unchecked")
	public void saveCache(String key, String value, int type, int scope, 
			Date expirationDate, Date lastmodifiedDate, Date lastvisitedDate) {
		// The lookup ignores scope, so one key saved under two scopes shares one row; the later
		// save overwrites the scope along with the value.
		String sql = "select * from OMC_CACHE where cache_key=?";
		List<CacheModel> modelList = QueryUtil.queryBySql(sqLiteDBCreator, sql, new String[]{key}, CacheModel.class);
		if (modelList != null && modelList.size() > 0) {
			CacheModel model = modelList.get(0);
			// On update, null dates keep the stored values; on insert they stay unset.
			if (expirationDate != null)
			{
				model.setExpirationDateTime(expirationDate);
			}
			model.setKey(key);
			model.setValue(value);
			model.setType(type);
			model.setScope(scope);
			if (lastmodifiedDate != null)
			{
				model.setLastmodifiedDateTime(lastmodifiedDate);
			}
			if (lastvisitedDate != null)
			{
				model.setLastvisitedDateTime(lastvisitedDate);
			}
			
			generalDAO.updateBO(CacheModel.class, model);
		}
		else
		{
			CacheModel model = new CacheModel();
			if (expirationDate != null)
			{
				model.setExpirationDateTime(expirationDate);
			}
			model.setKey(key);
			model.setValue(value);
			model.setType(type);
			model.setScope(scope);
			if (lastmodifiedDate != null)
			{
				model.setLastmodifiedDateTime(lastmodifiedDate);
			}
			if (lastvisitedDate != null)
			{
				model.setLastvisitedDateTime(lastvisitedDate);
			}
			
			// Reached when no row has the key, including when the query returns null.
			generalDAO.insertBO(CacheModel.class, model);
		}
	}

	/**
	 * 获取缓存数据
	 * <br/>
	 * @param key 关键字
	 * @return 结果
	 */
	@SuppressWarnings("unchecked")
	public CacheModel getCache(String key) {
		// Matches on key alone; the scope stored with the row is not checked.
		String sql = "select * from OMC_CACHE where cache_key=?";
		List<CacheModel> modelList = QueryUtil.queryBySql(sqLiteDBCreator, sql, new String[]{key}, CacheModel.class);
		if (modelList != null && modelList.size() > 0) {
			return modelList.get(0);
		}
		else {
			return null;
		}
	}

	/**
	 * 获取缓存数据
	 * <br/>
	 * @param key 关键字
	 * @param scope 范围
	 * @return 结果
	 */
	@SuppressWarnings("unchecked")
	public CacheModel getCache(String key, int scope) {
		String sql = "select * from OMC_CACHE where cache_key=? and scope=?";
		List<CacheModel> modelList = QueryUtil.queryBySql(sqLiteDBCreator, sql, new String[]{key, String.valueOf(scope)}, CacheModel.class);
		if (modelList != null && modelList.size() > 0) {
			return modelList.get(0);
		}
		else {
			return null;
		}
	}

	/**
	 * 删除缓存数据
	 * <br/>
	 * @param key 关键字
	 * @param scope 范围
	 * @return 是否删除成功
	 */
	@SuppressWarnings("unchecked")
	public boolean removeCache(String key, int scope) {
		// Deletes only when both key and scope match, and only the first such row; returns false
		// when none matches.
		String sql = "select * from OMC_CACHE where cache_key=? and scope=?";
		List<CacheModel> modelList = QueryUtil.queryBySql(sqLiteDBCreator, sql, new String[]{key, String.valueOf(scope)}, CacheModel.class);
		if (modelList != null && modelList.size() > 0) {
			CacheModel model = modelList.get(0);
			generalDAO.deleteBO(CacheModel.class, model);
			return true;
		}
		return false;
	}

	/**
	 * 清空cache
	 * @param isAll 是否选择全部清除
	 * <br/>
	 */
	public void clearCache(boolean isAll)
	{
		if (isAll)
		{
			generalDAO.deleteAll(CacheModel.class);
		}
		else
		{
			// The cutoff is DateUtil.addDate(new Date(), -30) turned into epoch milliseconds by
			// getTime(), bound as the single parameter.
			String sql = "delete from OMC_CACHE where LASTVISITED_TIME < ?";
			QueryUtil.execSql(sqLiteDBCreator, sql,
					new Object[]{DateUtil.addDate(new Date(), -30).getTime()});
		}
	}
}
