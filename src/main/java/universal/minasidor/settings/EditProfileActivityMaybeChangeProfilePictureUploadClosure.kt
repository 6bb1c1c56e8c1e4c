/*
 * Turns a picture request body into an Observable that uploads it through the activity's API
 * services and emits one Unit no earlier than one second after subscription.
 */
package universal.minasidor.settings

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody

internal class EditProfileActivityMaybeChangeProfilePictureUploadClosure(val closure: EditProfileActivityMaybeChangeProfilePictureClosure) : Function<RequestBody, Observable<Unit>> {
    override fun apply(t: RequestBody): Observable<Unit> {
        return Observable
                .just(Unit)
                // Emits once a second has passed and the upload has completed, whichever comes last.
                .delay(1, TimeUnit.SECONDS)
                .zipWith(closure.activity.apiServices.uploadProfilePicture(t).andThen(Observable.just(Unit)), BiFunction<Unit, Unit, Unit> { _, _ -> })
                .subscribeOn(Schedulers.io())
    }
}
