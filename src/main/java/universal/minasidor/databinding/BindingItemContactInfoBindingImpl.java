/*
 * Fills a contact row: the title shows the CustomerContact's contactValue, the subtitle its
 * contactTypeName, and a click on the root layout calls the listener with the current model. No
 * observables are used, so only setModel, setListener and invalidateAll mark work in mDirtyFlags,
 * which executeBindings then applies. The click callback reads mListener and mModel at click time,
 * so a new listener takes effect without rebinding any view.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.api.model.CustomerContact;
import universal.minasidor.generated.callback.OnClickListener;
import universal.minasidor.settings.listeners.ContactClickListener;

public class BindingItemContactInfoBindingImpl extends BindingItemContactInfoBinding implements universal.minasidor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // OnClickListener
    private final android.view.View.OnClickListener callback2;
    // 0x1: model, 0x2: listener, 0x4: initial binding
    private long mDirtyFlags = -1L;
    public BindingItemContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root RelativeLayout at index 0, the title at 1 and the
        // subtitle at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindingItemContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the text mask 0x5 and is the only bit that installs the click
                // listener, so the first pass does both.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((CustomerContact) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ContactClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CustomerContact Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 & 0x5 is non-zero, so a new model rewrites both texts on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ContactClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask executeBindings tests: 0x2 & 0x5 and 0x2 & 0x4 are both zero,
            // so a new listener changes no view and is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        universal.minasidor.api.model.CustomerContact model = mModel;
        java.lang.String modelContactValue = null;
        java.lang.String modelContactTypeName = null;
        universal.minasidor.settings.listeners.ContactClickListener listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves both strings null, so the texts are cleared rather than kept
                // from an earlier item.
                if (model != null) {
                    // read model.contactValue
                    modelContactValue = model.getContactValue();
                    // read model.contactTypeName
                    modelContactTypeName = model.getContactTypeName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once on the first pass; callback2 never changes, so later passes skip this.
            this.rootLayout.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelContactTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelContactValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        universal.minasidor.settings.listeners.ContactClickListener listener = mListener;
        // model
        universal.minasidor.api.model.CustomerContact model = mModel;



        // A click with no listener does nothing; the model is passed as it is, so the listener may
        // receive null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onContactClicked(model);
        }
    }
}
