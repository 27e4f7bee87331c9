package stubserver;

/** Test helper: the verification code the stub server last sent to an address. */
public final class Codes {

    private Codes() {
    }

    public static String last(String verifyType, String way) {
        return Store.codes.get(verifyType + ":" + way);
    }
}
