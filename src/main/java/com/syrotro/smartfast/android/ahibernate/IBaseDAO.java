package com.syrotro.smartfast.android.ahibernate;

import java.util.List;

/**
 * 项目中其他业务DAO的接口
 */
public interface IBaseDAO<T> {
	/**
	 * 更新或新增 对象
	 * @param obj
	 */
	public long saveOrUpdateBO(T obj);
	/**
	 * 批量更新数据
	 * @param objectList
	 */
	public void saveOrUpdateBOList(List<T> objectList);
	/**
	 * 根据ID查询对象
	 * @param id
	 * @return
	 */
	public T getBO(String id);
	/**
	 * 查询全部对象
	 * @return
	 */
	public List<T> getBOList();
	/**
	 * 根据ID删除该对象
	 * @param id
	 */
	public void deleteBO(String id);
	/**
	 * 删除该对象
	 * @param obj
	 */
	public void deleteBO(T obj);
	/**
	 * 根据对象list,批量删除
	 * @param ObjList
	 */
	public void deleteBOList(List<T> ObjList);
	/**
	 * 批量保存数据
	 * @param modelList
	 */
	void saveList(List<T> modelList);
	/**
	 * 删除所有
	 */
	void deleteAll();
}
