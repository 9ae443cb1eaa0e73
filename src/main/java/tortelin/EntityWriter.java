/*
 * The writes every DAO of a post's layers shares (BackgroundDao_Impl, ElementDao_Impl,
 * OverlayDao_Impl, TextDao_Impl): insert a row, update it by uid, delete rows by uid, each in its
 * own transaction. The DAO gives its insert and update statements and how a row's columns are
 * bound; the update binds the row's uid after them, as its WHERE.
 */
package tortelin;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.ToLongFunction;

final class EntityWriter<T> {
  interface RowBinder<T> {
    void bind(SupportSQLiteStatement stmt, T value);
  }

  private final RoomDatabase database;

  private final EntityInsertionAdapter<T> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<T> updateAdapter;

  private final EntityDeletionOrUpdateAdapter<T> deletionAdapter;

  EntityWriter(final RoomDatabase database, final String table, final String insertQuery,
      final String updateQuery, final ToLongFunction<T> uid, final RowBinder<T> row) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<T>(database) {
      @Override
      public String createQuery() {
        return insertQuery;
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final T value) {
        row.bind(stmt, value);
      }
    };
    // The uid of the WHERE is the update's last parameter.
    final int whereIndex = (int) updateQuery.chars().filter(c -> c == '?').count();
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<T>(database) {
      @Override
      public String createQuery() {
        return updateQuery;
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final T value) {
        row.bind(stmt, value);
        stmt.bindLong(whereIndex, uid.applyAsLong(value));
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<T>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + table + "` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final T value) {
        stmt.bindLong(1, uid.applyAsLong(value));
      }
    };
  }

  long insert(final T entity) {
    return write(() -> insertAdapter.insertAndReturnId(entity));
  }

  void update(final T entity) {
    write(() -> updateAdapter.handle(entity));
  }

  void deleteAll(final List<? extends T> list) {
    write(() -> deletionAdapter.handleMultiple(list));
  }

  private <V> V write(final Callable<V> body) {
    database.assertNotMainThread();
    database.assertNotSuspendingTransaction();
    return database.runInTransaction(body);
  }
}
