/*
 * Shows one notification subscription category, read from the cached dashboard, and lets the user
 * toggle it. The category id arrives as an intent extra, and the screen finishes when that extra
 * is missing. Each load fills in the title, the coloured status, the description and the button
 * style. It then arms the button for one click, which subscribes or unsubscribes, syncs the
 * dashboard and loads the screen again.
 */
package universal.minasidor.settings

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_notification_info.*

import universal.minasidor.R
import universal.minasidor.api.model.NotificationSubscriptionInfo
import universal.minasidor.common.BaseActivity
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.clicks

class NotificationInfoActivity : BaseActivity() {

    companion object {
        /**
         * This is the intent key for the category id; when it is absent, onCreate reads the
         * default of -1.
         */
        const val EXTRA_CATEGORY_ID = "extraCatId"
    }

    override fun mainContentLayoutId(): Int {
        return R.layout.activity_notification_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val catId = intent.getIntExtra(EXTRA_CATEGORY_ID, -1)
        // -1 is the default from getIntExtra, so it stands for "no category given".
        if (catId == -1) {
            finish()
        } else {
            loadNotificationSubscriptionInfo(catId)
        }
    }

    private fun loadNotificationSubscriptionInfo(catId: Int) {
        // Walks the cached dashboard; if any link is null or no category matches, it returns
        // silently and leaves the views as they were.
        val info = Reservoir.getModels().dashboardResponse
            ?.customerDetails
            ?.customerNotificationSubscribeInfo
            ?.notificationSubscriptions
            ?.firstOrNull {
                it.notificationTypeCategoryId == catId
            } ?: return

        setTitle(info.name)
        setStatusText(info.isSubscribed)
        descriptionLabel.text = info.desc
        if (info.isSubscribed) {
            activateButton.setText(R.string.deactivate)
            activateButton.setBackgroundResource(R.drawable.empty_rounded_rectangle_background)
            activateButton.setTextColor(ContextCompat.getColor(this, R.color.primaryColor))
        } else {
            activateButton.setText(R.string.activate)
            activateButton.setBackgroundResource(R.drawable.background_button_accent)
            activateButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        // take(1) ends the chain after the first item, and doFinally then reloads. The reload
        // subscribes to clicks again with fresh info, so every toggle acts on the current
        // subscription state.
        activateButton.clicks()
            .startLoading()
            .flatMapSingle { toggleSubscription(info) }
            .stopLoading()
            .handleError()
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loadNotificationSubscriptionInfo(catId)
            }
            .subscribe()
    }

    internal fun toggleSubscription(info: NotificationSubscriptionInfo): Single<Boolean> {
        val request = if (info.isSubscribed) {
            apiServices.unsubscribeFromNotifications(info.notificationTypeCategoryId)
        } else {
            apiServices.subscribeToNotifications(info.notificationTypeCategoryId)
        }
        // The dashboard sync starts only after the subscribe or unsubscribe request completes, and
        // the value emitted is the new subscription flag.
        return request.andThen(synchronizer.dashboardSync)
            .andThen(Single.just(!info.isSubscribed))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun setStatusText(active: Boolean) {
        val textId: Int
        val colorId: Int
        if (!active) {
            textId = R.string.status_inactive
            colorId = R.color.themeRed
        } else {
            textId = R.string.status_active
            colorId = R.color.themeGreen
        }
        val leading = getText(R.string.status)
        val text = getText(textId)
        val combined = SpannableStringBuilder("$leading $text")
        // The span covers only the status word. For example, a 6-char leading label and a 6-char
        // status make a 13-char string, so the colour spans indices 7 to 13.
        combined.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, colorId)),
            combined.length - text.length,
            combined.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textViewStatus.text = combined
    }

}
