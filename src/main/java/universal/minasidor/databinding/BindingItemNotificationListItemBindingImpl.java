/*
 * Binds a notification list row: a NotificationListItem supplies the title text, a status string
 * resource and a status icon, and a NotificationClickListener receives the row's category id when
 * the row is tapped. Setters record which input changed as bits in mDirtyFlags (0x1 model, 0x2
 * listener, 0x4 everything) and request a rebind. executeBindings later takes those bits and
 * touches only the views they select. Taps take a separate path: the root's click callback calls
 * _internalCallbackOnClick, which reads the current listener and model at tap time.
 */
package universal.minasidor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import universal.minasidor.BR;
import universal.minasidor.R;

public class BindingItemNotificationListItemBindingImpl extends BindingItemNotificationListItemBinding implements universal.minasidor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only arrowIcon is found by id, landing in slot 4 of the five-slot array built by the
        // public constructor; the other views are matched by their layout tags.
        sViewsWithIds.put(R.id.arrowIcon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // State
    private long mDirtyFlags = -1L;
    public BindingItemNotificationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BindingItemNotificationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon.setTag(null);
        this.statusLabel.setTag(null);
        this.titleLabel.setTag(null);
        // Clearing the tags after mapping frees the views' tag slots; setRootTag then ties this
        // binding to the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new universal.minasidor.generated.callback.OnClickListener(this, 1);
        // Without this, the first pass would not fill the texts or attach the row's click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial -1; 0x4 is tested both by the model-driven
                // view updates and by the one-time click wiring.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((universal.minasidor.settings.model.NotificationListItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((universal.minasidor.settings.listeners.NotificationClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable universal.minasidor.settings.model.NotificationListItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable universal.minasidor.settings.listeners.NotificationClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 drives no view update in executeBindings, because the listener is read only
            // when the row is tapped.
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
            // Flags are copied and zeroed under the lock, so bits set by setters during the view
            // updates wait for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        universal.minasidor.settings.model.NotificationListItem model = mModel;
        universal.minasidor.settings.listeners.NotificationClickListener listener = mListener;
        int modelStatusIcon = 0;
        int modelStatus = 0;

        // 0x5 means a model change or a full invalidation; with a null model the defaults stay, so
        // a null title, status 0 and icon 0 are pushed to the views.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.statusIcon
                    modelStatusIcon = model.getStatusIcon();
                }
        }
        // The root listener is attached only on full invalidation and never needs rebinding, since
        // the callback reads its state at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            universal.minasidor.core.databinding.CustomBindings.setImageResource(this.statusIcon, modelStatusIcon);
            // modelStatus is an int, so this is the TextView overload that takes a string resource
            // id.
            this.statusLabel.setText(modelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, modelTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // listener
        universal.minasidor.settings.listeners.NotificationClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model
        universal.minasidor.settings.model.NotificationListItem model = mModel;



        // sourceId is not checked because the row has a single callback, created with id 1. Both
        // listener and model must be non-null at tap time; for example, a tap after setModel(null)
        // does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                listener.onNotificationInfoClicked(model.getCategoryId());
            }
        }
    }
}
