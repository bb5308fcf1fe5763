/*
 * Maps annotated entity classes to SQLite rows by reflection. ClassAnnotationUtils supplies the
 * table name, key column and key value. Writes build ContentValues from the Column-annotated
 * fields, and reads go through QueryUtil.find, which turns result rows back into objects.
 * saveOrUpdateBO looks the key up first and then inserts or updates, and deletes build SQL with
 * MessageFormat while binding key values as parameters.
 */
package com.syrotro.smartfast.android.ahibernate.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrotro.smartfast.android.ahibernate.IGeneralDAO;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.ahibernate.util.ClassAnnotationUtils;
import com.syrotro.smartfast.android.ahibernate.util.SQLiteDBCreator;
import com.syrotro.smartfast.android.util.ListUtils;
import com.syrotro.smartfast.android.util.StringUtil;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;

public final class GeneralDAO implements IGeneralDAO{
	private SQLiteDBCreator sqLiteDBCreator;
	
	private GeneralDAO(){
		
	}
	
	public GeneralDAO(Context context, ISQLiteDBInitConfig dbInitConfig){
		this();
		sqLiteDBCreator = SQLiteDBCreator.getInstance(context, dbInitConfig);
	}
	
	
	@Override
	public <T> T getBO(Class<T> clazz, String id) {
		// Matches the key column against the id bound as text and returns the first row found, or
		// null when none matches.
		String selection = ClassAnnotationUtils.getPrimaryKeyColumn(clazz) + " = ?";
		String[] selectionArgs = new String[] {String.valueOf(id)};
		List<T> list = QueryUtil.find(sqLiteDBCreator, clazz, null, selection, selectionArgs, null, null, null,null);
		return ListUtils.isNotNull(list) ? list.get(0) : null;
	}

	@Override
	public <T> List<T> getBOList(Class<T> clazz) {
		return QueryUtil.find(sqLiteDBCreator, clazz, null, null, null, null, null, null ,null);
	}

	@Override
	public <T> List<T> getBOList(Class<T> clazz ,String orderByCulume) {
		// orderByCulume is passed as the ORDER BY text, e.g. a column name followed by desc.
		return QueryUtil.find(sqLiteDBCreator, clazz, null, null, null, null, null, orderByCulume,null);
	}

	
	@Override
	public <T> long saveOrUpdateBO(Class<T> clazz, T obj) {
		String id = ClassAnnotationUtils.getKeyValue(clazz, obj);
		// An empty key is refused with a RuntimeException before any query, since both the
		// existence check and the update need it.
		if(StringUtil.isEmptyString(id)){
			throw new RuntimeException(" The primary key value can not be empty! ");
		}
		// Two round trips: a select by key, then an insert or an update.
		if(getBO(clazz,id) ==null){
			return insertBO(clazz, obj);
		}else{
			return updateBO(clazz, obj);
		}
	}

