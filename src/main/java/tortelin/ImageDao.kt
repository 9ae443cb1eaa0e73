/*
 * Abstract data-access layer for ImageEntity rows that adds rename by id and a nullable lookup by
 * id.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class ImageDao(database: AppDatabase) : BaseDao<ImageEntity>(database) {

    abstract fun updateNameById(id: Long, name: String)

    abstract fun findById(id: Long) : ImageEntity?


}
