/*
 * Declares the chained setters for an info-box card list item, which CardInfoBoxBindingModel_
 * implements. Every method returns the builder, so a caller can write id(...).notice(...) in one
 * expression. The id overloads, layout and spanSizeOverride control identity and sizing. The
 * callback setters attach bound, unbound and visibility listeners typed to
 * CardInfoBoxBindingModel_. notice supplies the only value bound into the card's layout.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CardInfoBoxBindingModelBuilder {
    CardInfoBoxBindingModelBuilder id(long id);

    CardInfoBoxBindingModelBuilder id(long id, long id2);

    CardInfoBoxBindingModelBuilder id(CharSequence key);

    CardInfoBoxBindingModelBuilder id(CharSequence key, long id);

    CardInfoBoxBindingModelBuilder id(CharSequence key, CharSequence... keys);

    CardInfoBoxBindingModelBuilder id(Number... ids);

    CardInfoBoxBindingModelBuilder layout(int layoutRes);

    CardInfoBoxBindingModelBuilder onBind(OnModelBoundListener<CardInfoBoxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    CardInfoBoxBindingModelBuilder onUnbind(OnModelUnboundListener<CardInfoBoxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    CardInfoBoxBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CardInfoBoxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    CardInfoBoxBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CardInfoBoxBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    CardInfoBoxBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The text is compared with String equals, so the same text in a new model is not sent to the
     * layout again.
     */
    CardInfoBoxBindingModelBuilder notice(String notice);
}
