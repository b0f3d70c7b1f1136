/*
 * Holds one Like condition, which Gson writes as an object under the key like.
 */
package com.obrinor.plugin.grid.station.bean;

import com.obrinor.search.energy.search.bean.Like;

public class And {
    private Like like;

    public void setLike(Like like){
        this.like= like;
    }
    public Like getLike(){
        return this.like;
    }

}
