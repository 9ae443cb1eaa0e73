/*
 * Stores and loads a post from the PostDb table together with five child tables whose rows point
 * back to a post through their postId column. Writes to the post row use two statement adapters
 * that the constructor builds once, and each write runs in its own transaction on the shared
 * handle. Reads all take one path: query the post row, register its uid in five maps of empty
 * lists, fill each list with one IN query per child table, then build a PostWithItems from the row
 * and the filled lists. observePost wraps that same read in a callable given to RxRoom,
 * and savePost runs the base class's save inside one transaction.
 */
package tortelin;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;

/**
 * The five child loaders (loadBackgrounds and the rest) are public, but here they are called only
 * from loadPost and the observePost callable, while those methods hold a transaction, so the child
 * rows are read in the same transaction as the post row.
 */
public final class PostDao_Impl extends PostDao {
  /**
   * The handle behind every assertion, transaction and query in this class; the constructor also
   * passes it to the base class.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and used only by insert; it turns a PostDb into one INSERT OR
   * IGNORE into PostDb.
   */
  public final EntityInsertionAdapter<PostDb> __insertionAdapterOfPostDb;

  /**
   * Built once in the constructor and used only by update; its statement below rewrites one PostDb
   * row, which it finds by the entity's uid.
   */
  public final EntityDeletionOrUpdateAdapter<PostDb> __updateAdapterOfPostDb;

  /**
   * Built once in the constructor and used only by deleteAll; it removes one PostDb row by uid.
   */
  public final EntityDeletionOrUpdateAdapter<PostDb> __deletionAdapterOfPostDb;

