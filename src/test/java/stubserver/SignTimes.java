package stubserver;

/** Test helper: sets when a user last signed in for coins, as if that sign-in had happened then. */
public final class SignTimes {

    private SignTimes() {
    }

    public static void set(String userId, long millis) {
        Store.user(userId).lastSign = millis;
    }
}
