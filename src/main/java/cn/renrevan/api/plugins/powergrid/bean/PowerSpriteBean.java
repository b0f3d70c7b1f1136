/*
 * Holds a map from string keys to PowerSpriteItemBean entries, exposed through a plain getter and
 * setter.
 */
package cn.renrevan.api.plugins.powergrid.bean;

import java.util.Map;

public class PowerSpriteBean{

    private Map<String,PowerSpriteItemBean> spriteItem;

    public Map<String, PowerSpriteItemBean> getSpriteItem() {
        return spriteItem;
    }

    public void setSpriteItem(Map<String, PowerSpriteItemBean> spriteItem) {
        this.spriteItem = spriteItem;
    }
}
