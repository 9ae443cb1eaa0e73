/*
 * Supplies the stream used to ask for WRITE_EXTERNAL_STORAGE. It renews the owner's permission
 * subject when needed, sends the request through permissionRouter, and returns the subject
 * flat-mapped through ImageSavePermissionHandler.
 */
package tortelin

import android.Manifest

class StoragePermissionSupplier<T>(val owner: SavePicturePresenter, val callback: Function0<*>) :
    Supplier<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val subject = owner.permissionSubject
        // Start with a fresh subject when the old one is TERMINATED and holds a current or result value
        if ((subject.state.get() === PermissionSubject.TERMINATED && subject.current != null) ||
            (owner.permissionSubject.state.get() === PermissionSubject.TERMINATED && owner.permissionSubject.result != null)
        ) {
            owner.permissionSubject = PermissionSubject()
        }
        owner.permissionRouter.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // owner.permissionSubject is read again here, so the returned stream is built on the
        // replacement subject when one was made.
        return owner.permissionSubject
            .flatMap(
                ImageSavePermissionHandler(
                    this
                )
            ) as T
    }
}
