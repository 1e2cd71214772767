package com.miviro.newxita.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miviro.newxita.Host;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/** A login sent through the app's API to the server stand-in, read back as the parsed LogUser. */
@RunWith(RobolectricTestRunner.class)
public class NewxitaApiTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void loginIsParsedAndAWrongPasswordRefused() {
        LogUser user = login(Host.SEED_PHONE, Host.SEED_PASSWORD);
        assertTrue(user.getType());
        assertEquals(Host.SEED_PHONE, user.getUserName());
        assertFalse(user.getToken().isEmpty());

        LogUser refused = login(Host.SEED_PHONE, "wrong");
        assertFalse(refused.getType());
        assertFalse(refused.getMsg().isEmpty());
    }

    static LogUser login(String phone, String password) {
        final AtomicReference<LogUser> user = new AtomicReference<>();
        NewxitaApi.getInstance().login(phone, password, new Callback<Result<LogUser>>() {
            @Override
            public void onResponse(Response<Result<LogUser>> response, Retrofit retrofit) {
                user.set(response.body().getResult());
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        Host.waitFor("login answer", () -> user.get() != null);
        return user.get();
    }
}
