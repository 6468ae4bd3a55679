package com.callerex.gaosil.stuck

import com.callerex.gaosil.util.BaseUtil
import com.callerex.gaosil.util.ThreadUtil

/**
 * 操作数据的Dao(操作单元)
 *
 */
class StuckDao {
    private val executor = ThreadUtil.executor

    /**
     * Needs BaseUtil.getAppContext() to be available when this Dao is constructed, because the helper is
     * built at that point.
     */
    private val  stuckSQLiteOpenHelper: StuckSQLiteOpenHelper = StuckSQLiteOpenHelper(BaseUtil.getAppContext())

}
