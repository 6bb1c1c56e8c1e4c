/*
 * Drives one list row bound to the binding_item_contact_info_missing layout. The row carries two
 * strings, contactType and message, plus a View.OnClickListener, which the layout's data variables
 * receive at bind time. Values are set through chained setters before the model is added to an
 * EpoxyController. addTo then records the model's state, and the pre-bind and post-bind hooks
 * throw if that state has shifted since. A rebind writes all three variables when no earlier model
 * of this class is available, and otherwise only those that differ, while equals and hashCode
 * decide during Epoxy's diffing whether a rebind happens at all.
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

import android.view.View;

/**
 * Each data and callback setter calls onMutation before writing its field and returns this. The
 * three bound values are compared by content, and the four callbacks only by whether they are set.
 */
@SuppressWarnings("unchecked")
public class ContactInfoMissingBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ContactInfoMissingBindingModelBuilder {
    /**
     * Optional callbacks, null until set; every dispatch site skips a null one.
     */
    private OnModelBoundListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The three values written into the layout binding; null is allowed and is bound as null.
     */
    private String contactType;
    private String message;
    private View.OnClickListener clickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo so the controller already holds the model. The state captured
        // here is the baseline that both validation calls below compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
            final int position) {
        // Throws with this message when a setter ran between addTo and this bind, since the
        // current state no longer matches the baseline.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingHolder object, int position) {
        // Called once the data variables are written. The validation after it also catches a bound
        // callback that mutates this model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ContactInfoMissingBindingModel_ onBind(
            OnModelBoundListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel) {
        // Setting a callback is a mutation: flipping it from null to non-null changes equals and
        // hashCode, so it has to happen before addTo.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(final DataBindingHolder object) {
        // The base unbind runs first, then the optional unbound callback with the same holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ContactInfoMissingBindingModel_ onUnbind(
            OnModelUnboundListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState,
            final DataBindingHolder object) {
        // The callback is told of the new state first, and the base handles it afterwards.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ContactInfoMissingBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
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
        // Forwards the visible fractions and pixel sizes unchanged to the callback, then to the
        // base.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ContactInfoMissingBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ContactInfoMissingBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ contactType(String contactType) {
        // Strings compare by content, so setting an equal contactType again leaves the model equal
        // to its previous version, and the diff does not rebind the row.
        onMutation();
        this.contactType = contactType;
        return this;
    }

    public String contactType() {
        return contactType;
    }

    @Override
    public ContactInfoMissingBindingModel_ message(String message) {
        // message follows the same rule: a different String object holding the same text keeps the
        // model equal.
        onMutation();
        this.message = message;
        return this;
    }

    public String message() {
        return message;
    }

    @Override
    public ContactInfoMissingBindingModel_ clickListener(View.OnClickListener clickListener) {
        // The click listener is compared with its equals. A new listener object on each rebuild
        // makes the model unequal to the last one unless that equals reports a match, and the row
        // is then rebound with the new listener.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(long id) {
        // The identity overloads forward to the base and narrow the return type, so chaining
        // continues into contactType, message and clickListener.
        super.id(id);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ layout(int layoutRes) {
        // A layout passed here replaces the one from getDefaultLayout. It must still declare
        // contactType, message and clickListener variables.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ show() {
        // show, show(boolean) and hide only forward to the base and return this class, keeping the
        // chain typed.
        super.show();
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContactInfoMissingBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding) {
        // On a full bind, a setVariable that returns false means the layout has no such variable.
        // The first missing one aborts with an IllegalStateException, so any variables after it
        // are not written.
        if (!binding.setVariable(BR.contactType, contactType)) {
            throw new IllegalStateException("The attribute contactType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.message, message)) {
            throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.clickListener, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel oldModel) {
        // A previous model of another class gives nothing to diff against, so the full write and
        // its checks run instead.
        if (!(oldModel instanceof ContactInfoMissingBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        ContactInfoMissingBindingModel_ that = (ContactInfoMissingBindingModel_) oldModel;
        // Each variable is rewritten only when it differs from the old model's value. If only
        // message went from "A" to "B", just BR.message is set, and the binding keeps its
        // contactType and clickListener. Null matches only null.
        if (contactType != null ? !contactType.equals(that.contactType) : that.contactType != null) {
            binding.setVariable(BR.contactType, contactType);
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            binding.setVariable(BR.message, message);
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            binding.setVariable(BR.clickListener, clickListener);
        }
    }

    @Override
    public ContactInfoMissingBindingModel_ reset() {
        // Clears this class's fields, then lets the base reset its own state, returning an empty
        // model ready for new values.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        contactType = null;
        message = null;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContactInfoMissingBindingModel_)) return false;
        // Base equality is checked first, so differing ids already make the models unequal.
        if (!super.equals(o)) return false;

        ContactInfoMissingBindingModel_ that = (ContactInfoMissingBindingModel_) o;

        // Presence-only comparison: two models with distinct non-null bound callbacks still count
        // as equal, so a new callback alone never triggers a rebind.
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
        // The bound values use null-safe equals, where null matches only null.
        if (contactType != null ? !contactType.equals(that.contactType) : that.contactType != null) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence adds 1 and absence adds 0, mirroring equals. If none of the four callbacks is
        // set, these steps only multiply the base hash h by 31^4 = 923521, wrapping on int
        // overflow.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (contactType != null ? contactType.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the three bound values followed by the base description, leaving out the
        // callbacks.
        return "ContactInfoMissingBindingModel_{" +
                "contactType=" + contactType +
                ", message=" + message +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used unless layout(int) supplied another; setDataBindingVariables expects it
        // to declare all three variables.
        return R.layout.binding_item_contact_info_missing;
    }
}
