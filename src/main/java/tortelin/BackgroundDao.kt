/*
 * The BackgroundDao, a BaseDao over BackgroundDb rows (at most one per post): insertOrReplace
 * writes the row (insert or replace) and returns its id, updateBackground rewrites an existing row.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class BackgroundDao(database: AppDatabase) : BaseDao<BackgroundDb>(database) {
    abstract fun insertOrReplace(background: BackgroundDb): Long
    abstract fun updateBackground(background: BackgroundDb)
}
