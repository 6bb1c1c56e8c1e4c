/*
 * Works as an RxJava function that takes a request body, passes it through the profile-picture
 * upload closure, and wraps that step between the activity's startLoading and stopLoading
 * operators.
 */
package universal.minasidor.settings

import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.RequestBody

internal class EditProfileActivityMaybeChangeProfilePictureClosure(
    val activity: EditProfileActivity,
) : Function<RequestBody, Observable<Unit>> {
    override fun apply(it: RequestBody): Observable<Unit> = with(activity) {
        Observable.just(it)
            .startLoading()
            .flatMap(EditProfileActivityMaybeChangeProfilePictureUploadClosure(this@EditProfileActivityMaybeChangeProfilePictureClosure))
            .stopLoading()
    }
}
