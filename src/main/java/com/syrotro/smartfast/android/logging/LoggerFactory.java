package com.syrotro.smartfast.android.logging;

/**
 * 日志工厂类
 * <br/>
 */
public final class LoggerFactory
{
    private LoggerFactory()
    {
    }

    /**
     * 返回一个名称为log的日志记录器
     * <br/>
     * @return ILogger日志接口实例
     */
    public static ILogger getLog()
    {
        // Each call builds a new Logger; instances are never cached or shared between callers.
        return new Logger("log");
    }

    /**
     * 返回一个日志记录器
     * <br/>
     * @param name 日志名称
     * @return ILogger日志接口实例
     */
    public static ILogger getLog(final String name)
    {
        return new Logger(name);
    }
}
