/*
 * Declares the chained setter contract that ProfileImageBindingModel_ uses for a profile-image row
 * in an Epoxy list. Every method returns the builder so calls can chain, and the four lifecycle
 * callbacks are typed to ProfileImageBindingModel_ with its DataBindingHolder.
 */
package universal.minasidor;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import android.view.View;

public interface ProfileImageBindingModelBuilder {
    ProfileImageBindingModelBuilder id(long id);

    ProfileImageBindingModelBuilder id(long id, long id2);

    ProfileImageBindingModelBuilder id(CharSequence key);

    ProfileImageBindingModelBuilder id(CharSequence key, long id);

    ProfileImageBindingModelBuilder id(CharSequence key, CharSequence... keys);

    /**
     * The id overloads feed Epoxy's model id, which must be stable and unique within a controller
     * for diffing to match rows between builds.
     */
    ProfileImageBindingModelBuilder id(Number... ids);

    ProfileImageBindingModelBuilder layout(int layoutRes);

    ProfileImageBindingModelBuilder onBind(OnModelBoundListener<ProfileImageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ProfileImageBindingModelBuilder onUnbind(OnModelUnboundListener<ProfileImageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ProfileImageBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileImageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ProfileImageBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileImageBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    ProfileImageBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Click listener that the model passes to the layout's listener data variable when it binds.
     */
    ProfileImageBindingModelBuilder listener(View.OnClickListener listener);
}
