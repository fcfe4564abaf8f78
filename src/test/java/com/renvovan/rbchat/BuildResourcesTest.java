/*
 * Robolectric test that inflates the login form through its generated view binding, running under
 * a plain Application rather than the app's own, and checks that the three bound views were found.
 */
package com.renvovan.rbchat;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.renvovan.rbchat.databinding.LoginFormBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The built resources hold what the first commit's binding classes look up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {
    @Test
    public void loginFormBindingFindsAllItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflated without a parent; only the view lookups of the binding are checked.
        LoginFormBinding b = LoginFormBinding.inflate(LayoutInflater.from(app));
        assertNotNull(b.loginFormUidEdit);
        assertNotNull(b.loginFormPasswordEdit);
        assertNotNull(b.loginFormSubmigBtn);
    }
}
