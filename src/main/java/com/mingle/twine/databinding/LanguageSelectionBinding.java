package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.innovate.FilipinoSocial.R;

/** Written by hand, as the Android Gradle plugin would generate it for activity_language_selection. */
public class LanguageSelectionBinding extends BaseBinding {
    public final ListView lvLanguages;
    public final Button btnConfirm;

    public LanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
        lvLanguages = root.findViewById(R.id.lvLanguages);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        setRootTag(root);
    }
}
