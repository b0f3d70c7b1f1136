/*
 * Turns callbacks from the guidance and positioning engine into the app's navigation model objects
 * and posts each result to the shared GuideHandler as an Android Message with an integer code.
 * Location, navigation info, navigation events and parallel roads are also cached in fields, so
 * resendState can replay the latest state; reset clears that cache and release drops the
 * controller and info objects. The same NaviInfo and InnerNaviInfo instances are reused, so
 * updateNaviInfo, updateNaviInfoEvent and showManeuver all overwrite fields of objects that
 * earlier messages already carry. Every engine callback wraps its work in a try block that catches
 * any Throwable and hands it to ErrorLogger, so failures never reach the engine.
 */
package com.renrevan.api.col.navi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.core.network.ServerErrorReporter;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISExitDirectionInfo;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviToViaInfo;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISNotAvoidInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.bririza.ae.guide.CoreNaviCongestionInfo;
import com.bririza.ae.guide.CrossImageInfo;
import com.bririza.ae.guide.CruiseCongestionInfo;
import com.bririza.ae.guide.CruiseFacilityInfo;
import com.bririza.ae.guide.CruiseTimeAndDistInfo;
import com.bririza.ae.guide.EngineNaviInfo;
import com.bririza.ae.guide.ExitDirectionInfo;
import com.bririza.ae.guide.LaneInfo;
import com.bririza.ae.guide.ManeuverInfo;
import com.bririza.ae.guide.NaviCameraInfo;
import com.bririza.ae.guide.NaviFacility;
import com.bririza.ae.guide.NaviInfoEvent;
import com.bririza.ae.guide.NaviTravelDistanceInfo;
import com.bririza.ae.guide.ServerErrorInfo;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.guide.ToViaInfo;
import com.bririza.ae.pos.LocInfo;
import com.bririza.ae.pos.LocMatchInfo;
import com.bririza.ae.pos.LocParallelRoads;

public final class GuideEventRelay
{
  private static String logTag = "SinkGuideObserver";

  /**
   * Receives the location type, GPS strength, traffic refresh requests and route-index reset, and
   * is asked for the current route index; release sets it to null.
   */
  private NaviController controller;
  /**
   * Fetched once from GuideHandler.getInstance. Senders check it for null before posting, so with
   * no handler the callbacks still update cached state but post nothing.
   */
  private GuideHandler handler;
  /**
   * One instance is filled in place and posted as code 1 on every update, so each message carries
   * the same object rather than a copy made here.
   */
  private NaviInfo naviInfo;
  /**
   * Copies naviInfo through setInnerNaviInfo and adds drive, travel and maneuver icon data; posted
   * as code 27.
   */
  private InnerNaviInfo innerNaviInfo;

  /**
   * The four fields below cache the latest engine input for resendState and are cleared by reset.
   */
  private SGGISNaviLocation lastLocation;
  private EngineNaviInfo[] engineInfos;
  private LocParallelRoads parallelRoads;
  private NaviInfoEvent naviInfoEvent;

  public GuideEventRelay(NaviController controller)
  {
    this.controller = controller;
    this.handler = GuideHandler.getInstance();
    this.naviInfo = new NaviInfo();
    this.innerNaviInfo = new InnerNaviInfo();
  }

