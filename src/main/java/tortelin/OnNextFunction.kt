/*
 * Forwards each Event it is invoked with to the subject's onNext and returns UnitValue.
 */
package tortelin

import io.reactivex.rxjava3.subjects.PublishSubject

class OnNextFunction(private val subject: PublishSubject<Event>) : Function1<Event, UnitValue> {


    override fun invoke(p1: Event): UnitValue {
        subject.onNext(p1)
        return UnitValue
    }
}
