package com.syrotro.smartfast.android.ahibernate;

import java.util.List;

/**
 * 抽象 DAO 接口
 */
public interface IGeneralDAO {
	/**
	 * 更新或新增 对象
	 * @param obj
	 */
	public <T> long saveOrUpdateBO(Class<T> clazz, T obj);
	/**
	 * 批量更新数据
	 * @param objectList
	 */
	public <T> void saveOrUpdateBOList(Class<T> clazz, List<T> objectList);
	/**
	 * 根据ID查询对象
	 * @param id
	 * @return
	 */
	public <T> T getBO(Class<T> clazz, String id);
	/**
	 * 查询全部对象
	 * @param clazz
	 * @return
	 */
	public <T> List<T> getBOList(Class<T> clazz);
	
	/**
     * 查询全部对象，附排序条件
     * @param clazz
     * @param orderByCulume 排序条件
     * @return    
     */
    public <T> List<T> getBOList(Class<T> clazz ,String orderByCulume);
	/**
	 * 根据ID删除该对象
	 * @param id
	 */
	public <T> void deleteBO(Class<T> clazz, String id);
	/**
	 * 删除该对象
	 * @param obj
	 */
	public <T> void deleteBO(Class<T> clazz, T obj);
	/**
	 * 根据对象list,批量删除
	 * @param ObjList
	 */
	public <T> void deleteBOList(Class<T> clazz, List<T> ObjList);
	/**
	 * 删除所有
	 * @param clazz
	 */
	public <T> void deleteAll(Class<T> clazz);
	/**
	 * 插入对象
	 * @param clazz
	 * @param obj
	 * @return
	 */
	public <T> long insertBO(Class<T> clazz, T obj);
	/**
	 * 更新对象
	 * @param clazz
	 * @param obj
	 * @return
	 */
	public <T> long updateBO(Class<T> clazz,T obj);
}