	@Override
	public <T> long insertBO(Class<T> clazz, T obj){
		String tableName = ClassAnnotationUtils.getTableName(clazz);
		try {
		SQLiteDatabase db = sqLiteDBCreator.openDataBase();
		ContentValues cv = createContentValues(clazz, obj);
		// insert returns the new row id, or -1 when SQLite reports an error; thrown exceptions
		// come back wrapped in RuntimeException.
		return db.insert(tableName, null, cv);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public <T> long updateBO(Class<T> clazz,T obj){
		try {
			SQLiteDatabase db = sqLiteDBCreator.openDataBase();
			ContentValues contentValues = createContentValues(clazz,obj);
			String pkID = ClassAnnotationUtils.getPrimaryKeyColumn(clazz);
			String where = pkID + " = ?";
			// The key value is read from the built ContentValues and then removed from it, so only
			// the other columns are set and the key goes into the WHERE clause; the result is the
			// count of rows changed. If the key was left out as empty, get returns null and the
			// call ends in a RuntimeException.
			String pkIdValue = contentValues.get(pkID).toString();
			contentValues.remove(pkID);
			String tableName = ClassAnnotationUtils.getTableName(clazz);
			return db.update(tableName, contentValues, where,new String[]{pkIdValue});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public <T> void saveOrUpdateBOList(Class<T> clazz, List<T> objectList) {
		for (T object : objectList) {
			saveOrUpdateBO(clazz,object);
		}
	}
	
	private <T> ContentValues createContentValues(Class<T> clazz,T obj){
		ContentValues contentValues = new ContentValues();
		// Only fields declared on the class and its direct superclass are considered; fields of
		// older ancestors are not mapped.
		List<Field> fieldList = ClassAnnotationUtils.joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
		for(Field field : fieldList){
			if(field.isAnnotationPresent(Column.class)){
				field.setAccessible(true);
				try {
					String fieldValue = "";
					Object fieldValueObj = field.get(obj);
					// A null field value is written as an empty string, not as SQL NULL.
					if(fieldValueObj != null){
						fieldValue = fieldValueObj.toString();
					}
					if(field.getName().equals(ClassAnnotationUtils.getPrimaryKeyField(clazz).getName())){
						String primaryKeyValue = ClassAnnotationUtils.getKeyValue(clazz, obj);
						// The key column is left out when its value is null, the text null, or
						// blank.
						if (primaryKeyValue != null && !"null".equals(primaryKeyValue) && primaryKeyValue.trim().length() > 0) {
							if(fieldValueObj instanceof Date){
								// Dates are stored as their getTime() millisecond count, e.g. a
								// Date built from 1000 stores 1000.
								long time = ((Date)fieldValueObj).getTime();
								contentValues.put(field.getAnnotation(Column.class).name(), time);
							}else{
								contentValues.put(field.getAnnotation(Column.class).name(), fieldValue);
							}
						}else{
							continue;
						}
					}else if(fieldValueObj instanceof Date){
						long time = ((Date)fieldValueObj).getTime();
						contentValues.put(field.getAnnotation(Column.class).name(), time);
					}else{
						contentValues.put(field.getAnnotation(Column.class).name(), fieldValue);
					}
				} catch (IllegalArgumentException e) {
					throw new RuntimeException(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return contentValues;
	}
	
	@Override
	public <T> void deleteBO(Class<T> clazz, T obj) {
		deleteBO(clazz,ClassAnnotationUtils.getKeyValue(clazz, obj));
	}

	@Override
	public <T> void deleteBO(Class<T> clazz, String id) {
		// Table and column are formatted into the text, while the single id is bound to the
		// placeholder.
		String sql = MessageFormat.format("delete from {0} where {1} in( ? ) " ,ClassAnnotationUtils.getTableName(clazz),ClassAnnotationUtils.getPrimaryKeyColumn(clazz));
		QueryUtil.execSql(sqLiteDBCreator, sql, new Object[]{id});
	}
	
	@Override
	public <T> void deleteBOList(Class<T> clazz, List<T> ObjList) {
		if(ListUtils.isNotNull(ObjList)){
			// 主键值以参数绑定的方式传入，每个对象对应一个占位符
			StringBuffer keyVaBuffer = new StringBuffer();
			List<Object> keyValues = new ArrayList<Object>();
				for (T object : ObjList) {
					keyVaBuffer.append("?,");
					keyValues.add(ClassAnnotationUtils.getKeyValue(clazz,object));
			}
			// For three objects the buffer holds ?,?,? once the last comma is dropped, giving in
			// (?,?,?) with three bound keys.
			keyVaBuffer.deleteCharAt(keyVaBuffer.length() - 1);
			String sql = MessageFormat.format("delete from {0} where {1} in ({2})" ,ClassAnnotationUtils.getTableName(clazz),ClassAnnotationUtils.getPrimaryKeyColumn(clazz),keyVaBuffer.toString());
			QueryUtil.execSql(sqLiteDBCreator, sql, keyValues.toArray());
		}
	}

	@Override
	public <T> void deleteAll(Class<T> clazz) {
		// No bind arguments, so execSql takes its plain path.
		String sql = "delete from " + ClassAnnotationUtils.getTableName(clazz);
		QueryUtil.execSql(sqLiteDBCreator, sql, null);
	}
}
