package com.syrotro.smartfast.android.ahibernate.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrotro.smartfast.android.ahibernate.util.ClassAnnotationUtils;
import com.syrotro.smartfast.android.ahibernate.util.FieldUtils;
import com.syrotro.smartfast.android.ahibernate.util.SQLiteDBCreator;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * DB helper类
 */
public final class QueryUtil {

    /**
     * Constructor
     */
    private QueryUtil() {
    }

    /**
     * 
     * 通过 android提供的Query方法查询数据库
     *  
     * @param clazz 数据对象的类型
     * @param columns 返回查询列的列表类型。返回所有的列不用
     * @param selection 筛选表达式
     * @param selectionArgs 参数值,<br>
     * 	如： sqLiteDB.query(tableName, null,ColumnId + "=?", new	String[] { id+" " }, null, null, null);<br>
     *  ColumnId + "=?"中的?将被new String[] { id+" " }中的id代替<br>
     * @param groupBy An filter declaring how to group rows, formatted as an SQL GROUP
     * BY clause (excluding the GROUP BY itself). Passing null will
     * cause the rows to not be grouped.
     * @param having A filter declare which row groups to include in the cursor,
     * if row grouping is being used, formatted as an SQL HAVING
     * clause (excluding the HAVING itself). Passing null will cause
     * all row groups to be included, and is required when row
     * grouping is not being used.
     * @param orderBy How to order the rows, formatted as an SQL ORDER BY clause
     * (excluding the ORDER BY itself). Passing null will use the
     * default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query,
     *              formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     * @return A {@link List} of objects built from the query result rows.
     */
    public static <T> List<T> find(SQLiteDBCreator sqLiteDBCreator, Class<T> clazz, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        List<T> list = null;
        Cursor cursor = null;
        try{
        	// The cursor is closed in finally even when mapping throws. Every exception is
        	// rethrown unchecked.
        	SQLiteDatabase sqLiteDB = sqLiteDBCreator.openDataBase();
            cursor = sqLiteDB.query(ClassAnnotationUtils.getTableName(clazz), columns, selection, selectionArgs, groupBy, 
                	having, orderBy, limit);
            list = getListFromCursor(cursor, clazz); 
            return list;
        }catch(Exception e){
        	throw new RuntimeException(e);
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
    }
    
    /**
     * rawQuery的查询返回List<Map>
     *  
     * @param sql 语句
     * @param bindArgs 查询参数
     * @return 查询结果
     */
    public static List<Map<String, String>> query2MapList(SQLiteDBCreator sqLiteDBCreator,String sql, String[] bindArgs) {
	    Cursor cursor = null;
	    List<Map<String, String>> retList = new ArrayList<Map<String,String>>();
	    try{
	    	// Every value is read as a string. Keys are the lower-cased column names.
	    	cursor =rawQuery(sqLiteDBCreator, sql, bindArgs);
	    	while (cursor.moveToNext()) {
	    		Map<String, String> map = new HashMap<String, String>();
	    		for(String columnName : cursor.getColumnNames()){
	    			// Column names that are equal after lower-casing overwrite each other, and the
	    			// later one wins. getColumnIndex returns the first column with that name.
	    			map.put(columnName.toLowerCase(), cursor.getString(cursor.getColumnIndex(columnName)));
	    		}
	    		retList.add(map);
		    }
	    	return retList;
	    }catch(Exception e){
	    	throw new RuntimeException(e);
	    }finally{
	    	if(cursor != null){
	    		cursor.close();
	    	}
	    }
    }
    
    /**
     * 执行无返回数据的SQL语句
     *  
     * @param sql 执行SQL语句
     * @param bindArgs  更新和插入的参数
     */
    public static void execSql(SQLiteDBCreator sqLiteDBCreator, String sql, Object[] bindArgs) {
        try{
        	SQLiteDatabase sqLiteDB = sqLiteDBCreator.openDataBase();
            // A null bindArgs goes to the overload without arguments. The two-argument execSQL
            // does not accept null.
            if (bindArgs == null) {
            	sqLiteDB.execSQL(sql);
            } else {
            	sqLiteDB.execSQL(sql, bindArgs);
            }
        }catch(Exception e){
        	throw new RuntimeException(e);
        }
    }
    
    /**
     * 执行Sql文，有数据返回
     * @param sql 执行SQL语句
     * @param selectionArgs 包含查询条件的字段值
     * @return Cursor
     */
    public static Cursor rawQuery(SQLiteDBCreator sqLiteDBCreator, String sql, String[] selectionArgs) {
        try{
        	SQLiteDatabase sqLiteDB = sqLiteDBCreator.openDataBase();
        	// The returned cursor is open, and the caller must close it.
        	return sqLiteDB.rawQuery(sql, selectionArgs);
        }catch(Exception e){
        	throw new RuntimeException(e);
        }
    }

    /**
     * 直接执行SQL查询
     * 
     * @param sql
     *            SQL语句
     * @param selectionArgs
     *            查询参数
     * @param clazz
     *            数据对象的类型
     * @return List<T>
     */
    public static <T> List<T> queryBySql(SQLiteDBCreator sqLiteDBCreator, String sql, String[] selectionArgs, Class<T> clazz) {
        List<T> list = null;
        Cursor cursor = null;
        try{
        	cursor =rawQuery(sqLiteDBCreator, sql, selectionArgs);
            list = getListFromCursor(cursor, clazz);
            return list;
        }catch(Exception e){
        	throw new RuntimeException(e);
        }finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
    }
    
    /**
     * 
     * 获取返回列表
     *  
     * @param cursor DB 返回结果 
     * @param clazz 类型
     * @return List<T> 列表
     */
    private static <T> List<T> getListFromCursor(Cursor cursor, Class<T> clazz){
    	List<T> resultList = new ArrayList<T>();
    	
        while (cursor.moveToNext()) {
            try {
            	// One new object per row, so T needs an accessible no-argument constructor.
            	T bo = clazz.newInstance();
            	Map<String, Field> fieldMap =  FieldUtils.getClassField(bo);
            	String[] columnNames = cursor.getColumnNames();
            	for(String column : columnNames){
            		// Column names are upper-cased before the lookup. A column with no matching
            		// field is skipped.
            		Field field = fieldMap.get(column.toUpperCase());
            		if(field != null){
            			field.setAccessible(true);
            			Class<?> fieldType = field.getType();
            			int colIndex = cursor.getColumnIndex(column);
            			// getColumnIndex returns -1 for a name the cursor does not have.
            			if(colIndex < 0){
            				continue;
            			}
            			if(int.class == fieldType || Integer.class == fieldType){
            				// A SQL NULL is read as 0 by the numeric getters, so wrapper fields
            				// get 0 rather than null.
            				field.set(bo, cursor.getInt(colIndex));
            			}else if(String.class == fieldType){
            				field.set(bo, cursor.getString(colIndex));
            			}else if(long.class == fieldType || Long.class == fieldType){
            				field.set(bo, cursor.getLong(colIndex));
            			}else if(float.class == fieldType || Float.class == fieldType){
            				field.set(bo, cursor.getFloat(colIndex));
            			}else if(short.class == fieldType || Short.class == fieldType){
            				field.set(bo, cursor.getShort(colIndex));
            			}else if(double.class == fieldType || Double.class == fieldType){
            				field.set(bo, cursor.getDouble(colIndex));
            			}else if(byte[].class == fieldType){
            				field.set(bo, cursor.getBlob(colIndex));
            			}else if(char.class == fieldType){
            				String fieldValue = cursor.getString(colIndex);
            				// Only the first character is kept. An empty or null value leaves the
            				// field at its default.
            				if(fieldValue != null && fieldValue.length() > 0){
            					field.set(bo, fieldValue.charAt(0));
            				}
            			}else if(Date.class == fieldType){
            				// Only positive millisecond values are restored. A stored 0, NULL or
            				// pre-1970 value such as -1000 leaves the field null.
            				if(cursor.getLong(colIndex)>0){
            					field.set(bo, new Date(cursor.getLong(colIndex)));
            				}
            			}else if(Timestamp.class == fieldType){
            				// Timestamps are stored as text. Empty text leaves the field null.
            				if(StringUtil.isEmptyString(cursor.getString(colIndex))){
            					continue;
            				}
            				Timestamp tt = TimeUtil.stringToTimestamp(cursor.getString(colIndex));
            				field.set(bo, tt);
            			}else{
            				// Field types not listed above, such as boolean, are not filled from
            				// the cursor.
            				continue;
            			}
            		}
            	}
            	resultList.add(bo);
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
        }
        
        return resultList;
    }
}
