package in.pelrivan.colorrr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "in.pelrivan.colorrr";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1.0";
  // Fields from build type: release
  public static final String API_HOST = "https://api.deepai.org/api/";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String ADVANCED_API_HOST = "https://photomyne.com/";
  public static final String ENHANCEMENT_API_HOST = "http://203.0.113.10/";
}