  /**
   * Java requires the super call to run first, so the base class gets the handle before this class
   * stores it and before either adapter exists; the adapters are then reused on every insert and
   * update.
   */
  public PostDao_Impl(final AppDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfPostDb = new EntityInsertionAdapter<PostDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into SQL NULL and passes any other uid through
        // unchanged. Because of OR IGNORE, a row that would break a table constraint is skipped
        // instead of raising an error.
        return "INSERT OR IGNORE INTO `PostDb` (`uid`,`feedId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PostDb entity) {
        // Placeholder 1 feeds nullif and placeholder 2 is feedId. For example, PostDb(0, 5) is
        // written as (NULL, 5) and PostDb(12, 5) as (12, 5).
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.feedId);
      }
    };
    this.__updateAdapterOfPostDb = new EntityDeletionOrUpdateAdapter<PostDb>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches the entity's own uid, so SET uid writes back the value it
        // already has and only feedId can change. If no row has that uid, the statement changes
        // nothing. OR ABORT stops the statement when a constraint fails.
        return "UPDATE OR ABORT `PostDb` SET `uid` = ?,`feedId` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PostDb entity) {
        // uid is bound twice, as the new value and as the match key. For example, PostDb(7, 3)
        // binds 7, 3, 7, which gives SET uid = 7, feedId = 3 WHERE uid = 7.
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.feedId);
        statement.bindLong(3, entity.uid);
      }
    };
    this.__deletionAdapterOfPostDb = new EntityDeletionOrUpdateAdapter<PostDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PostDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PostDb entity) {
        statement.bindLong(1, entity.uid);
      }
    };
  }

  /**
   * Inserts one PostDb row and returns whatever insertAndReturnId yields. That value is returned
   * only after the transaction is marked successful.
   */
  @Override
  public long insert(final PostDb post) {
    // Both checks run before beginTransaction, so a call they reject never opens a transaction or
    // touches the table.
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, setTransactionSuccessful is never reached, and the finally
      // block ends a transaction that was never marked successful.
      final long _result = __insertionAdapterOfPostDb.insertAndReturnId(post);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the uid-keyed UPDATE for one PostDb inside its own transaction, with the same check,
   * mark and finally order as insert.
   */
  @Override
  public void update(final PostDb post) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the adapter's bind and executes the statement. An
      // exception here skips the success mark, so the finally ends the transaction unmarked.
      __updateAdapterOfPostDb.handle(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the PostDb rows of the given keys, matched by uid, in one transaction.
   */
  @Override
  public void deleteAll(final java.util.List<? extends PostDb> posts) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPostDb.handleMultiple(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no PostDb row has the given uid, because _result is assigned only after
   * moveToFirst succeeds. Otherwise the PostWithItems always gets five non-null lists, and a list
   * is empty when its table has no rows for this post.
   */
  @Override
  public PostWithItems loadPost(final long id) {
    // With LIMIT 1 the cursor holds at most one row, so each map below holds at most one key, and
    // each fetcher issues a single IN query with one placeholder.
    final String _sql = "SELECT * FROM PostDb WHERE uid=? LIMIT 1";
    // The statement is acquired with one argument slot and bound here. It is released in the inner
    // finally after this single use, so each call acquires its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    PostWithItems _result = null;
    // One transaction covers the post query and all five child queries, so the post and its items
    // are read together rather than across separate transactions.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
        // Each map sends a post uid to the list that its child rows will be appended to, starting
        // at capacity 10. A uid is a key only if the cursor produced it in the pass below.
        final LongSparseArray<ArrayList<BackgroundDb>> _collectionBackground = new LongSparseArray<ArrayList<BackgroundDb>>(10);
        final LongSparseArray<ArrayList<ImageDb>> _collectionImages = new LongSparseArray<ArrayList<ImageDb>>(10);
        final LongSparseArray<ArrayList<TextDb>> _collectionTexts = new LongSparseArray<ArrayList<TextDb>>(10);
        final LongSparseArray<ArrayList<OverlayDb>> _collectionOverlays = new LongSparseArray<ArrayList<OverlayDb>>(10);
        final LongSparseArray<ArrayList<ElementDb>> _collectionElements = new LongSparseArray<ArrayList<ElementDb>>(10);
        // First pass over the cursor: register the row's uid in all five maps with an empty list,
        // and keep any list already there. For a post with uid 42, every map ends the loop as {42
        // -> []}.
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfUid);
          if (_collectionBackground.get(_key) == null) {
            _collectionBackground.put(_key, new ArrayList<BackgroundDb>());
          }
          // Each map block reads uid from the same column of the same row, so all five maps get
          // the same key.
          final long _key_1 = _cursor.getLong(_cursorIndexOfUid);
          if (_collectionImages.get(_key_1) == null) {
            _collectionImages.put(_key_1, new ArrayList<ImageDb>());
          }
          final long _key_2 = _cursor.getLong(_cursorIndexOfUid);
          if (_collectionTexts.get(_key_2) == null) {
            _collectionTexts.put(_key_2, new ArrayList<TextDb>());
          }
          final long _key_3 = _cursor.getLong(_cursorIndexOfUid);
          if (_collectionOverlays.get(_key_3) == null) {
            _collectionOverlays.put(_key_3, new ArrayList<OverlayDb>());
          }
          final long _key_4 = _cursor.getLong(_cursorIndexOfUid);
          if (_collectionElements.get(_key_4) == null) {
            _collectionElements.put(_key_4, new ArrayList<ElementDb>());
          }
        }
        // Moves the cursor back to before its first row after the collecting pass. The row is read
        // again only through moveToFirst below.
        _cursor.moveToPosition(-1);
        // Each fetcher appends rows to the list objects already stored in its map and changes no
        // other map, so the five calls are independent of each other. The lookups after
        // moveToFirst then see the filled lists.
        loadBackgrounds(_collectionBackground);
        loadImages(_collectionImages);
        loadTexts(_collectionTexts);
        loadOverlays(_collectionOverlays);
        loadElements(_collectionElements);
        // Only the first row becomes the result, and with LIMIT 1 it is the only one. An empty
        // cursor skips this block and the method returns null.
        if (_cursor.moveToFirst()) {
          final PostDb _tmpPost;
          // PostDb is null only when both uid and feedId are NULL. If only one is NULL, a PostDb
          // is still built from getLong on both columns.
          if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfFeedId))) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final long _tmpFeedId;
            _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
            _tmpPost = new PostDb(_tmpUid,_tmpFeedId);
          } else {
            _tmpPost = null;
          }
          // Looks the lists up by the row's uid again. A missing key falls back to a fresh empty
          // list, so none of the five lists passed to PostWithItems is null.
          ArrayList<BackgroundDb> _tmpBackground = _collectionBackground.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpBackground == null) {
            _tmpBackground = new ArrayList<BackgroundDb>();
          }
          ArrayList<ImageDb> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpImages == null) {
            _tmpImages = new ArrayList<ImageDb>();
          }
          ArrayList<TextDb> _tmpTexts = _collectionTexts.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpTexts == null) {
            _tmpTexts = new ArrayList<TextDb>();
          }
          ArrayList<OverlayDb> _tmpOverlays = _collectionOverlays.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpOverlays == null) {
            _tmpOverlays = new ArrayList<OverlayDb>();
          }
          ArrayList<ElementDb> _tmpElements = _collectionElements.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpElements == null) {
            _tmpElements = new ArrayList<ElementDb>();
          }
          // Argument order here is post key, then background, images, texts, overlays and
          // elements, so it matches the order of the five fetch calls above.
          _result = new PostWithItems(_tmpPost,_tmpBackground,_tmpImages,_tmpTexts,_tmpOverlays,_tmpElements);
        }
        // The transaction is marked only after the result is fully built. If any query, fetcher or
        // constructor throws, the mark is skipped, the finally blocks still close the cursor and
        // release the statement, and then the transaction ends.
        __db.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Unlike loadPost, this binds the id once when the stream is created, not on each emission. The
   * callable then repeats loadPost's read and produces null whenever no PostDb row has that uid.
   */
  @Override
  public Observable<PostWithItems> observePost(final long id) {
    final String _sql = "SELECT * FROM PostDb WHERE uid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The array names exactly the tables the callable reads, and ImageDb is the table that holds
    // the ImageDb rows. The callable opens its own transaction around the read.
    return RxRoom.createObservable(__db, true, new String[] {"BackgroundDb","ImageDb","TextDb","OverlayDb","ElementDb","PostDb"}, new Callable<PostWithItems>() {
      @Override
      public PostWithItems call() {
        // Unlike loadPost, the callable makes no main-thread assertion. It checks only the
        // suspending-transaction condition before beginTransaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        PostWithItems _result = null;
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            // The maps are created fresh on every invocation, so each emission builds new lists
            // and never appends to lists from an earlier result.
            final LongSparseArray<ArrayList<BackgroundDb>> _collectionBackground = new LongSparseArray<ArrayList<BackgroundDb>>(10);
            final LongSparseArray<ArrayList<ImageDb>> _collectionImages = new LongSparseArray<ArrayList<ImageDb>>(10);
            final LongSparseArray<ArrayList<TextDb>> _collectionTexts = new LongSparseArray<ArrayList<TextDb>>(10);
            final LongSparseArray<ArrayList<OverlayDb>> _collectionOverlays = new LongSparseArray<ArrayList<OverlayDb>>(10);
            final LongSparseArray<ArrayList<ElementDb>> _collectionElements = new LongSparseArray<ArrayList<ElementDb>>(10);
            // Same collecting pass as loadPost: each row's uid is registered once in all five maps
            // with an empty list.
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfUid);
              if (_collectionBackground.get(_key) == null) {
                _collectionBackground.put(_key, new ArrayList<BackgroundDb>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfUid);
              if (_collectionImages.get(_key_1) == null) {
                _collectionImages.put(_key_1, new ArrayList<ImageDb>());
              }
              final long _key_2 = _cursor.getLong(_cursorIndexOfUid);
              if (_collectionTexts.get(_key_2) == null) {
                _collectionTexts.put(_key_2, new ArrayList<TextDb>());
              }
              final long _key_3 = _cursor.getLong(_cursorIndexOfUid);
              if (_collectionOverlays.get(_key_3) == null) {
                _collectionOverlays.put(_key_3, new ArrayList<OverlayDb>());
              }
              final long _key_4 = _cursor.getLong(_cursorIndexOfUid);
              if (_collectionElements.get(_key_4) == null) {
                _collectionElements.put(_key_4, new ArrayList<ElementDb>());
              }
            }
            // As in loadPost, the cursor is rewound, the fetchers fill the shared list objects,
            // and only then is the first row turned into the result.
            _cursor.moveToPosition(-1);
            loadBackgrounds(_collectionBackground);
            loadImages(_collectionImages);
            loadTexts(_collectionTexts);
            loadOverlays(_collectionOverlays);
            loadElements(_collectionElements);
            // When the row no longer exists, this block is skipped and the callable returns null
            // for this emission.
            if (_cursor.moveToFirst()) {
              final PostDb _tmpPost;
              // A PostDb is built unless both columns are NULL, which is the same rule loadPost
              // applies.
              if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfFeedId))) {
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final long _tmpFeedId;
                _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
                _tmpPost = new PostDb(_tmpUid,_tmpFeedId);
              } else {
                _tmpPost = null;
              }
              // A uid missing from a map falls back to an empty list, so the emitted object never
              // holds a null list.
              ArrayList<BackgroundDb> _tmpBackground = _collectionBackground.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpBackground == null) {
                _tmpBackground = new ArrayList<BackgroundDb>();
              }
              ArrayList<ImageDb> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpImages == null) {
                _tmpImages = new ArrayList<ImageDb>();
              }
              ArrayList<TextDb> _tmpTexts = _collectionTexts.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpTexts == null) {
                _tmpTexts = new ArrayList<TextDb>();
              }
              ArrayList<OverlayDb> _tmpOverlays = _collectionOverlays.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpOverlays == null) {
                _tmpOverlays = new ArrayList<OverlayDb>();
              }
              ArrayList<ElementDb> _tmpElements = _collectionElements.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpElements == null) {
                _tmpElements = new ArrayList<ElementDb>();
              }
              _result = new PostWithItems(_tmpPost,_tmpBackground,_tmpImages,_tmpTexts,_tmpOverlays,_tmpElements);
            }
            // If anything above throws, the transaction is never marked, and the exception leaves
            // call() after the cursor is closed and the transaction is ended.
            __db.setTransactionSuccessful();
          } finally {
            // Only the cursor is closed on each call. The statement has to outlive the call
            // because the next invocation reruns it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
        return _result;
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the base class's savePost inside one transaction opened here. That transaction is marked
   * successful only if super.savePost returns normally, and otherwise the finally ends it
   * unmarked. This method checks only the suspending-transaction condition and makes no
   * main-thread assertion.
   */
  @Override
  public void savePost(final PostWithItems post) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      super.savePost(post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends BackgroundDb rows to the lists in _map, keyed by each row's postId, and returns
   * nothing. The caller reads the results from the same list objects it put in the map. A key with
   * no matching rows keeps its empty list.
   */
  public final void loadBackgrounds(
      final LongSparseArray<ArrayList<BackgroundDb>> _map) {
    // An empty map means there are no keys to bind, so no query is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks keep each IN list within SQLite's default cap of 999 bound parameters per
      // statement, since every key takes one placeholder. For example, 2500 keys become recursive
      // calls with 999, 999 and 502 keys, and each call takes the single-query path below.
      LongSparseArray<ArrayList<BackgroundDb>> _tmpInnerMap = new LongSparseArray<ArrayList<BackgroundDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map stores the same list objects as _map, so rows added during a recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A fresh inner map is created for the next chunk, so a chunk that has already been sent
          // is never queried again.
          loadBackgrounds(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BackgroundDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. When the size is an exact multiple of 999 the counter is 0
      // here and no extra call is made.
      if (_tmpIndex > 0) {
        loadBackgrounds(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`color`,`defaultColor`,`texture`,`userChanged` FROM `BackgroundDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so the argument count below equals the number of keys bound in
    // the loop.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at 1, which matches the placeholders from
    // left to right.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here, because the read runs inside the transaction that loadPost or
    // the observePost callable already holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex, unlike the OrThrow form, returns -1 when postId is absent. In that case
      // the method returns with every list unchanged, and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDefaultColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultColor");
      final int _cursorIndexOfTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "texture");
      final int _cursorIndexOfUserChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "userChanged");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null lookup means the row's postId is not a key of this map, and that row is skipped
        // instead of being added.
        final ArrayList<BackgroundDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BackgroundDb _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final int _tmpZIndex;
          _tmpZIndex = _cursor.getInt(_cursorIndexOfZIndex);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final String _tmpColor;
          // The text columns color, defaultColor and texture become null when the column is NULL.
          // The numeric columns are read directly, with no null check.
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpDefaultColor;
          if (_cursor.isNull(_cursorIndexOfDefaultColor)) {
            _tmpDefaultColor = null;
          } else {
            _tmpDefaultColor = _cursor.getString(_cursorIndexOfDefaultColor);
          }
          final String _tmpTexture;
          if (_cursor.isNull(_cursorIndexOfTexture)) {
            _tmpTexture = null;
          } else {
            _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
          }
          final boolean _tmpUserChanged;
          final int _tmp;
          // userChanged is stored as an integer, so any nonzero value becomes true and 0 becomes
          // false.
          _tmp = _cursor.getInt(_cursorIndexOfUserChanged);
          _tmpUserChanged = _tmp != 0;
          // Constructor arguments follow the SELECT column order. Values are fetched through the
          // column indexes resolved above, not by cursor position.
          _item_1 = new BackgroundDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpColor,_tmpDefaultColor,_tmpTexture,_tmpUserChanged);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when the method returns early because postId is missing.
      _cursor.close();
    }
  }

  /**
   * Same steps as the background fetcher, applied to ElementDb: skip when empty, split into chunks
   * above 999 keys, bind the keys into an IN query, then append one ElementDb per row to the list
   * for that row's postId.
   */
  public final void loadElements(
      final LongSparseArray<ArrayList<ElementDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of 999 that each take the single-query path. The inner maps
      // share the caller's list objects, so results still land in the original map.
      LongSparseArray<ArrayList<ElementDb>> _tmpInnerMap = new LongSparseArray<ArrayList<ElementDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadElements(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ElementDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining chunk, if any. When the key count is an exact multiple of 999, the
      // counter is 0 here and no extra call is made.
      if (_tmpIndex > 0) {
        loadElements(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`,`color`,`defaultColor` FROM `ElementDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here, because the caller's transaction covers this query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result without a postId column leaves every list unchanged, and the finally still closes
      // the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDefaultColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultColor");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose postId is not a key of this map are dropped.
        final ArrayList<ElementDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ElementDb _item_1;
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
          final String _tmpImageName;
          // Only imageName, color and defaultColor are checked for NULL. The int columns from
          // zIndex to height are read with getInt and no null check.
          if (_cursor.isNull(_cursorIndexOfImageName)) {
            _tmpImageName = null;
          } else {
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpDefaultColor;
          if (_cursor.isNull(_cursorIndexOfDefaultColor)) {
            _tmpDefaultColor = null;
          } else {
            _tmpDefaultColor = _cursor.getString(_cursorIndexOfDefaultColor);
          }
          _item_1 = new ElementDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpImageName,_tmpColor,_tmpDefaultColor);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same steps as the other fetchers, run against the ImageDb table. Each matching row becomes an
   * ImageDb and is appended to the list for its postId.
   */
  public final void loadImages(
      final LongSparseArray<ArrayList<ImageDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk of up to 999 keys shares list objects with _map, so the recursive calls fill
      // the caller's lists directly.
      LongSparseArray<ArrayList<ImageDb>> _tmpInnerMap = new LongSparseArray<ArrayList<ImageDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ImageDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, and skips the call when the key count divided evenly.
      if (_tmpIndex > 0) {
        loadImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`path` FROM `ImageDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no postId column, the method returns without adding anything, and the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's postId is not a requested key, so the row is skipped.
        final ArrayList<ImageDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ImageDb _item_1;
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
          // path is the only column here that can come back as null. The int columns are read with
          // getInt and no null check.
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          _item_1 = new ImageDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpPath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same steps as the other fetchers, run against the OverlayDb table. Each matching row becomes
   * an OverlayDb whose only nullable field is imageName.
   */
  public final void loadOverlays(
      final LongSparseArray<ArrayList<OverlayDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks of at most 999 keys are sent through recursive calls that share the caller's list
      // objects.
      LongSparseArray<ArrayList<OverlayDb>> _tmpInnerMap = new LongSparseArray<ArrayList<OverlayDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOverlays(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OverlayDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last chunk only when it holds at least one key.
      if (_tmpIndex > 0) {
        loadOverlays(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName` FROM `OverlayDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing postId column means nothing is appended, and the cursor is still closed in the
      // finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose postId has no list in this map are ignored.
        final ArrayList<OverlayDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OverlayDb _item_1;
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
          final String _tmpImageName;
          if (_cursor.isNull(_cursorIndexOfImageName)) {
            _tmpImageName = null;
          } else {
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
          }
          _item_1 = new OverlayDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpImageName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same steps as the other fetchers, run against the TextDb table with 21 columns. It mixes
   * nullable strings, non-null ints, one boolean stored as an int, and two floats.
   */
  public final void loadTexts(
      final LongSparseArray<ArrayList<TextDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits more than 999 keys into chunks of 999. The last chunk may be smaller, and every
      // chunk shares list objects with _map.
      LongSparseArray<ArrayList<TextDb>> _tmpInnerMap = new LongSparseArray<ArrayList<TextDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTexts(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TextDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, and only when it holds keys.
      if (_tmpIndex > 0) {
        loadTexts(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`font`,`size`,`defaultSize`,`color`,`defaultColor`,`x`,`y`,`text`,`defaultText`,`characterLimit`,`maxLines`,`direction`,`alignment`,`width`,`height`,`letterSpacing`,`lineSpacing`,`formatting` FROM `TextDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // When postId is absent, the method returns with all lists empty, and the finally still
      // closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfZIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "zIndex");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDefaultSize = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSize");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfDefaultColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultColor");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfDefaultText = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultText");
      final int _cursorIndexOfCharacterLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "characterLimit");
      final int _cursorIndexOfMaxLines = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLines");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letterSpacing");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "lineSpacing");
      final int _cursorIndexOfFormatting = CursorUtil.getColumnIndexOrThrow(_cursor, "formatting");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A postId that is not a key of this map skips the row.
        final ArrayList<TextDb> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TextDb _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final int _tmpZIndex;
          _tmpZIndex = _cursor.getInt(_cursorIndexOfZIndex);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final String _tmpFont;
          // font, color, defaultColor, text, defaultText and alignment are each checked for NULL.
          // Every other column is read with no null check.
          if (_cursor.isNull(_cursorIndexOfFont)) {
            _tmpFont = null;
          } else {
            _tmpFont = _cursor.getString(_cursorIndexOfFont);
          }
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpDefaultSize;
          _tmpDefaultSize = _cursor.getInt(_cursorIndexOfDefaultSize);
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpDefaultColor;
          if (_cursor.isNull(_cursorIndexOfDefaultColor)) {
            _tmpDefaultColor = null;
          } else {
            _tmpDefaultColor = _cursor.getString(_cursorIndexOfDefaultColor);
          }
          final int _tmpX;
          _tmpX = _cursor.getInt(_cursorIndexOfX);
          final int _tmpY;
          _tmpY = _cursor.getInt(_cursorIndexOfY);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpDefaultText;
          if (_cursor.isNull(_cursorIndexOfDefaultText)) {
            _tmpDefaultText = null;
          } else {
            _tmpDefaultText = _cursor.getString(_cursorIndexOfDefaultText);
          }
          final int _tmpCharacterLimit;
          _tmpCharacterLimit = _cursor.getInt(_cursorIndexOfCharacterLimit);
          final int _tmpMaxLines;
          _tmpMaxLines = _cursor.getInt(_cursorIndexOfMaxLines);
          final boolean _tmpDirection;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDirection);
          // direction is stored as an integer, so any nonzero value becomes true and 0 becomes
          // false.
          _tmpDirection = _tmp != 0;
          final String _tmpAlignment;
          if (_cursor.isNull(_cursorIndexOfAlignment)) {
            _tmpAlignment = null;
          } else {
            _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final float _tmpLetterSpacing;
          // letterSpacing and lineSpacing are read as floats, while formatting below is read as an
          // int.
          _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          final float _tmpLineSpacing;
          _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          final int _tmpFormatting;
          _tmpFormatting = _cursor.getInt(_cursorIndexOfFormatting);
          // All 21 values come from the column indexes resolved before the loop, so reordering the
          // SELECT list does not change which value goes into which argument.
          _item_1 = new TextDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpFont,_tmpSize,_tmpDefaultSize,_tmpColor,_tmpDefaultColor,_tmpX,_tmpY,_tmpText,_tmpDefaultText,_tmpCharacterLimit,_tmpMaxLines,_tmpDirection,_tmpAlignment,_tmpWidth,_tmpHeight,_tmpLetterSpacing,_tmpLineSpacing,_tmpFormatting);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
