/*
 * Carries the post id that the post editor screen needs, read from a navigation Bundle by
 * fromBundle. Equality, hashCode and toString depend only on postId.
 */
package tortelin

import android.os.Bundle
import androidx.navigation.NavArgs

class PostEditorFragmentArgs (
    val postId: Long
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as PostEditorFragmentArgs

        if (postId != other.postId) return false

        return true
     }

    override fun hashCode(): Int {
        return postId.hashCode()
    }

    override fun toString(): String {
        return "PostEditorFragmentArgs(postId=$postId)"
     }

    companion object {


        @JvmStatic
        fun fromBundle(bundle: Bundle): PostEditorFragmentArgs {
            // The bundle gets this class's loader before any value is read, so its contents
            // unparcel with the app's classes.
            bundle.classLoader = PostEditorFragmentArgs::class.java.classLoader
            // postId has no default, so a missing key fails at once rather than getLong quietly
            // returning 0.
            if(!bundle.containsKey("postId"))
            {
                throw java.lang.IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }

            val thePostId:Long = bundle.getLong("postId")

           return PostEditorFragmentArgs(thePostId)
        }
    }
}
