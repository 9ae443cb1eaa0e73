/*
 * Turns a storage-permission result into a save task: when granted it runs the supplier's callback
 * on the owner's scheduler, otherwise it shows the user a message and returns r42.m.
 */
package tortelin

import java.util.Objects

class ImageSavePermissionHandler(
    val supplier: StoragePermissionSupplier
) : q32<Boolean, h22> {
    override fun a(permissionGranted: Boolean): h22 {
        return if (permissionGranted) {
            val completable = supplier.callback.invoke()
            val scheduler = supplier.owner.scheduler
            // A missing scheduler fails here with "scheduler is null" instead of later.
            Objects.requireNonNull(scheduler, "scheduler is null")
            z42(completable, scheduler)
                .e(
                    y32.d,
                    y32.d,
                    SaveCompleteAction(this),
                    y32.c,
                    y32.c,
                    y32.c
                )
        } else {
            supplier.owner.notifier.showMessage("Without permission we can't save images on your device")
            r42.m
        }
    }

}
