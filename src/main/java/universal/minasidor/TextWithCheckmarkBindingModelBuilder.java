/*
 * Declares chained setters for a list row whose data is one TextViewWithCheckMark. Each method
 * returns the builder type, so setup calls chain into one expression, and the listener setters are
 * typed to TextWithCheckmarkBindingModel_.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.TextViewWithCheckMark;

public interface TextWithCheckmarkBindingModelBuilder {
    TextWithCheckmarkBindingModelBuilder id(long id);

    TextWithCheckmarkBindingModelBuilder id(long id, long id2);

    TextWithCheckmarkBindingModelBuilder id(CharSequence key);

    TextWithCheckmarkBindingModelBuilder id(CharSequence key, long id);

    /**
     * The first key is required and the rest are varargs, so a call always supplies at least one
     * CharSequence key.
     */
    TextWithCheckmarkBindingModelBuilder id(CharSequence key, CharSequence... keys);

    TextWithCheckmarkBindingModelBuilder id(Number... ids);

    TextWithCheckmarkBindingModelBuilder layout(int layoutRes);

    /**
     * Listener generics name TextWithCheckmarkBindingModel_ and
     * DataBindingEpoxyModel.DataBindingHolder, so each callback gets the concrete row type and its
     * binding holder without casting.
     */
    TextWithCheckmarkBindingModelBuilder onBind(OnModelBoundListener<TextWithCheckmarkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    TextWithCheckmarkBindingModelBuilder onUnbind(OnModelUnboundListener<TextWithCheckmarkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    TextWithCheckmarkBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextWithCheckmarkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    TextWithCheckmarkBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextWithCheckmarkBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    TextWithCheckmarkBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Sets the single data value for the row; unlike the TextModel builder, it takes a
     * TextViewWithCheckMark.
     */
    TextWithCheckmarkBindingModelBuilder model(TextViewWithCheckMark model);
}
