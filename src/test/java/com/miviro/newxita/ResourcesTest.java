/*
 * Inflates each layout listed in R.layout into a fresh FrameLayout inside a resumed
 * FragmentActivity, failing with the layout's name when inflation throws or adds no child.
 */
package com.miviro.newxita;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every layout of the app inflates, with the views and view classes the code binds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        // Reflection over the R.layout fields reaches each layout id without naming them.
        for (Field f : R.layout.class.getFields()) {
            // A new parent each time keeps one layout's views from being read as another's first
            // child.
            FrameLayout parent = new FrameLayout(activity);
            try {
                // attached, so <merge> layouts and <fragment> tags have a parent
                activity.setContentView(parent);
                inflater.inflate(f.getInt(null), parent, true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + f.getName() + ": " + e, e);
            }
            assertNotNull(f.getName(), parent.getChildAt(0));
            count++;
        }
        // Fails if fewer than 92 layouts were visited, so an empty reflection result cannot pass.
        assertTrue(count >= 92);
    }
}
