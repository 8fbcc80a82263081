/* Stand-in for the account sign-in service: signing in gives a new account id and stores it. */
package signin;

import android.content.Context;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;

import java.util.UUID;

public final class SignIn {

    public static String signIn(Context context) {
        String accountId = UUID.randomUUID().toString();
        PreferenceUtills.getInstance(context).setAccountId(accountId);
        return accountId;
    }

    private SignIn() {
    }
}
