/*
 * Defines the concrete database for seven tables (FeedDb, PostDb, BackgroundDb, ImageDb, TextDb,
 * OverlayDb, ElementDb) and hands out one DAO object for each. createOpenHelper builds a callback
 * whose createAllTables runs the CREATE statements on a new database and whose onValidateSchema
 * compares each table on disk against a hand-built description. The table names given to
 * createInvalidationTracker and the table shapes in both callback methods must agree with each
 * other. The seven DAO getters share one pattern: a volatile field that is filled lazily under a
 * lock on this database object, so every caller gets the same DAO instance.
 */
package com.drasaro.tortelin.repository;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import tortelin.BackgroundDao;
import tortelin.BackgroundDao_Impl;
import tortelin.ElementDao;
import tortelin.ElementDao_Impl;
import tortelin.FeedDao;
import tortelin.FeedDao_Impl;
import tortelin.ImageDao;
import tortelin.ImageDao_Impl;
import tortelin.OverlayDao;
import tortelin.OverlayDao_Impl;
import tortelin.PostDao;
import tortelin.PostDao_Impl;
import tortelin.TextDao;
import tortelin.TextDao_Impl;

/**
 * Each DAO created here receives this instance, so the DAOs work on the same database that this
 * class opens and checks.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its getter first runs and is then never reassigned by this
     * class. Being volatile lets the unlocked null check in the getters see a DAO that another
     * thread has fully built.
     */
    public volatile FeedDao _feedDao;
    public volatile PostDao _postDao;
    public volatile BackgroundDao _backgroundDao;
    public volatile ImageDao _imageDao;
    public volatile TextDao _textDao;
    public volatile OverlayDao _overlayDao;
    public volatile ElementDao _elementDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are passed in empty, so no extra mapping is registered beyond the plain table
        // names listed below.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // These seven names must match the tables created in createAllTables. A table added there
        // but left out here would not be handed to the tracker.
        return new InvalidationTracker(this, hashMap, hashMap2, "FeedDb", "PostDb", "BackgroundDb", "ImageDb", "TextDb", "OverlayDb", "ElementDb");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first string given to this callback is the same value that createAllTables writes
        // into room_master_table. The schema checks in onValidateSchema repeat every column,
        // nullability and index from the CREATE statements, so a change to one must be made in
        // both.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportDatabase) {
                // uid is AUTOINCREMENT, so SQLite assigns increasing ids on insert. The NOT NULL
                // columns (name, templateName, description, category) must be set on every insert,
                // while backgroundColor, texture and previewPath may be null.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FeedDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundColor` TEXT, `texture` TEXT, `name` TEXT NOT NULL, `templateName` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `previewPath` TEXT)");
                // feedId holds the uid of a FeedDb row, but no FOREIGN KEY is declared, so the
                // database does not check that the feed exists.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PostDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedId` INTEGER NOT NULL)");
                // The layer tables (BackgroundDb, ImageDb, TextDb, OverlayDb, ElementDb) all carry
                // zIndex and postId columns. postId refers to a PostDb uid only by value, because
                // no foreign key is declared.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BackgroundDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zIndex` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `color` TEXT, `defaultColor` TEXT, `texture` TEXT, `userChanged` INTEGER NOT NULL)");
                // The UNIQUE index allows at most one BackgroundDb row per postId. For example, a
                // second insert with postId 7 fails with a constraint error unless the DAO
                // replaces or updates the first row.
                supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `one_bg_at_a_time` ON `BackgroundDb` (`postId`)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ImageDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zIndex` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `path` TEXT)");
                // TextDb stores both current and default values (size/defaultSize,
                // color/defaultColor, text/defaultText). Only color and alignment may be null, and
                // the two spacing columns are REAL.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TextDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zIndex` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `font` TEXT NOT NULL, `size` INTEGER NOT NULL, `defaultSize` INTEGER NOT NULL, `color` TEXT, `defaultColor` TEXT NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `text` TEXT NOT NULL, `defaultText` TEXT NOT NULL, `characterLimit` INTEGER NOT NULL, `maxLines` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `alignment` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `letterSpacing` REAL NOT NULL, `lineSpacing` REAL NOT NULL, `formatting` INTEGER NOT NULL)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OverlayDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zIndex` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `imageName` TEXT NOT NULL)");
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ElementDb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zIndex` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `color` TEXT, `defaultColor` TEXT)");
                // IF NOT EXISTS on every statement lets this method run again on a database that
                // already has some of the tables without failing.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under the fixed id, so a second run overwrites
                // the stored value instead of adding a row.
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8bd9e8f8bd06208af267c8db13a8f70')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                supportDatabase.execSQL("DROP TABLE IF EXISTS `FeedDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `PostDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `BackgroundDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `ImageDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `TextDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `OverlayDb`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `ElementDb`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportDatabase) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(supportDatabase);
                    }
                }
            }

            // The open database becomes the one every DAO works on, and the invalidation tracker
            // is started on it, so observers (RxRoom streams) hear of later writes.
            @Override
            public void onOpen(SupportSQLiteDatabase supportDatabase) {
                mDatabase = supportDatabase;
                internalInitInvalidationTracker(supportDatabase);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                // The initial capacity equals the column count of the table, here 8 for FeedDb.
                // Later maps follow the same rule (2, 7, 8, 21, 8, 10).
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
                // Compared with the CREATE statement, the third argument is true exactly for NOT
                // NULL columns, and the fourth is 1 only for uid, the single primary key column.
                // Every other column gets 0 there.
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
                hashMap.put("texture", new TableInfo.Column("texture", "TEXT", false, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                hashMap.put("previewPath", new TableInfo.Column("previewPath", "TEXT", false, 0, null, 1));
                // FeedDb expects no foreign keys and no indexes, matching its CREATE statement. An
                // index added on disk would therefore make the comparison fail.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("FeedDb", hashMap, hashSet, hashSet2);
                // Reads the actual table description from the open database so that it can be
                // compared with the expected one built above.
                TableInfo read = TableInfo.read(supportDatabase, "FeedDb");
                // Equality covers the table name, the column map, the foreign keys and the
                // indexes, so a change in any of them, such as a nullability flip, counts as a
                // mismatch.
                if (!tableInfo.equals(read)) {
                    // The message holds both descriptions, the expected one first, so a failure
                    // shows exactly where the stored table differs.
                    return new RoomOpenHelper.ValidationResult(false, "FeedDb(com.drasaro.tortelin.repository.feed.model.FeedDb).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(2);
                hashMap2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                // feedId is checked only as a NOT NULL INTEGER. Nothing here checks that the value
                // points at a real FeedDb row.
                hashMap2.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo tableInfo2 = new TableInfo("PostDb", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportDatabase, "PostDb");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostDb(com.drasaro.tortelin.repository.feed.model.PostDb).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(7);
                hashMap3.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap3.put("zIndex", new TableInfo.Column("zIndex", "INTEGER", true, 0, null, 1));
                hashMap3.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                hashMap3.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                hashMap3.put("defaultColor", new TableInfo.Column("defaultColor", "TEXT", false, 0, null, 1));
                hashMap3.put("texture", new TableInfo.Column("texture", "TEXT", false, 0, null, 1));
                hashMap3.put("userChanged", new TableInfo.Column("userChanged", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(1);
                // The expected index must match the one created for BackgroundDb: same name,
                // unique flag true, and postId as its only column. Dropping UNIQUE from either
                // place makes validation fail.
                hashSet6.add(new TableInfo.Index("one_bg_at_a_time", true, Arrays.asList("postId")));
                TableInfo tableInfo3 = new TableInfo("BackgroundDb", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportDatabase, "BackgroundDb");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "BackgroundDb(com.drasaro.tortelin.repository.feed.model.BackgroundDb).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(8);
                hashMap4.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap4.put("zIndex", new TableInfo.Column("zIndex", "INTEGER", true, 0, null, 1));
                hashMap4.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                hashMap4.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
                hashMap4.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
                hashMap4.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap4.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap4.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet7 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet8 = new HashSet<>(0);
                TableInfo tableInfo4 = new TableInfo("ImageDb", hashMap4, hashSet7, hashSet8);
                TableInfo read4 = TableInfo.read(supportDatabase, "ImageDb");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImageDb(com.drasaro.tortelin.repository.feed.model.ImageDb).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // TextDb has 21 columns, the widest table. Any column added to its CREATE
                // statement needs a matching entry here, or the check fails on every open.
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(21);
                hashMap5.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap5.put("zIndex", new TableInfo.Column("zIndex", "INTEGER", true, 0, null, 1));
                hashMap5.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                hashMap5.put("font", new TableInfo.Column("font", "TEXT", true, 0, null, 1));
                hashMap5.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap5.put("defaultSize", new TableInfo.Column("defaultSize", "INTEGER", true, 0, null, 1));
                hashMap5.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                // defaultColor is NOT NULL in TextDb but nullable in BackgroundDb and ElementDb,
                // and each check mirrors its own table's CREATE statement.
                hashMap5.put("defaultColor", new TableInfo.Column("defaultColor", "TEXT", true, 0, null, 1));
                hashMap5.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
                hashMap5.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
                hashMap5.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap5.put("defaultText", new TableInfo.Column("defaultText", "TEXT", true, 0, null, 1));
                hashMap5.put("characterLimit", new TableInfo.Column("characterLimit", "INTEGER", true, 0, null, 1));
                hashMap5.put("maxLines", new TableInfo.Column("maxLines", "INTEGER", true, 0, null, 1));
                hashMap5.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, 1));
                hashMap5.put("alignment", new TableInfo.Column("alignment", "TEXT", false, 0, null, 1));
                hashMap5.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap5.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap5.put("letterSpacing", new TableInfo.Column("letterSpacing", "REAL", true, 0, null, 1));
                hashMap5.put("lineSpacing", new TableInfo.Column("lineSpacing", "REAL", true, 0, null, 1));
                hashMap5.put("formatting", new TableInfo.Column("formatting", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet9 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet10 = new HashSet<>(0);
                TableInfo tableInfo5 = new TableInfo("TextDb", hashMap5, hashSet9, hashSet10);
                TableInfo read5 = TableInfo.read(supportDatabase, "TextDb");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "TextDb(com.drasaro.tortelin.repository.feed.model.TextDb).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(8);
                hashMap6.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap6.put("zIndex", new TableInfo.Column("zIndex", "INTEGER", true, 0, null, 1));
                hashMap6.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                hashMap6.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
                hashMap6.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
                hashMap6.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap6.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap6.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet11 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet12 = new HashSet<>(0);
                TableInfo tableInfo6 = new TableInfo("OverlayDb", hashMap6, hashSet11, hashSet12);
                TableInfo read6 = TableInfo.read(supportDatabase, "OverlayDb");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "OverlayDb(com.drasaro.tortelin.repository.feed.model.OverlayDb).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(10);
                hashMap7.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap7.put("zIndex", new TableInfo.Column("zIndex", "INTEGER", true, 0, null, 1));
                hashMap7.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                hashMap7.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
                hashMap7.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
                hashMap7.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap7.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap7.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, 1));
                hashMap7.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                hashMap7.put("defaultColor", new TableInfo.Column("defaultColor", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet13 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet14 = new HashSet<>(0);
                TableInfo tableInfo7 = new TableInfo("ElementDb", hashMap7, hashSet13, hashSet14);
                TableInfo read7 = TableInfo.read(supportDatabase, "ElementDb");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "ElementDb(com.drasaro.tortelin.repository.feed.model.ElementDb).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                // Reached only after all seven tables have matched. The null second argument means
                // there is no error text.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e8bd9e8f8bd06208af267c8db13a8f70", "6be81c74ad0f07682f575ba0d3eb252a");
        // The context and name are read from the configuration and passed directly to the helper
        // below.
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        // The null check comes after the callback is built, so a null context still builds the
        // callback before the exception is thrown.
        if (context != null) {
            // The helper comes from the configured factory (the framework SQLite one by default).
            SupportSQLiteOpenHelper.Factory openHelperFactory = databaseConfiguration.sqliteOpenHelperFactory;
            // A new helper is made on each call, so this method is expected to run once per
            // database instance.
            return openHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openHelperCallback).build());
        }
        // Thrown when the configuration has no context, before any helper or database file is
        // created.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // Empties every table in one transaction; the tables themselves stay.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        super.beginTransaction();
        try {
            _db.execSQL("DELETE FROM `FeedDb`");
            _db.execSQL("DELETE FROM `PostDb`");
            _db.execSQL("DELETE FROM `BackgroundDb`");
            _db.execSQL("DELETE FROM `ImageDb`");
            _db.execSQL("DELETE FROM `TextDb`");
            _db.execSQL("DELETE FROM `OverlayDb`");
            _db.execSQL("DELETE FROM `ElementDb`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(FeedDao.class, Collections.emptyList());
        hashMap.put(PostDao.class, Collections.emptyList());
        hashMap.put(BackgroundDao.class, Collections.emptyList());
        hashMap.put(ImageDao.class, Collections.emptyList());
        hashMap.put(TextDao.class, Collections.emptyList());
        hashMap.put(OverlayDao.class, Collections.emptyList());
        hashMap.put(ElementDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public FeedDao feedDao() {
        FeedDao feedDao;
        if (this._feedDao != null) {
            return this._feedDao;
        }
        // The lock is this database object, which all seven getters share, so building any DAO
        // briefly blocks the others' first creation.
        synchronized (this) {
            // The second null check stops two threads that both saw null from each building their
            // own FeedDao_Impl.
            if (this._feedDao == null) {
                this._feedDao = new FeedDao_Impl(this);
            }
            // The value is copied to a local while the lock is held, so the return gives the
            // instance seen inside the block.
            feedDao = this._feedDao;
        }
        return feedDao;
    }

    @Override
    public ElementDao elementDao() {
        ElementDao elementDao;
        if (this._elementDao != null) {
            return this._elementDao;
        }
        synchronized (this) {
            if (this._elementDao == null) {
                this._elementDao = new ElementDao_Impl(this);
            }
            elementDao = this._elementDao;
        }
        return elementDao;
    }

    @Override
    public BackgroundDao backgroundDao() {
        BackgroundDao backgroundDao;
        if (this._backgroundDao != null) {
            return this._backgroundDao;
        }
        synchronized (this) {
            if (this._backgroundDao == null) {
                this._backgroundDao = new BackgroundDao_Impl(this);
            }
            backgroundDao = this._backgroundDao;
        }
        return backgroundDao;
    }

    @Override
    public ImageDao imageDao() {
        ImageDao imageDao;
        if (this._imageDao != null) {
            return this._imageDao;
        }
        synchronized (this) {
            if (this._imageDao == null) {
                this._imageDao = new ImageDao_Impl(this);
            }
            imageDao = this._imageDao;
        }
        return imageDao;
    }

    @Override
    public OverlayDao overlayDao() {
        OverlayDao overlayDao;
        if (this._overlayDao != null) {
            return this._overlayDao;
        }
        synchronized (this) {
            if (this._overlayDao == null) {
                this._overlayDao = new OverlayDao_Impl(this);
            }
            overlayDao = this._overlayDao;
        }
        return overlayDao;
    }

    @Override
    public PostDao postDao() {
        PostDao postDao;
        if (this._postDao != null) {
            return this._postDao;
        }
        synchronized (this) {
            if (this._postDao == null) {
                this._postDao = new PostDao_Impl(this);
            }
            postDao = this._postDao;
        }
        return postDao;
    }

    @Override
    public TextDao textDao() {
        TextDao textDao;
        if (this._textDao != null) {
            return this._textDao;
        }
        synchronized (this) {
            if (this._textDao == null) {
                this._textDao = new TextDao_Impl(this);
            }
            textDao = this._textDao;
        }
        return textDao;
    }
}
