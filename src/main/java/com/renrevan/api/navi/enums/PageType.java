/*
 * Int codes telling whether a tab page is a full navigation page with all its UI (1) or a
 * component with no UI (2).
 */
package com.renrevan.api.navi.enums;

public class PageType {

    private PageType() {
    }

    /**
     * 该TabPage为页面：导航页面（包含所有UI）
     */
    public static final int NAVI = 1;

    /**
     * 该TabPage为组件:导航组件的类型(不含任何UI，组件包含SGNaviTBTModel，在定制化时使用)
     */
    public static final int COMPONENT = 2;
}
