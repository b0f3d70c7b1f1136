/*
 * Wraps a single Like and serves as one entry in EquipFilterBean's and list.
 */
package com.obrinor.search.energy.search.bean;

public class And {
    private Like like;

    public void setLike(Like like) {
        this.like = like;
    }

    public Like getLike() {
        return like;
    }
}
