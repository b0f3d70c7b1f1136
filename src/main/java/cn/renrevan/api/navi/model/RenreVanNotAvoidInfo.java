/*
 * Adds a text lookup for NotAvoidInfo type values on top of the inherited fields.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线上无法规避的限制（限高、限重、限行等）及其到车的距离。
 */
public class RenreVanNotAvoidInfo extends NotAvoidInfo {

    private static final String[] LIMIT_TEXTS = {
            "前方限高", "前方限重限宽", "限制车型", "限行区域", "区域限行", "高速限宽", "高速限重"};

    /**
     * type 的文字说明（见 NotAvoidInfo.type），未知类型为空串。
     */
    public static String getLimitText(int type) {
        // Out-of-range types such as -1 or 7 return "" instead of throwing, while 0 to 6 index
        // straight into LIMIT_TEXTS.
        if (type < 0 || type >= LIMIT_TEXTS.length) {
            return "";
        }
        return LIMIT_TEXTS[type];
    }
}
