/*
 * Gives a database-backed access base where upsert inserts an entity and, when insert returns -1L
 * (the row already exists), updates it instead.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class BaseDao<T>(val database: AppDatabase) {

    open fun upsert(entity: T) {
        val id = insert(entity)
        if (id == -1L) update(entity)
    }

    abstract fun insert(entity: T): Long

    abstract fun update(entity: T)

    abstract fun deleteAll(list: List<T>)

}
