/*
 * Declares the database whose abstract accessors hand out each DAO and repository. A concrete
 * subclass must implement every accessor, and callers reach data access only through these
 * methods.
 */
package com.drasaro.tortelin.repository

import tortelin.BaseDaoRepository
import tortelin.ChannelHandler
import tortelin.DatabaseRepository
import tortelin.AppDatabaseStore
import tortelin.EntityDao
import tortelin.PostDao
import tortelin.RoomDatabase
import tortelin.TemplateRepository

abstract class AppDatabase : RoomDatabase() {
    abstract fun baseDaoRepository(): BaseDaoRepository
    abstract fun databaseRepository(): DatabaseRepository
    abstract fun channelHandler(): ChannelHandler
    abstract fun templateRepository(): TemplateRepository
    abstract fun entityDao(): EntityDao
    abstract fun appDatabaseStore(): AppDatabaseStore
    abstract fun postDao(): PostDao
}
