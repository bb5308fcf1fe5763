/*
 * Loads framework-wide settings from an XML document into public static fields that other code
 * reads directly. The asset-path and raw-resource overloads only open a stream and hand it to the
 * InputStream overload, which does all the parsing. That overload walks the children of the first
 * "system" element and copies each known tag into its matching field. Any other element with text
 * goes into a map that getDynamicValue reads. Fields keep their defaults until a load runs, and a
 * later load overwrites only the tags it contains.
 */
package com.syrotro.smartfast.android;

import android.content.Context;

import com.syrotro.smartfast.android.util.NumberUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 框架配置类,用于配置SmartFast框架
 * 精简后的框架目前提供如下的统一配置项：
 * 1、Android系统级别的配置
 * 2、UI级别的配置
 * 3、业务类数据交换基础配置，比如网络通讯
 * 4、基于目前开放的接口，其它由业务自行扩展
 *
 */
public final class FrameConfig {
	/**
	 * 默认网络连接时间
	 */
	public static int netConnectionTimeOut = 2000;
	/**
	 * 默认网络读取超时时间
	 */
	public static int netReadTimeOut = 2000;
	
	/**
     * 默认网络Get方式提交的编码
     */
    public static String netUnicode = "UTF-8";
    
    /**
     * SD卡存储的地址信息，用于辅助缓存和文件下载等的存储
     */
    public static String sdCardCashFile = "sfFile";

    /**
     * BMF 全局默认字体
     */
    public static String typeface = null;

    /**
     * BMF typeface文件存放路径
     */
    public static String typefacePath;
    
    /**
     * 开发时打印日志保存的路径
     */
    public static String logPath = "";
    
    /**
     * 标识应用服务器地址，用于辅助页面类获取服务器地址
     */
    public static String server;
    
    /**
     * 标识应用是否在程序崩溃时调出“崩溃提示”对话框
     */
    public static boolean openCrash=false;
    
    /**
     * 用于获取百度地图注册key
     */
    public static String bdMapKey=null;
    
    /**
     * 配置文件中自定义扩展属性，此处用于暂存
     */
    private static HashMap<String,String> dyamicValue=new HashMap<String,String>();
    /**
     * Private constructor, so the class cannot be instantiated; all state and behaviour is static.
     */
    private FrameConfig(){
		
	}
	
