/*
 * Reads and writes rows of the ImageDb table as ImageDb objects. Each row holds a uid, zIndex,
 * postId, x, y, width, height and a nullable path. The constructor builds three reusable statement
 * holders from their SQL: an insert that ignores conflicts, a full-row update keyed on uid, and an
 * update of path alone, plus a delete keyed on uid. Every public method calls
 * assertNotSuspendingTransaction(), beginTransaction() and, in most cases, assertNotMainThread() on
 * the shared database before its work. It then calls setTransactionSuccessful() inside the try and
 * endTransaction() in finally, so endTransaction() runs even when the work throws. upsert runs
 * insert and update inside its own transaction.
 */
package tortelin;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

public final class ImageDao_Impl extends ImageDao {
  /**
   * The same AppDatabase that is passed to the superclass, kept here for the call sequence that
   * each method runs.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ImageDb> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<ImageDb> updateAdapter;

  public final EntityDeletionOrUpdateAdapter<ImageDb> deletionAdapter;

  public final SharedSQLiteStatement updatePathStatement;

  public ImageDao_Impl(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ImageDb>(database) {
      @Override
      public String createQuery() {
        // nullif binds NULL in place of a uid of 0, so a new entity writes no explicit uid; any
        // other uid is written as given.
        return "INSERT OR IGNORE INTO `ImageDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ImageDb value) {
        // Positions 1 to 8 follow the column list in the SQL above.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.postId);
        stmt.bindLong(4, value.x);
        stmt.bindLong(5, value.y);
        stmt.bindLong(6, value.width);
        stmt.bindLong(7, value.height);
        // A null path goes through bindNull rather than bindString at position 8.
        if (value.path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.path);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageDb>(database) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including uid. Position 9 repeats the entity's uid for the
        // WHERE clause, so only the row with that uid changes, and its uid value stays the same.
        return "UPDATE OR ABORT `ImageDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`path` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ImageDb value) {
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.postId);
        stmt.bindLong(4, value.x);
        stmt.bindLong(5, value.y);
        stmt.bindLong(6, value.width);
        stmt.bindLong(7, value.height);
        if (value.path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.path);
        }
        stmt.bindLong(9, value.uid);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ImageDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImageDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ImageDb value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.updatePathStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ImageDb SET path=? WHERE uid=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ImageDb image) {
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // upsert treats a result of -1 from here as meaning that no row was added.
      final long _result = this.insertAdapter.insertAndReturnId(image);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final ImageDb image) {
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(image);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void upsert(final ImageDb image) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _id = insert(image);
      // For example, inserting an entity whose uid already exists meets OR IGNORE; if that yields
      // -1, the same entity is then written by update.
      if (_id == -1)
      {
        update(image);
      }
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final java.util.List<? extends ImageDb> images) {
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handleMultiple(images);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public ImageDb findById(final long uid) {
    // LIMIT 1 keeps at most one row. With no match, moveToFirst is false and the method returns
    // null.
    final String _sql = "SELECT * FROM ImageDb WHERE uid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    this.database.assertNotMainThread();
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        // Column indexes are looked up by name before any row is read, so reading does not depend
        // on the table's column order.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
        final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final ImageDb _result;
        if(_cursor.moveToFirst()) {
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final int _tmpZIndex;
          _tmpZIndex = _cursor.getInt(_cursorIndexOfZIndex);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final int _tmpX;
          _tmpX = _cursor.getInt(_cursorIndexOfX);
          final int _tmpY;
          _tmpY = _cursor.getInt(_cursorIndexOfY);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final String _tmpPath;
          // path is the only column checked for SQL NULL, which becomes a Java null.
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          _result = new ImageDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpPath);
        } else {
          _result = null;
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the statement are released on every path, before endTransaction() in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Writes path into the path column of the row whose uid is id. path fills the first placeholder
   * and id the second. The statement is taken from the shared holder before the transaction begins.
   */
  @Override
  public void updatePathById(final long id, final String path) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.updatePathStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, path);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back so it can be reused
      this.updatePathStatement.release(_stmt);
    }
  }
}
