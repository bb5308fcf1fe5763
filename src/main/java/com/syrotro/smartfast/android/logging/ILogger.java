package com.syrotro.smartfast.android.logging;

/**
 * Logger接口定义
 * <br/>
 */
public interface ILogger
{
	/**
	 * 打印Debug
	 * <br/>
	 * @param message
	 */
    void debug(String message);
    
    /**
     * 打印未定义错误
     * <br/>
     * @param message
     */
    void error(String message);
    
    /**
     * 打印Information
     * <br/>
     * @param message
     */
    void info(String message);
    
    /**
     * 打印冗余信息
     * <br/>
     * @param message
     */
    void verbose(String message);
    
    /**
     * 打印Warning
     * <br/>
     * @param message
     */
    void warn(String message);
}
