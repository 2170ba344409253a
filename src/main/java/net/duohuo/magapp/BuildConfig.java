package net.duohuo.magapp;

/**
 * 自动配置的文件
 *
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "net.duohuo.magapp.jinribeihai";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "1.2.0";
  public static final String applicationId = "net.duohuo.magapp.jinribeihai";
  public static final String appUrlBase = "http://apps.newsportal.example/";
  public static final Boolean circleIndexFind = false;
}
