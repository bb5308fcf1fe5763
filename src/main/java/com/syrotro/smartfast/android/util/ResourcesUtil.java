package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 处理资源文件读取操作的code
 * 
 */
public final class ResourcesUtil {
	
	/**
	 * 类型：String
	 */
	public static final String STRINGTYPE = "string";
	
	/**
	 * 类型:图片或颜色 xml文件
	 */
	public static final String DRAWABLETYPE ="drawable";
	
	/**
	 * 类型:颜色
	 */
	public static final String COLORTYPE ="color";
	
    
	/**
	 * 尺寸类型.
	 */
    public static final String DIMEMTYPE ="dimen";
	
	private ResourcesUtil() {
	}
	
	/**
	 * 从上下文环境获得管理器.<br/>
	 * @param ct
	 * @return
	 */
	public static Resources getPackageManager(Context ct){
		return getPackageManager(ct,ct.getPackageName());
	}
	
	/**
	 * 获得指定包的资源文件管理器.<br/>
	 * @param ct
	 * @param packageName
	 * @return
	 */
	public static Resources getPackageManager(Context ct,String packageName){
        // A package that is not installed throws an unchecked exception rather than returning
        // null.
        PackageManager pm = ct.getPackageManager();  
        try {  
            return pm.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException ex) {  
           throw new RuntimeException(ex);  
        }  
	}
	
	/**
	 * 获得外部包的string 资源.<br/>
	 * @param ct 上下文
	 * @param packageName 资源文射包名称.
	 * @param resourceName 资源文件名称.
	 * @return 返回相应的字符串，如果失败,返回空 NULL.
	 */
	public static String getResourceString(Context ct,String packageName, String resourceName) {  
		String str = null;  
		if(resourceName == null || resourceName.length() <=0){
			return null;
		}
		
        Resources rs =  getPackageManager(ct,packageName);
        if(rs == null){
        	return null;
        }
		// getIdentifier returns 0 when no resource has that name and type, and the method then
		// returns null.
		int id = rs.getIdentifier(resourceName,STRINGTYPE, packageName);  
		if(id <= 0){
			return str;
		}
		str = rs.getString(id);  
		return str;  
	}
	
	/**
	 * 获得外联包的 Drawable 资源文件.<br/>
	 * @param ct 上下文
	 * @param packageName 资源文射包名称.
	 * @param resourceName 资源文件名称.
	 * @return 返回相应的 Drawable 资源，如果失败,返回空 NULL.
	 */
	public static Drawable getResourceDrawable(Context ct,String packageName, String resourceName) {  
		Drawable str = null;  
		if(resourceName == null || resourceName.length() <=0){
			return null;
		}
		
        Resources rs =  getPackageManager(ct,packageName);
        if(rs == null){
        	return str;
        }
		int id = rs.getIdentifier(resourceName,
				DRAWABLETYPE, packageName);  
		if(id <=0){
			return str;
		}
		str = rs.getDrawable(id);  
		return str;  
	}
	
	/**
	 * 获得外部包中的资源ID.<br/>
	 * @param ct
	 * @param packageName
	 * @param resourceName
	 * @param dType 资源类型
	 * @return 资源ID，失败返回0
	 */
	public static int getResourceId(Context ct,String packageName, String resourceName,String dType) {  
		if(resourceName == null || resourceName.length() <=0){
			return 0;
		}
		
        Resources rs =  getPackageManager(ct,packageName);
        if(rs == null){
        	return 0;
        }
		// dType is a resource type name such as STRINGTYPE or COLORTYPE. A missing resource gives
		// 0.
		int id = rs.getIdentifier(resourceName,dType, packageName);  
		if(id <=0){
			return 0;
		}
		return id;  
	}
	/**
	 * 获得本包中的 dimens 信息.<br/>
	 * @param ct
	 * @param resourceName
	 * @return
	 */
	public static float getDimensDp(Context ct,String resourceName) {  
		return getDimensDp(ct,ct.getPackageName(), resourceName);  
	}
	
	
	/**
	 * 获得外部包中的 dimens 信息.<br/>
	 * @param ct
	 * @param packageName
	 * @param resourceName
	 * @return
	 */
	public static float getDimensDp(Context ct,String packageName, String resourceName) {  
		float str = 0.0f;  
		if(resourceName == null || resourceName.length() <=0){
			return str;
		}
		
        Resources rs =  getPackageManager(ct,packageName);
        if(rs == null){
        	return str;
        }
		int id = rs.getIdentifier(resourceName,
				DIMEMTYPE, packageName);  
		if(id <=0){
			return str;
		}
		// getDimension returns pixels already scaled by the display metrics, and 0 when the name
		// is missing.
		str = rs.getDimension(id);  
		return str;  
	}
	
	/**
	 * 获得本包下的资源文件.<br/>
	 * @param ct
	 * @param str 为 R下定义的变量标识
	 * @return 返回结果资源 Drawable
	 */
	public static Drawable getrResourceDrawable(Context ct,String str){
		return getResourceDrawable(ct,ct.getPackageName(),str);
	}
	
	
	/**
	 * 解析样式中字符中引用的资源文件
	 * @param str
	 * @return
	 */
	public static String resourceStringName(String str){
		
		// "@drawable/icon" gives "icon". Input without a leading "@" or without a later "/"
		// returns null.
		if(str != null && str.length() >0&&str.startsWith("@")){
			int index = str.indexOf("/");
			if(index >0){
				return str.substring(index+1);
			}
		}
		return null;
	}
}
