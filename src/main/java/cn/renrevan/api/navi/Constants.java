/*
 * Intent extra keys the navigation activity reads for navi type, night mode and traffic, plus a
 * mock location provider name.
 */
package cn.renrevan.api.navi;

/**
 * 常量类
 */
public class Constants {
    public static final String INTENT_IS_SIMULATE_NAVI = "isSimulateNavi"; // startNavi方法的参数类型 实时/模拟
    public static final String INTENT_IS_NIGHT_MODE = "isNightMode"; //是否夜间导航模式
    public static final String INTENT_IS_OPEN_TRAFFIC = "isOpenTraffic"; //是否开启路况
    public static final String MOCK_PROVIDER = "MOCK_GPS"; //模拟导航location provider
}
