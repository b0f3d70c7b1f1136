/*
 * Strategy for the walk and ride route requests in BririZa: SINGLE asks for one route result and
 * MULTIPLE for several. getValue gives 1000 or 1001.
 */
package cn.renrevan.api.navi.enums;

public  enum  TravelStrategy {

    /**
     *  追求单一的路线结果为前提
     *
     */
    SINGLE(1000),

    /**
     *  追求多条的路线结果为前提
     */
    MULTIPLE(1001);

    /**
     * Fixed for each constant at construction, so getValue always returns the number listed beside
     * the constant.
     */
    private int value;
    TravelStrategy(int value){
        this.value=value;
    }


    public final int getValue(){
        return value;
    }
}
