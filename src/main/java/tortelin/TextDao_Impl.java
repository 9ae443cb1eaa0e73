/*
 * The TextDao: writes TextDb rows (every column of the table, in the order of its CREATE statement).
 * insert skips a row whose uid already exists (OR IGNORE, result -1), which upsert then updates.
 */
package tortelin;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class TextDao_Impl extends DatabaseRepository {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TextDb> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<TextDb> updateAdapter;

  public final EntityDeletionOrUpdateAdapter<TextDb> deletionAdapter;

  public TextDao_Impl(final AppDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TextDb>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `TextDb` (`uid`,`zIndex`,`postId`,`font`,`size`,`defaultSize`,`color`,`defaultColor`,`x`,`y`,`text`,`defaultText`,`characterLimit`,`maxLines`,`direction`,`alignment`,`width`,`height`,`letterSpacing`,`lineSpacing`,`formatting`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TextDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindString(4, value.getFont());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getDefaultSize());
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        stmt.bindString(8, value.getDefaultColor());
        stmt.bindLong(9, value.getX());
        stmt.bindLong(10, value.getY());
        stmt.bindString(11, value.getText());
        stmt.bindString(12, value.getDefaultText());
        stmt.bindLong(13, value.getCharacterLimit());
        stmt.bindLong(14, value.getMaxLines());
        stmt.bindLong(15, value.getDirection() ? 1 : 0);
        if (value.getAlignment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAlignment());
        }
        stmt.bindLong(17, value.getWidth());
        stmt.bindLong(18, value.getHeight());
        stmt.bindDouble(19, value.getLetterSpacing());
        stmt.bindDouble(20, value.getLineSpacing());
        stmt.bindLong(21, value.getFormatting());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TextDb>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TextDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`font` = ?,`size` = ?,`defaultSize` = ?,`color` = ?,`defaultColor` = ?,`x` = ?,`y` = ?,`text` = ?,`defaultText` = ?,`characterLimit` = ?,`maxLines` = ?,`direction` = ?,`alignment` = ?,`width` = ?,`height` = ?,`letterSpacing` = ?,`lineSpacing` = ?,`formatting` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TextDb value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getZIndex());
        stmt.bindLong(3, value.getPostId());
        stmt.bindString(4, value.getFont());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getDefaultSize());
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        stmt.bindString(8, value.getDefaultColor());
        stmt.bindLong(9, value.getX());
        stmt.bindLong(10, value.getY());
        stmt.bindString(11, value.getText());
        stmt.bindString(12, value.getDefaultText());
        stmt.bindLong(13, value.getCharacterLimit());
        stmt.bindLong(14, value.getMaxLines());
        stmt.bindLong(15, value.getDirection() ? 1 : 0);
        if (value.getAlignment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAlignment());
        }
        stmt.bindLong(17, value.getWidth());
        stmt.bindLong(18, value.getHeight());
        stmt.bindDouble(19, value.getLetterSpacing());
        stmt.bindDouble(20, value.getLineSpacing());
        stmt.bindLong(21, value.getFormatting());
        stmt.bindLong(22, value.getUid());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TextDb>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TextDb` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TextDb value) {
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  @Override
  public long insert(final TextDb entity) {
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
  public void update(final TextDb entity) {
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
  public void deleteAll(final List<? extends TextDb> list) {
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
