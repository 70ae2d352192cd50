/*
 * Maps a layout id to the binding class for that layout: activity_items_selection gets
 * ItemsSelectionBinding and activity_language_selection gets LanguageSelectionBinding, both built
 * on the given root view. This code maps no other id, no multi-root view array, no tag and no BR
 * id; those calls return null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.databinding.ItemsSelectionBinding;
import com.mingle.twine.databinding.LanguageSelectionBinding;

/** Written by hand, as the Android Gradle plugin would generate it: DataBindingUtil loads it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_items_selection) {
            return new ItemsSelectionBinding(component, view);
        } else if (layoutId == R.layout.activity_language_selection) {
            return new LanguageSelectionBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
