/*
 * Binds an ActionButtonModel and a click listener to a single Button that is the layout's root.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values to the
 * button. The model's title, visibility and enabled observables are tracked as local fields 0 to
 * 2, so a change in one of them updates just that property.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.core.databinding.ActionButtonClickListener;
import universal.minasidor.core.databinding.models.ActionButtonModel;
import universal.minasidor.generated.callback.OnClickListener;

public class BindingItemActionButtonBindingImpl extends BindingItemActionButtonBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts and looks up no views by id, so both tables are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State variables
    private long mDirtyFlags = -1L;
    /**
     * mapBindings collects the one bound view of this layout into the array handed to the private
     * constructor.
     */
    public BindingItemActionButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BindingItemActionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the registration slots 0 to 2 that executeBindings uses for
        // title, visibility and enabled and that onFieldChange switches on.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 5 alone. Every update mask in executeBindings
                // includes 0x20, so the next pass rereads and applies every value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A flag that is still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ActionButtonModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ActionButtonClickListener) variable);
        }
        else {
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ActionButtonModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 3 lies in the masks 0x29, 0x2a and 0x2c, so a new model rereads title,
            // visibility and enabled and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ActionButtonClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 4 is in none of executeBindings' masks. The listener is never pushed to the
            // view, because the click callback reads mListener at the moment of the click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slots given to updateRegistration: 0 for title, 1 for visibility, 2 for
        // enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty, and returning true asks the
        // base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibility(androidx.databinding.ObservableInt ModelVisibility, int fieldId) {
        // Same rule as for the title, setting bit 1 for visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        // Same rule again, setting bit 2 for enabled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change made while binding therefore
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or one of its fields is null: no text, visibility 0
        // (VISIBLE) and disabled.
        java.lang.String modelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        int modelVisibilityGet = 0;
        androidx.databinding.ObservableInt modelVisibility = null;
        boolean modelEnabledGet = false;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        ActionButtonModel model = mModel;

        // 0x2f covers bits 0, 1, 2, 3 and 5, every flag that needs the model read. A change to the
        // listener alone (bit 4) skips this block.
        if ((dirtyFlags & 0x2fL) != 0) {


                // 0x29 means a title change, a new model or the initial pass. For example, after
                // only a visibility change the flags are 0x2, and 0x2 & 0x29 is 0, so the title is
                // neither read nor set.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
                        // This is called even when modelTitle is null, so the observer moves from
                        // an old title field to the new one or is dropped.
                        updateRegistration(0, modelTitle);
                        if (modelTitle != null) {
                            // read model.title.get()
                            modelTitleGet = modelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (model != null) {
                            // read model.visibility
                            modelVisibility = model.getVisibility();
                        }
                        updateRegistration(1, modelVisibility);
                        if (modelVisibility != null) {
                            // read model.visibility.get()
                            modelVisibilityGet = modelVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                        if (model != null) {
                            // read model.enabled
                            modelEnabled = model.getEnabled();
                        }
                        updateRegistration(2, modelEnabled);
                        if (modelEnabled != null) {
                            // read model.enabled.get()
                            modelEnabledGet = modelEnabled.get();
                        }
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView0.setEnabled(modelEnabledGet);
        }
        // The click listener is installed only on the initial pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Each apply block uses the same mask as its read block above, so a value is applied only
        // in a pass that freshly read it.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, modelTitleGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView0.setVisibility(modelVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.onActionButtonClick()
        ActionButtonClickListener listener = mListener;
        // sourceId is not checked because mCallback1 is the only callback. A null listener leaves
        // the click ignored.
        if (listener != null) {
            listener.onActionButtonClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.visibility
        flag 2 (0x4L): model.enabled
        flag 3 (0x8L): model
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
    flag mapping end*/
}
