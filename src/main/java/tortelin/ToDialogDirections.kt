/*
 * Navigation directions to the dialog destination. actionId names the action, and arguments packs
 * all seven fields into a fresh Bundle under keys equal to the property names. Title and
 * description travel both as resource ids and as strings, and the String? fields may be null.
 * Whatever reads the Bundle must use the same key strings.
 */
package tortelin

import android.os.Bundle

import com.drasaro.tortelin.R
import androidx.navigation.NavDirections

public data class ToDialogDirections(
  public val resultKey: String?,
  public val title: Int,
  public val description: Int,
  public val titleStr: String?,
  public val descriptionStr: String?,
  public val positiveButton: Int,
  public val negativeButton: Int,
) : NavDirections {
  override fun getActionId(): Int = R.id.toDialogFragment

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("resultKey", this.resultKey)
      result.putInt("title", this.title)
      result.putInt("description", this.description)
      result.putString("titleStr", this.titleStr)
      result.putString("descriptionStr", this.descriptionStr)
      result.putInt("positiveButton", this.positiveButton)
      result.putInt("negativeButton", this.negativeButton)
      return result
  }

  override fun toString(): String =
    "ToDialogFragment(resultKey=$resultKey, title=$title, description=$description, titleStr=$titleStr, " +
      "descriptionStr=$descriptionStr, positiveButton=$positiveButton, negativeButton=$negativeButton)"
}
