/*
 * Binds a GdprSettingsItemViewModel and a GdprItemClickListener into the
 * binding_item_gdpr_settings_row layout for one row of an Epoxy list. Chained setters fill the two
 * values and four optional callbacks before the model is added to an EpoxyController. After that,
 * addTo takes a snapshot of its state and the bind hooks reject any later change. On a rebind it
 * rewrites only the data variables that differ from the model previously bound to the view. Its
 * equals and hashCode, which Epoxy's diff uses to decide on a rebind, compare the two values by
 * content and the callbacks by presence.
 */
package universal.minasidor;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import universal.minasidor.settings.listeners.GdprItemClickListener;
import universal.minasidor.settings.model.GdprSettingsItemViewModel;

/**
 * Implements the GdprSettingsRowBindingModelBuilder setters, each returning this class so chains
 * keep access to model and listener.
 */
@SuppressWarnings("unchecked")
public class GdprSettingsRowBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, GdprSettingsRowBindingModelBuilder {
    /**
     * Null when not registered; each of the four is invoked only if set.
     */
    private OnModelBoundListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The values pushed into the layout's model and listener variables; either may be null.
     */
    private GdprSettingsItemViewModel model;
    private GdprItemClickListener listener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo and records the baseline state that handlePreBind and handlePostBind
        // validate, so all setter calls belong before addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
            final int position) {
        // Raises this message if the model was altered after being handed to the controller but
        // before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingHolder object, int position) {
        // Invoked after the variables are bound. The validation that follows also detects a bound
        // callback that edits the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public GdprSettingsRowBindingModel_ onBind(
            OnModelBoundListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel) {
        // Adding or removing a callback counts as a change, because equals and hashCode look at
        // whether each callback is null.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(final DataBindingHolder object) {
        // The base finishes unbinding before the optional unbound callback sees the holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public GdprSettingsRowBindingModel_ onUnbind(
            OnModelUnboundListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState,
            final DataBindingHolder object) {
        // The callback runs before the base class processes the new visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public GdprSettingsRowBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float percentVisibleHeight,
            final float percentVisibleWidth,
            final int visibleHeight,
            final int visibleWidth,
            final DataBindingHolder object) {
        // Passes the visible fractions and pixel sizes through unchanged, callback first, then the
        // base.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public GdprSettingsRowBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<GdprSettingsRowBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ model(GdprSettingsItemViewModel model) {
        // A new view model that is equal by equals leaves the diff unchanged, so the row keeps its
        // binding; a non-equal one marks the row for rebinding.
        onMutation();
        this.model = model;
        return this;
    }

    public GdprSettingsItemViewModel model() {
        return model;
    }

    @Override
    public GdprSettingsRowBindingModel_ listener(GdprItemClickListener listener) {
        // The listener is compared with its own equals, so a fresh instance per rebuild counts as
        // a change unless that equals reports a match.
        onMutation();
        this.listener = listener;
        return this;
    }

    public GdprItemClickListener listener() {
        return listener;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(long id) {
        // Every id overload delegates to the base and returns this class, so chains can go on to
        // model and listener.
        super.id(id);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ layout(int layoutRes) {
        // Overrides getDefaultLayout's layout; any replacement must declare model and listener
        // variables or the full bind throws.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ show() {
        // show, show(boolean) and hide forward to the base and keep the chain typed as this class.
        super.show();
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GdprSettingsRowBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding) {
        // setVariable returning false means the layout lacks that variable, so a mismatch surfaces
        // as an IllegalStateException at the first full bind.
        if (!binding.setVariable(BR.model, model)) {
            throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.listener, listener)) {
            throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel oldModel) {
        // A previous model that is not of this class cannot be diffed against, so all variables
        // are written through the checked path.
        if (!(oldModel instanceof GdprSettingsRowBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        GdprSettingsRowBindingModel_ that = (GdprSettingsRowBindingModel_) oldModel;
        // Only changed values are rebound. When just listener differs, BR.model is left as it is
        // and only BR.listener is set again, with null matching only null.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            binding.setVariable(BR.model, model);
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            binding.setVariable(BR.listener, listener);
        }
    }

    @Override
    public GdprSettingsRowBindingModel_ reset() {
        // Nulls this class's fields, then lets the base reset its state, so the model can be
        // reused from empty.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        model = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GdprSettingsRowBindingModel_)) return false;
        // The base state, such as the id, is compared first; any mismatch there ends the check.
        if (!super.equals(o)) return false;

        GdprSettingsRowBindingModel_ that = (GdprSettingsRowBindingModel_) o;

        // The four callbacks are compared by presence only, so different callback objects on both
        // sides never make the models unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // model and listener compare by their own equals, with null equal only to null.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 for a set callback and 0 otherwise, in step with equals. With all four set and
        // base hash h, these steps yield 923521h + 30784 before model and listener are folded in,
        // wrapping on overflow.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints model and listener and then the base description; callbacks are omitted.
        return "GdprSettingsRowBindingModel_{" +
                "model=" + model +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used unless layout(int) chose another; it must declare the model and listener
        // data variables.
        return R.layout.binding_item_gdpr_settings_row;
    }
}
