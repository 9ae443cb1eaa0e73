/*
 * The BackgroundDao: writes BackgroundDb rows. The table allows one background per post (unique
 * index on postId), so insert uses OR REPLACE: writing a post's background replaces the old row.
 */
package tortelin;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class BackgroundDao_Impl extends ChannelHandler {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<BackgroundDb> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<BackgroundDb> updateAdapter;

  public final EntityDeletionOrUpdateAdapter<BackgroundDb> deletionAdapter;

  public BackgroundDao_Impl(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BackgroundDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BackgroundDb` (`uid`,`zIndex`,`postId`,`color`,`defaultColor`,`texture`,`userChanged`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BackgroundDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getDefaultColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultColor());
        }
        if (value.getTexture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTexture());
        }
        stmt.bindLong(7, value.getUserChanged() ? 1 : 0);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BackgroundDb>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BackgroundDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`color` = ?,`defaultColor` = ?,`texture` = ?,`userChanged` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BackgroundDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getDefaultColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultColor());
        }
        if (value.getTexture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTexture());
        }
        stmt.bindLong(7, value.getUserChanged() ? 1 : 0);
        stmt.bindLong(8, value.getUid());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BackgroundDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BackgroundDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BackgroundDb value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public long insert(final BackgroundDb entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final BackgroundDb entity) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends BackgroundDb> list) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the background with INSERT OR REPLACE and returns its row id: a row with the same uid,
   * or the post's current background (one per postId), is replaced.
   */
  @Override
  public long readTimestamp(final BackgroundDb background) {
    return insert(background);
  }

  /**
   * Rewrites the stored background that has the same uid.
   */
  @Override
  public void writeTimestamp(final BackgroundDb background) {
    update(background);
  }
}
