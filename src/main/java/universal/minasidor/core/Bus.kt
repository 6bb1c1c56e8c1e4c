package universal.minasidor.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** App-wide event bus (alerts and sync events). */
object Bus {

    private val subject = PublishSubject.create<Any>().toSerialized()

    fun observe(): Observable<Any> = subject

    fun push(event: Any) = subject.onNext(event)
}
