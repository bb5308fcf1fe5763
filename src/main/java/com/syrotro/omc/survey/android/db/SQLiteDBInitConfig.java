/*
 * Implements ISQLiteDBInitConfig by returning the fixed name and version from SQLiteDBConfig and
 * reading the schema script from the application's assets. One lazily created instance keeps the
 * application context captured on its first request, and that context is what the asset reads use.
 * The same asset file serves both the create and the upgrade script.
 */
package com.syrotro.omc.survey.android.db;

import android.content.Context;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.ahibernate.config.ISQLiteDBInitConfig;
import com.syrotro.smartfast.android.util.AssetsUtil;

/**
 * SQLite 数据库初始化配置类
 *
 */
public final class SQLiteDBInitConfig implements ISQLiteDBInitConfig {

    /** 上下文对象. */
    private Context context;

    /** 单例模式. */
    private static SQLiteDBInitConfig sqLiteDBInitConfig = null;

    /**
     * 数据库初始化配置类.
     */
    private SQLiteDBInitConfig() {
    }

    /**
     * 数据库初始化配置类.
     * 
     * @param newContext 上下文实例
     */
    private SQLiteDBInitConfig(final Context newContext) {
        // Kept so that the asset reads in getCreateSQL and getUpgradeSQL have a context to resolve
        // files against.
        this.context = newContext;
    }

    /**
     * 获取数据库初始化配置实例.
     * 
     * @return 数据库初始化配置实例
     */
    public static SQLiteDBInitConfig getInstance() {
        // Created only on the first call; every later call returns this same instance with the
        // context it captured then.
        if (sqLiteDBInitConfig == null) {
            sqLiteDBInitConfig = new SQLiteDBInitConfig(BaseApplication.getApplication());
        }
        return sqLiteDBInitConfig;
    }

    /**
     * 获取数据库名称.
     * 
     * @return 数据库名称
     */
    @Override
    public String getDataBaseName() {
        return SQLiteDBConfig.DATABASE_NAME;
    }

    /**
     * 获取数据库版本.
     * 
     * @return 数据库版本
     */
    @Override
    public int getDataBaseVersion() {
        return SQLiteDBConfig.DATABASE_VERSION;
    }

    /**
     * 获取创建表结构的SQL文件内容.
     * 
     * @return 表结构的SQL文件内容
     */
    @Override
    public String getCreateSQL() {
        // Reads the whole asset text on each call; nothing is cached here.
        return AssetsUtil.getText(this.context, "survey.sql");
    }

    /**
     * 获取升级表结构的SQL文件内容.
     * 
     * @return 升级表结构的SQL文件内容
     */
    @Override
    public String getUpgradeSQL() {
        // Same asset as getCreateSQL, so an upgrade is given exactly the script used for a fresh
        // create.
        return AssetsUtil.getText(this.context, "survey.sql");
    }

}
