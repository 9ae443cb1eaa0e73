/*
 * Declares the database whose abstract accessors hand out each DAO. A concrete
 * subclass must implement every accessor, and callers reach data access only through these
 * methods.
 */
package com.drasaro.tortelin.repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import tortelin.ElementDao
import tortelin.BackgroundDao
import tortelin.TextDao
import tortelin.OverlayDao
import tortelin.ImageDao
import tortelin.PostDao
import tortelin.FeedDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun elementDao(): ElementDao
    abstract fun textDao(): TextDao
    abstract fun backgroundDao(): BackgroundDao
    abstract fun feedDao(): FeedDao
    abstract fun imageDao(): ImageDao
    abstract fun overlayDao(): OverlayDao
    abstract fun postDao(): PostDao

    companion object {
        /** Opens the app's database file, tortelin.db; the DI module holds the one instance. */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "tortelin.db").build()
    }
}
