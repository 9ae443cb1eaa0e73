/*
 * Reads and writes rows of the ImageDb table as ImageEntity objects. Each row holds a uid, zIndex,
 * postId, x, y, width, height and a nullable path. The constructor builds three reusable statement
 * holders from their SQL: an insert that ignores conflicts, a full-row update keyed on uid, and an
 * update of path alone. Every public method calls a(), g() and, in most cases, b() on the shared
 * database before its work. It then calls k() inside the try and h() in finally, so h() runs even
 * when the work throws. upsert runs insert and update inside its own a(), g(), k(), h() sequence.
 */
package tortelin;

import android.database.Cursor;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageDao extends EntityDao {
  /**
   * The same AppDatabase that is passed to the superclass, kept here for the call sequence that
   * each method runs.
   */
  public final gg database;

  public final cg<ImageEntity> insertAdapter;

  public final bg<ImageEntity> updateAdapter;

  public final kg updatePathStatement;

  public ImageDao(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new cg<ImageEntity>(database) {
      @Override
      public String c() {
        // nullif binds NULL in place of a uid of 0, so a new entity writes no explicit uid; any
        // other uid is written as given.
        return "INSERT OR IGNORE INTO `ImageDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final eh stmt, final ImageEntity value) {
        // Positions 1 to 8 follow the column list in the SQL above.
        stmt.r(1, value.uid);
        stmt.r(2, value.zIndex);
        stmt.r(3, value.postId);
        stmt.r(4, value.x);
        stmt.r(5, value.y);
        stmt.r(6, value.width);
        stmt.r(7, value.height);
        // A null path goes through E rather than q at position 8.
        if (value.path == null) {
          stmt.E(8);
        } else {
          stmt.q(8, value.path);
        }
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new bg<ImageEntity>(database) {
      @Override
      public String c() {
        // Every column is rewritten, including uid. Position 9 repeats the entity's uid for the
        // WHERE clause, so only the row with that uid changes, and its uid value stays the same.
        return "UPDATE OR ABORT `ImageDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`path` = ? WHERE `uid` = ?";
      }

      @Override
      public void e(final eh stmt, final ImageEntity value) {
        stmt.r(1, value.uid);
        stmt.r(2, value.zIndex);
        stmt.r(3, value.postId);
        stmt.r(4, value.x);
        stmt.r(5, value.y);
        stmt.r(6, value.width);
        stmt.r(7, value.height);
        if (value.path == null) {
          stmt.E(8);
        } else {
          stmt.q(8, value.path);
        }
        stmt.r(9, value.uid);
      }
    };
    this.updatePathStatement = new kg(database) {
      @Override
      public String c() {
        final String _query = "UPDATE ImageDb SET path=? WHERE uid=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Object o) {
    final ImageEntity image = (ImageEntity) o;
    this.database.b();
    this.database.a();
    this.database.g();
    try {
      // upsert treats a result of -1 from here as meaning that no row was added.
      final long _result = this.insertAdapter.f(image);
      this.database.k();
      return _result;
    } finally {
      this.database.h();
    }
  }

  @Override
  public void update(final Object o) {
    final ImageEntity image = (ImageEntity) o;
    this.database.b();
    this.database.a();
    this.database.g();
    try {
      this.updateAdapter.f(image);
      this.database.k();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void upsert(final Object o) {
    final ImageEntity seq = (ImageEntity) o;
    this.database.a();
    this.database.g();
    try {
      long _id = insert(seq);
      // For example, inserting an entity whose uid already exists meets OR IGNORE; if that yields
      // -1, the same entity is then written by update.
      if (_id == -1)
      {
        update(seq);
      }
      this.database.k();
    } finally {
      this.database.h();
    }
  }

  @Override
  public ImageEntity findById(final long uid) {
    // LIMIT 1 keeps at most one row. With no match, moveToFirst is false and the method returns
    // null.
    final String _sql = "SELECT * FROM ImageDb WHERE uid=? LIMIT 1";
    final ig _statement = ig.f(_sql, 1);
    int _argIndex = 1;
    _statement.r(_argIndex, uid);
    this.database.b();
    this.database.a();
    this.database.g();
    try {
      final Cursor _cursor = tg.a(this.database, _statement, false, null);
      try {
        // Column indexes are looked up by name before any row is read, so reading does not depend
        // on the table's column order.
        final int _cursorIndexOfUid = tc.f(_cursor, "uid");
        final int _cursorIndexOfZIndex = tc.f(_cursor, "zIndex");
        final int _cursorIndexOfPostId = tc.f(_cursor, "postId");
        final int _cursorIndexOfX = tc.f(_cursor, "x");
        final int _cursorIndexOfY = tc.f(_cursor, "y");
        final int _cursorIndexOfWidth = tc.f(_cursor, "width");
        final int _cursorIndexOfHeight = tc.f(_cursor, "height");
        final int _cursorIndexOfPath = tc.f(_cursor, "path");
        final ImageEntity _result;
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
          _result = new ImageEntity(_tmpUid,_tmpZIndex,_tmpPostId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpPath);
        } else {
          _result = null;
        }
        this.database.k();
        return _result;
      } finally {
        // The cursor and the statement are released on every path, before h() in the outer
        // finally.
        _cursor.close();
        _statement.h();
      }
    } finally {
      this.database.h();
    }
  }

  /**
   * Writes name into the path column of the row whose uid is eid. name fills the first placeholder
   * and eid the second. The statement is taken from the shared holder before a() and g().
   */
  @Override
  public void updateNameById(final long eid, final String name) {
    this.database.b();
    final eh _stmt = this.updatePathStatement.a();
    int _argIndex = 1;
    _stmt.q(_argIndex, name);
    _argIndex = 2;
    _stmt.r(_argIndex, eid);
    this.database.a();
    this.database.g();
    try {
      _stmt.v();
      this.database.k();
    } finally {
      this.database.h();
      // hand the shared statement back so it can be reused
      if (_stmt == this.updatePathStatement.c) {
        this.updatePathStatement.a.set(false);
      }
    }
  }
}
