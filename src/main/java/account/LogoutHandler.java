package account;

import android.content.Context;

import app.common.PrefsUtils;

/**
 * What ends with the account on logout, before AppUtils removes the token: the session cookies
 * the server set.
 */
public class LogoutHandler {
    public static void onLogout(Context context) {
        PrefsUtils.remove(context, "cookie");
    }
}
