/*
 * Shows an InvoiceSettingsItemViewModel's title resource in the row's TextView and forwards row
 * clicks to a SettingsItemClickListener with the model's type. setModel marks bit 0x1 and
 * setListener marks bit 0x2; executeBindings clears the bits and applies only what they select.
 * The click handler goes onto the root once, on a full rebind, and looks up the listener and model
 * on every click. The model's own fields are not observed, so the title changes only after
 * setModel or invalidateAll.
 */
package universal.minasidor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.BR;
import universal.minasidor.generated.callback.OnClickListener;
import universal.minasidor.settings.listeners.SettingsItemClickListener;
import universal.minasidor.settings.model.InvoiceSettingsItemViewModel;

/**
 * Receives row clicks from mCallback1 through the OnClickListener.Listener callback.
 */
public class BindingItemInvoiceSettingsRowBindingImpl extends BindingItemInvoiceSettingsRowBinding implements OnClickListener.Listener {
    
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
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    
    public BindingItemInvoiceSettingsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds the LinearLayout root at index 0 and the title TextView at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BindingItemInvoiceSettingsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the binding never watches values inside the model.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first bind runs with only bit 0x4 set, which matches both the click mask 0x4 and the
        // title mask 0x5.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers every step in executeBindings, because the title mask 0x5
                // includes it alongside the model bit 0x1.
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
        // Only model and listener are known ids; an unknown id leaves everything unchanged and
        // returns false.
        if (BR.model == variableId) {
            setModel((InvoiceSettingsItemViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((SettingsItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setModel(@Nullable InvoiceSettingsItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SettingsItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. A new listener therefore marks a pending bind
            // that updates nothing, and it takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null, 0 is passed to setText(int), which treats the model's title as a
        // string resource id.
        int modelTitle = 0;
        InvoiceSettingsItemViewModel model = mModel;
        SettingsItemClickListener listener = mListener;
        
        if ((dirtyFlags & 0x5L) != 0) {
            
            
            
                    if (model != null) {
                        // read model.getTitle()
                        modelTitle = model.getTitle();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            
            // Reached only on a full rebind, so the single mCallback1 instance is attached once
            // and reused.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            
            this.settingsItemTitle.setText(modelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onSettingsItemClick(model.getType())
        SettingsItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        InvoiceSettingsItemViewModel model = mModel;
        
        
        
        // Both the listener and the model must be non-null at click time, or the click is ignored.
        // The source id is unused because the row has a single callback.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            
                                    
            
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                
                
                listener.onSettingsItemClick(model.getType());
            }
        }
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed slots, so this always reports that no rebind is needed.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
