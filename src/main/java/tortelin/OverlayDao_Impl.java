/*
 * The OverlayDao: writes OverlayDb rows. insert skips a row whose uid already exists (OR IGNORE,
 * result -1), which upsert then updates.
 */
package tortelin;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class OverlayDao_Impl extends AppDatabaseStore {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<OverlayDb> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<OverlayDb> updateAdapter;

  public final EntityDeletionOrUpdateAdapter<OverlayDb> deletionAdapter;

  public OverlayDao_Impl(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<OverlayDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `OverlayDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OverlayDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindLong(4, value.getX());
        stmt.bindLong(5, value.getY());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindString(8, value.getImageName());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<OverlayDb>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OverlayDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`imageName` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OverlayDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindLong(4, value.getX());
        stmt.bindLong(5, value.getY());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindString(8, value.getImageName());
        stmt.bindLong(9, value.getUid());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OverlayDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OverlayDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OverlayDb value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public long insert(final OverlayDb entity) {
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
  public void update(final OverlayDb entity) {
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
  public void deleteAll(final List<? extends OverlayDb> list) {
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
}
