/*
 * The OverlayDao: writes OverlayDb rows. insert skips a row whose uid already exists (OR IGNORE,
 * result -1), which upsert then updates.
 */
package tortelin;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

/**
 * Turns OverlayDb entities into SQL through one EntityWriter built in the constructor, which holds
 * the table name, the insert and update statements, the uid accessor and a binder; insert, update
 * and deleteAll each pass their argument straight to that writer.
 */
public final class OverlayDao_Impl extends OverlayDao {
  private final EntityWriter<OverlayDb> writer;

  public OverlayDao_Impl(final AppDatabase database) {
    super(database);
    // nullif(?, 0) turns a bound uid of 0 into NULL, so OverlayDb(0, …) is inserted with a NULL
    // uid.
    this.writer = new EntityWriter<>(database, "OverlayDb",
        "INSERT OR IGNORE INTO `OverlayDb` (`uid`,`zIndex`,`postId`,`x`,`y`,`width`,`height`,`imageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
        "UPDATE OR ABORT `OverlayDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`imageName` = ? WHERE `uid` = ?",
        OverlayDb::getUid, (stmt, value) -> {
          // Binds placeholders 1 to 8 in column order; the UPDATE's ninth placeholder, its WHERE
          // uid, is not bound here.
          stmt.bindLong(1, value.getUid());
          stmt.bindLong(2, value.getZIndex());
          stmt.bindLong(3, value.getPostId());
          stmt.bindLong(4, value.getX());
          stmt.bindLong(5, value.getY());
          stmt.bindLong(6, value.getWidth());
          stmt.bindLong(7, value.getHeight());
          stmt.bindString(8, value.getImageName());
        });
  }

  @Override
  public long insert(final OverlayDb entity) {
    return writer.insert(entity);
  }

  @Override
  public void update(final OverlayDb entity) {
    writer.update(entity);
  }

  @Override
  public void deleteAll(final List<? extends OverlayDb> list) {
    writer.deleteAll(list);
  }
}
