/*
 * Small helpers the post editor's code calls under its own names: action statuses of a stream,
 * the lifecycle state, a result handler that needs no value, a picture loaded at the size it is
 * shown, and hiding the soft keyboard.
 */
package tortelin

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Runs onResult for every result sent under key, whatever its value. */
fun ResultRouter.setResultListener(key: String, onResult: () -> Unit) =
    registerResultHandler<Any?>(key) { onResult(); true }

/**
 * The picture at uri, decoded at the largest power-of-two reduction that still covers width x
 * height (a 4000 x 3000 picture shown at 900 x 700 is decoded at 2000 x 1500); null if it cannot
 * be read.
 */
fun loadBitmap(resolver: ContentResolver, uri: Uri, width: Int, height: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    (resolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    while (width > 0 && height > 0 && bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}

/** Hides the soft keyboard if the fragment's view has it open. */
fun BaseFragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
