/*
 * Names the code uses for library types: RxJava 3, androidx navigation.
 */
package tortelin

typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>
typealias Single<T> = io.reactivex.rxjava3.core.Single<T>
typealias SingleTask<T> = io.reactivex.rxjava3.core.Single<T>
typealias Completable = io.reactivex.rxjava3.core.Completable
typealias Consumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
typealias Scheduler = io.reactivex.rxjava3.core.Scheduler
typealias IoScheduler = io.reactivex.rxjava3.core.Scheduler
typealias PublishSubject<T> = io.reactivex.rxjava3.subjects.PublishSubject<T>
typealias Subscription = io.reactivex.rxjava3.disposables.Disposable

typealias NavDirections = androidx.navigation.NavDirections
typealias NavDestination = androidx.navigation.NavDestination
typealias NavOptions = androidx.navigation.NavOptions
typealias NavArgs = androidx.navigation.NavArgs
typealias ActionDirections = androidx.navigation.ActionOnlyNavDirections
typealias ColorPickedListener<T> = javax.inject.Provider<T>
typealias ValueProvider2<T> = () -> T
typealias CoreFragment = com.google.android.material.bottomsheet.BottomSheetDialogFragment
