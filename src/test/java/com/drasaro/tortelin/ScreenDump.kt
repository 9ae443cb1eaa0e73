/*
 * Turns an activity's window into text and a picture for looking at a screen from a test. describe
 * walks the decor view tree depth first and writes one line per view that has a resource id, text,
 * a content description or is an ImageView, indented two spaces per level. writePng draws the same
 * tree into a bitmap and saves it as PNG.
 */
package com.drasaro.tortelin

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.File

/** Prints what an activity's screen shows and writes a PNG picture of it. */
object ScreenDump {

    fun describe(activity: Activity): String {
        val root = activity.window.decorView
        return buildString { walk(root, 0, this) }
    }

    fun writePng(activity: Activity, file: File): File {
        val root = activity.window.decorView
        // A window not yet laid out has zero sizes, so they are raised to 1, because createBitmap
        // refuses zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun walk(view: View, depth: Int, out: StringBuilder) {
        // A view that is not visible ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val label = view.contentDescription?.takeIf { it.isNotEmpty() }
        if (id != null || text != null || label != null || view is ImageView) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            id?.let { out.append(" #").append(it) }
            text?.let { out.append(" \"").append(it).append('"') }
            label?.let { out.append(" [").append(it).append(']') }
            if (view.isSelected) out.append(" (selected)")
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out)
    }
}
