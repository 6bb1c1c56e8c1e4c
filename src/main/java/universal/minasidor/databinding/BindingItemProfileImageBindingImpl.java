/*
 * Applies the profile image row's click listener. setListener stores it, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings installs it on the title view through a reusable
 * OnClickListenerImpl wrapper. Bit 0x2 marks a full invalidation, which the constructor triggers
 * so the first pass runs. No observable fields are watched, so onFieldChange always reports no
 * change.
 */
package universal.minasidor.databinding;

import alltele.minasidor.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import universal.minasidor.BR;

public class BindingItemProfileImageBindingImpl extends BindingItemProfileImageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // profileImage is found by id into slot 2 of the three-slot array; the root and title are
    // matched by tag into slots 0 and 1.
    sViewsWithIds.put(R.id.profileImage, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

  // State
  private long mDirtyFlags = -1L;
  public BindingItemProfileImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BindingItemProfileImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (universal.minasidor.core.widget.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (BR.listener == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener listener = mListener;

    // Mask 0x3 runs on a listener change or a full invalidation. A null listener leaves the local
    // null, so the title's click listener is cleared.
    if ((dirtyFlags & 0x3L) != 0) {

        if (listener != null) {
          // read listener::onClick
          OnClickListenerImpl listenerImpl = mListenerOnClickAndroidViewViewOnClickListener;
          // The wrapper is created once and then reused; later listener changes only swap its
          // target.
          if (listenerImpl == null) {
            listenerImpl = new OnClickListenerImpl();
            mListenerOnClickAndroidViewViewOnClickListener = listenerImpl;
          }
          listenerOnClickAndroidViewViewOnClickListener = listenerImpl.setValue(listener);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Only the title receives the click listener; profileImage gets none here.
      this.title.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private android.view.View.OnClickListener value;
    public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
      this.value = value;
      // Returning null for a null target makes the caller clear the view's listener rather than
      // install a wrapper with no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onClick(arg0);
    }
  }
}
