/*
 * Holds the fixed name and schema version of the local survey database used by SQLiteDBInitConfig.
 */
package com.syrotro.omc.survey.android.db;

/**
 * 数据库常量类
 *
 */
public final class SQLiteDBConfig {

    /**
     * 数据库名称.
     */
    public static final String DATABASE_NAME = "survey.db";

    /**
     * 数据库版本.
     */
    public static final int DATABASE_VERSION = 1;

    private SQLiteDBConfig() {
    }
}
