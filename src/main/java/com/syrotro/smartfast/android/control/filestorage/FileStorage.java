/*
 * Stores and reads files in an app folder on external storage. Each relative name is resolved
 * against the root that getSDCardDefaultDir builds, creating the root if needed. Writers call
 * createDir first so parent folders exist, then write a byte stream, text or a JPEG-compressed
 * bitmap. Readers return a raw stream, a decoded bitmap or the text joined into one string. Other
 * methods delete one file, a whole folder or files older than a number of days, and add up the
 * root's size with recursive walks; most public methods throw IOException when storage is not
 * mounted.
 */
package com.syrotro.smartfast.android.control.filestorage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.syrotro.smartfast.android.FrameConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class FileStorage{
	/** 存储路径 **/
	public static final String BASEPATH = "/smartfast/";
	private static final String TAG = "FileStorage";
	/**
	 * JPEG quality (0–100) used by both bitmap writers, whatever extension the file name carries.
	 */
	private static final int QUALITY = 80;

	/**
	 * Running total for getRootDirSize: reset there and added to by getAllFileSize, so size calls
	 * on one instance must not overlap.
	 */
	long sizeTotal = 0;
	
	/**
	 * 将InputStream数据写入文件中
	 * @param fileName 文件名，不包括路径
	 * @param inputStream 输入流
	 * @throws IOException
	 */
    public boolean writeFile(String fileName, InputStream inputStream) throws IOException{
		// The result is false only when createDir reports failure. The 4096-byte loop copies until
		// read returns -1, and the caller's stream is closed here as well as the file stream.
		boolean flag = false;
		//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        if(TextUtils.isEmpty(fileName)){
        	throw new IOException("文件名为空.");
        }
        //判断文件数据输入流是否为空
        if(inputStream == null){
        	throw new IOException("InputStream is null .");
        }
        //创建目录
        if(createDir(fileName)){
        	//创建文件
        	File file = new File(sdCardBasePath + fileName);
        	FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			
			//循环从inputStream读取数据并写入文件输出流
			while((len = inputStream.read(buf))!=-1){
				fos.write(buf, 0, len);
			}
			//关闭流
			fos.flush();
			inputStream.close();
			fos.close();  
			flag = true;
        }
        return flag;
	}
    /**
         * 将String数据写入文件中
     * @param fileName 文件名，包括路径
     * @param content String数据
     * @throws IOException
     */
    public boolean writeFile(String fileName, String content) throws IOException{
		// fileName is not checked here, unlike the stream overload. The text is encoded with the
		// platform default charset because the writer gets no explicit charset.
		boolean flag = false;
		//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        //创建目录
        if(createDir(fileName)){
        	//创建文件
        	File file = new File(sdCardBasePath + fileName);
        	FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos);   
			BufferedWriter bw = new BufferedWriter(osw);    
			bw.write(content);
			//关闭流
			bw.close();
			osw.close();  
			fos.close(); 
			flag = true;
        }
        return flag;
	}
    
    /**
         * 将Bitmap图片数据写入文件中
     * @param fileName 文件名，包括路径
     * @param bitmap 图片
     * @throws IOException
     */
    public boolean writeImageFile(String fileName, Bitmap bitmap) throws IOException{
		// Returns false without writing for a null bitmap, and true once compression into the
		// buffered file stream has run and the streams are closed.
		boolean flag = false;
		//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        //判断图片是否为空
        if(bitmap == null){
        	return flag;
        }
        //创建目录
        if(createDir(fileName)){
        	//创建文件
        	File file = new File(sdCardBasePath + fileName);
        	FileOutputStream fos = new FileOutputStream(file);
        	BufferedOutputStream bos = new BufferedOutputStream(fos);
        	// The buffered stream must be closed before the file stream so its buffered JPEG bytes
        	// are flushed into the file.
        	bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
			
        	//关闭流
        	bos.close();
        	fos.close();
			flag = true;
        }
        return flag;
	}
    
    /**
         * 将Bitmap图片数据写入文件中
     * @param fileName 文件名，包括路径
     * @param bitmap 图片
     * @return 文件的完整路径，图片为空时返回null
     * @throws IOException
     */
    public String writeImageFileSDCard(String fileName, Bitmap bitmap) throws IOException{
		// Starts as an empty string, so a failed createDir returns "" while a null bitmap returns
		// null. Callers can tell these two cases apart.
		String sdCardUrl = "";
		//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        //判断图片是否为空
        if(bitmap == null){
        	return null;
        }
        //创建目录
        if(createDir(fileName)){
        	//创建文件
        	sdCardUrl = sdCardBasePath + fileName;
        	File file = new File(sdCardUrl);
        	FileOutputStream fos = new FileOutputStream(file);
        	BufferedOutputStream bos = new BufferedOutputStream(fos);
        	bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
			
        	//关闭流
        	bos.close();
        	fos.close();
        }
        return sdCardUrl;
	}
    
    /**
         * 读取文件，返回InputStream
     * @param fileName 文件名，可包括SD卡的默认根路径
     * @return InputStream
     * @throws IOException
     */
    public InputStream readFile(String fileName) throws IOException{
    	//定义返回的输入流
    	InputStream inputStream = null;
    	//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        // The caller owns the returned FileInputStream and must close it. A missing file surfaces
        // as the FileNotFoundException thrown by the constructor.
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        if(TextUtils.isEmpty(fileName)){
        	throw new IOException("文件名不能为空 .");
        }
        //判断是否包含根路径，如果没有自动添加
        if(!fileName.contains(sdCardBasePath)){
        	// The root is prepended only when the name does not already contain it, so both
        	// "img/a.jpg" and a full path built by readImageFile resolve to the same file.
        	fileName = sdCardBasePath + fileName;
        }
    	File file = new File(fileName);
    	FileInputStream fis = new FileInputStream(file);
    	inputStream = fis;
    	return inputStream;
	}
    /**
     * 获取Bitmap文件数据
     * @param fileName 文件名，不包括路径
     * @return Bitmap
     * @throws IOException
     */
    public Bitmap readImageFile(String fileName) throws IOException{
    	// A missing file yields null without an exception. decodeStream also returns null when the
    	// bytes are not a decodable image.
    	Bitmap bitmap = null;
        //获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
        //判断文件是否存在
        if(!isFileExist(sdCardBasePath + fileName)){
        	return bitmap;
        }
    	// The full path is passed, so readFile sees the root already present and does not prefix
    	// it again. The finally block closes the stream even if decoding throws.
    	InputStream is = readFile(sdCardBasePath + fileName);
    	try{
    		bitmap = BitmapFactory.decodeStream(is);
    	}finally{
    		is.close();
    	}
    	return bitmap;
	}
    
    /**
     * 获取txt文本转化为String数据
     * @param fileName 文件名，包括路径
     * @return 文件内容，文件不存在或为空时返回null
     * @throws IOException
     */
    public String readTxtFile(String fileName) throws IOException{
    	//定义返回的字符串
    	String res = null;
    	//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
    	// Returns null when the file is missing or has no lines.
    	File file = new File(sdCardBasePath+fileName);
    	//如果文件存在
    	if(file.exists()){
    		FileInputStream fis = new FileInputStream(file);
		    InputStreamReader isr = new InputStreamReader(fis);   
		    BufferedReader br = new BufferedReader(isr);
		    String temp = null;
		    //依次读取文件中的内容
		    while((temp = br.readLine()) != null){
            	// Line breaks are dropped when lines are joined: a file holding "a", newline, "b"
            	// comes back as "ab".
            	res = (res == null) ? temp : res + temp;
		    }
		    //关闭流
            br.close();
            isr.close();
            fis.close();
    	}
		return res;
	}
    
    /**
     * 删除文件
     * @param fileName 文件名，包括路径
     * @throws IOException
     */
    public boolean deleteFileByName(String fileName) throws IOException{
    	// Returns false when nothing exists at the path or File.delete fails. A directory at the
    	// path throws instead of being removed.
    	boolean flag = false;
    	//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
    	File file = new File(sdCardBasePath + fileName);
    	if(file.exists()){
    		if(file.isDirectory()){
    			throw new IOException("不是文件 .");
    		}else{
    			if(file.delete()){
    				flag = true;
    			}
    		}
			
    	}
    	return flag;
	}
    /**
     * 根据目录删除文件
     * @param dir 目录名 不包括SD卡的默认名
     * @throws IOException
     */
    public boolean deleteFileByDir(String dir) throws IOException{
    	boolean flag = false;
    	//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
    	File file = new File(sdCardBasePath + dir);
    	// Only an existing directory is handled, and the directory itself is removed along with
    	// its contents.
    	if(file.isDirectory()){
    		flag = deleteDir(file);
    	}
    	return flag;
	}
    
    /**
     * Depth-first: children are removed before their parent, because File.delete only removes
     * empty directories. The first failure stops the walk, so earlier deletions stay done.
     */
    private static boolean deleteDir(File dir) {   
        if (dir.isDirectory()) {  
            String[] children = dir.list();   
            //递归删除目录中的子目录下   
            for (int i=0; i<children.length; i++) {   
                boolean success = deleteDir(new File(dir, children[i]));   
                if (!success) { 
                	//删除失败则直接返回
                    return false;   
                }   
            }   
        }   
        //目录此时为空，可以删除   
        return dir.delete();   
    }  
    /**
     * 重命名（未实现，始终返回false）
     * @param dir 目录名，包括SD卡的默认名
     * @param oldName 老文件名，不包括路径
     * @param newName 新文件名，不包括路径
     */
    public boolean renameTo(String dir, String oldName, String newName){
    	boolean flag = false;
    	return flag;
    	
	}
    
    /**
     * 移动文件（未实现，始终返回false）
     * @param fileName 文件名，包括全路径
     * @param targetDir 目标目录名
     * @param isForce 如果目标已存在，是否强制覆盖
     */
    public boolean moveTo(String fileName, String targetDir, boolean isForce){
    	boolean flag = false;
    	return flag;
	}
    
    /**
     * 复制文件（未实现，始终返回false）
     * @param fileName 文件名，包括全路径
     * @param targetDir 目标目录名
     * @param isForce 如果目标已存在，是否强制覆盖
     */
    public boolean copyTo(String fileName, String targetDir, boolean isForce){
    	boolean flag = false;
    	return flag;
	}
    
    /**
     * 文件存在判断
     * @param fileName 文件名，包括全路径
     */
    public boolean isFileExist(String fileName){
    	File file = new File(fileName);
    	return file.exists();
	}
    
    /**
         * 创建目录
     * @param dir 目录名 不包括SD卡的默认名
     */
    public boolean createDir(String dir){
        // Catches every exception, including the IOException for unmounted storage, and then
        // returns false. Otherwise it returns true; the mkdirs result is not checked.
        boolean isCreated = false;
        try{
                //获取SD卡的默认根路径
                String sdCardBasePath = getSDCardDefaultDir() ;
                if(TextUtils.isEmpty(sdCardBasePath)){
                	throw new IOException("sd卡不可用 .");
                }
                String fullPath = sdCardBasePath + dir;
                String dirTemp = null;
                // Everything after the last slash is treated as a file name. For "img/a.jpg" the
                // folder ".../smartfast/img" is created. For a bare "a.jpg" the parent is the root
                // itself, which already exists.
                int index = fullPath.lastIndexOf("/");
                //去除文件名，取目录名，如果路径为空，不需要再创建目录
                if(index > 0){
                	dirTemp = fullPath.substring(0, index);
                }
                if(!TextUtils.isEmpty(dirTemp)){
                	File file = new File(dirTemp);
                	//如果目录不存在
                	if(!file.exists()){
                		//创建目录
                		file.mkdirs();
                	}
                }
                isCreated = true;
        }catch(Exception e){
                e.printStackTrace();
        }
	      return isCreated;
}
/**
 * 获得SD卡的默认路径名，SD卡不可用时返回null
 */
    public static String getSDCardDefaultDir(){
        // Returns null when storage is not mounted, which is why callers test the result with
        // isEmpty. Otherwise the path ends with BASEPATH's trailing slash, so names are appended
        // without a leading slash.
        String sdDir = null;
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());//判断sd卡是否存在
        if(sdCardExist){                              
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();//获取根目录 
            sdDir = sdDir+BASEPATH;
            File file = new File(sdDir);
            //如果存储文件目录不存在
            if(!file.exists()){
            	//创建目录
            	file.mkdir();
            }
        }
        return sdDir;
        
  }
    /**
     * 获取SD卡默认根目录下的所有文件大小（包括子目录）
     * @throws IOException
     */
	public long getRootDirSize() throws IOException{
		//获取SD卡的默认根路径
        String sdCardBasePath = getSDCardDefaultDir() ;
        if(TextUtils.isEmpty(sdCardBasePath)){
        	throw new IOException("sd卡不可用 .");
        }
		File file = new File(sdCardBasePath);
		// The shared field must be zeroed before each walk, or a second call would add onto the
		// previous total.
		sizeTotal = 0;
		getAllFileSize(file);
		Log.i(TAG, formatFileSize(sizeTotal));
		return sizeTotal;
	}
	
	/**
	 * The return value is only this file's own length, or 0 for a directory. The total comes from
	 * the recursion adding into sizeTotal.
	 */
	private long getAllFileSize(File file) throws IOException {
		long size = 0;
		if (file.isFile()) {
			size = file.length();
			sizeTotal += size;
		} else {
			String[] filelist = file.list();
			for (int i = 0; i < filelist.length; i++) {
				getAllFileSize(new File(file, filelist[i]));
			}
		}
		return size;
	}
	
	/**
	 * Steps are powers of 1024: 1048576 is 1024² and 1073741824 is 1024³. For example 1536 bytes
	 * gives 1536/1024 = 1.5, printed "1.50K". Because the "#.00" pattern has no forced integer
	 * digit, 0 bytes prints ".00B".
	 */
	private String formatFileSize(long size) {
	    DecimalFormat df = new DecimalFormat("#.00");  
	    String fileSizeString = "";  
	    if (size < 1024) {  
	        fileSizeString = df.format((double) size) + "B";  
	    } else if (size < 1048576) {  
	        fileSizeString = df.format((double) size / 1024) + "K";  
	    } else if (size < 1073741824) {  
	        fileSizeString = df.format((double) size / 1048576) + "M";  
	    } else {  
	        fileSizeString = df.format((double) size / 1073741824) + "G";  
	    }  
	    return fileSizeString;  
	}  
	
	
	/**
	 * 设置文件状态（未实现，始终返回false）
	 */
	public boolean setFileState(){
		return false;
		
	}
	/**
	 * Walks the whole root, removing only files whose age passes the limit; directories are kept
	 * even when emptied. Returns true whenever storage is mounted, however many deletions succeed.
	 */
	public boolean deleteFileByTime(int maxDay) throws IOException{
		//获取SD卡的默认根路径
		String sdCardBasePath = getSDCardDefaultDir();
		if(TextUtils.isEmpty(sdCardBasePath)){
			throw new IOException("sd卡不可用 .");
		}
		File file = new File(sdCardBasePath);
		this.deleteFileItem(file, maxDay);
		return true;
	}

	private void deleteFileItem(File file, int maxDay) throws IOException {
		// A file too young to delete falls through both branches and is left alone, because
		// isDirectory is false for it.
		if(file.isFile() && isDeleteFileItem(file, maxDay)){
			file.delete();
		}else if(file.isDirectory()){
			String[] fileNames = file.list();
			for (int i = 0; i < fileNames.length; i++) {
				deleteFileItem(new File(file, fileNames[i]), maxDay);
			}
		}
	}
	
	/**
	 * Adds maxDay calendar days to the last-modified time and compares the result with now. A file
	 * modified on day 1 at 10:00 with maxDay 7 is due once the clock passes day 8 at 10:00. With
	 * maxDay 0, any file modified before this instant is due.
	 */
	private static boolean isDeleteFileItem(File file, int maxDay){
		long lastModifyTimeStamp = file.lastModified();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		Date currentDate = cal.getTime();
		
		//最后修改时间加上保留天数，早于当前时间则需要删除
		cal.setTimeInMillis(lastModifyTimeStamp);
		cal.add(Calendar.DAY_OF_MONTH, maxDay);
		Date lastModifyDate = cal.getTime();
		
		if(lastModifyDate.before(currentDate)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 根据URL获取InputStream
	 * @return InputStream
	 * @throws IOException
	 */
	public InputStream getServiceInputStream() throws IOException{
		// The path is appended straight onto the configured host value, so that value must end
		// with a slash for the URL to form correctly.
		URL url = new URL(FrameConfig.getDynamicValue("baidu_host") + "img/baidu_jgylogo3.gif");
		// The host is the baidu_host setting. The caller owns the returned stream and must close it.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		InputStream inputStream  = connection.getInputStream();
		return inputStream;
    }
}
