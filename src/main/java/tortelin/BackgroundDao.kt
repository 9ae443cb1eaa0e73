/*
 * The BackgroundDao, a BaseDao over BackgroundDb rows (at most one per post): readTimestamp
 * writes the row (insert or replace) and returns its id, writeTimestamp rewrites an existing row.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class BackgroundDao(database: AppDatabase) : BaseDao<BackgroundDb>(database) {
    abstract fun readTimestamp(db: BackgroundDb): Long
    abstract fun writeTimestamp(db: BackgroundDb)
}
