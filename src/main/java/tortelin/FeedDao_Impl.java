/*
 * Reads and writes feed rows in the FeedDb table and rebuilds each feed together with its posts,
 * and each post's backgrounds, images, texts, overlays and elements. Writes go through three
 * adapters and one shared update statement, all built once in the constructor. Reads query FeedDb
 * first and collect the feed uids into a LongSparseArray of empty lists. They pass that map to
 * loadPosts, which queries PostDb by feedId and fills five child maps through the other load
 * methods before it builds each PostWithItems. Every loader fills lists its caller already
 * created, so the caller must run the loaders before reading those lists, and each operation pairs
 * setTransactionSuccessful with endTransaction in a finally block.
 */
package tortelin;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.domain.templates.model.Template;
import com.drasaro.tortelin.repository.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;

/**
 * Extends FeedDao and overrides its operations with SQL-backed versions; saveTemplate
 * and updateColorOrTexture still hand the actual work to the superclass and only wrap it in a
 * transaction here.
 */
public final class FeedDao_Impl extends FeedDao {
  /**
   * The same AppDatabase passed to super, kept here to acquire statements, run queries and mark
   * and end transactions for every method below.
   */
  public final RoomDatabase database;

  /**
   * Prepared insert for a whole FeedDb row; its query and bind order are fixed in the constructor
   * and must stay in step with each other.
   */
  public final EntityInsertionAdapter<FeedDb> insertionAdapter;

  /**
   * Prepared delete keyed only on uid, so any other field of the FeedDb handed to it is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<FeedDb> deletionAdapter;

  /**
   * Prepared full-row update that matches on uid and rewrites every column, uid included.
   */
  public final EntityDeletionOrUpdateAdapter<FeedDb> updateAdapter;

  /**
   * Shared statement that renames one feed row; updateName binds it fresh on every call, so its
   * parameters never carry over between calls.
   */
  public final SharedSQLiteStatement updateNameStatement;

