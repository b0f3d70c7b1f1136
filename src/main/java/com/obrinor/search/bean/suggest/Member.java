/*
 * Pairs a display name and memo with the Tip they came from; name and memo are fixed at
 * construction, while tip can be reassigned.
 */
package com.obrinor.search.bean.suggest;

import cn.renrevan.api.services.help.Tip;

public class Member {

    /**
     * 名字
     */
    public final String name;
    /**
     * 备注
     */
    public final String memo;
    /**
     * Tip
     */
    public Tip tip;

    public Member(String name, String memo, Tip tip) {
        this.name = name;
        this.memo = memo;
        this.tip = tip;
    }
}
