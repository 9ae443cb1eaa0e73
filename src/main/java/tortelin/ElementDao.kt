/*
 * Abstract base that fixes BaseDao's element type to ElementDb and passes the given AppDatabase on
 * to it.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class ElementDao(database: AppDatabase) : BaseDao<ElementDb>(database)
