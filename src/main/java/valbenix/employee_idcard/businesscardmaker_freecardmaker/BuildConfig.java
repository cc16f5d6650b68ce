package valbenix.employee_idcard.businesscardmaker_freecardmaker;

public final class BuildConfig {
    public static final String APPLICATION_ID = "valbenix.employee_idcard.businesscardmaker_freecardmaker";
    public static final String BASE_URL = "http://cardstudio.example/mobile_apps/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.0.10";
}
