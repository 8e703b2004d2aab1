/*
 * Starts the app under Robolectric and checks the whole sign-in path against the replacement
 * server. A new account registers, signs in and gets a session cookie while having no store. The
 * signed-in user then survives reloading the account from preferences.
 */
package net.belsalio.xrcanteen;

import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void theApplicationReachesTheServerAndKeepsTheSignedInUser() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XRApplication);
        // AppTestCase resets the account holder before each test, so no user is signed in here.
        assertFalse(AccountHelper.isLogin());
        assertTrue(signUp("13800000001", "secret1").isOk());

        User user = signIn("13800000001", "secret1");
        assertTrue(AccountHelper.isLogin());
        assertTrue(AccountHelper.getCookie().startsWith("XRSESSION="));
        assertFalse(AccountHelper.isHaveStore());

        // The stored user comes back when the account is read from preferences again.
        AccountHelper.init(RuntimeEnvironment.getApplication());
        // The reloaded account must carry the same user id the server returned at sign-in.
        assertEquals(user.getUser_id(), AccountHelper.getUserId());
    }
}
