/*
 * Groups a post's number, its bitmap and an onClick value provider.
 */
package tortelin

import android.graphics.Bitmap

data class PostItem(
        val number: Int,
        val bitmap: Bitmap,
        val onClick: () -> Unit
)
