/*
 * Holds one process-wide session: the account, which is null when nobody is signed in, and a gold
 * amount set from outside.
 */
package sdk.core.base.session;

/**
 * The signed-in user's session: the account (null while nobody is signed in) and the gold balance.
 */
public class LocationSource {
    private static final LocationSource INSTANCE = new LocationSource();
    private Account account;
    private int amount;

    public static LocationSource getInstance() {
        return INSTANCE;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Being signed in means only that an account object is present.
     */
    public boolean isLoggedIn() {
        return account != null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public static class Account {
        private final String sysUserId;

        public Account(String sysUserId) {
            this.sysUserId = sysUserId;
        }

        public String getSysUserId() {
            return sysUserId;
        }
    }
}
