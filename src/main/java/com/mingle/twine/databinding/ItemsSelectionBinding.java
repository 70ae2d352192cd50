package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.innovate.FilipinoSocial.R;

/** Written by hand, as the Android Gradle plugin would generate it for activity_items_selection. */
public class ItemsSelectionBinding extends BaseBinding {
    public final TwToolbarBinding toolbarLayout;

    public ItemsSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = TwToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
        setRootTag(root);
    }
}
