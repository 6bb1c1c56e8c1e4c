/*
 * Shows the cached customer details as an Epoxy list with a profile picture row and four text
 * fields (the name field is disabled), and saves the edited address. Save-menu clicks and
 * retry-dialog clicks are merged into one stream that builds a ChangeAddress, calls the API,
 * resyncs the dashboard, then toasts and closes the screen. The picture row opens a dialog that
 * routes to camera, storage or deletion. Each of these ends by invalidating the image signature
 * and calling updateProfileImage, which the row's bind callback points at the bound view. Activity
 * results must be forwarded to pictureHandler.
 */
package universal.minasidor.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.RequestBody
import universal.minasidor.EditTextBindingModel_
import universal.minasidor.ProfileImageBindingModel_
import universal.minasidor.R
import universal.minasidor.api.ImageClient
import universal.minasidor.api.model.CustomerDetails
import universal.minasidor.api.responses.ChangeAddress
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.databinding.models.TextInputModel
import universal.minasidor.core.helpers.addHeaderFooterSeparatorsVertical
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.ViewClickEvent
import universal.minasidor.core.widget.CircleImageView
import universal.minasidor.settings.handlers.ProfilePictureHandler

class EditProfileActivity : BaseActivity() {

    val pictureHandler by lazy { ProfilePictureHandler(this) }

    /**
     * The picture row's onBind replaces this with a lambda tied to the current view holder, so
     * refreshes before the first bind run the default closure instead.
     */
    var updateProfileImage: () -> Unit = EditProfileActivityUpdateProfileImageClosure

    override fun mainContentLayoutId(): Int = R.layout.activity_with_epoxy_view

    override fun menuLayoutId(): Int = R.menu.save

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads only the cached dashboard; when it or its customer details are null, no list or
        // save stream is set up and just an error is shown.
        val customerDetails = Reservoir.models.dashboardResponse?.customerDetails

