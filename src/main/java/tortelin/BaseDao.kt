/*
 * Gives a database-backed access base where save inserts an entity only when getId returns -1L and
 * otherwise does nothing.
 */
package tortelin

import com.drasaro.tortelin.repository.AppDatabase

abstract class BaseDao<T>(val database: AppDatabase) {

    fun save(entity: T) {
        val id = getId(entity)
        if (id == -1L) insert(entity)
    }

    abstract fun getId(entity: T): Long

    abstract fun insert(entity: T)

    abstract fun update(entity: T)

    abstract fun deleteAll(list: List<T>)

}
