/*
 * Supplies the stream used to ask for WRITE_EXTERNAL_STORAGE. It renews the owner's permission
 * subject when needed, sends the request through permissionRouter, and returns the subject
 * flat-mapped through ImageSavePermissionHandler.
 */
package tortelin

import android.Manifest
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.SingleSubject
import io.reactivex.rxjava3.core.Completable

class StoragePermissionSupplier<T>(val owner: SavePicturePresenter, val callback: () -> Completable) :
    Supplier<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val subject = owner.permissionSubject
        // Start with a fresh subject when the old one is TERMINATED and holds a current or result value
        if ((subject.hasValue()) ||
            (owner.permissionSubject.hasThrowable())
        ) {
            owner.permissionSubject = SingleSubject.create()
        }
        owner.permissionRouter.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // owner.permissionSubject is read again here, so the returned stream is built on the
        // replacement subject when one was made.
        return owner.permissionSubject
            .flatMapCompletable(
                ImageSavePermissionHandler(
                    this
                )
            ) as T
    }
}
