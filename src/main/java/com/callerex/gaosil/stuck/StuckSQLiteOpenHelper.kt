/*
 * Opens the SQLite file named by DB_NAME, at schema version 1 unless a caller passes another, and
 * builds the t_stock table in onCreate when Android first creates that file.
 */
package com.callerex.gaosil.stuck

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class StuckSQLiteOpenHelper(
    context: Context,
    name: String = DB_NAME,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1,
    errorHandler: DatabaseErrorHandler? = null
) : SQLiteOpenHelper(
    context,
    name,
    factory,
    version,
    errorHandler
) {
    companion object {
        private const val DB_NAME = "gsl_player_android_sdk_db.db"
        /**
         * Every column except _id is varchar with a '0' default, so an insert that sets only some
         * fields still meets the not null constraints.
         */
        private const val CREATE_STOCK = """CREATE TABLE IF NOT EXISTS t_stock  (_id integer primary key autoincrement,
stuckStart varchar(64) not null default '0',
status varchar(16) not null default '0',
stuckDuration varchar(64) not null default '0',
currentResource  varchar(64) not null default '0',
netWorkType  varchar(64) not null default '0',
resolution  varchar(64) not null default '0',
timestamp  varchar(64) not null default '0',
duration  varchar(64) not null default '0'
)"""
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_STOCK)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
