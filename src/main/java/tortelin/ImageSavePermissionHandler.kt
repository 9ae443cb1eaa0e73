/*
 * Turns a storage-permission result into a save task: when granted it runs the supplier's callback
 * on the owner's scheduler, otherwise it shows the user a message and returns
 * Completable.complete().
 */
package tortelin

import io.reactivex.rxjava3.functions.Function
import java.util.Objects
import io.reactivex.rxjava3.core.Completable

class ImageSavePermissionHandler(
    val supplier: StoragePermissionSupplier<*>
) : Function<Boolean, Completable> {
    override fun apply(permissionGranted: Boolean): Completable {
        return if (permissionGranted) {
            val completable = supplier.callback.invoke()
            val scheduler = supplier.owner.scheduler
            // A missing scheduler fails here with "scheduler is null" instead of later.
            Objects.requireNonNull(scheduler, "scheduler is null")
            completable.observeOn(scheduler)
                .doOnComplete(
                    SaveCompleteAction(this),
                )
        } else {
            supplier.owner.notifier.showMessage("Without permission we can't save images on your device")
            Completable.complete()
        }
    }

}
