/*
 * Forwards each Marker2 it is invoked with to the subject's onNext and returns UnitValue.
 */
package tortelin

import io.reactivex.rxjava3.subjects.PublishSubject

class OnNextFunction(private val subject: PublishSubject<Marker2>) : Function1<Marker2, UnitValue> {


    override fun invoke(p1: Marker2): UnitValue {
        subject.onNext(p1)
        return UnitValue
    }
}
