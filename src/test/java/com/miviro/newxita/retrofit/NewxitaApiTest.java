package com.miviro.newxita.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miviro.newxita.Host;
import com.miviro.newxita.retrofit.result_model.LogUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login sent through the app's API to the server stand-in, read back as the parsed LogUser. */
@RunWith(RobolectricTestRunner.class)
public class NewxitaApiTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void loginIsParsedAndAWrongPasswordRefused() {
        LogUser user = Host.login(Host.SEED_PHONE, Host.SEED_PASSWORD);
        assertTrue(user.getType());
        assertEquals(Host.SEED_PHONE, user.getUserName());
        assertFalse(user.getToken().isEmpty());

        LogUser refused = Host.login(Host.SEED_PHONE, "wrong");
        assertFalse(refused.getType());
        assertFalse(refused.getMsg().isEmpty());
    }
}
