package com.beeplayer.pro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;


import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appAndLibraryResourcesLoad() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals("Stream Player", context.getString(R.string.app_name));
        MaterialButton button = new MaterialButton(context);
        new LinearLayout(context).addView(button);
        assertEquals(context.getResources().getDimensionPixelSize(
                com.google.android.material.R.dimen.mtrl_btn_inset), button.getInsetTop());
    }
}
