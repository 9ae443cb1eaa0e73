/*
 * Abstract BaseDao for OverlayDb records, bound to the given AppDatabase.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class OverlayDao(database: AppDatabase) : BaseDao<OverlayDb>(database)
