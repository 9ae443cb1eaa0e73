/*
 * Gives subclasses a BaseDao over TextDb built on the passed AppDatabase.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class TextDao(
    database: AppDatabase
) : BaseDao<TextDb>(database)