  /**
   * Builds every adapter and statement against the one database instance, so they all run on the
   * same connection and transactions as the rest of the class.
   */
  public FeedDao_Impl(AppDatabase database) {
    super(database);
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FeedDb>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound uid of 0 into NULL, so an entity that has not been saved yet is not
        // written with a literal key of 0; OR IGNORE makes a conflicting row be skipped instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `FeedDb` (`uid`,`backgroundColor`,`texture`,`name`,`templateName`,`description`,`category`,`previewPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedDb value) {
        // Parameter 1 is uid and parameters 2 to 8 follow the column list of the query in order;
        // reordering the columns needs the same reordering of these indices.
        stmt.bindLong(1, value.uid);
        // Each nullable String column is bound with bindNull when the field is null and with
        // bindString otherwise, so a missing value is stored as SQL NULL rather than as text.
        if (value.backgroundColor == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.backgroundColor);
        }
        if (value.texture == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.texture);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.templateName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.templateName);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.category == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.category);
        }
        if (value.previewPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.previewPath);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FeedDb>(database) {
      @Override
      public String createQuery() {
        // Only the key is matched, so a row is removed no matter what its other columns hold.
        return "DELETE FROM `FeedDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedDb value) {
        // The single placeholder is the uid; an entity whose uid matches no row deletes nothing.
        stmt.bindLong(1, value.uid);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedDb>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop this statement and raise an error; uid appears
        // in the SET list and also as the ninth parameter in WHERE.
        return "UPDATE OR ABORT `FeedDb` SET `uid` = ?,`backgroundColor` = ?,`texture` = ?,`name` = ?,`templateName` = ?,`description` = ?,`category` = ?,`previewPath` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedDb value) {
        // Parameters 1 to 8 repeat the insertion adapter's binding, so both adapters write the
        // columns in the same order.
        stmt.bindLong(1, value.uid);
        if (value.backgroundColor == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.backgroundColor);
        }
        if (value.texture == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.texture);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.templateName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.templateName);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        if (value.category == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.category);
        }
        if (value.previewPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.previewPath);
        }
        // The WHERE key takes the same value.uid as parameter 1, so the SET of uid writes back the
        // value it matched on and the row keeps its key.
        stmt.bindLong(9, value.uid);
      }
    };
    this.updateNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new name and parameter 2 is the uid; updateName binds them in that
        // order.
        final String _query = "UPDATE FeedDb SET name=? WHERE uid=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll(final List<? extends FeedDb> feeds) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(feeds);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the id that insertAndReturnId yields for the single row; setTransactionSuccessful is
   * reached only if the insert returns normally, and endTransaction runs either way.
   */
  @Override
  public long insert(final FeedDb feed) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs inside the transaction, so the insert is committed only once setTransactionSuccessful
      // below has run.
      final long _result = insertionAdapter.insertAndReturnId(feed);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final FeedDb feed) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(feed);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns a stream of every feed with its nested posts, building the list inside a Callable;
   * each run of call re-reads all rows from scratch.
   */
  @Override
  public Observable<List<FeedWithPosts>> observeFeeds() {
    // SELECT * leaves column positions to the schema, which is why every index below is looked up
    // by name rather than assumed.
    final String _sql = "SELECT * FROM FeedDb";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list covers FeedDb plus every table that loadPosts and its helpers read, so a
    // change in any child table concerns this result too.
    return RxRoom.createObservable(database, true,new String[]{"BackgroundDb","ImageDb","TextDb","OverlayDb","ElementDb","PostDb","FeedDb"},new Callable<List<FeedWithPosts>>() {
      public List<FeedWithPosts> call() {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          // The cursor is opened inside the transaction, so the feed rows and the child rows
          // loaded afterwards come from one consistent read.
          final Cursor _cursor = DBUtil.query(FeedDao_Impl.this.database, _statement, true, null);
          try {
            // Each index is resolved once before the loops and then reused for every row; a
            // missing column throws here instead of yielding wrong data later.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "texture");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            // First pass: one empty list per feed uid, created before any post is loaded, so that
            // loadPosts has a slot ready for each feed.
            final LongSparseArray<ArrayList<PostWithItems>> _collectionPosts = new LongSparseArray<ArrayList<PostWithItems>>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUid);
              // A uid seen again reuses the list already stored for it, so two rows with the same
              // uid share one list.
              ArrayList<PostWithItems> _tmpPostsCollection = _collectionPosts.get(_tmpKey);
              if (_tmpPostsCollection == null) {
                _tmpPostsCollection = new ArrayList<PostWithItems>();
                _collectionPosts.put(_tmpKey, _tmpPostsCollection);
              }
            }
            // Rewinds to before the first row so the second loop starts again at row 0 after this
            // first pass has consumed the cursor.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionPosts in place; after this call each list holds every
            // post whose feedId equals its key.
            loadPosts(_collectionPosts);
            // Sized to the row count so the list need not grow while it is filled.
            final List<FeedWithPosts> _result = new ArrayList<FeedWithPosts>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final FeedWithPosts _item;
              final FeedDb _tmpFeed;
              // The FeedDb is built unless all eight columns are NULL; a row with every column
              // NULL gives a FeedWithPosts whose feed is null.
              if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTexture) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTemplateName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfPreviewPath))) {
                final long _tmpUid;
                // uid is read with getLong without a null check, so only the string columns can
                // come back as null.
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                  _tmpBackgroundColor = null;
                } else {
                  _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTexture;
                if (_cursor.isNull(_cursorIndexOfTexture)) {
                  _tmpTexture = null;
                } else {
                  _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpTemplateName;
                if (_cursor.isNull(_cursorIndexOfTemplateName)) {
                  _tmpTemplateName = null;
                } else {
                  _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpPreviewPath;
                if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                  _tmpPreviewPath = null;
                } else {
                  _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                }
                _tmpFeed = new FeedDb(_tmpUid,_tmpBackgroundColor,_tmpTexture,_tmpName,_tmpTemplateName,_tmpDescription,_tmpCategory,_tmpPreviewPath);
              } else  {
                _tmpFeed = null;
              }
              // Looks up the posts by the row's uid again; the empty-list fallback means a
              // FeedWithPosts never receives a null post list.
              ArrayList<PostWithItems> _tmpPostsCollection_1 = _collectionPosts.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpPostsCollection_1 == null) {
                _tmpPostsCollection_1 = new ArrayList<PostWithItems>();
              }
              _item = new FeedWithPosts(_tmpFeed,_tmpPostsCollection_1);
              _result.add(_item);
            }
            // The read only marks success after every row is built; an exception anywhere above
            // skips this and endTransaction still runs.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the inner finally runs
            // first.
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The RoomSQLiteQuery is shared by every run of call, so call never releases it; release is called
      // on it only here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


    /**
     * Loads one feed by uid with its posts right away on the calling thread; returns null when no
     * row has that uid.
     */
    @Override
  public FeedWithPosts getFeed(long id) {
    // LIMIT 1 caps the cursor at one row, so the first pass below collects at most one key.
    final String _sql = "SELECT * FROM FeedDb WHERE uid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to parameter 1 before the query runs, and it is the only argument the query
    // takes.
    _statement.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
        final int _cursorIndexOfTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "texture");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        // The same two-pass scheme as observeFeeds: collect the key, load the posts, then
        // build the result.
        final LongSparseArray<ArrayList<PostWithItems>> _collectionPosts = new LongSparseArray<ArrayList<PostWithItems>>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfUid);
          ArrayList<PostWithItems> _tmpPostsCollection = _collectionPosts.get(_tmpKey);
          if (_tmpPostsCollection == null) {
            _tmpPostsCollection = new ArrayList<PostWithItems>();
            _collectionPosts.put(_tmpKey, _tmpPostsCollection);
          }
        }
        // Rewinds the cursor so that moveToFirst below lands on the row the first pass already
        // read.
        _cursor.moveToPosition(-1);
        // Fills the list for this feed's uid with its PostWithItems before the result is built.
        loadPosts(_collectionPosts);
        final FeedWithPosts _result;
        // moveToFirst returns false for an empty cursor, which is how a missing uid turns into a
        // null result.
        if(_cursor.moveToFirst()) {
          final FeedDb _tmpFeed;
          if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTexture) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTemplateName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfPreviewPath))) {
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final String _tmpTexture;
            if (_cursor.isNull(_cursorIndexOfTexture)) {
              _tmpTexture = null;
            } else {
              _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpPreviewPath;
            if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
              _tmpPreviewPath = null;
            } else {
              _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            }
            _tmpFeed = new FeedDb(_tmpUid,_tmpBackgroundColor,_tmpTexture,_tmpName,_tmpTemplateName,_tmpDescription,_tmpCategory,_tmpPreviewPath);
          } else  {
            _tmpFeed = null;
          }
          // For example, with id 5 and two posts whose feedId is 5, this returns the list
          // loadPosts filled with those two entries.
          ArrayList<PostWithItems> _tmpPostsCollection_1 = _collectionPosts.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpPostsCollection_1 == null) {
            _tmpPostsCollection_1 = new ArrayList<PostWithItems>();
          }
          _result = new FeedWithPosts(_tmpFeed,_tmpPostsCollection_1);
        } else {
          // No row matched, so no FeedWithPosts is created at all, not even one with a null feed.
          _result = null;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Runs after the cursor closes and before endTransaction, since this method owns the
        // RoomSQLiteQuery it acquired.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Stream version of getFeed; each run of call re-reads the feed for the id bound when the
   * stream was created.
   */
  @Override
  public Observable<FeedWithPosts> observeFeed(long id) {
    final String _sql = "SELECT * FROM FeedDb WHERE uid=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every later run of call queries the same uid and a different
    // id needs a new call to this method.
    _statement.bindLong(_argIndex, id);
    // The same table list as observeFeeds, because the callable reads the same tables through
    // loadPosts.
    return RxRoom.createObservable(database, true,new String[]{"BackgroundDb","ImageDb","TextDb","OverlayDb","ElementDb","PostDb","FeedDb"},new Callable<FeedWithPosts>() {
      public FeedWithPosts call() {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(FeedDao_Impl.this.database, _statement, true, null);
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "texture");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
            final LongSparseArray<ArrayList<PostWithItems>> _collectionPosts = new LongSparseArray<ArrayList<PostWithItems>>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUid);
              ArrayList<PostWithItems> _tmpPostsCollection = _collectionPosts.get(_tmpKey);
              if (_tmpPostsCollection == null) {
                _tmpPostsCollection = new ArrayList<PostWithItems>();
                _collectionPosts.put(_tmpKey, _tmpPostsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads the posts for the single collected uid, or does nothing when the cursor was
            // empty and the map stayed empty.
            loadPosts(_collectionPosts);
            final FeedWithPosts _result;
            // An empty cursor yields a null result.
            if(_cursor.moveToFirst()) {
              final FeedDb _tmpFeed;
              if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTexture) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTemplateName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfPreviewPath))) {
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                  _tmpBackgroundColor = null;
                } else {
                  _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTexture;
                if (_cursor.isNull(_cursorIndexOfTexture)) {
                  _tmpTexture = null;
                } else {
                  _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpTemplateName;
                if (_cursor.isNull(_cursorIndexOfTemplateName)) {
                  _tmpTemplateName = null;
                } else {
                  _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpPreviewPath;
                if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                  _tmpPreviewPath = null;
                } else {
                  _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                }
                _tmpFeed = new FeedDb(_tmpUid,_tmpBackgroundColor,_tmpTexture,_tmpName,_tmpTemplateName,_tmpDescription,_tmpCategory,_tmpPreviewPath);
              } else  {
                _tmpFeed = null;
              }
              ArrayList<PostWithItems> _tmpPostsCollection_1 = _collectionPosts.get(_cursor.getLong(_cursorIndexOfUid));
              if (_tmpPostsCollection_1 == null) {
                _tmpPostsCollection_1 = new ArrayList<PostWithItems>();
              }
              _result = new FeedWithPosts(_tmpFeed,_tmpPostsCollection_1);
            } else {
              _result = null;
            }
            database.setTransactionSuccessful();
            // Success is marked only after the FeedWithPosts or the null result is ready.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Like observeFeeds, the shared query is left untouched in call and reaches release only here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the FeedDb rows whose uid is in ids, without posts; the result follows cursor order,
   * not the order of ids.
   */
  @Override
  public List<FeedDb> getFeedsByIds(List<Long> ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    // The IN list is built with one placeholder per id, so ids are bound as parameters and never
    // spliced into the SQL text.
    _stringBuilder.append("SELECT * FROM FeedDb WHERE uid IN (");
    final int _inputSize = ids.size();
    // For ids [4, 7] the SQL becomes SELECT * FROM FeedDb WHERE uid IN (?,?), with 4 bound at
    // index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, because the query has no other
    // parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL; under SQL rules NULL equals nothing in an IN test, so
      // it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Advanced for every element, null or not, so each later id still lands on its own
      // placeholder.
      _argIndex ++;
    }
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
        final int _cursorIndexOfTexture = CursorUtil.getColumnIndexOrThrow(_cursor, "texture");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final List<FeedDb> _result = new ArrayList<FeedDb>(_cursor.getCount());
        // Each row becomes one FeedDb with no all-NULL check, and duplicate ids in the input do
        // not duplicate rows, since IN matches a row once.
        while (_cursor.moveToNext()) {
          final FeedDb _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final String _tmpBackgroundColor;
          if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null;
          } else {
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
          }
          final String _tmpTexture;
          if (_cursor.isNull(_cursorIndexOfTexture)) {
            _tmpTexture = null;
          } else {
            _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTemplateName;
          if (_cursor.isNull(_cursorIndexOfTemplateName)) {
            _tmpTemplateName = null;
          } else {
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpPreviewPath;
          if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
            _tmpPreviewPath = null;
          } else {
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          }
          _item_1 = new FeedDb(_tmpUid,_tmpBackgroundColor,_tmpTexture,_tmpName,_tmpTemplateName,_tmpDescription,_tmpCategory,_tmpPreviewPath);
          _result.add(_item_1);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Runs after the cursor closes, while the transaction is still open, since this method
        // owns the query it acquired.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the superclass's saveTemplate inside one transaction, so the writes it makes are
   * committed together only if it returns normally.
   */
  @Override
  public long saveTemplate(final Template template, final String templateName,
      final TemplateRepository repository) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id returned by the superclass is passed through unchanged; an exception skips
      // setTransactionSuccessful and goes to endTransaction.
      long _result = super.saveTemplate(template, templateName, repository);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the superclass's delete (the feeds, their posts and the posts' layers) inside one
   * transaction, so either everything of those feeds goes or nothing does.
   */
  @Override
  public void delete(final List<FeedDb> feeds) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      super.delete(feeds);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets the name of the feed row with the given uid; a null name is stored as SQL NULL and a uid
   * that matches no row changes nothing.
   */
  @Override
  public void updateName(final long feedId, final String name) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateNameStatement.acquire();
    int _argIndex = 1;
    // Index 1 is the name= placeholder, so name is bound first, with bindNull when it is null.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // Index 2 is the uid= placeholder in the WHERE clause.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, feedId);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The statement runs after both parameters are bound and inside the transaction, so
      // setTransactionSuccessful is reached only if it returns.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Hand the shared statement back so it can be reused
      updateNameStatement.release(_stmt);
    }
  }

  /**
   * Forwards the feed id, the color and the texture to the superclass inside a transaction; color
   * is an Integer and may be null, and it is passed on as it is.
   */
  @Override
  public void updateColorOrTexture(final long feedId, final Integer color,
      final String texture) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Whatever the superclass writes here is committed only if it returns without throwing.
      super.updateColorOrTexture(feedId, color, texture);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Appends each BackgroundDb row to the list stored under its postId; keys with no matching rows
   * keep the empty lists their caller made.
   */
  public final void loadBackgrounds(final LongSparseArray<ArrayList<BackgroundDb>> _map) {
    // An empty map runs no query, which also keeps an empty IN list out of the SQL.
    if (_map.isEmpty()) {
      return;
    }
    // 999 is SQLite's long-standing default limit on bound parameters in one statement. For
    // example, 2500 keys go out in chunks of 999, 999 and 502: the counter reaches 999 at the
    // 999th and 1998th key, and the tail call handles the remaining 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<BackgroundDb>> _tmpInnerMap = new LongSparseArray<ArrayList<BackgroundDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        // The inner map holds the same list objects as _map, so rows added by the recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The chunk holds exactly 999 keys, so the recursive call skips this branch and goes
          // straight to the query below; recursion is only one level deep.
          loadBackgrounds(_tmpInnerMap);
          // A new map is started, not the old one cleared, so the chunk just loaded is left
          // untouched.
          _tmpInnerMap = new LongSparseArray<ArrayList<BackgroundDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      // Handles the final partial chunk; when the key count is an exact multiple of 999 the
      // counter is 0 here and no extra call is made.
      if (_tmpCount > 0) {
        loadBackgrounds(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The columns are named one by one, so the indices looked up below match this list and not the
    // table's full layout.
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`color`,`defaultColor`,`texture`,`userChanged` FROM `BackgroundDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the order keyAt returns them; the order does not matter for IN, only the
    // count must match the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query runs on the caller's connection; all the shown callers reach it from inside their
    // own transaction.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing, and then nothing is
      // attached and the lists stay empty.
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
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Every returned postId was one of the bound keys, so this lookup finds the list that row
        // belongs to.
        final ArrayList<BackgroundDb> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is skipped rather than given a new list.
        if (_tmpRelation != null) {
          final BackgroundDb _item_1;
          final long _tmpUid;
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
          final int _tmpZIndex;
          _tmpZIndex = _cursor.getInt(_cursorIndexOfZIndex);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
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
          final String _tmpTexture;
          if (_cursor.isNull(_cursorIndexOfTexture)) {
            _tmpTexture = null;
          } else {
            _tmpTexture = _cursor.getString(_cursorIndexOfTexture);
          }
          final boolean _tmpUserChanged;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserChanged);
          // The integer column is read as a flag: 0 gives false and any other value, for example 1
          // or -1, gives true.
          _tmpUserChanged = _tmp != 0;
          _item_1 = new BackgroundDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpColor,_tmpDefaultColor,_tmpTexture,_tmpUserChanged);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends each ElementDb row to the list stored under its postId, with the same empty-map check,
   * 999-key batching and missing-column return as loadBackgrounds.
   */
  public final void loadElements(final LongSparseArray<ArrayList<ElementDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<ElementDb>> _tmpInnerMap = new LongSparseArray<ArrayList<ElementDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadElements(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ElementDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        loadElements(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Ten columns are read; their order here matches the arguments of the ElementDb constructor
    // below.
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`,`color`,`defaultColor` FROM `ElementDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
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
      // Each matched row adds one ElementDb to its post's list, so a post with three element rows
      // ends up with three entries in cursor order.
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // The coordinates and sizes are read with getInt, with no null check.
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
   * Appends each ImageDb row from ImageDb to the list stored under its postId, batching keys
   * and returning early the same way as the other loaders.
   */
  public final void loadImages(final LongSparseArray<ArrayList<ImageDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<ImageDb>> _tmpInnerMap = new LongSparseArray<ArrayList<ImageDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ImageDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        loadImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The table read is ImageDb, although the rows are built as ImageDb objects.
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`path` FROM `ImageDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // Only path is nullable here; the numeric columns are read directly.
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
   * Appends each OverlayDb row to the list stored under its postId; the flow matches loadImages,
   * except that the last column is imageName instead of path.
   */
  public final void loadOverlays(final LongSparseArray<ArrayList<OverlayDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<OverlayDb>> _tmpInnerMap = new LongSparseArray<ArrayList<OverlayDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadOverlays(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OverlayDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        loadOverlays(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Eight columns are read, in the order the OverlayDb constructor below expects.
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName` FROM `OverlayDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // imageName is the only column checked for NULL; the other seven are numbers read
          // directly.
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
   * Attaches the posts to each feed key. It queries PostDb by feedId, prepares five child maps
   * keyed by post uid, fills them through the five loaders, and then builds one PostWithItems per
   * post into the list of its feed.
   */
  public final void loadPosts(final LongSparseArray<ArrayList<PostWithItems>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // The same 999-key chunking as the other loaders, applied to feed ids; each chunk runs its own
    // full post-and-children load.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<PostWithItems>> _tmpInnerMap = new LongSparseArray<ArrayList<PostWithItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadPosts(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PostWithItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        loadPosts(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Only uid and feedId are read from PostDb; all the other content of a post comes from the
    // five child tables.
    _stringBuilder.append("SELECT `uid`,`feedId` FROM `PostDb` WHERE `feedId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      // The feed key is read from feedId, not uid, because the lists in _map are keyed by feed
      // uid.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "feedId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      // Five maps keyed by post uid, one per child table, filled in place by the five loaders
      // called after the first pass.
      final LongSparseArray<ArrayList<BackgroundDb>> _collectionBackgrounds = new LongSparseArray<ArrayList<BackgroundDb>>(10);
      final LongSparseArray<ArrayList<ImageDb>> _collectionImages = new LongSparseArray<ArrayList<ImageDb>>(10);
      final LongSparseArray<ArrayList<TextDb>> _collectionTexts = new LongSparseArray<ArrayList<TextDb>>(10);
      final LongSparseArray<ArrayList<OverlayDb>> _collectionOverlays = new LongSparseArray<ArrayList<OverlayDb>>(10);
      final LongSparseArray<ArrayList<ElementDb>> _collectionElements = new LongSparseArray<ArrayList<ElementDb>>(10);
      // First pass: an empty list is put in every child map for each post uid, so each loader has
      // a slot for every post, even one with no child rows.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
        // Checking for an existing list first means a post uid seen twice keeps one shared list
        // rather than getting a new one.
        if (_collectionBackgrounds.get(_tmpKey_1) == null) {
          _collectionBackgrounds.put(_tmpKey_1, new ArrayList<BackgroundDb>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfUid);
        if (_collectionImages.get(_tmpKey_2) == null) {
          _collectionImages.put(_tmpKey_2, new ArrayList<ImageDb>());
        }
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfUid);
        if (_collectionTexts.get(_tmpKey_3) == null) {
          _collectionTexts.put(_tmpKey_3, new ArrayList<TextDb>());
        }
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_cursorIndexOfUid);
        if (_collectionOverlays.get(_tmpKey_4) == null) {
          _collectionOverlays.put(_tmpKey_4, new ArrayList<OverlayDb>());
        }
        final long _tmpKey_5;
        _tmpKey_5 = _cursor.getLong(_cursorIndexOfUid);
        if (_collectionElements.get(_tmpKey_5) == null) {
          _collectionElements.put(_tmpKey_5, new ArrayList<ElementDb>());
        }
      }
      // Rewinds the cursor so the second pass sees the post rows again from the start after the
      // loaders have run.
      _cursor.moveToPosition(-1);
      // All five loaders must finish before the second pass, because the PostWithItems built there
      // take these lists as they stand at that point.
      loadBackgrounds(_collectionBackgrounds);
      loadImages(_collectionImages);
      loadTexts(_collectionTexts);
      loadOverlays(_collectionOverlays);
      loadElements(_collectionElements);
      // Second pass: each post row becomes one PostWithItems appended to its feed's list.
      while (_cursor.moveToNext()) {
        final long _tmpKey_6 = _cursor.getLong(_itemKeyIndex);
        // The key is the row's feedId, so posts of the same feed collect in that feed's single
        // list, in cursor order.
        final ArrayList<PostWithItems> _tmpRelation = _map.get(_tmpKey_6);
        if (_tmpRelation != null) {
          final PostWithItems _item_1;
          final PostDb _tmpPost;
          // The PostDb is built unless both columns are NULL; if both are NULL the PostWithItems
          // gets a null post but still gets its child lists.
          if (! (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfFeedId))) {
            final long _tmpUid_1;
            _tmpUid_1 = _cursor.getLong(_cursorIndexOfUid);
            final long _tmpFeedId;
            _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
            _tmpPost = new PostDb(_tmpUid_1,_tmpFeedId);
          } else  {
            _tmpPost = null;
          }
          // Child lookups use the post uid, the same key the first pass used to create the lists,
          // so each post gets exactly the rows the loaders attached to it.
          ArrayList<BackgroundDb> _tmpBackgroundsCollection = _collectionBackgrounds.get(_cursor.getLong(_cursorIndexOfUid));
          // The empty-list fallbacks mean a PostWithItems never holds a null child list.
          if (_tmpBackgroundsCollection == null) {
            _tmpBackgroundsCollection = new ArrayList<BackgroundDb>();
          }
          ArrayList<ImageDb> _tmpImagesCollection = _collectionImages.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpImagesCollection == null) {
            _tmpImagesCollection = new ArrayList<ImageDb>();
          }
          ArrayList<TextDb> _tmpTextsCollection = _collectionTexts.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpTextsCollection == null) {
            _tmpTextsCollection = new ArrayList<TextDb>();
          }
          ArrayList<OverlayDb> _tmpOverlaysCollection = _collectionOverlays.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpOverlaysCollection == null) {
            _tmpOverlaysCollection = new ArrayList<OverlayDb>();
          }
          ArrayList<ElementDb> _tmpElementsCollection = _collectionElements.get(_cursor.getLong(_cursorIndexOfUid));
          if (_tmpElementsCollection == null) {
            _tmpElementsCollection = new ArrayList<ElementDb>();
          }
          // For example, a post with uid 9 whose feedId is 3 gets the lists stored under 9 in the
          // five maps, and the result is appended to the list stored under 3 in _map.
          _item_1 = new PostWithItems(_tmpPost,_tmpBackgroundsCollection,_tmpImagesCollection,_tmpTextsCollection,_tmpOverlaysCollection,_tmpElementsCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends each TextDb row to the list stored under its postId, with the same empty-map check,
   * 999-key batching and missing-column return as the other loaders.
   */
  public final void loadTexts(final LongSparseArray<ArrayList<TextDb>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in batches of at most 999 keys
      LongSparseArray<ArrayList<TextDb>> _tmpInnerMap = new LongSparseArray<ArrayList<TextDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadTexts(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TextDb>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        loadTexts(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Twenty-one columns are read, in exactly the order the TextDb constructor below takes them;
    // adding a column means changing the query, the index lookups and the constructor call
    // together.
    _stringBuilder.append("SELECT `uid`,`zIndex`,`postId`,`font`,`size`,`defaultSize`,`color`,`defaultColor`,`x`,`y`,`text`,`defaultText`,`characterLimit`,`maxLines`,`direction`,`alignment`,`width`,`height`,`letterSpacing`,`lineSpacing`,`formatting` FROM `TextDb` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // The key column is located separately from the value columns, so a missing postId makes the
      // method return before it resolves the other indices.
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
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          if (_cursor.isNull(_cursorIndexOfFont)) {
            _tmpFont = null;
          } else {
            _tmpFont = _cursor.getString(_cursorIndexOfFont);
          }
          final int _tmpSize;
          // size, defaultSize, characterLimit, maxLines, width and height are read with getInt and
          // have no null check, unlike the String columns.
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
          // direction is stored as an integer and read as a flag, with 0 giving false and any
          // other value giving true.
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
          // Both spacing columns are read as floats with getFloat, the only non-integer numbers in
          // this table.
          _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          final float _tmpLineSpacing;
          _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          final int _tmpFormatting;
          // formatting is passed to TextDb as the raw integer read from the column, with no
          // conversion.
          _tmpFormatting = _cursor.getInt(_cursorIndexOfFormatting);
          _item_1 = new TextDb(_tmpUid,_tmpZIndex,_tmpPostId,_tmpFont,_tmpSize,_tmpDefaultSize,_tmpColor,_tmpDefaultColor,_tmpX,_tmpY,_tmpText,_tmpDefaultText,_tmpCharacterLimit,_tmpMaxLines,_tmpDirection,_tmpAlignment,_tmpWidth,_tmpHeight,_tmpLetterSpacing,_tmpLineSpacing,_tmpFormatting);
          // Each text is added to the list of its post; the lists belong to loadPosts, which
          // passed them in through _map.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
