/*
 * The TextDao: writes TextDb rows (every column of the table, in the order of its CREATE statement).
 * insert skips a row whose uid already exists (OR IGNORE, result -1), which upsert then updates.
 */
package tortelin;

import com.drasaro.tortelin.repository.AppDatabase;

import java.util.List;

/**
 * Every call goes through one EntityWriter over the TextDb table, so inserts, updates and deletes
 * share the same statements and binder.
 */
public final class TextDao_Impl extends TextDao {
  private final EntityWriter<TextDb> writer;

  public TextDao_Impl(final AppDatabase database) {
    super(database);
    // nullif(?, 0) makes a uid of 0 go in as NULL rather than 0; any other uid is inserted as
    // given. The binder below fills positions 1 to 21 in the column order both statements share;
    // the update's last placeholder belongs to its WHERE uid.
    this.writer = new EntityWriter<>(database, "TextDb",
        "INSERT OR IGNORE INTO `TextDb` (`uid`,`zIndex`,`postId`,`font`,`size`,`defaultSize`,`color`,`defaultColor`,`x`,`y`,`text`,`defaultText`,`characterLimit`,`maxLines`,`direction`,`alignment`,`width`,`height`,`letterSpacing`,`lineSpacing`,`formatting`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        "UPDATE OR ABORT `TextDb` SET `uid` = ?,`zIndex` = ?,`postId` = ?,`font` = ?,`size` = ?,`defaultSize` = ?,`color` = ?,`defaultColor` = ?,`x` = ?,`y` = ?,`text` = ?,`defaultText` = ?,`characterLimit` = ?,`maxLines` = ?,`direction` = ?,`alignment` = ?,`width` = ?,`height` = ?,`letterSpacing` = ?,`lineSpacing` = ?,`formatting` = ? WHERE `uid` = ?",
        TextDb::getUid, (stmt, value) -> {
          stmt.bindLong(1, value.getUid());
          stmt.bindLong(2, value.getZIndex());
          stmt.bindLong(3, value.getPostId());
          stmt.bindString(4, value.getFont());
          stmt.bindLong(5, value.getSize());
          stmt.bindLong(6, value.getDefaultSize());
          // color and alignment may be null and are bound as SQL NULL; the other string columns
          // (font, defaultColor, text, defaultText) are bound with bindString directly.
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
          // The boolean direction is stored as an integer: true as 1, false as 0.
          stmt.bindLong(15, value.getDirection() ? 1 : 0);
          if (value.getAlignment() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, value.getAlignment());
          }
          stmt.bindLong(17, value.getWidth());
          stmt.bindLong(18, value.getHeight());
          // The two spacings are bound as doubles; every other numeric column is bound as a long.
          stmt.bindDouble(19, value.getLetterSpacing());
          stmt.bindDouble(20, value.getLineSpacing());
          // formatting is stored as one integer: with the bits of TextStyle, Bold plus Underline
          // is 1 + 4 = 5.
          stmt.bindLong(21, value.getFormatting());
        });
  }

  @Override
  public long insert(final TextDb entity) {
    return writer.insert(entity);
  }

  @Override
  public void update(final TextDb entity) {
    writer.update(entity);
  }

  /**
   * The wildcard list lets a List of any TextDb subtype be passed straight to the writer.
   */
  @Override
  public void deleteAll(final List<? extends TextDb> list) {
    writer.deleteAll(list);
  }
}
