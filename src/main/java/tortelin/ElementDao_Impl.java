/*
 * The ElementDao: writes ElementDb rows. insert skips a row whose uid already exists (OR IGNORE,
 * result -1), which upsert then updates.
 */
package tortelin;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class ElementDao_Impl extends ElementDao {
  private final EntityWriter<ElementDb> writer;

  public ElementDao_Impl(final AppDatabase database) {
    super(database);
    // The insert's nullif turns a uid of 0 into NULL, so SQLite assigns a fresh rowid; new rows
    // from FeedDao.saveTemplate pass 0. The update has eleven placeholders, so EntityWriter binds
    // the row's uid at index 11 as its WHERE, after this binder fills 1 to 10 in column order for
    // both statements.
    this.writer = new EntityWriter<>(database, "ElementDb",
        "INSERT OR IGNORE INTO `ElementDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`,`color`,`defaultColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
        "UPDATE OR ABORT `ElementDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`imageName` = ?,`color` = ?,`defaultColor` = ? WHERE `uid` = ?",
        ElementDb::getUid, (stmt, value) -> {
          stmt.bindLong(1, value.getUid());
          stmt.bindLong(2, value.getZIndex());
          stmt.bindLong(3, value.getPostId());
          stmt.bindLong(4, value.getX());
          stmt.bindLong(5, value.getY());
          stmt.bindLong(6, value.getWidth());
          stmt.bindLong(7, value.getHeight());
          stmt.bindString(8, value.getImageName());
          // Both colors are nullable, and defaultColor is where saveTemplate puts the template's
          // color, so null is bound as SQL NULL here.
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
        });
  }

  @Override
  public long insert(final ElementDb entity) {
    // Runs in its own transaction and must not be called from the main thread or inside a
    // suspending transaction, since EntityWriter asserts both first.
    return writer.insert(entity);
  }

  @Override
  public void update(final ElementDb entity) {
    writer.update(entity);
  }

  @Override
  public void deleteAll(final List<? extends ElementDb> list) {
    // Deletes each row by its uid alone, in one transaction for the whole list; any other column
    // of the given rows is ignored.
    writer.deleteAll(list);
  }
}
