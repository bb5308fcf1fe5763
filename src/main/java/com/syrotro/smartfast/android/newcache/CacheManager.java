package com.syrotro.smartfast.android.newcache;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.util.DateUtil;

import java.io.File;
import java.util.Date;

/**
 * 缓存管理器，管理cache的设置（运维）
 * 1. 设置cache池的大小（默认值为100M）
 * 2. 设置cache的文件路径
 * 3. 清理cache（数据库数据、磁盘文件）
 * <br/>
 */
public class CacheManager implements ICacheManager {
	
	/**
	 * Default is 100 MiB, i.e. 104,857,600 bytes; setPoolSize takes an int, so the limit is at
	 * most about 2 GiB.
	 */
	private long poolSize = 1024l * 1024l * 100l;//默认值为100M
	private String cacheDir = null;//文件地址
	
	/**
	 * 默认构造函数，初始化为应用的缓存目录
	 * <br/>
	 */
	public CacheManager() {
		//获取文件的地址
		cacheDir = Utils.getCacheDir(BaseApplication.getApplication());
	}
	
	/**
	 * setter
	 * <br/>
	 * @param size cache池的大小
	 */
	public void setPoolSize(int size) {
		this.poolSize = size;
	}

	/**
	 * setter
	 * <br/>
	 * @param dir cache目录
	 */
	public void setDiskDir(String dir) {
		//检查参数是否正确
		if (dir != null) {
			// Absolute paths are used as given, relative ones are resolved by Utils under the
			// application, and null is ignored.
			if (dir.startsWith("/")) {
				cacheDir = dir;
			} else {
				//取应用有效目录
				cacheDir = Utils.getCacheDir(BaseApplication.getApplication(), dir);
			}
		}
	}

	/**
	 * 启动cache池使用监控，超过cache池大小时清理过期数据
	 * <br/>
	 */
	public void runMonitor() {
		//查看cache的大小
		new Thread(new Runnable(){
			// A one-time check on a new thread per call; nothing repeats it, and stopMonitor has
			// nothing to stop.
			public void run() {
				long size = CacheManager.getDirSize(new File(cacheDir));
				//超过一定大小,则执行清除操作
				if (size > poolSize) {
					//清除缓存
					clear();
				}
			}
		}).start();
	}

	/**
	 * 停止cache池监控
	 * <br/>
	 */
	public void stopMonitor() {
		
	}

	/**
	 * 清理cache，仅过期的
	 * <br/>
	 */
	public void clear() {
		//1. sqlite中30天前访问过的cache
		((Cache)CacheFactory.getCache()).clearData(false);
		//2. cache文件
		removeFiles(new File(cacheDir), false);
	}

	/**
	 * 清理cache，全部的
	 * <br/>
	 */
	public void clearAll() {
		//清除全部cache数据
		((Cache)CacheFactory.getCache()).clearData(true);
		//清除cache文件
		removeFiles(new File(cacheDir), true);
		
	}

	/**
	 * 获取磁盘Cache路径
	 * <br/>
	 * @return 缓存目录
	 */
	public String getDiskDir() {
		return cacheDir;
	}

	/**
	 * 将目录下的内容删除掉
	 * <br/>
	 * @param dirName 要删除的目录或文件名称
	 * @param isAll 是否删除全部文件
	 * @see java.io.File#delete()
	 * <br/>
	 */
	public static void removeFiles(File dirName, boolean isAll) {
        //得到日期后  减去30天前的 <时间单位>
        long beforeDate = DateUtil.addDate(new Date(), -30).getTime();

        //移除该文件或目录
        if (dirName.isFile()) {
            //如果是全部删除
            if (isAll) {
            	// Only files are deleted; directories themselves are kept even when emptied.
            	dirName.delete();
            }
            //如果是上周期数据文件 即最后修改日期<时间单位
            else if (dirName.lastModified() < beforeDate) {
            	dirName.delete();
            }
        } else {
	        //否则得到该子目录、文件列表
	        File[] files = dirName.listFiles();
	        //逐个处理子文件，子目录递归处理
	        if (files != null) {
	        	for (File tmpfile : files) {
	        		if (tmpfile.isFile()) {
	        			//如果是全部删除
	                    if (isAll) {
	                    	tmpfile.delete();
	                    }
	                    //如果是上周期数据文件 即最后修改日期<时间单位
	                    else if(tmpfile.lastModified() < beforeDate) {
	                    	tmpfile.delete();
	                    }
	        		} else {
	        			removeFiles(tmpfile, isAll);
	        		}
	        	}
	        }
        }
    }
    
	/**
	 * 递归求取目录文件大小
	 * <br/>
	 * @param f 要计算的文件目录名称
	 * @return 目录或文件对应文件夹的大小
	 * <br/>
	 */
	public static long getDirSize(File f) {     
		long size = 0;     
		File flist[] = null;
		if (f.isFile()) {
			size = f.length();     
		} else {     
			// listFiles returns null for a missing or unreadable directory, which then counts as
			// size 0.
			flist = f.listFiles();
			if (flist != null) {
				for (File file : flist) {
					if (file.isFile()) {
						size = size + file.length();     
					} else {
						size = size + getDirSize(file);     
					}
				}
			}
		}
		return size;     
	}
}
