/*
 * Binds a ServiceStatusModel to a status row. The description and status labels show the model's
 * two observable strings, the status label's text colour comes from the model's observable colour
 * resource id, and user edits to either label flow back into the model. Changes are recorded as
 * bits in a dirty-flag long: setModel, invalidateAll and the observable callbacks routed through
 * onFieldChange set bits and ask for a rebind. executeBindings later takes and clears the bits
 * under the object's lock and updates only the views those bits select, using the bit meanings in
 * the mapping comment at the end of the class.
 */
package universal.minasidor.databinding;

import alltele.minasidor.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;

public class BindingItemServicesStatusBindingImpl extends BindingItemServicesStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the status image's view id to binding slot 3, so mapBindings finds that view by id;
        // the other slots come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewStatus, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionLabelandroidTextAttrChanged = new InverseBindingListener() {
        // Called when the description label's text changes. It reads the current text and stores
        // it in model.Description, and does nothing if no model is set or the model has no
        // Description field. A changed value notifies the observable, which reaches
        // onChangeModelDescription and schedules a rebind of the label.
        @Override
        public void onChange() {
            // Inverse of model.Description.get()
            //         is model.Description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionLabel);
            // localize variables for thread safety
            // model
            universal.minasidor.core.databinding.models.ServiceStatusModel model = mModel;
            // model.Description
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

            if (model != null) {
                modelDescription = model.getDescription();
                if (modelDescription != null) {
                    modelDescription.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for the status label into model.StatusText. Both listeners are installed on
     * their labels only in a full rebind (bit 0x10).
     */
    private InverseBindingListener statusValueLabelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.StatusText.get()
            //         is model.StatusText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(statusValueLabel);
            // localize variables for thread safety
            // model
            universal.minasidor.core.databinding.models.ServiceStatusModel model = mModel;
            // model.StatusText
            androidx.databinding.ObservableField<java.lang.String> modelStatusText = null;

            if (model != null) {
                modelStatusText = model.getStatusText();
                if (modelStatusText != null) {
                    modelStatusText.set(callbackArg_0);
                }
            }
        }
    };

    // State variables
    private long mDirtyFlags = -1L;
    public BindingItemServicesStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 bound views into an array indexed by binding slot,
        // with slot 0 being the root ConstraintLayout, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BindingItemServicesStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch at once, matching local field ids
        // 0 to 2 used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.descriptionLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusValueLabel.setTag(null);
        // setRootTag ties this binding to the root view after the views' binding tags have been
        // cleared.
        setRootTag(root);
        // Marks everything due, so the first executeBindings sets all text, the colour and both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone selects every view update in
                // executeBindings, because each mask includes it, and it is the only bit that
                // installs the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; the lock pairs with the take-and-clear in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known here; any other id leaves state alone and returns
        // false. A value of another type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((universal.minasidor.core.databinding.models.ServiceStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable universal.minasidor.core.databinding.models.ServiceStatusModel Model) {
        // Replacing the model sets bit 0x8, which every read in executeBindings checks, so all
        // three observables are re-read from the new model and re-registered. A null model sets
        // both texts to null and leaves the colour as it was.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 Description,
        // 1 StatusText, 2 StatusColorRes. A true result tells the base class the change matters
        // and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelStatusColorRes((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // fieldId 0 is the id sent when the whole observable value changes, as ObservableField.set
        // does; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelStatusText(androidx.databinding.ObservableField<java.lang.String> ModelStatusText, int fieldId) {
        // Same pattern: marks bit 0x2 so only the status text is re-read and rebound.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelStatusColorRes(androidx.databinding.ObservableInt ModelStatusColorRes, int fieldId) {
        // Marks bit 0x4, so only the colour is re-read and reapplied.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving during the
            // update sets fresh bits and gets a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescriptionGet = null;
        java.lang.String modelStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        universal.minasidor.core.databinding.models.ServiceStatusModel model = mModel;
        androidx.databinding.ObservableInt modelStatusColorRes = null;
        int modelStatusColorResGet = 0;
        androidx.databinding.ObservableField<java.lang.String> modelStatusText = null;
        int modelStatusColorResColor = 0;

        // 0x1f is the union of all five bits, and each inner mask combines one observable's bit
        // with 0x8 (model replaced) and 0x10 (full rebind). Example: after setModel alone the bits
        // are 0x8, and 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are all nonzero, so all three values
        // are re-read.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                        if (model != null) {
                            // read model.Description
                        modelDescription = model.getDescription();
                    }
                    // Watches the current Description observable under slot 0, replacing any
                    // earlier one; passing null leaves that slot unwatched.
                    updateRegistration(0, modelDescription);
                    if (modelDescription != null) {
                        // read model.Description.get()
                        modelDescriptionGet = modelDescription.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (model != null) {
                            // read model.StatusText
                        modelStatusText = model.getStatusText();
                    }
                    updateRegistration(1, modelStatusText);
                    if (modelStatusText != null) {
                        // read model.StatusText.get()
                        modelStatusTextGet = modelStatusText.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (model != null) {
                            // read model.StatusColorRes
                        modelStatusColorRes = model.getStatusColorRes();
                    }
                    updateRegistration(2, modelStatusColorRes);


                    if (modelStatusColorRes != null) {
                        // read model.StatusColorRes.get()
                        modelStatusColorResGet = modelStatusColorRes.get();
                    }
                    // resolve the color resource id to a color value (0: no model or no color yet)
                    if (modelStatusColorResGet != 0) modelStatusColorResColor = getRoot().getContext().getResources().getColor(modelStatusColorResGet);
                }
        }

        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionLabel, modelDescriptionGet);
        }
        // Watchers are installed only on a full rebind. After setModel (bits 0x8) the listeners
        // from the first pass stay in place, and they read mModel each time they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionLabelandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusValueLabel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, statusValueLabelandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusValueLabel, modelStatusTextGet);
        }
        // A colour resource id of 0 means no colour is available, so the label keeps its current
        // text colour instead of being reset. For example, with a null model the colour stays
        // whatever it was.
        if ((dirtyFlags & 0x1cL) != 0 && modelStatusColorResGet != 0) {

            this.statusValueLabel.setTextColor(modelStatusColorResColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.Description
        flag 1 (0x2L): model.StatusText
        flag 2 (0x4L): model.StatusColorRes
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
