/*
 * Typed DAO base that finds its entity class from the subclass's generic type argument and
 * forwards every IBaseDAO call to a GeneralDAO with that class. Subclasses supply the context and
 * database config. The constructor calls those methods before any subclass field is initialized,
 * so they must not depend on subclass instance fields.
 */
package com.syrotro.smartfast.android.ahibernate.support;

import android.content.Context;

import com.syrotro.smartfast.android.ahibernate.IBaseDAO;
import com.syrotro.smartfast.android.ahibernate.IGeneralDAO;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.util.SQLiteDBCreator;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 实现DAO的抽象类，对IBaseDAO 的抽象方法提供基础实现，继承时实现自己的支持规范
 */

public abstract class AbstractBaseDAO<T>  implements IBaseDAO<T>{
	
	private Class<T> clazz = null;
	
	
	protected SQLiteDBCreator sqLiteDBCreator;
	protected IGeneralDAO generalDAO;
	
	@SuppressWarnings("unchecked")
	public AbstractBaseDAO() {
		// Works when the subclass directly extends this type with a concrete argument: for UserDAO
		// extends AbstractBaseDAO<User> this yields User.class.
		clazz = (Class<T>) ((ParameterizedType)super.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		sqLiteDBCreator = SQLiteDBCreator.getInstance(getContext(), getSQLiteDBInitConfig());
		generalDAO = new GeneralDAO(getContext(), getSQLiteDBInitConfig());
	}
	
	public abstract ISQLiteDBInitConfig getSQLiteDBInitConfig();

	public abstract Context getContext();

	@Override
	public T getBO(String id) {
		return generalDAO.getBO(clazz, id);
	}

	@Override
	public void saveList(List<T> modelList) {
		// Inserts each model without the existence check that saveOrUpdateBOList makes.
		for (T model : modelList) {
			generalDAO.insertBO(clazz, model);
		}
	}

	@Override
	public List<T> getBOList() {
		return generalDAO.getBOList(clazz);
	}

	@Override
	public void saveOrUpdateBOList(List<T> objectList) {
		// One lookup query plus one insert or update per object.
		for (T object : objectList) {
			saveOrUpdateBO(object);
		}
	}

	@Override
	public void deleteBO(T obj) {
		generalDAO.deleteBO(clazz, obj);
	}

	@Override
	public void deleteBO(String id) {
		generalDAO.deleteBO(clazz, id);
	}

	@Override
	public void deleteAll() {
		generalDAO.deleteAll(clazz);
	}

	@Override
	public void deleteBOList(List<T> ObjList) {
		generalDAO.deleteBOList(clazz, ObjList);
	}
	
	@Override
	public long saveOrUpdateBO(T obj){
		return generalDAO.saveOrUpdateBO(clazz, obj);
	}
}
