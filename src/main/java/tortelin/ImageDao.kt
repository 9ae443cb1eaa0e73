/*
 * Abstract data-access layer for ImageDb rows that adds a path update by id and a nullable
 * lookup by id.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class ImageDao(database: AppDatabase) : BaseDao<ImageDb>(database) {

    abstract fun updatePathById(id: Long, path: String)

    abstract fun findById(id: Long) : ImageDb?


}
