/*
 * Wraps an inflated toolbar layout whose root view is the Toolbar, and finds its title TextView
 * inside it.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.innovate.FilipinoSocial.R;

/** Written by hand, as the Android Gradle plugin would generate it for tw_toolbar. */
public class TwToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;

    private TwToolbarBinding(Toolbar root) {
        toolbar = root;
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static TwToolbarBinding bind(View root) {
        // The cast throws ClassCastException when root is not a Toolbar; ItemsSelectionBinding
        // passes the view with id toolbarLayout.
        return new TwToolbarBinding((Toolbar) root);
    }

    @Override
    public View getRoot() {
        return toolbar;
    }
}
