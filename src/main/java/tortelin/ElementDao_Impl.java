/*
 * The ElementDao: writes ElementDb rows. insert skips a row whose uid already exists (OR IGNORE,
 * result -1), which upsert then updates.
 */
package tortelin;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class ElementDao_Impl extends BaseDaoRepository {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ElementDb> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<ElementDb> updateAdapter;

  public final EntityDeletionOrUpdateAdapter<ElementDb> deletionAdapter;

  public ElementDao_Impl(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ElementDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ElementDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`,`color`,`defaultColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ElementDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindLong(4, value.getX());
        stmt.bindLong(5, value.getY());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindString(8, value.getImageName());
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColor());
        }
        if (value.getDefaultColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultColor());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ElementDb>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ElementDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`imageName` = ?,`color` = ?,`defaultColor` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ElementDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindLong(4, value.getX());
        stmt.bindLong(5, value.getY());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        stmt.bindString(8, value.getImageName());
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColor());
        }
        if (value.getDefaultColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultColor());
        }
        stmt.bindLong(11, value.getUid());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ElementDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ElementDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ElementDb value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public long insert(final ElementDb entity) {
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
  public void update(final ElementDb entity) {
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
  public void deleteAll(final List<? extends ElementDb> list) {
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
