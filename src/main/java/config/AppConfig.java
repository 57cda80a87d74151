/*
 * Constants for the report mode and the two base URLs, which must end in a slash for Retrofit.
 */
package config;

/**
 * 服务器配置：更新服务器与设备上报服务器（stubs/server 的替身服务器默认监听本机 8090 端口）
 */
public class AppConfig {
    /**
     * 0：每分钟上报一次设备信息
     */
    public static final int REPORT_MODE = 0;
    public static final String MAIN_URL = "http://localhost:8090/";
    public static final String REPORT_URL = "http://localhost:8090/";
}
