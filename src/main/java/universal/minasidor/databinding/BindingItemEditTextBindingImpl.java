/*
 * Binds a TextInputModel's observable fields to a text input layout and its inner edit text, and
 * copies typed text back into the model's value field. Setters and field-change callbacks record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the affected model fields, re-registers observers on them,
 * and writes the results to the views. The text watcher that feeds editTextAttrChanged is attached
 * only on a full invalidation, which the constructor always performs.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import universal.minasidor.BR;
import universal.minasidor.core.databinding.models.TextInputModel;
import universal.minasidor.core.widget.TextInputLayoutWithCustomFonts;

public class BindingItemEditTextBindingImpl extends BindingItemEditTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextInputLayoutWithCustomFonts mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        // Reads the edit text's current string and stores it in model.getValue(). If the model or
        // its value field is null, the text is dropped. Setting the field notifies its observers,
        // which marks bit 0x8 through onChangeModelValue and schedules a rebind of the text.
        @Override
        public void onChange() {
            // Inverse of model.getValue()
            //         is model.getValue().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getValue().set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> modelValue = null;
            // model
            TextInputModel model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelValue = model.getValue();

                if (modelValue != null) {
                    modelValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings collects two views into the array: index 0 is the root text input layout and
     * index 1 is the edit text.
     */
    public BindingItemEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BindingItemEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is the number of observable slots, ids 0 to 5. These are the ids dispatched
        // in onFieldChange and passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        // Both views are now held in fields, so their tags are cleared after lookup.
        this.editText.setTag(null);
        this.mboundView0 = (universal.minasidor.core.widget.TextInputLayoutWithCustomFonts) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which applies every model field and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 7 alone is enough for a full rebind because every per-field mask in
                // executeBindings includes 0x80; for example, error uses 0xc1 = 0x80 | 0x40 | 0x1.
                // Bit 7 is also the only bit that installs the text watcher.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. sIncludes is null, so there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model belongs to this layout. Any other id returns false so the caller knows the
        // variable was not applied.
        if (BR.model == variableId) {
            setModel((universal.minasidor.core.databinding.models.TextInputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable universal.minasidor.core.databinding.models.TextInputModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x40 stands for the model reference itself. All six field masks include it, so a
            // new model, or null, re-reads and re-registers every field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 error, 1 title, 2 enabled, 3
        // value, 4 visibility, 5 inputType. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelError((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelInputType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelError(androidx.databinding.ObservableField<java.lang.CharSequence> ModelError, int fieldId) {
        // Only whole-object notifications (BR._all) mark the error bit. A notification for any
        // other property id is ignored and returns false. The five handlers below follow the same
        // rule with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelValue(androidx.databinding.ObservableField<java.lang.String> ModelValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibility(androidx.databinding.ObservableInt ModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInputType(androidx.databinding.ObservableInt ModelInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelError = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> modelError1 = null;
        universal.minasidor.core.databinding.models.TextInputModel model = mModel;
        java.lang.String modelTitle = null;
        boolean modelEnabled = false;
        java.lang.String modelValue = null;
        int modelVisibility = 0;
        int modelInputType = 0;
        androidx.databinding.ObservableField<java.lang.String> modelTitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelValue1 = null;
        androidx.databinding.ObservableBoolean modelEnabled1 = null;
        androidx.databinding.ObservableInt modelVisibility1 = null;
        androidx.databinding.ObservableInt modelInputType1 = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Each block re-reads one field only when its own bit, the model bit 0x40 or the full
            // bit 0x80 is set. A change to title alone (0x2) therefore skips the error, enabled,
            // value, visibility and inputType reads.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.getError()
                        modelError1 = model.getError();
                    }
                    // Runs even when the model is null. Passing null drops the observer from a
                    // previous model's field, so that stale field no longer triggers rebinds.
                    updateRegistration(0, modelError1);


                    if (modelError1 != null) {
                        // read model.getError().get()
                        modelError = modelError1.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (model != null) {
                        // read model.getTitle()
                        modelTitle1 = model.getTitle();
                    }
                    updateRegistration(1, modelTitle1);


                    if (modelTitle1 != null) {
                        // read model.getTitle().get()
                        modelTitle = modelTitle1.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (model != null) {
                        // read model.getEnabled()
                        modelEnabled1 = model.getEnabled();
                    }
                    updateRegistration(2, modelEnabled1);


                    if (modelEnabled1 != null) {
                        // read model.getEnabled().get()
                        modelEnabled = modelEnabled1.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (model != null) {
                        // read model.getValue()
                        modelValue1 = model.getValue();
                    }
                    updateRegistration(3, modelValue1);


                    if (modelValue1 != null) {
                        // read model.getValue().get()
                        modelValue = modelValue1.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (model != null) {
                        // read model.getVisibility()
                        modelVisibility1 = model.getVisibility();
                    }
                    updateRegistration(4, modelVisibility1);


                    if (modelVisibility1 != null) {
                        // read model.getVisibility().get()
                        modelVisibility = modelVisibility1.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (model != null) {
                        // read model.getInputType()
                        modelInputType1 = model.getInputType();
                    }
                    updateRegistration(5, modelInputType1);


                    if (modelInputType1 != null) {
                        // read model.getInputType().get()
                        modelInputType = modelInputType1.get();
                    }
            }
        }
        // Views are written only for changed bits. When the model or a field is null, the defaults
        // declared above are applied: disabled, input type 0, null text, visibility 0 and null
        // hint and error.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.editText.setEnabled(modelEnabled);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The input type is applied only when the build SDK reported by the base class is 3 or
            // higher.
            if (getBuildSdkInt() >= 3) {
                this.editText.setInputType(modelInputType);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelValue);
        }
        // Only the after-change inverse listener is passed and the other three watchers are null,
        // so each edit ends in editTextAttrChanged.onChange.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The model's int goes straight to setVisibility, so it must be one of View's
            // visibility constants.
            this.mboundView0.setVisibility(modelVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The title is shown as the layout's hint, not as text inside the edit text.
            this.mboundView0.setHint(modelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // bindErrorText is called with null when the model or its error field is absent.
            universal.minasidor.core.databinding.CustomBindings.bindErrorText(this.mboundView0, modelError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.error
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.enabled
        flag 3 (0x8L): model.value
        flag 4 (0x10L): model.visibility
        flag 5 (0x20L): model.inputType
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
