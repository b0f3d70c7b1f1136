package com.bririza.ae.route;

/**
 * cityCode and cityCodes select which city's nearby restrictions to open. titleType applies only
 * when type is 3.
 */
public class RestrictionInfo {

    public int type;//type:1桥梁限重、限宽、限高（由车型决定）； 2.桥梁限重、限宽、限高（非由车型以及时间决定）；3.一日多报限行；4.单日单报限行；5.爱心车位
    public int titleType;//当type==3时，“0交替限行；1尾号限行；2领证限行”
    public String title;//标题
    public String desc;//描述
    public String tips;//状态栏提示语
    public int cityCode;//根据此code跳周边限行列表
    public int[] cityCodes;//可能包含多个城市号，用户选择了时候，需要跳转到某个城市的周边限行
    public RestrictionInfoDetail infoList[];//限行详情数组（type：1，2只有一个，其他类型有可能多个）

}
