/*
 * Lets the user change their password through three text fields shown in an Epoxy list. onCreate
 * builds a single Rx chain from uiEvents: each click on the save menu item runs validation, and a
 * passing result sends a ChangePassword request through apiServices on the io scheduler. The
 * request stream is wrapped with startLoading, stopLoading and handleErrorAndWaitForRetry, which
 * gets the validation stream and the retry subject. After a successful call the activity shows a
 * saved toast and finishes. models must be set before the Epoxy build and the Rx chain read it.
 */
package universal.minasidor.settings

import android.os.Bundle
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import universal.minasidor.PasswordBindingModel_
import universal.minasidor.R
import universal.minasidor.api.responses.ChangePassword
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.databinding.models.TextInputModel
import universal.minasidor.core.helpers.ValidationUtils
import universal.minasidor.core.helpers.addHeaderFooterSeparatorsVertical
import universal.minasidor.core.helpers.toast
import universal.minasidor.core.rx.models.DialogClickEvent
import universal.minasidor.core.rx.models.ViewClickEvent

class ChangePasswordActivity : BaseActivity() {

    private enum class TYPE {
        OLD, NEW, REPEAT
    }

    private lateinit var models: Map<TYPE, TextInputModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EpoxyRecyclerView>(R.id.epoxy).addHeaderFooterSeparatorsVertical()
        models = mapOf(
                TYPE.OLD to TextInputModel(getString(R.string.change_password_enter_old)),
                TYPE.NEW to TextInputModel(getString(R.string.change_password_enter_new)),
                TYPE.REPEAT to TextInputModel(getString(R.string.change_password_enter_again))
        )
        findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            // mapOf keeps insertion order, so OLD, NEW and REPEAT get ids 0, 1 and 2.
            models.keys.forEachIndexed { i, key -> PasswordBindingModel_().id(i).model(models[key]).addTo(this) }
        }
        val inputsValid: Observable<Boolean> = uiEvents.ofType(ViewClickEvent::class.java)
                .filter { it.id == R.id.menuSave }
                .map { inputsValid() }
        // Dialog clicks pushed here by the error handler trigger a new request without running
        // validation again.
        val retryValid: PublishSubject<DialogClickEvent> = PublishSubject.create()
        val retryValidInputs: Observable<Unit> = inputsValid
                .filter { it }
                .map {}
                .mergeWith(retryValid.map {})
        // Reads the field values when a trigger arrives, so a retry sends whatever the fields hold
        // at that moment.
        val apiRequest: Observable<ChangePassword> = retryValidInputs
                .map {
                    ChangePassword(
                            model(TYPE.OLD).valueOrEmpty(),
                            model(TYPE.NEW).valueOrEmpty(),
                            model(TYPE.REPEAT).valueOrEmpty()
                    ) }
        val apiRequestWithLoader: Observable<ChangePassword> = apiRequest.startLoading()
        // Each request's call runs on the io scheduler, and one Unit is appended after it so the
        // toast and finish step has an item to react to.
        val apiResponse: Observable<Unit> = apiRequestWithLoader.flatMap { apiRequest ->
            apiServices.changePassword(apiRequest)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(Unit))
        }
        val sharedResponse: Observable<Unit> = apiResponse.stopLoading()
        sharedResponse.handleErrorAndWaitForRetry(obs = inputsValid, dialogClickEventPublisher = retryValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    toast(getString(R.string.data_saved))
                    finish()
                }
    }

    /**
     * Checks old, new and repeat in that order and stops at the first failure. Fields that passed
     * have their error cleared; later fields keep their previous error. For example, if the new
     * password fails, the old field's error is cleared, new gets the requirements message and
     * repeat is left unchanged.
     */
    private fun inputsValid(): Boolean {
        val old = model(TYPE.OLD)
        if (!ValidationUtils.validatePassword(old.valueOrEmpty())) {
            old.error.set(getText(R.string.change_password_requirements_not_met))
            return false
        } else old.error.set(null)
        val new = model(TYPE.NEW)
        if (!ValidationUtils.validatePassword(new.valueOrEmpty())) {
            new.error.set(getText(R.string.change_password_requirements_not_met))
            return false
        } else new.error.set(null)
        val repeat = model(TYPE.REPEAT)
        // Repeat is compared with the new password's value, not with the old one.
        if (!ValidationUtils.validateStringsMatching(repeat.valueOrEmpty(), model(TYPE.NEW).valueOrEmpty())) {
            repeat.error.set(getText(R.string.change_password_not_matching))
            return false
        } else repeat.error.set(null)
        return true
    }

    /**
     * All three keys are put in models in onCreate, so the non-null assertion only throws if it is
     * called before that.
     */
    private fun model(key: TYPE) = models[key]!!

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_with_epoxy_view
    }

    override fun menuLayoutId(): Int {
        return R.menu.save
    }
}
