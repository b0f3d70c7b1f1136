/*
 * Receives independent route-calculation results from the engine observer. It converts them into
 * SDK objects and posts them to a SGGISNaviIndependentRouteListener on GuideHandler's handler,
 * then uploads a stats event describing the outcome. Drive and travel successes build one NaviPath
 * per route and wrap them, with the request id, in a SGGISNaviPathGroup. Failures turn the engine
 * state into an SDK error code and a detail string. Stats are uploaded on the calling thread after
 * the post, and exceptions during upload are printed without affecting delivery.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.SGGISNaviIndependentRouteListener;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.TravelRoute;
import com.bririza.renrevan.navicore.IndependentRouteObserver;

import org.json.JSONObject;

public final class RouteCalcResultReporter implements IndependentRouteObserver {
  private Context context;
  private SGGISNaviIndependentRouteListener listener;

  public RouteCalcResultReporter(Context context,
                                 SGGISNaviIndependentRouteListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public final void onNewDriveRouteSuccess(Route[] routes, long id) {

    // A null or empty array returns without notifying the listener or recording stats.
    if (routes != null) {
      if (routes.length == 0) return;

      final NaviPath[] naviPaths = new NaviPath[routes.length];
      for (int i = 0; i < routes.length; ++i) {
        naviPaths[i] = new NaviPath();
        // Each path is filled completely before the post, and the runnable captures the finished
        // array. The index i is passed along with each route.
        RouteObserver.fillNaviPath(routes[i], naviPaths[i], i);
      }

      final long routeId = id;

      GuideHandler.getHandler().post(new Runnable() {
        @Override
        public void run() {
          // The listener is checked when the runnable runs, not when it is posted.
          if (listener != null) {
            listener.onIndependentCalculateSuccess(new SGGISNaviPathGroup(naviPaths, routeId));
          }

        }
      });

      //独立算路成功埋点
      try {
        JSONObject parmObj = new JSONObject();
        // For a drive success, calculation is "1" and navi type is always "0".
        parmObj.put("amap_navi_calculation", "1");
        parmObj.put("amap_navi_type", "0");
        parmObj.put("amap_navi_calculation_type", "1");
        StatsEvent event = new StatsEvent(context, "navi", "8.0.1", "O006");
        event.setData(parmObj.toString());
        StatsUploader.upload(event, context);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }


  @Override
  public final void onNewTravelRouteSuccess(TravelRoute[] routes, long id) {
    if (routes != null) {
      if (routes.length == 0) return;

      final NaviPath[] naviPaths = new NaviPath[routes.length];
      for (int i = 0; i < routes.length; ++i) {
        naviPaths[i] = new NaviPath();
        RouteObserver.fillTravelPath(routes[i], naviPaths[i]);
      }

      final long routeId = id;

      GuideHandler.getHandler().post(new Runnable() {
        @Override
        public void run() {
          if (listener != null) {
            listener.onIndependentCalculateSuccess(new SGGISNaviPathGroup(naviPaths, routeId));
          }
        }
      });


      //独立算路成功埋点
      try {

        // Only the first route's type decides the reported type: 3 maps to "1", 2 to "2", 4 to
        // "3", and anything else to "0". For example, route type 2 is reported as "2".
        int routeType = routes[0].getRouteType();

        // Map the route type to the reported navigation type
        String strRouteType = "0";
        if (routeType == 3) {
          strRouteType = "1";
        } else if (routes[0].getRouteType() == 2) {
          strRouteType = "2";
        } else if (routes[0].getRouteType() == 4) {
          strRouteType = "3";
        }

        JSONObject parmObj = new JSONObject();
        parmObj.put("amap_navi_calculation", "1");
        parmObj.put("amap_navi_type", strRouteType);
        parmObj.put("amap_navi_calculation_type", "1");
        StatsEvent event = new StatsEvent(context, "navi", "8.0.1", "O006");
        event.setData(parmObj.toString());
        StatsUploader.upload(event, context);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  @Override
  public final void onNewRouteError(CalcRouteInfo info) {
    // Map the engine state to the SDK error code
    int code;
    // REST server errors take precedence, and their infoCode is parsed as an integer. A
    // non-numeric infoCode throws NumberFormatException out of this method before anything is
    // posted.
    if (info.errorInfo.isRestServerError) {
      code = com.renrevan.api.navi.core.network.RestErrorCodes.toNaviErrorCode(
          Integer.parseInt(info.errorInfo.infoCode));
    } else if (info.state == 13) {
      code = 19;
    } else if (info.state == 19) {
      code = 20;
    } else {
      code = info.state;
    }

    final SGGISCalcRouteResult result = new SGGISCalcRouteResult();

    int cType = DisplayUtil2.toCalcRouteType(info.type);
    result.setCalcRouteType(cType);
    result.setErrorCode(code);
    result.setErrorDescription(info.stateText);

    // The detail string joins the raw calculation type, the engine error code and the state, and
    // appends the REST info code only for REST errors.
    String detail = "原始算路类型为：" + info.type + " 原始引擎错误码为：" + info.errorCode + " 开平错误码为：" + info.state
        + (info.errorInfo.isRestServerError
        ? (" rest服务错误码: " + info.errorInfo.infoCode) : "");
    result.setErrorDetail(detail);

    GuideHandler.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onIndependentCalculateFail(result);
        }
      }
    });


    //独立算路失败埋点
    try {
      // The fail type is 2 for REST errors, stays 1 when the code is 19 or 2, and is 3 otherwise.
      // For example, state 13 gives code 19 and so fail type 1.
      int failType = 1;
      if (info.errorInfo.isRestServerError) {
        failType = 2;
      } else if (19 != code && 2 != code) {
        failType = 3;
      }

      String routeType = "0";
      // info.mode uses the same mapping as route types in the travel-success stats, with 3
      // reported as "1" and 2 as "2".
      if (info.mode == 2) {
        routeType = "2";
      } else if (info.mode == 3) {
        routeType = "1";
      } else if (info.mode == 4) {
        routeType = "3";
      }

      JSONObject parmObj = new JSONObject();
      parmObj.put("amap_navi_calculation", "0");
      parmObj.put("amap_navi_type", routeType);
      parmObj.put("amap_navi_calculation_fail_type", String.valueOf(failType));
      parmObj.put("amap_navi_calculation_fail_code", String.valueOf(code));
      // The raw info.type is reported here, not the converted cType set on the result.
      parmObj.put("amap_navi_calculation_type", String.valueOf(info.type));
      StatsEvent event = new StatsEvent(context, "navi", "8.0.1", "O006");
      event.setData(parmObj.toString());
      StatsUploader.upload(event, context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
