/*
 * Wraps a ServiceStatusModel as an Epoxy data-binding row that inflates
 * R.layout.binding_item_services_status and writes the model into the layout's "model" variable.
 * Callers configure it through chained setters, each of which calls onMutation before storing its
 * value, and then add it to an EpoxyController. addTo records the model's state so the pre-bind
 * and post-bind hooks can detect later changes. On a rebind, the two-argument
 * setDataBindingVariables compares against the previously bound model and skips the write when the
 * ServiceStatusModel is equal. equals and hashCode drive both that comparison and the change
 * checks, so they must cover the same fields.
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

import universal.minasidor.core.databinding.models.ServiceStatusModel;

public class ServicesStatusBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ServicesStatusBindingModelBuilder {
  /**
   * Listeners are stored only on this instance; equals and hashCode look at whether each one is
   * set, never at which object it is.
   */
  private OnModelBoundListener<ServicesStatusBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ServicesStatusBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ServicesStatusBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ServicesStatusBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Value bound to the layout's model variable; it may be null, and equals, hashCode and the
   * partial rebind all compare it null-safely.
   */
  private ServiceStatusModel model;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model first; addWithDebugValidation then records its hashCode,
    // which the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handlePreBind(EpoxyViewHolder holder,
      DataBindingHolder bindingHolder, int position) {
    // Throws if the current hashCode no longer matches the one recorded in addTo, meaning a setter
    // ran after the model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, int position) {
    // The bound listener runs before the check below, so a listener that changes this model while
    // binding is reported with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ServicesStatusBindingModel_ onBind(OnModelBoundListener<ServicesStatusBindingModel_, DataBindingHolder> listener) {
    // onMutation runs before the assignment so that a change to a model already added to a
    // controller is refused before the field is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The base unbind runs first, and the listener is notified afterwards only if one was set.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ServicesStatusBindingModel_ onUnbind(OnModelUnboundListener<ServicesStatusBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The listener sees the new visibility state before the base class handles it; the same order
    // is kept for the percentage callback below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ServicesStatusBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ServicesStatusBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ServicesStatusBindingModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ServicesStatusBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ model(ServiceStatusModel model) {
    // Goes through onMutation like the listener setters, since the model feeds equals and hashCode
    // and so the change checks.
    onMutation();
    this.model = model;
    return this;
  }

  /**
   * Returns the stored reference as is, or null if no model was set or reset ran.
   */
  public ServiceStatusModel model() {
    return model;
  }

  /**
   * The id overloads only delegate to the base class and narrow the return type, so chained calls
   * keep this class's setters available.
   */
  @Override
  public ServicesStatusBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ layout(int layoutRes) {
    // A layout set here takes the place of getDefaultLayout for this instance.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
  @Override
  public ServicesStatusBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ServicesStatusBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the inflated layout has no variable with the BR.model id;
    // that case becomes an exception instead of a row left silently unbound.
    if (!dataBinding.setVariable(BR.model, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type, or null (instanceof is false for null), falls back to
    // writing every variable as on a first bind.
    if (!(previousModel instanceof ServicesStatusBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ServicesStatusBindingModel_ that = (ServicesStatusBindingModel_) previousModel;
    // Example: previous null and current null skips the write; previous null and current non-null,
    // or two unequal models, write the new value.
    if (model != null ? !model.equals(that.model) : that.model != null) {
        binding.setVariable(BR.model, this.model);
     }
  }

  @Override
  public ServicesStatusBindingModel_ reset() {
    // Clears every listener and the model before the base class resets its own fields, leaving an
    // unconfigured instance that can be set up again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    model = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ServicesStatusBindingModel_)) {
      return false;
    }
    // Base-class state such as the id has to match before this class's fields are compared.
    if (!super.equals(o)) {
       return false;
    }
    ServicesStatusBindingModel_ that = (ServicesStatusBindingModel_) o;
    // Listeners count only by presence: a model with one onBind listener equals a model with a
    // different onBind listener, but not one with none.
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
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, mirroring equals; with base hash h and only an onBind listener,
    // the four steps give (31h+1)*31*31*31, then times 31 plus the model hash, with int overflow
    // wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the model is printed here; the base class string is appended after the closing brace.
    return "ServicesStatusBindingModel_{" +
        "model=" + model +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) has not supplied another resource.
    return R.layout.binding_item_services_status;
  }
}
