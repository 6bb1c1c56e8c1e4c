/*
 * Declares chained setters for a list row whose data is one TextModel. Every method returns the
 * builder type, so calls like id(...).model(...).layout(...) read as one expression, and
 * TextBindingModel_ implements each of them by returning itself.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.core.databinding.models.TextModel;

public interface TextBindingModelBuilder {
    TextBindingModelBuilder id(long id);

    TextBindingModelBuilder id(long id, long id2);

    TextBindingModelBuilder id(CharSequence key);

    TextBindingModelBuilder id(CharSequence key, long id);

    /**
     * One key is required and any number of further keys may follow, so the id always rests on at
     * least one CharSequence.
     */
    TextBindingModelBuilder id(CharSequence key, CharSequence... keys);

    TextBindingModelBuilder id(Number... ids);

    TextBindingModelBuilder layout(int layoutRes);

    /**
     * The bound, unbound and visibility listeners are typed to TextBindingModel_ and its
     * DataBindingHolder, so a callback receives the concrete row and its binding holder without
     * casting.
     */
    TextBindingModelBuilder onBind(OnModelBoundListener<TextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    TextBindingModelBuilder onUnbind(OnModelUnboundListener<TextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    TextBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    TextBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    TextBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    TextBindingModelBuilder model(TextModel model);
}
