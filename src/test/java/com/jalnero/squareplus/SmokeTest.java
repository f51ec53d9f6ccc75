package com.jalnero.squareplus;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void readsString() {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals("Square Plus", c.getString(R.string.app_name));
    }
}
