/*
 * The BackgroundDao: writes BackgroundDb rows. The table allows one background per post (unique
 * index on postId), so insert uses OR REPLACE: writing a post's background replaces the old row.
 */
package tortelin;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

public final class BackgroundDao_Impl extends BackgroundDao {
  private final EntityWriter<BackgroundDb> writer;

  public BackgroundDao_Impl(final AppDatabase database) {
    super(database);
    this.writer = new EntityWriter<>(database, "BackgroundDb",
        "INSERT OR REPLACE INTO `BackgroundDb` (`uid`,`zIndex`,`postId`,`color`,`defaultColor`,`texture`,`userChanged`) VALUES (nullif(?, 0),?,?,?,?,?,?)",
        "UPDATE OR ABORT `BackgroundDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`color` = ?,`defaultColor` = ?,`texture` = ?,`userChanged` = ? WHERE `uid` = ?",
        BackgroundDb::getUid, (stmt, value) -> {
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
        });
  }

  @Override
  public long insert(final BackgroundDb entity) {
    return writer.insert(entity);
  }

  @Override
  public void update(final BackgroundDb entity) {
    writer.update(entity);
  }

  @Override
  public void deleteAll(final List<? extends BackgroundDb> list) {
    writer.deleteAll(list);
  }

  /**
   * Writes the background with INSERT OR REPLACE and returns its row id: a row with the same uid,
   * or the post's current background (one per postId), is replaced.
   */
  @Override
  public long insertOrReplace(final BackgroundDb background) {
    return insert(background);
  }

  /**
   * Rewrites the stored background that has the same uid.
   */
  @Override
  public void updateBackground(final BackgroundDb background) {
    update(background);
  }
}
