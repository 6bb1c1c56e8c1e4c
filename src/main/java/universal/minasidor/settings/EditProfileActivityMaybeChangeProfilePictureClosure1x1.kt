package universal.minasidor.settings

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import universal.minasidor.core.helpers.withLatestFrom

internal class EditProfileActivityMaybeChangeProfilePictureClosure1x1(val closure: EditProfileActivityMaybeChangeProfilePictureClosure) : Function<RequestBody, Observable<Unit>> {
    override fun apply(t: RequestBody): Observable<Unit> {
        return Observable
                .just(Unit)
                // Emits one second later, combined with the latest upload completion.
                .delay(1, TimeUnit.SECONDS)
                .withLatestFrom(closure.activity.apiServices.uploadProfilePicture(t).andThen(Observable.just(Unit))) { _, _ -> }
                .subscribeOn(Schedulers.io())
    }
}
