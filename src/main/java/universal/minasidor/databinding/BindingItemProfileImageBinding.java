/*
 * Abstract base for the profile image row. It exposes the CircleImageView and the title TextView,
 * and holds a bindable View.OnClickListener that the concrete subclass applies in setListener. All
 * static inflate and bind helpers target binding_item_profile_image, and overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package universal.minasidor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import universal.minasidor.R;
import universal.minasidor.core.widget.CircleImageView;

public abstract class BindingItemProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView title;

  @Bindable
  protected View.OnClickListener mListener;

  protected BindingItemProfileImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView profileImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.title = title;
  }

  public abstract void setListener(@Nullable View.OnClickListener Listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static BindingItemProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BindingItemProfileImageBinding>inflateInternal(inflater, R.layout.binding_item_profile_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BindingItemProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingItemProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and not attached, so the caller must place the returned row in a container.
    return ViewDataBinding.<BindingItemProfileImageBinding>inflateInternal(inflater, R.layout.binding_item_profile_image, null, false, bindingComponent);
  }

  public static BindingItemProfileImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingItemProfileImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from binding_item_profile_image.
    return (BindingItemProfileImageBinding)bind(bindingComponent, view, R.layout.binding_item_profile_image);
  }
}