	/**
	 * 此方法用于从之assets目录下读取配置文件信息
	 * 
	 * @param ct 上下文
	 * @param filepath 配置文件路径 /资源目录/文件名
	 */
	public static boolean initSystemConfig(Context ct,String filepath){
	    try {
            // A missing asset makes open throw IOException, which is rethrown unchecked, so
            // callers see an exception rather than a false result.
            return initSystemConfig(ct.getResources().getAssets().open(filepath));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
	}
	
	/**
	 * Returns null for any key not loaded yet; keys are element names exactly as written, and
	 * values are trimmed.
	 */
	public static String getDynamicValue(String key){
	    return FrameConfig.dyamicValue.get(key);
	}
    /**
     * 此方法用于从raw资源导入SmartFast系统配置信息，配置格式如下
     * 
     * <system>
     * 		<netconnection>2000</netconnection>	服务器连接的超时时间（毫秒）
     * 		<readtimeout>2000</readtimeout>	网络数据传输超时时间（毫秒）
     * 		<netunicode>UTF-8</netunicode>网络通讯编码
     * 		<sdpath>file</sdpath> sd卡路径

     *      <typeface>/layout/width=800,height=1280,density=1.5/font.zip</typeface>
     *      <typefacepath>/layout/width=800,height=1280,density=1.5/</typefacepath>
     *      <logpath>/log/</logpath>
     *      <refreshtime>3600</refreshtime>秒
     *      <defaultguidepage>1.jpg</defaultguidepage>
     *      <guidepages>1.jpg;2.jpg</guidepages>
     * </system>
     * 
     * @param ct 上下文
     * @param sid raw资源id
     * @return 导入成功返回true
     */
    public static boolean initSystemConfig(Context ct,int sid) {
    	// The stream opened here is closed by the called overload in its finally block.
    	return initSystemConfig(ct.getResources().openRawResource(sid));
    }
    
    public static boolean initSystemConfig(InputStream inputStream){
    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不解析外部实体
		try {
			// Stops the parser from pulling external entity content into the document; a parser
			// that rejects the feature is left as it is and parsing still proceeds.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性
		}
		try {
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性
		}
		try {
			DocumentBuilder builder;
			builder = factory.newDocumentBuilder();
			Element root = builder.parse(inputStream).getDocumentElement();
			// getElementsByTagName searches below root, and with no match item(0) is null, so the
			// call throws and the catch below rethrows it.
			NodeList cnodes = root.getElementsByTagName("system").item(0).getChildNodes();
			for(int i = 0; i < cnodes.getLength(); i++){
				Node cnode = cnodes.item(i);
				// Matching uses endsWith, so any name that is a suffix of the literal also
				// matches, and the first branch in order wins; "#text" whitespace nodes match no
				// literal.
				if ("netconnection".endsWith(cnode.getNodeName())){
					// An empty element has no first child, so getFirstChild() is null and the
					// whole load fails; 2000 is passed as the fallback value.
					netConnectionTimeOut=NumberUtil.StringToInteger(cnode.getFirstChild().getNodeValue(),2000);
				}else if("readtimeout".endsWith(cnode.getNodeName())){
					netReadTimeOut=NumberUtil.StringToInteger(cnode.getFirstChild().getNodeValue(),2000);
				}else if("netunicode".endsWith(cnode.getNodeName())){
					// Unlike the other string settings, this value is neither trimmed nor checked
					// for emptiness.
					netUnicode =cnode.getFirstChild().getNodeValue();
				}else if ("sdpath".endsWith(cnode.getNodeName())){
					// A blank value keeps the previous path instead of clearing it.
					if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
						sdCardCashFile = cnode.getFirstChild().getNodeValue().trim();
					}

				}else if("logpath".endsWith(cnode.getNodeName())){
                    if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
                        logPath = cnode.getFirstChild().getNodeValue().trim();
                    }
				
		        }else if("typeface".endsWith(cnode.getNodeName())){
                    if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
                        typeface = cnode.getFirstChild().getNodeValue().trim();
                    }
		        }else if("typefacepath".endsWith(cnode.getNodeName())){
                    if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
                        typefacePath = cnode.getFirstChild().getNodeValue().trim();
                    }
		        }else if("server".endsWith(cnode.getNodeName())){
                    if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
                        server = cnode.getFirstChild().getNodeValue().trim();
                    }
		        }else if("opencrash".endsWith(cnode.getNodeName())){
                    if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
                        // Only the exact text "1" after trimming sets the flag; any other value
                        // leaves it unchanged, so a reload cannot turn it back to false.
                        if("1".equals(cnode.getFirstChild().getNodeValue().trim())){
                            FrameConfig.openCrash=true;
                        }
                    }
		        }else if("badmapkey".endsWith(cnode.getNodeName())){
		            if (!StringUtil.isEmptyString(cnode.getFirstChild().getNodeValue())) {
		                FrameConfig.bdMapKey=cnode.getFirstChild().getNodeValue().trim();
                    }
		        }else if(cnode.getNodeName()!=null&&cnode.getFirstChild()!=null&&cnode.getFirstChild().getNodeValue()!=null){
		            FrameConfig.dyamicValue.put(cnode.getNodeName(), cnode.getFirstChild().getNodeValue().trim());
		        }
			}
			// This is the only return, so the method reports failure by throwing, never by
			// returning false.
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}finally{
			try {
				// Runs on success and failure alike; a failing close throws from finally and
				// replaces the true result or any earlier exception.
				inputStream.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
    }
}
