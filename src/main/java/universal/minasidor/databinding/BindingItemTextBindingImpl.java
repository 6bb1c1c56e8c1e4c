/*
 * Binds a TextModel to a layout whose root is a single TextView, applying the model's observable
 * alignment, text and visibility to that view. Observable changes reach onFieldChange and set
 * dirty bits, and setModel and invalidateAll set their own bits. executeBindings takes and clears
 * the bits and reapplies only what they select. Unlike the spinner and status bindings there is no
 * inverse binding, so nothing is written back into the model.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.core.databinding.models.TextModel;

public class BindingItemTextBindingImpl extends BindingItemTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    // State variables
    private long mDirtyFlags = -1L;
    public BindingItemTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: slot 0, the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BindingItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observables can be watched, for local field ids 0 to 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the first pass applies
                // alignment, text and visibility.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the model variable; other ids return false. A value of the wrong type fails
        // the cast.
        if (BR.model == variableId) {
            setModel((TextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TextModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in every view mask, so a new or null model causes all three values to be
            // re-read and their observables re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 TextAlignment, 1 Text, 2 Visibility. A true
        // result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTextAlignment((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTextAlignment(androidx.databinding.ObservableInt ModelTextAlignment, int fieldId) {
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
    private boolean onChangeModelText(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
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
    private boolean onChangeModelVisibility(androidx.databinding.ObservableInt ModelVisibility, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Take-and-clear under the lock, so a change arriving mid-pass sets new bits for a
            // later rebind.
            mDirtyFlags = 0;
        }
        java.lang.String modelTextGet = null;
        androidx.databinding.ObservableInt modelTextAlignment = null;
        androidx.databinding.ObservableField<java.lang.String> modelText = null;
        universal.minasidor.core.databinding.models.TextModel model = mModel;
        int modelTextAlignmentGet = 0;
        int modelVisibilityGet = 0;
        androidx.databinding.ObservableInt modelVisibility = null;

        // Example: a Text change sets 0x2, and only 0x2 & 0x1a is nonzero. So only the text is
        // read and set, while alignment and visibility keep their last values.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                        if (model != null) {
                            // read model.TextAlignment
                        modelTextAlignment = model.getTextAlignment();
                    }
                    updateRegistration(0, modelTextAlignment);


                    if (modelTextAlignment != null) {
                        // read model.TextAlignment.get()
                        modelTextAlignmentGet = modelTextAlignment.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (model != null) {
                            // read model.Text
                        modelText = model.getText();
                    }
                    updateRegistration(1, modelText);
                    if (modelText != null) {
                        // read model.Text.get()
                        modelTextGet = modelText.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (model != null) {
                            // read model.Visibility
                        modelVisibility = model.getVisibility();
                    }
                    updateRegistration(2, modelVisibility);
                    if (modelVisibility != null) {
                        // read model.Visibility.get()
                        modelVisibilityGet = modelVisibility.get();
                    }
                }
        }
        // Without a model or TextAlignment field, 0 is passed to setTextAlignment.
        if ((dirtyFlags & 0x19L) != 0) {

            universal.minasidor.core.databinding.CustomBindings.setTextAlignment(this.mboundView0, modelTextAlignmentGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no model or no Text field, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, modelTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no Visibility field the value stays 0 (View.VISIBLE), so the text is shown.
            this.mboundView0.setVisibility(modelVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.TextAlignment
        flag 1 (0x2L): model.Text
        flag 2 (0x4L): model.Visibility
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
