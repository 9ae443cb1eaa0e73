/*
 * Declares the database whose abstract accessors hand out each DAO and repository. A concrete
 * subclass must implement every accessor, and callers reach data access only through these
 * methods.
 */
package com.drasaro.tortelin.repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import tortelin.BaseDaoRepository
import tortelin.ChannelHandler
import tortelin.DatabaseRepository
import tortelin.AppDatabaseStore
import tortelin.EntityDao
import tortelin.PostDao
import tortelin.TemplateRepository

abstract class AppDatabase : RoomDatabase() {
    abstract fun elementDao(): BaseDaoRepository
    abstract fun textDao(): DatabaseRepository
    abstract fun backgroundDao(): ChannelHandler
    abstract fun feedDao(): TemplateRepository
    abstract fun imageDao(): EntityDao
    abstract fun overlayDao(): AppDatabaseStore
    abstract fun postDao(): PostDao

    companion object {
        /** Opens the app's database file, tortelin.db; the DI module holds the one instance. */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "tortelin.db").build()
    }
}
