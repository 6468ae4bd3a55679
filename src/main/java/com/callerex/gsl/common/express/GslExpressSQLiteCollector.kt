/*
 * Keeps serialized parcels as rows of one SQLite table and hands them back for delivery. put
 * stores the text under a new rising key. peek reads the newest rows and wraps each one with its
 * key. remove deletes rows by those keys, so it acts only on objects that peek returned.
 * freeToSize drops the oldest rows beyond a limit. Every database call holds a lock on this
 * object, closes the database afterwards and swallows any exception.
 */
package com.callerex.gsl.common.express

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 基于SQLite表实现本地包裹的暂存和转发
 *
 * @constructor 创建 GslExpressSQLiteCollector，指定数据库操作上下文
 *
 * @param context 数据库操作上下文
 */
class GslExpressSQLiteCollector(context: Context) : SQLiteOpenHelper(context, "courier_collector.db", null, 1), GslExpress.Collector {
    companion object {
        private const val TABLE_NAME = "courier_collector"
        private const val COLUMN_KEY = "k"
        private const val COLUMN_VALUE = "v"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps keys rising and never reuses them, so key order is insertion order
        // for both peek and freeToSize.
        db.execSQL("create table $TABLE_NAME (k INTEGER PRIMARY KEY AUTOINCREMENT,v text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * 插入包裹
     *
     * @param deliverable 待投递包裹
     */
    override fun put(deliverable: GslExpress.Deliverable) {
        // Serialization runs outside runCatching, so an exception from serialize reaches the
        // caller.
        val value = deliverable.serialize()
        runCatching {
            synchronized(this) {
                writableDatabase.use {
                    val contentValues = ContentValues().apply {
                        put(COLUMN_VALUE, value)
                    }
                    // No key is supplied, so each call adds a new row.
                    it.replace(TABLE_NAME, null, contentValues)
                }
            }
        } // 发生异常，丢包
    }

    /**
     * 查询订单
     *
     * @param size 最多发货数
     * @return 待投递包裹列表
     */
    override fun peek(size: Int): List<GslExpress.Deliverable> {
        val deliveries = mutableListOf<Deliverable>()
        runCatching {
            synchronized(this) {
                readableDatabase.use {
                    // Rows come back newest first: with keys 1 to 5 and size 3, rows 5, 4 and 3
                    // are returned.
                    it.query(TABLE_NAME, null, null, null, null, null, "$COLUMN_KEY DESC", size.toString()).use { cursor ->
                        val index = cursor.getColumnIndex(COLUMN_KEY)
                        val pos = cursor.getColumnIndex(COLUMN_VALUE)
                        while (cursor.moveToNext()) {
                            val key = cursor.getInt(index)
                            val value = cursor.getString(pos)
                            deliveries.add(Deliverable(key, value))
                        }
                    }
                }
            }
        }
        // On failure the list holds only the rows read before the error, possibly none.
        return deliveries
    }

    /**
     * 删除包裹
     *
     * @param deliverable 待删除的包裹
     */
    override fun remove(deliverable: List<GslExpress.Deliverable>) {
        // Only parcels built by peek carry a row key; any others are ignored.
        val deliveries = deliverable.filterIsInstance<Deliverable>()
        if (deliveries.isEmpty()) return
        runCatching {
            synchronized(this) {
                writableDatabase.use {
                    // Keys 3, 4 and 5 give the clause k in (3,4,5).
                    it.delete(
                        TABLE_NAME,
                        deliveries.joinToString(",", "$COLUMN_KEY in (", ")") { "${it.key}" },
                        null
                    )
                }
            }
        }
    }

    /**
     * 当包裹数超过限制时自动释放最老订单
     *
     * @param size 限制本地快递数
     */
    override fun freeToSize(size: Int) {
        // 负数 limit 在 SQLite 中表示不限制，因此下限取 0
        val sql = """
            delete from $TABLE_NAME where $COLUMN_KEY in (
                select $COLUMN_KEY from $TABLE_NAME order by $COLUMN_KEY limit 0,max(0,(
                    select count($COLUMN_KEY) from $TABLE_NAME
                )-$size)
            )
        """
        // With 5 rows and size 3, the two lowest keys are deleted; with size at or above the row
        // count, nothing is deleted.
        runCatching { synchronized(this) { writableDatabase.use { it.execSQL(sql) } } }
    }

    private data class Deliverable(
        val key: Int,
        private val data: String
    ) : GslExpress.Deliverable {
        override fun serialize() = data
    }
}
