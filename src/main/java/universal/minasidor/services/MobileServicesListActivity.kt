/*
 * Builds the rows of the mobile subscriptions screen by mapping the result of
 * apiServices.getMobileSubscriptions() into adapter items. Each subscription is tagged as MOBILE
 * and turned into a title and subtitle status row. Clicking that row forwards to
 * onSubscriptionClick, and a horizontal divider follows it. When the response holds no
 * subscriptions, an order description is appended, followed by a button that opens the order link
 * from the cached dashboard response. The remaining overrides give the base activity its header
 * icon attribute, Lottie animation and title string.
 */
package universal.minasidor.services

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import io.reactivex.Observable
import java.util.Date
import universal.minasidor.R
import universal.minasidor.api.model.SubscriptionSubType
import universal.minasidor.api.model.SubscriptionType
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.common.adapter.OnItemClickListener
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.Dates
import universal.minasidor.core.helpers.isSwedish
import universal.minasidor.core.helpers.launchWebBrowser
import universal.minasidor.services.base.AdapterItemDescription
import universal.minasidor.services.base.AdapterItemHardware
import universal.minasidor.services.base.AdapterItemSubtitleStatus
import universal.minasidor.services.base.BaseServicesListActivity

/**
 *  Displays a list of "Mobile" subscriptions and handles the click event on each button.
 */
class MobileServicesListActivity : BaseServicesListActivity() {

    override fun loadAdapterItems(): Observable<List<AdapterItemAbstract>> {
        // shared by every emission of the observable
        val list: MutableList<AdapterItemAbstract> = ArrayList()
        // Rows are built inside map, so each list emitted by the request is appended to the list
        // declared above, and that same instance is what the mapping returns.
        return apiServices.getMobileSubscriptions().map {
            for (subscription in it) {
                // Both type fields are overwritten before the row is built, so the title branches
                // below and onSubscriptionClick see MOBILE whatever the response held.
                subscription.subsciptionType = SubscriptionType.MOBILE
                subscription.subsciptionSubType = SubscriptionSubType.MOBILE

                list.add(
                    AdapterItemSubtitleStatus(
                    // choose what goes in to one line, and what to the other
                    title =
                        if ((subscription.subsciptionSubType == SubscriptionSubType.ADSL)
                            || (subscription.subsciptionSubType == SubscriptionSubType.VOIP)
                        ) {
                            "0(${subscription.phoneNumber})"
                        } else if (
                            (subscription.subsciptionSubType == SubscriptionSubType.MOBILE)
                            || (subscription.subsciptionSubType == SubscriptionSubType.MOBILE_BROADBAND)
                        ) {
                            // Because the sub-type was just set to MOBILE, this is the branch
                            // taken: the title is the subscription number, or an empty string when
                            // it is null or empty.
                            if (subscription.subscriptionNumber.isNullOrEmpty().not())
                                subscription.subscriptionNumber ?: ""
                            else
                                ""
                        } else {
                            // Other sub-types fall back in order: productNamePayex, then
                            // productName, then hardwareModelName, then an empty string. Each ?:
                            // "" only satisfies the non-null type after the isNullOrEmpty check
                            // has passed.
                            if (subscription.productPriceListInfo?.productNamePayex.isNullOrEmpty().not())
                                subscription.productPriceListInfo?.productNamePayex ?: ""
                            else {
                                // this will only run if previous ones fail
                                if (subscription.productPriceListInfo?.productName.isNullOrEmpty().not())
                                    subscription.productPriceListInfo?.productName ?: ""
                                else
                                    if (subscription.hardwareModelName.isNullOrEmpty().not())
                                        subscription.hardwareModelName ?: ""
                                    else
                                        ""
                            }

                        },

                    subtitle =
                        if ((subscription.subscriptionPriceListInfo?.startDate ?: Date(0)) != Date(0))
                            Dates.toDefaultMedium(
                                subscription.subscriptionPriceListInfo?.startDate ?: Date(0)
                            )
                        else if ((subscription.productPriceListInfo?.startDate ?: Date(0)) != Date(0))
                            Dates.toDefaultMedium(
                                subscription.productPriceListInfo?.startDate ?: Date(0)
                            )
                        else if ((subscription.hardwareRentalSent ?: Date(0)) != Date(0))
                            Dates.toDefaultMedium(
                                subscription.hardwareRentalSent ?: Date(0)
                            )
                        else {
                            // Reached only when all three dates are null or equal to Date(0). Null
                            // dates are mapped to Date(0), so an epoch timestamp also counts as
                            // missing. The dates are tried in order: subscription price list
                            // start, product price list start, then hardwareRentalSent, each
                            // formatted with Dates.toDefaultMedium.
                            subscription.hardwareModelName.orEmpty()
                        },

                    clickListener = OnItemClickListener { onSubscriptionClick(SubscriptionSubType.MOBILE.bigIconResId, SubscriptionType.MOBILE.name, subscription) }))
                // A divider follows every subscription row, including the last one.
                list.add(AdapterItemDividerHorizontal())
            }

            // This checks the emitted response rather than list, so the order prompt is added only
            // when the request returned zero subscriptions.
            if (it.size == 0) {

                val title = getString(R.string.empty_title)

                // The service link is picked by the ordinal of SubscriptionSubType.MOBILE, so that
                // enum's order must match the order of serviceLinks. A null response, link or URL
                // gives an empty string.
                val url = Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.MOBILE.ordinal)?.orderUrl.orEmpty()
                // The description is read from the Swedish or the English field depending on
                // isSwedish(), and is empty when missing.
                val desc: String = if (isSwedish()){
                    Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.MOBILE.ordinal)?.orderDescSv.orEmpty()
                } else {
                    Reservoir.models.dashboardResponse?.serviceLinks?.get(SubscriptionSubType.MOBILE.ordinal)?.orderDescEn.orEmpty()

                }


                list.add(AdapterItemDescription((desc)))
                // The button shows the generic empty-state title and opens the order URL in a
                // browser. With an empty URL, the click does nothing.
                list.add(AdapterItemHardware((title), 0, clickListener = OnItemClickListener {
                    if (url.isNotEmpty()) {
                        launchWebBrowser(this@MobileServicesListActivity, url)
                    }
                }))
            }

            list
        }
    }

    @AttrRes
    @DrawableRes
    override fun getHeaderIcon() = R.attr.ic_services_mobile_big

    @RawRes
    override fun getHeaderLottieAnimation() = R.raw.lottie_service_mobile_light

    @StringRes
    override fun getHeaderTitle() = R.string.service_mobile


}