  /**
   * Converts the first map-matched position into an SGGISNaviLocation, stores it here and in
   * LastLocationProvider, and posts it as code 22. Only MatchInfos[0] is read; a null or empty
   * array throws inside the try and nothing is posted.
   */
  public final void updateLocation(LocInfo locInfo)
  {
    try
    {
      LocMatchInfo locMatchInfo = locInfo.MatchInfos[0];
      // Integer engine coordinates are divided by 3600000.0, so a lat of 144000000 becomes 40.0.
      double lat = locMatchInfo.stPos.lat / 3600000.0;
      double lon = locMatchInfo.stPos.lon / 3600000.0;
      SGGISNaviLocation location = new SGGISNaviLocation();
      location.setAccuracy(locInfo.posAcc);
      // Altitude comes from LastLocationProvider, while the JSON below reports locInfo.alt
      // instead.
      location.setAltitude(LastLocationProvider.getAltitude());
      location.setBearing(locMatchInfo.course);
      location.setRoadBearing(locMatchInfo.roadCourse);
      // Negative speeds are clamped to 0, so -1.5 becomes 0.0; the JSON still reports the raw
      // locInfo.speed.
      float speed = 0.0F;
      if (!(locInfo.speed < 0.0F))
        speed = locInfo.speed;
      location.setSpeed(speed);
      location.setCurStepIndex(locMatchInfo.segmCur);
      location.setCurLinkIndex(locMatchInfo.linkCur);
      location.setCurPointIndex(locMatchInfo.posCur);
      int matchStatus;
      // isOnGuideRoad values 1, 2 and 128 count as matched (status 1); any other value, including
      // 0, gives 0.
      if ((locMatchInfo.isOnGuideRoad == 1) || (locMatchInfo.isOnGuideRoad == 2) || (locMatchInfo.isOnGuideRoad == 128))
        matchStatus = 1;
      else
        matchStatus = 0;
      location.setMatchStatus(matchStatus);
      location.setCoord(new NaviLatLng(lat, lon));
      location.setTime(System.currentTimeMillis());
      // Only 128 gives location type 1; 1 and 2 are matched but still type 0.
      location.setLocationType(locMatchInfo.isOnGuideRoad == 128 ? 1 : 0);
      // The cast truncates, so a speed of 12.9 is stored as 12.
      this.naviInfo.setCurrentSpeed((int)speed);
      this.controller.setLocationType(location.getLocationType());
      // The JSON is only built when the controller's route index is 1 and the location type is 0,
      // so the 128 case never reaches SGGISNavi.
      if ((this.controller.getRouteIndex() == 1) && (location.getLocationType() == 0))
      {
        // Every value is written as a quoted string, e.g.
        // {"lat":"40.0","lng":"116.0",...,"time":"..."}, with time taken from the location just
        // stamped.
        StringBuilder builder = new StringBuilder();
        builder.append("{\"lat\":\""); builder.append(lat);
        builder.append("\",");
        builder.append("\"lng\":\""); builder.append(lon);
        builder.append("\",");
        builder.append("\"accuracy\":\""); builder.append(locInfo.posAcc);
        builder.append("\",");
        builder.append("\"altitude\":\""); builder.append(locInfo.alt);
        builder.append("\",");
        builder.append("\"bearing\":\""); builder.append(locMatchInfo.course);
        builder.append("\",");
        builder.append("\"speed\":\""); builder.append(locInfo.speed);
        builder.append("\",");
        builder.append("\"time\":\""); builder.append(location.getTime());
        builder.append("\"}");
        SGGISNavi.setNaviLocation(builder.toString());
      }
      // Stored before posting, so getLastLocation and resendState see this location even when the
      // handler is null.
      this.lastLocation = location;
      LastLocationProvider.setLastLocation(this.lastLocation);
      if (this.handler != null)
        this.handler.obtainMessage(22, location).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "updateNaviInfo");
      e.printStackTrace();
    }
  }

  /**
   * Caches non-null roads for resendState and posts them as code 6; a null argument is ignored and
   * the previous cache stays.
   */
  public final void updateParallelRoad(LocParallelRoads roads)
  {
    if (roads == null)
      return;
    try
    {
      this.parallelRoads = roads;
      if (this.handler != null)
        this.handler.obtainMessage(6, roads).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "updateParallelRoad");
      e.printStackTrace();
    }
  }

  /**
   * Fills naviInfo from the first engine entry, mirrors it into innerNaviInfo, builds one summary
   * per entry, then posts codes 1, 27 and 60 in that order. A null or empty array returns before
   * engineInfos is replaced, so resendState keeps replaying the previous routes.
   */
  public final void updateNaviInfo(EngineNaviInfo[] engineNaviInfos, NaviTravelDistanceInfo travelDistanceInfo, ExitDirectionInfo exitDirectionInfo)
  {
    if (engineNaviInfos == null)
      return;
    try
    {
      if (engineNaviInfos.length == 0)
        return;
      StringBuilder builder = new StringBuilder();
      builder.append("SinkGuideObserver-->doUpdateNaviInfo ");
      builder.append(engineNaviInfos.length);
      this.engineInfos = engineNaviInfos;
      this.naviInfo.setPathId(engineNaviInfos[0].pathID);
      this.naviInfo.setCurrentRoadName(engineNaviInfos[0].curRouteName);
      this.naviInfo.setNextRoadName(engineNaviInfos[0].nextRouteName);
      this.naviInfo.setCurStep(engineNaviInfos[0].curSegIdx);
      this.naviInfo.setCurLink(engineNaviInfos[0].curLinkIdx);
      this.naviInfo.setCurPoint(engineNaviInfos[0].curPointIdx);
      this.naviInfo.setPathRetainDistance(engineNaviInfos[0].routeRemainDist);
      this.naviInfo.setPathRetainTime(engineNaviInfos[0].routeRemainTime);
      this.naviInfo.setCurStepRetainDistance(engineNaviInfos[0].segmentRemainDist);
      this.naviInfo.setCurStepRetainTime(engineNaviInfos[0].segmentRemainTime);
      this.naviInfo.setRouteRemainLightCount(engineNaviInfos[0].routeRemainLightCount);
      // The engine type is shifted by one, so engine type 0 becomes navi type 1;
      // updateNaviInfoEvent applies the same offset.
      this.naviInfo.setNaviType(engineNaviInfos[0].type + 1);
      ToViaInfo[] toViaInfos = engineNaviInfos[0].toViaInfos;
      // Via, not-avoid and exit data are rebuilt every call and set to null when absent, so values
      // from an earlier call do not linger on the reused naviInfo.
      if ((toViaInfos != null) && (toViaInfos.length > 0))
      {
        SGGISNaviToViaInfo[] infos = new SGGISNaviToViaInfo[toViaInfos.length];
        int i = 0;
        while (i < toViaInfos.length)
        {
          // Each wrapper receives its position i along with the engine entry.
          infos[i] = new SGGISNaviToViaInfo(i, toViaInfos[i]);
          i += 1;
        }
        this.naviInfo.setToViaInfo(infos);
      }
      else
      {
        this.naviInfo.setToViaInfo(null);
      }
      if (engineNaviInfos[0].notAvoidInfo != null)
        this.naviInfo.setNotAvoidInfo(new SGGISNotAvoidInfo(engineNaviInfos[0].notAvoidInfo));
      else
        this.naviInfo.setNotAvoidInfo(null);
      if (exitDirectionInfo != null)
      {
        SGGISExitDirectionInfo exitDirection = new SGGISExitDirectionInfo();
        exitDirection.setExitNameInfo(exitDirectionInfo.exitNameInfo);
        exitDirection.setDirectionInfo(exitDirectionInfo.directionInfo);
        this.naviInfo.setExitDirectionInfo(exitDirection);
      }
      else
      {
        this.naviInfo.setExitDirectionInfo(null);
      }
      // Must follow all naviInfo setters so innerNaviInfo copies the current values; the drive
      // fields set after it belong to innerNaviInfo only.
      this.innerNaviInfo.setInnerNaviInfo(this.naviInfo);
      this.innerNaviInfo.setDriveDist(engineNaviInfos[0].driveDist);
      this.innerNaviInfo.setDriveTime(engineNaviInfos[0].driveTime);
      // Travel lengths change only when travelDistanceInfo names a path (selectedPathID not 0);
      // otherwise innerNaviInfo keeps the previous lengths.
      if ((travelDistanceInfo != null) && (travelDistanceInfo.selectedPathID != 0L))
      {
        this.innerNaviInfo.setTravelRealPathLength(travelDistanceInfo.travelRealPathLength);
        this.innerNaviInfo.setTravelDrivedRealLength(travelDistanceInfo.travelDrivedRealLength);
      }
      // One summary per route in engine order, holding only path id, remaining distance and time,
      // step and link; i and len advance together, so both index the same entry.
      InnerNaviInfo[] infos = new InnerNaviInfo[engineNaviInfos.length];
      EngineNaviInfo[] engines = engineNaviInfos;
      int i = 0;
      int length = engineNaviInfos.length;
      int len = 0;
      while (len < length)
      {
        infos[i] = new InnerNaviInfo();
        infos[i].setPathId(engines[i].pathID);
        infos[i].setPathRetainDistance(engines[i].routeRemainDist);
        infos[i].setPathRetainTime(engines[i].routeRemainTime);
        infos[i].setCurStep(engines[i].curSegIdx);
        infos[i].setCurLink(engines[i].curLinkIdx);
        len++;
        i++;
      }
      if (this.handler != null)
      {
        this.handler.obtainMessage(1, this.naviInfo).sendToTarget();
        this.handler.obtainMessage(27, this.innerNaviInfo).sendToTarget();
        this.handler.obtainMessage(60, infos).sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onUpdateNaviInfo");
      e.printStackTrace();
    }
  }

  /**
   * Overwrites the same naviInfo fields from an event, plus the icon type from crossManeuverID,
   * and caches the event so resendState knows to repost codes 1 and 27. Via, avoid, exit, drive
   * and light-count data are left as they were, and no per-route array is sent.
   */
  public final void updateNaviInfoEvent(NaviInfoEvent event)
  {
    if (event == null)
      return;
    try
    {
      this.naviInfoEvent = event;
      this.naviInfo.setPathId(event.pathID);
      this.naviInfo.setNaviType(event.type + 1);
      this.naviInfo.setCurrentRoadName(event.curRoadName);
      this.naviInfo.setNextRoadName(event.nextRoadName);
      this.naviInfo.setPathRetainDistance(event.routeRemainDist);
      this.naviInfo.setPathRetainTime(event.routeRemainTime);
      this.naviInfo.setCurStepRetainDistance(event.segmentRemainDist);
      this.naviInfo.setCurStepRetainTime(event.segmentRemainTime);
      this.naviInfo.setCurStep(event.curSegIdx);
      this.naviInfo.setCurLink(event.curLinkIdx);
      this.naviInfo.setCurPoint(event.curPointIdx);
      // showManeuver with next false also sets this icon type, so whichever call runs last wins.
      this.naviInfo.setIconType(event.crossManeuverID);
      this.innerNaviInfo.setInnerNaviInfo(this.naviInfo);
      if (this.handler != null)
      {
        this.handler.obtainMessage(1, this.naviInfo).sendToTarget();
        this.handler.obtainMessage(27, this.innerNaviInfo).sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onUpdateNaviInfo");
      e.printStackTrace();
    }
  }

  /**
   * Type 1 posts a raster cross as code 2 and type 3 a model cross as code 24; any other type
   * returns without posting. A null crossImageInfo throws inside the try and is only logged.
   */
  public final void showCrossImage(CrossImageInfo crossImageInfo)
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("MyGuideObserver-->onShowCrossImage() type is ");
      builder.append(crossImageInfo.type);
      if (this.handler != null)
      {
        Message message;
        if (crossImageInfo.type == 1)
        {
          message = this.handler.obtainMessage(2, new SGGISNaviCross(crossImageInfo.type, crossImageInfo.dataBuf, crossImageInfo.arrowDataBuf));
        }
        else if (crossImageInfo.type == 3)
        {
          message = this.handler.obtainMessage(24, new SGGISModelCross(crossImageInfo.dataBuf, crossImageInfo.vectorCrossImageString));
        }
        else
        {
          return;
        }
        message.sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onShowCrossImage");
      e.printStackTrace();
    }
  }

  /**
   * Mirrors showCrossImage: type 1 posts code 3, type 3 posts code 25, and other types post
   * nothing.
   */
  public final void hideCrossImage(int type)
  {
    try
    {
      if (this.handler != null)
      {
        Message message;
        if (type == 1)
          message = this.handler.obtainMessage(3);
        else if (type == 3)
          message = this.handler.obtainMessage(25);
        else
          return;
        message.sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onHideCrossImage");
    }
  }

  /**
   * Posts the wrapped lane info as code 39, then copies the raw back and front lanes into 8-slot
   * byte arrays and posts them with the parsed per-lane types as code 4.
   */
  public final void showLaneInfo(LaneInfo engineLaneInfo)
  {
    try
    {
      if ((engineLaneInfo == null) || (this.handler == null))
        return;
      SGGISLaneInfo laneInfo = new SGGISLaneInfo(engineLaneInfo);
      this.handler.obtainMessage(39, laneInfo).sendToTarget();
      // Slots start at 15, which countLanes treats as unused, so slots past the end of the engine
      // arrays stay empty.
      byte[] backLanes = new byte[8];
      byte[] frontLanes = new byte[8];
      int i = 0;
      while (i < 8)
      {
        backLanes[i] = 15;
        frontLanes[i] = 15;
        i += 1;
      }
      i = 0;
      // Values above 15 become 15, so a lane of 20 turns into an unused slot. An engine array
      // longer than 8 throws ArrayIndexOutOfBoundsException after code 39 was sent, so code 4 is
      // skipped.
      while (i < engineLaneInfo.backLane.length)
      {
        if (engineLaneInfo.backLane[i] > 15)
          backLanes[i] = 15;
        else
          backLanes[i] = (byte)engineLaneInfo.backLane[i];
        i += 1;
      }
      i = 0;
      while (i < engineLaneInfo.frontLane.length)
      {
        if (engineLaneInfo.frontLane[i] > 15)
          frontLanes[i] = 15;
        else
          frontLanes[i] = (byte)engineLaneInfo.frontLane[i];
        i += 1;
      }
      SGGISLaneInfo[] laneInfos = parseLaneInfo(backLanes, frontLanes);
      // The payload carries the back lanes, the front lanes and the parsed lane infos, in that
      // order.
      GuideHandler.Payload payload = new GuideHandler.Payload();
      payload.first = backLanes;
      payload.second = frontLanes;
      payload.third = laneInfos;
      this.handler.obtainMessage(4, payload).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onShowNaviLaneInfo");
      e.printStackTrace();
    }
  }

  public final void hideLaneInfo()
  {
    try
    {
      if (this.handler != null) {
        this.handler.obtainMessage(5).sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onHideNaviLaneInfo");
      e.printStackTrace();
    }
  }

  /**
   * Unlike the other handlers, the logging runs outside the try block. A null maneuverInfo
   * throws NullPointerException to the caller.
   */
  public final void showManeuver(ManeuverInfo maneuverInfo, boolean next)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MyGuideObserver-->onShowNaviManeuver() : next = ");
    builder.append(next);
    builder.append("; type = ");
    builder.append(maneuverInfo.type);
    try
    {
      int iconType;
      // maneuverID above 52 falls back to icon 9, so 60 gives 9 while 52 stays 52.
      if (maneuverInfo.maneuverID > 52)
        iconType = 9;
      else
        iconType = maneuverInfo.maneuverID;
      // When next is true, only the cross icon on innerNaviInfo is set. Otherwise the
      // current icon is set on both innerNaviInfo and naviInfo.
      if (next)
        this.innerNaviInfo.setCrossIconType(iconType);
      else
      {
        this.innerNaviInfo.setIconType(iconType);
        this.naviInfo.setIconType(iconType);
      }
      int isValid = 0;
      // Only type 1 with data is decoded. decodeByteArray returns null for bytes it cannot decode,
      // and that case or any other type reaches the null bitmap setters below, so no older icon
      // stays on the reused objects.
      if ((maneuverInfo.type == 1) && (maneuverInfo.dataBuf != null))
      {
        Bitmap bitmap = BitmapFactory.decodeByteArray(maneuverInfo.dataBuf, 0, maneuverInfo.dataBuf.length);
        isValid = 0;
        if (bitmap != null)
        {
          if (next)
            this.innerNaviInfo.setCrossIconBitmap(bitmap);
          else
          {
            this.innerNaviInfo.setIconBitmap(bitmap);
            this.naviInfo.setIconBitmap(bitmap);
          }
          isValid = 1;
        }
      }
      if (isValid != 0)
        return;
      if (next)
      {
        this.innerNaviInfo.setCrossIconBitmap(null);
        return;
      }
      this.innerNaviInfo.setIconBitmap(null);
      this.naviInfo.setIconBitmap(null);
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onShowNaviManeuver");
      e.printStackTrace();
    }
  }

  /**
   * Asks the controller to refresh traffic status before posting empty message 63; after release
   * the controller is null and the call fails into the catch without posting.
   */
  public final void updateTmcLightBar()
  {
    try
    {
      this.controller.updateTrafficStatus();
      if (this.handler != null)
        this.handler.sendEmptyMessage(63);
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "onUpdateTMCLightBar");
      e.printStackTrace();
    }
  }

  /**
   * Posts a NaviCongestionInfo when the engine marks it valid and null otherwise, both as code 42;
   * a null argument throws and is only logged.
   */
  public final void updateNoNaviCongestion(CoreNaviCongestionInfo congestionInfo)
  {
    try
    {
      NaviCongestionInfo info = null;
      if (congestionInfo.isValid)
        info = new NaviCongestionInfo(congestionInfo);
      if (this.handler != null)
        this.handler.obtainMessage(42, info).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      ErrorLogger.logException(e, "gObserver", "updateNoNaviCongestionInfo");
    }
  }

  /**
   * A null or empty facilities array posts null as code 8, not an empty array.
   */
  public final void updateServiceArea(NaviFacility[] facilities)
  {
    try
    {
      SGGISServiceAreaInfo[] dataSets = null;
      if ((facilities != null) && (facilities.length > 0))
      {
        dataSets = new SGGISServiceAreaInfo[facilities.length];
        int i = 0;
        while (i < facilities.length)
        {
          dataSets[i] = new SGGISServiceAreaInfo(facilities[i]);
          i += 1;
        }
      }
      if (handler != null)
        handler.obtainMessage(8, dataSets).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onUpdateSAPA");
      e.printStackTrace();
    }
  }

  /**
   * Resets the controller's route index, then posts the reason boxed as an Integer under code 9.
   * The controller is null-checked here, so after release the message is still posted.
   */
  public final void endNavigation(int reason)
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("MyGuideObserver-->navigationEnd(");
      builder.append(reason);
      builder.append(")");
      if (this.controller != null)
        this.controller.resetRouteIndex();
      if (this.handler != null)
        this.handler.obtainMessage(9, Integer.valueOf(reason)).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onNaviStop");
      e.printStackTrace();
    }
  }

  /**
   * Posts the reached via point index under code 10.
   */
  public final void updateViaPoint(int wayPointIndex)
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("MyGuideObserver-->arrayViaPoint(");
      builder.append(wayPointIndex);
      builder.append(")");
      if (this.handler != null)
        this.handler.obtainMessage(10, Integer.valueOf(wayPointIndex)).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onUpdateViaPass");
      e.printStackTrace();
    }
  }

  /**
   * A null or empty camera list posts null as code 11; otherwise each camera is wrapped in engine
   * order.
   */
  public final void showCameras(NaviCameraInfo[] cameraInfos)
  {
    try
    {
      SGGISNaviCameraInfo[] infos = null;
      if ((cameraInfos != null) && (cameraInfos.length > 0))
      {
        infos = new SGGISNaviCameraInfo[cameraInfos.length];
        int i = 0;
        while (i < cameraInfos.length)
        {
          infos[i] = new SGGISNaviCameraInfo(cameraInfos[i]);
          i += 1;
        }
      }
      if (handler != null)
        handler.obtainMessage(11, infos).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      ErrorLogger.logException(e, "gObserver", "onShowNaviCamera");
    }
  }

  /**
   * Both cameras are loaded into fresh SGGISNaviCameraInfo objects through update. The payload
   * carries start, end and status, with the status boxed as an Integer, and is posted as code 37.
   */
  public final void showIntervalCamera(NaviCameraInfo startCamera, NaviCameraInfo endCamera, int status)
  {
    try
    {
      if (handler != null)
      {
        SGGISNaviCameraInfo startCameraInfo = new SGGISNaviCameraInfo();
        startCameraInfo.update(startCamera);
        SGGISNaviCameraInfo endCameraInfo = new SGGISNaviCameraInfo();
        endCameraInfo.update(endCamera);
        GuideHandler.Payload payload = new GuideHandler.Payload();
        payload.first = startCameraInfo;
        payload.second = endCameraInfo;
        payload.third = status;
        handler.obtainMessage(37, payload).sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onShowNaviIntervalCamera");
    }
  }

  /**
   * Only reasons 2 and 5 produce messages, as codes 30 and 31; any other reason is dropped.
   */
  public final void reroute(int reason)
  {
    try
    {
      if (handler != null)
      {
        Message message;
        if (reason == 2)
          message = handler.obtainMessage(30);
        else if (reason == 5)
          message = handler.obtainMessage(31);
        else
          return;
        message.sendToTarget();
      }
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onReroute");
      e.printStackTrace();
    }
  }

  /**
   * The controller gets whether level equals GpsSignalLevel.STRONG's value, while the handler
   * receives the raw level as code 36.
   */
  public final void updateGpsSignal(int level)
  {
    try
    {
      this.controller.setGpsSignalStrong(level == GpsSignalLevel.STRONG.getValue());
      if (this.handler != null)
        this.handler.obtainMessage(36, Integer.valueOf(level)).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onUpdateGPSSignalStrength");
      e.printStackTrace();
    }
  }

  /**
   * Packs the suggestion into a Bundle under the keys newPathID, oldPathID, saveTime and roadName
   * and posts it as code 50.
   */
  public final void suggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName)
  {
    try
    {
      Bundle bundle = new Bundle();
      bundle.putLong("newPathID", newPathId);
      bundle.putLong("oldPathID", oldPathId);
      bundle.putInt("saveTime", saveTime);
      bundle.putString("roadName", roadName);
      if (this.handler != null)
        this.handler.obtainMessage(50, bundle).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onSuggestChangePath");
    }
  }

  /**
   * Wraps each facility in engine order and posts the array as code 18, or null when the input is
   * null or empty.
   */
  public final void updateCruiseFacility(CruiseFacilityInfo[] facilityInfos)
  {
    try
    {
      SGGISNaviTrafficFacilityInfo[] infos = null;
      if ((facilityInfos != null) && (facilityInfos.length > 0))
      {
        infos = new SGGISNaviTrafficFacilityInfo[facilityInfos.length];
        int i = 0;
        while (i < infos.length)
        {
          infos[i] = new SGGISNaviTrafficFacilityInfo(facilityInfos[i]);
          i += 1;
        }
      }
      if (handler != null)
        handler.obtainMessage(18, infos).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      ErrorLogger.logException(e, "gObserver", "onUpdateCruiseFacility");
    }
  }

  /**
   * Same conversion as updateCruiseFacility, but posted as code 64.
   */
  public final void updateCruiseFacilityDisplay(CruiseFacilityInfo[] facilityInfos)
  {
    try
    {
      SGGISNaviTrafficFacilityInfo[] infos = null;
      if ((facilityInfos != null) && (facilityInfos.length > 0))
      {
        infos = new SGGISNaviTrafficFacilityInfo[facilityInfos.length];
        int i = 0;
        while (i < infos.length)
        {
          infos[i] = new SGGISNaviTrafficFacilityInfo(facilityInfos[i]);
          i += 1;
        }
      }
      if (handler != null)
        handler.obtainMessage(64, infos).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onUpdateCruiseFacility");
      e.printStackTrace();
    }
  }

  /**
   * Wraps the cruise time and distance into an AimLessModeStat and posts it as code 19.
   */
  public final void updateCruiseTimeAndDist(CruiseTimeAndDistInfo timeAndDistInfo)
  {
    try
    {
      AimLessModeStat aimLessModeStat = new AimLessModeStat(timeAndDistInfo);
      if (handler != null)
        handler.obtainMessage(19, aimLessModeStat).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onUpdateCruiseTimeAndDist");
      e.printStackTrace();
    }
  }

  /**
   * Posts congestion details only when isCongestion is set and null otherwise, both as code 20; a
   * null argument throws and is only logged.
   */
  public final void updateCruiseCongestion(CruiseCongestionInfo congestionInfo)
  {
    try
    {
      AimLessModeCongestionInfo info = null;
      if (congestionInfo.isCongestion)
        info = new AimLessModeCongestionInfo(congestionInfo);
      if (handler != null)
        handler.obtainMessage(20, info).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      ErrorLogger.logException(e, "gObserver", "onUpdateCruiseCongestionInfo");
    }
  }

  /**
   * Maps engine sound types to text types 2 to 6 and defaults to 1, so 3017 gives 3 and 1234 gives
   * 1. The text type goes in arg1, arg2 is 0 and the text is the message object for code 17.
   */
  public final void playTts(SoundInfo soundInfo)
  {
    try
    {
      int textType = 1;
      if (soundInfo.type == 3016)
        textType = 2;
      else if (soundInfo.type == 3017)
        textType = 3;
      else if (soundInfo.type == -200)
        textType = 4;
      else if (soundInfo.type == 99999)
        textType = 5;
      else if (soundInfo.type == 3004)
        textType = 6;
      if (handler != null)
        handler.obtainMessage(17, textType, 0, soundInfo.text).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onPlayTTS");
      e.printStackTrace();
    }
  }

  public final void playRing(int ringType)
  {
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("MyGuideObserver-->onPlayRing(");
      builder.append(ringType);
      builder.append(")");
      if (handler != null)
        handler.obtainMessage(23, Integer.valueOf(ringType)).sendToTarget();
      return;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "gObserver", "onPlayRing");
      e.printStackTrace();
    }
  }

  /**
   * Static and uses no instance state, so it works even before construction or after release; it
   * forwards the error to ServerErrorReporter.
   */
  public static void onServerError(ServerErrorInfo errorInfo)
  {
    try
    {
      ServerErrorReporter.report(errorInfo);
      return;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      ErrorLogger.logException(e, "gObserver", "onNotRouteRestServerError");
    }
  }

  /**
   * Replays cached state in a fixed order: location (22), navi info with route summaries (1, 27,
   * 60), event-based info (1 and 27 again), parallel roads (6), then 63 and GPS strength (36).
   * Each of the first four steps runs only if its cache is set, while the last two always run.
   * There is no try block here, so exceptions reach the caller.
   */
  public final void resendState()
  {
    if (handler == null)
      return;
    if (lastLocation != null)
      handler.obtainMessage(22, lastLocation).sendToTarget();
    if (engineInfos != null)
    {
      // Builds new summaries from the cached engine array instead of reusing the array posted
      // earlier.
      InnerNaviInfo[] infos = new InnerNaviInfo[engineInfos.length];
      EngineNaviInfo[] engineInfos = this.engineInfos;
      int i = 0;
      int count = engineInfos.length;
      int idx = 0;
      while (idx < count)
      {
        infos[i] = new InnerNaviInfo();
        infos[i].setPathRetainDistance(engineInfos[idx].routeRemainDist);
        infos[i].setPathRetainTime(engineInfos[idx].routeRemainTime);
        infos[i].setPathId(engineInfos[idx].pathID);
        infos[i].setCurStep(engineInfos[idx].curSegIdx);
        infos[i].setCurLink(engineInfos[idx].curLinkIdx);
        idx++;
        i++;
      }
      handler.obtainMessage(1, naviInfo).sendToTarget();
      handler.obtainMessage(27, innerNaviInfo).sendToTarget();
      handler.obtainMessage(60, infos).sendToTarget();
    }
    if (naviInfoEvent != null)
    {
      handler.obtainMessage(1, naviInfo).sendToTarget();
      handler.obtainMessage(27, innerNaviInfo).sendToTarget();
    }
    if (parallelRoads != null)
      handler.obtainMessage(6, parallelRoads).sendToTarget();
    handler.sendEmptyMessage(63);
    // GPS strength is read from the handler's own gpsSignalStrength field, not from state kept in
    // this class.
    handler.obtainMessage(36, Integer.valueOf(handler.gpsSignalStrength)).sendToTarget();
  }

  public final SGGISNaviLocation getLastLocation()
  {
    return lastLocation;
  }

  /**
   * Clears the caches and replaces naviInfo and innerNaviInfo with new objects, so later updates
   * no longer modify the instances already posted.
   */
  public final void reset()
  {
    lastLocation = null;
    engineInfos = null;
    parallelRoads = null;
    naviInfoEvent = null;
    naviInfo = new NaviInfo();
    innerNaviInfo = new InnerNaviInfo();
  }

  /**
   * Drops the controller and info objects but keeps the handler and caches. Callbacks that later
   * touch naviInfo, innerNaviInfo or the controller throw NullPointerException inside their try
   * blocks, and it is logged.
   */
  public final void release()
  {
    controller = null;
    naviInfo = null;
    innerNaviInfo = null;
  }

  /**
   * Places back in the high four bits and front in the low four when front is 15, e.g. 3*16+15 =
   * 63. Otherwise back fills both halves and front is ignored, e.g. back 3 gives 51.
   */
  private static int encodeLaneType(int back, int front)
  {
    if (front == 15)
      return back * 16 + front;
    return back + back * 16;
  }

  /**
   * Back in the high four bits and front in the low four, e.g. back 2 and front 5 give 37.
   */
  private static int packLaneType(int back, int front)
  {
    return back * 16 + front;
  }

  // Lane types whose id is combined with the front lane value
  private static boolean needsFrontLane(int backLane)
  {
    return backLane == 14 || backLane == 2 || backLane == 4 || backLane == 9 || backLane == 10 || backLane == 11 || backLane == 12 || backLane == 6 || backLane == 7;
  }

  // Index of the first unused (15) slot, or 0 if every slot is used
  private static int countLanes(byte[] lanes)
  {
    int idx = 0;
    while (idx < lanes.length) {
      if (lanes[idx] == 15)
        return idx;
      idx++;
    }
    // With all eight slots filled this returns 0, so parseLaneInfo then builds an empty array.
    return 0;
  }

  /**
   * Builds one SGGISLaneInfo per used back-lane slot, using packLaneType for the types listed by
   * needsFrontLane and encodeLaneType for the rest; e.g. back 2 with front 5 gives 37, and back 3
   * with front 15 gives 63. It returns null only if something throws.
   */
  private static SGGISLaneInfo[] parseLaneInfo(byte[] backLane, byte[] frontLane)
  {
    try
    {
      // The lane count comes from the back lanes alone; front lanes are read at the same indexes.
      int count = countLanes(backLane);
      SGGISLaneInfo[] infos = new SGGISLaneInfo[count];
      for (int idx = 0; idx < count; idx++)
      {
        int typeId = needsFrontLane(backLane[idx]) ? packLaneType(backLane[idx], frontLane[idx]) : encodeLaneType(backLane[idx], frontLane[idx]);
        infos[idx] = new SGGISLaneInfo();
        infos[idx].setLaneTypeId(typeId);
      }
      return infos;
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "MyGuideObserver", "parseLaneInfoByte");
    }
    return null;
  }

}