        if(customerDetails != null){
            initialise(customerDetails)
        } else {
            showError(errorMessage = getString(R.string.general_unexpected_error_message))
        }
    }

    private fun initialise(customerDetails: CustomerDetails) {
        // Setup epoxy recycler view.
        val epoxyRecyclerView = findViewById<EpoxyRecyclerView>(R.id.epoxy)
        // The profile image row uses id 0, so the text fields take ids 1 to 4 in map order: mapOf
        // keeps insertion order, so NAME gets 1 and CITY, at index 3, gets 4.
        epoxyRecyclerView.addHeaderFooterSeparatorsVertical()

        // Setup input models.
        val inputs = mapOf(
                NAME to TextInputModel(getString(R.string.profile_name), customerDetails.fullName, 0, enabled = false),
                STREET to TextInputModel(getString(R.string.profile_street_address), customerDetails.streetAddress),
                POSTAL_CODE to TextInputModel(getString(R.string.profile_postal_code), customerDetails.postalCode),
                CITY to TextInputModel(getString(R.string.profile_city), customerDetails.city)
        )

        // Build epoxy models.
        findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            // Create profile picture epoxy model.
            val profileImage = ProfileImageBindingModel_()
            profileImage.id(0L)
            // Runs on every bind, so updateProfileImage always targets the most recently bound
            // holder, and the image loads right away.
            profileImage.onBind { _, holder, _ ->
                updateProfileImage = {
                    (holder.dataBinding.root.findViewById<CircleImageView>(alltele.minasidor.R.id.profileImage))?.let {
                        ImageClient.loadProfileImage(this@EditProfileActivity, it)
                    }
                }

                updateProfileImage()
            }
            // The dialog item index follows the order of profile_change_picture_options: 0 is the
            // camera, 1 is storage and 2 is deletion. Any other index, or cancel, does nothing.
            profileImage.listener(View.OnClickListener {
                MaterialDialog.Builder(this@EditProfileActivity)
                        .items(R.array.profile_change_picture_options)
                        .itemsCallback { _, _, i, _ ->
                            when(i) {
                                0 -> {
                                    val takePictureFromCamera = pictureHandler.takePictureFromCamera()
                                    maybeChangeProfilePicture(takePictureFromCamera)
                                }
                                1 -> {
                                    val pickPictureFromStorage = pictureHandler.pickPictureFromStorage()
                                    maybeChangeProfilePicture(pickPictureFromStorage)
                                }
                                2 -> {
                                    deleteProfilePhoto()
                                }
                            }

                        }
                        .negativeText(android.R.string.cancel)
                        .build()
                        .show()
            })
            profileImage.addTo(this)

            // Create edit text epoxy models.
            inputs.keys.withIndex().forEach {
                val editText = EditTextBindingModel_()
                editText.id(it.index + 1)
                editText.model(inputs[it.value])
                editText.addTo(this)
            }
        }

        // Changes event source.
        val saveClicks: Observable<ViewClickEvent> = uiEvents.ofType(ViewClickEvent::class.java).filter { it.id == R.id.menuSave }
        // handleErrorAndWaitForRetry publishes retry dialog clicks here. Since they are merged
        // into changes, a retry re-reads the fields and sends the request again.
        val retryClicks = PublishSubject.create<DialogClickEvent>()

        val changes = saveClicks
                .map { Unit }
                .mergeWith(retryClicks.map { Unit })
                .map {
                    // The fields are read when the click is emitted, so the request carries the
                    // text as it is at that moment. The !! calls hold because all three keys are
                    // put in inputs above.
                    ChangeAddress(
                            streetAddress = inputs[STREET]!!.value.get(),
                            postalCode = inputs[POSTAL_CODE]!!.value.get(),
                            city = inputs[CITY]!!.value.get()
                    )
                }

        val startService = changes
                .startLoading()
                .flatMap {
                    // Emits only after both the address change and the dashboard sync complete, so
                    // the cached dashboard is fresh before the screen closes. flatMap lets
                    // repeated saves run side by side.
                    apiServices
                            .changeAddress(it)
                            .andThen(synchronizer.dashboardSync)
                            .andThen(Observable.just(Unit))
                            .subscribeOn(Schedulers.io())
                }

        startService
                .stopLoading()
                .handleErrorAndWaitForRetry(obs = saveClicks, dialogClickEventPublisher = retryClicks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    toast(getString(R.string.data_saved))
                    // Any success ends the screen, so at most one toast is shown per open
                    // activity.
                    finish()
                }
    }

    internal fun deleteProfilePhoto() {
        // A one-shot chain with no retry path. An error is passed to handleError, and the image is
        // not refreshed.
        Observable.just(Unit)
                .startLoading()
                .flatMap {
                    apiServices
                            .deleteProfilePicture()
                            .andThen(Observable.just(Unit))
                            .subscribeOn(Schedulers.io())
                }
                .stopLoading()
                .handleError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Invalidation comes before the reload so that updateProfileImage fetches the
                    // image again and does not reuse the old one.
                    ImageClient.invalidateProfileImageSignature()
                    updateProfileImage()
                }
    }

    internal fun maybeChangeProfilePicture(request: Single<RequestBody>) {
        // Success takes the same refresh path as deletion. The camera or storage Single decides
        // when, and whether, the upload starts.
        request
                .flatMapObservable(EditProfileActivityMaybeChangeProfilePictureClosure(this))
                .observeOn(AndroidSchedulers.mainThread())
                .handleError()
                .subscribe {
                    ImageClient.invalidateProfileImageSignature()
                    updateProfileImage()
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every result after the base class, so pictureHandler receives the results of
        // the camera or gallery requests it started.
        pictureHandler.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Keys into the inputs map. NAME is shown but never sent in ChangeAddress.
         */
        const val NAME = "name"
        const val STREET = "street"
        const val POSTAL_CODE = "po"
        const val CITY = "city"
    }

}
