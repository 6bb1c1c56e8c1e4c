/*
 * Builds the service info rows of the subscription details screen and adds them, in a fixed order,
 * to a list owned by the caller. The order is extra services between two dividers, then drift,
 * hardware, PIN and PUK, FAQ, contract time and contract length. Each row appears only when its
 * data is present. The activity and the list are internal so the click listeners built here, which
 * receive this closure, can reach the activity. The view model passes through unchanged in an
 * Observable, so this can be one step of an RxJava chain.
 */
package universal.minasidor.services

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicReference
import universal.minasidor.R
import universal.minasidor.common.adapter.AdapterItemAbstract
import universal.minasidor.common.adapter.AdapterItemDividerHorizontal
import universal.minasidor.core.cache.Reservoir
import universal.minasidor.core.helpers.ifTrue
import universal.minasidor.services.base.AdapterItemDrift
import universal.minasidor.services.base.AdapterItemHardwareIcon
import universal.minasidor.services.base.AdapterItemServiceExtras
import universal.minasidor.services.base.AdapterItemServiceFaq
import universal.minasidor.services.base.AdapterItemServicePinPuk
import universal.minasidor.services.base.AdapterItemTitle
import universal.minasidor.services.viewmodel.SubscritpionDetailsViewModel

internal class SubscriptionDetailsActivityLoadAdapterItemsServiceInfoClosure(
        internal val activity: SubscriptionDetailsActivity,
        internal val result: MutableList<AdapterItemAbstract>)
    : Function<SubscritpionDetailsViewModel, Observable<SubscritpionDetailsViewModel>> {
    override fun apply(subscriptionDetailsViewModel: SubscritpionDetailsViewModel): Observable<SubscritpionDetailsViewModel> {

        // SERVICE EXTRAS
        subscriptionDetailsViewModel.subscription?.subsciptionType?.hasExtraServices.ifTrue {
            // The extra services row needs the flag on both the subscription type and the sub
            // type.
            subscriptionDetailsViewModel.subscription?.subsciptionSubType?.hasExtraServices.ifTrue {
                result.add(AdapterItemDividerHorizontal())
                result.add(AdapterItemServiceExtras("", LoadAdapterItemsExtraServicesClick(this, subscriptionDetailsViewModel)))
                result.add(AdapterItemDividerHorizontal())
            }
        }

        // DRIFT
        val hasDrifts = (subscriptionDetailsViewModel.subscription?.driftEvents?.size ?: 0) > 0
        // The drift row shows only when there is at least one drift event, and a null list counts
        // as zero.
        hasDrifts.ifTrue {
            result.add(AdapterItemDrift(LoadAdapterItemsDriftClick(this, subscriptionDetailsViewModel)))
        }


        // HARDWARE
        val hasHardwareInfo = subscriptionDetailsViewModel.subscription?.subscriptionHardwares != null && (subscriptionDetailsViewModel.subscription?.subscriptionHardwares?.size ?: 0) > 0
        hasHardwareInfo.ifTrue {
            // Only the first hardware entry's product name is shown, even when the list has
            // several entries.
            result.add(AdapterItemHardwareIcon(subscriptionDetailsViewModel.subscription?.subscriptionHardwares?.get(0)?.productName,
                    subscriptionDetailsViewModel.subscription?.subsciptionSubType,
                    LoadAdapterItemsHardwareClick))
        }

        // The PIN and PUK row needs both values non-null and non-empty.
        subscriptionDetailsViewModel.subscription?.mobileCardInfo?.pin1?.let { pin1 ->
            subscriptionDetailsViewModel.subscription?.mobileCardInfo?.puk1?.let { puk1 ->
                if (pin1.isNotEmpty() && puk1.isNotEmpty()) {
                    result.add(AdapterItemServicePinPuk(pin1, puk1))
                }
            }
        }

        // FAQ
        val faqUrl = AtomicReference<String?>()
        // The FAQ URL comes from the cached dashboard response's service links, looked up by the
        // sub type's ordinal, so that lookup depends on the enum's declaration order. A missing
        // sub type or link stores an empty string. The reference is then shared with the FAQ click
        // listener.
        faqUrl.set(subscriptionDetailsViewModel.subscription?.subsciptionSubType?.let { subscriptionSubType ->
            Reservoir.models.dashboardResponse?.serviceLinks?.get(subscriptionSubType.ordinal)?.generalFaqUrl } ?: "")

        // A missing contract info counts as zero months for both values, and zero adds no row.
        val toc: Int = subscriptionDetailsViewModel.subscription?.contractInfoData?.tocMonths ?: 0
        val toa: Int = subscriptionDetailsViewModel.subscription?.contractInfoData?.contractLenght ?: 0

        // FAQ
        val hasFAQUrl = faqUrl.get()?.isNotEmpty() ?: false
        hasFAQUrl.ifTrue { result.add(AdapterItemServiceFaq(LoadAdapterItemsFaqClick(this, faqUrl))) }


        // TOC
        val tocText = when (toc) {
            // For example, 0 gives no text, 1 uses the singular string, and 12 inserts 12 into the
            // plural format string.
            0 -> ""
            1 -> activity.resources.getString(R.string.toc_description_one_month)
            else -> String.format(activity.resources.getString(R.string.toc_description_more_month), toc)
        }
        tocText.isNotEmpty().ifTrue {
            result.add(AdapterItemTitle(tocText, LoadAdapterItemsTocClick))
        }

        // TOA
        val toaText = when (toa) {
            // This follows the same rule as the contract time text above.
            0 -> ""
            1 -> activity.resources.getString(R.string.toa_description_one_month)
            else -> String.format(activity.resources.getString(R.string.toa_description_more_month), toa)
        }
        toaText.isNotEmpty().ifTrue {
            result.add(AdapterItemTitle(toaText, LoadAdapterItemsToaClick))
        }

        // The items travel only through the shared list, and the stream carries the view model
        // unchanged.
        return Observable.just(subscriptionDetailsViewModel)
    }
}
