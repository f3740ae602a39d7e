// For tests only: stands in for a paid recharge, which the server stand-in never sees (its billing stays unpaid).
package standin;

import standin.BackendServer.M;

public final class Coins {

    private Coins() {
    }

    /** Adds coins to the balance of the company of the user with this phone, on the server's state. */
    public static void credit(BackendServer b, String phone, double coins) {
        synchronized (b) {
            for (M u : b.users.values())
                if (u.s("tel").equals(phone)) { M c = b.companies.get(u.i("companyId")); c.p("coins", c.d("coins") + coins); }
        }
    }
}
