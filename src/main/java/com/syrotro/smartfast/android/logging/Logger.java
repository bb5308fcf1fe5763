/*
 * Named logger that puts the name in brackets before every message and passes it to LogMgr.showLog
 * at the matching level. Each public method only picks the level.
 */
package com.syrotro.smartfast.android.logging;

import com.syrotro.smartfast.android.util.LogMgr;

/**
 * ILogger的实现：按级别经LogMgr输出（受其日志开关控制），每条信息前带上日志名称。
 * <br/>
 */
public class Logger implements ILogger
{
    private final String name;

    public Logger(final String name)
    {
        this.name = name;
    }

    private void log(String message, int status)
    {
        // For name net and message started, LogMgr receives [net] started.
        LogMgr.showLog("[" + name + "] " + message, status);
    }

    @Override
    public void debug(String message)
    {
        log(message, LogMgr.DEBUG);
    }

    @Override
    public void error(String message)
    {
        log(message, LogMgr.ERROR);
    }

    @Override
    public void info(String message)
    {
        log(message, LogMgr.INFO);
    }

    @Override
    public void verbose(String message)
    {
        log(message, LogMgr.VERBOSE);
    }

    @Override
    public void warn(String message)
    {
        log(message, LogMgr.WARN);
    }
}
