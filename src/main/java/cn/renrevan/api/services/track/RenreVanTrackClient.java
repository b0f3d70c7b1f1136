/*
 * Wraps a TrackManager so an Android app can set up trajectory collection, feed location points
 * and send terminal and track requests, with each outcome turned into a TrackResult. init must run
 * first with a non-empty service ID and domain, because it builds the TrackManager that the other
 * methods check for; until then they report code 10004. Two kinds of listener are used. The
 * listener stored by setErrorCallback receives locally detected failures, while the listener
 * passed to a request method receives those same failures plus the parsed server reply. The
 * terminal ID used for uploaded points and for starting collection is kept in TrackUtil, and only
 * setTerminalID updates that copy.
 */
package cn.renrevan.api.services.track;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.track.model.TrackResult;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.sgtrackmanager.trackmanager.TrackManager;
import cn.renrevan.commons.sgtrackmanager.trackmanager.TrackManagerListener;
import cn.renrevan.commons.sgtrackmanager.trackmanager.TrackTokenCallBack;
import cn.renrevan.commons.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance builds and holds its own TrackManager and listener, while the terminal ID copy is
 * reached through static TrackUtil calls rather than through this instance's fields.
 */
public class RenreVanTrackClient {
    /**
     * Returned unchanged by getVersion; no other member reads it.
     */
    private static final String VERSION = "1.1.0";
    /**
     * Kept from init so the token callbacks can look up the auth manager each time they are asked
     * for a token.
     */
    private Context mContext;
    /**
     * Null until init passes its argument check, and every public method tests it before
     * delegating. A second successful init replaces it, and the IDs, interval and error hook set
     * through this class are not re-applied to the new instance.
     */
    private TrackManager trackManager;
    /**
     * Global listener, set only by setErrorCallback and possibly null, so most paths check it
     * before use. It receives local failures (codes 10001 to 10005) but not server replies, which
     * go only to the per-call listener.
     */
    private OnTrackListener onTrackListener;

    /**
     * 初始化
     *
     * @param context
     * @param serviceid
     * @param serviceDomain
     */
    public void init(Context context, String serviceid, String serviceDomain) {
        // TrackUtil is initialised before the arguments are checked, so it is set up even when
        // init then rejects its input.
        mContext = context;
        TrackUtil.init(mContext);
        try {
            //判断当前入参是否合法，不合法返回异常对象
            if (TextUtils.isEmpty(serviceid) || TextUtils.isEmpty(serviceDomain)) {
                //判断是否为null，不为null回调
                if (onTrackListener != null) {
                    // This report can only arrive if setErrorCallback was called before init,
                    // since that is the only place onTrackListener is set; otherwise the rejection
                    // is silent.
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10001");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("参数校验失败：服务域名或服务ID不能为空");
                    onTrackListener.onCallback(trackResult);
                }
                // Returning here leaves trackManager as it was: null on a first call, so later
                // methods answer 10004, or the earlier instance on a repeated call.
                return;
            }
            // A new manager is built on every valid call, replacing any earlier one along with
            // whatever this class had configured on it.
            trackManager = new TrackManager();
            //token传递,从认证管理类中获取
            trackManager.init(serviceDomain, serviceid, new TrackTokenCallBack() {
                @Override
                public String onGetToken() {
                    // The token is read from the auth manager each time this callback runs rather
                    // than captured once here, so a refreshed access token is returned on the next
                    // request for it.
                    String Fromat = RenreVanAuthManager.getInstance(mContext).getAccessToken();
                    return Fromat;
                }
            });
        } catch (Exception e) {
            // Failures are only printed and no TrackResult is sent. If the exception came from
            // trackManager.init, the field already holds the new instance, so later calls will not
            // see 10004.
            e.printStackTrace();
        }
    }

    /**
     * 设置终端ID
     *
     * @param TerminalID 终端ID
     */
    public final void setTerminalID(String TerminalID) {
        try {
            // Same guard as the other methods: without init, log the 10004 message, tell the
            // global listener if one is set, and apply nothing.
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    onTrackListener.onCallback(trackResult);
                }
                return;
            }
            trackManager.setTerminalID(TerminalID);//设置终端ID
            // The ID is also stored in TrackUtil because setPointInfo and startGatherAndPack read
            // it from there, not from the manager. The query methods that set a terminal ID on the
            // manager do not update this copy.
            TrackUtil.setTerminalId(TerminalID);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a void setter gives its caller no result
            // either way.
            e.printStackTrace();
        }
    }

    /**
     * 设置轨迹ID
     *
     * @param TrackID 轨迹ID
     */
    public final void setTrackId(String TrackID) {
        try {
            // Only the manager is updated by this method; unlike the terminal ID, the track ID has
            // no copy in TrackUtil.
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");

                    onTrackListener.onCallback(trackResult);
                }
                return;
            }
            trackManager.setTrackID(TrackID);//设置轨迹ID
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置信息点（数据采集类）
     *
     * @param lat      纬度
     * @param lng      经度
     * @param time     时间戳 yyyy-MM-dd HH:mm:ss
     * @param speed    速度
     * @param angle    角度(正北方向为0度的顺时针夹角)
     * @param height   海拔
     * @param radius   定位精度
     * @param extended 扩展字段
     */
    public boolean setPointInfo(double lat, double lng, String time, float speed, float angle, float height, float radius, String extended) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    onTrackListener.onCallback(trackResult);
                }
                // The boolean is the only signal when no global listener is set: false here means
                // init has not run.
                return false;
            }
            // The manager takes longitude before latitude, so the order is swapped relative to
            // this method's parameters. The terminal ID comes from TrackUtil, so setTerminalID
            // must have been called for points to carry an ID. The time string is passed last, as
            // given.
            trackManager.SetPointInfor(lng, lat, TrackUtil.getTerminalId(), speed, angle, height, radius, time);
            // True means only that the manager call returned without throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the manager becomes false, with no listener call.
            return false;
        }
    }

    /**
     * 设置上传时间间隔
     *
     * @param PackInterval 时间间隔
     */
    public final void setPackInterval(int PackInterval) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    onTrackListener.onCallback(trackResult);
                }
                return;
            }
            // No range check is made here; zero or negative intervals go straight to the manager.
            trackManager.setPackTimeInterval(PackInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始上传数据
     */
    public boolean startGatherAndPack() {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    onTrackListener.onCallback(trackResult);
                }
                return false;

            } else {
                // Collection starts only after setTerminalID has stored an ID in TrackUtil. IDs
                // passed to the query methods do not count, because those methods set the ID only
                // on the manager.
                if (!TextUtils.isEmpty(TrackUtil.getTerminalId())) {
                    trackManager.startGatherAndPack();
                    // True means the start call returned without an exception.
                    return true;
                }
                // With no stored terminal ID, the method reports 10002 and returns false without
                // touching the manager.
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10002");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
                    onTrackListener.onCallback(trackResult);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 停止上传数据
     */
    public final void stopGatherAndPack() {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                if (onTrackListener != null) {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    onTrackListener.onCallback(trackResult);
                }
                return;
            }
            // There is no check that collection was started; the call goes straight to the
            // manager.
            trackManager.stopGatherAndPack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建终端ID
     *
     * @param entityName 设备唯一标识
     * @param TerminalID
     * @param is_sync    管理的轨迹是否需要进行纠偏
     */
    public final void createTerminal(String TerminalID, String entityName, int is_sync, OnTrackListener listener) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                // Unlike the setters, request methods always tell the per-call listener, and the
                // global listener too when set, sending the same TrackResult object to both. This
                // listener is called directly here and in the catch block, so it must be non-null.
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // The reply arrives through onRequest, is parsed by TrackResult.fromJson and is
                // delivered only to the per-call listener, so the global listener never sees
                // server answers.
                trackManager.createTerminal(TerminalID, entityName, is_sync, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        // The raw reply is logged at error level under the SGCommon tag on every
                        // response, whether it reports success or not.
                        Log.e("SGCommon", "createTerminal strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });

            }
        } catch (Exception e) {
            // Code 10003 wraps any exception caught while issuing the request, with the exception
            // message appended; a null message gives the text ending in "null".
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 查询终端ID
     *
     * @param TerminalID
     */
    public final void queryTerminal(String TerminalID, String entityName, OnTrackListener listener) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // Both IDs are passed straight through, with no empty check here, unlike addTrack
                // and queryTrackList.
                trackManager.queryTerminal(TerminalID, entityName, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "queryTerminal strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });
            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 添加轨迹
     *
     * @param TerminalID  终端ID
     * @param TrackID     实体设备唯一标识名称
     * @param trackRemark 实体描述信息
     */
    public final void addTrack(String TerminalID, String TrackID, String trackRemark, OnTrackListener listener) {
        // The terminal ID check runs before the initialisation check and outside the try, so an
        // empty ID yields 10002 even when init was never called.
        if (TextUtils.isEmpty(TerminalID)) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10002");
            trackResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
            trackResult.setSuccess(false);
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
            return;
        }
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // TrackID and trackRemark go to createTrack without checks, so an empty TrackID
                // reaches the manager.
                trackManager.createTrack(TerminalID, TrackID, trackRemark, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "addTrack strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });

            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 查询终端下所有轨迹列表
     *
     * @param TerminalID     终端ID
     * @param StartTime      查询起始时间（UTC时间戳）
     * @param EndTime        查询结束时间（UTC时间戳）
     * @param is_process     是否保留纠偏前的原始轨迹点
     * @param process_option 轨迹处理选择
     * @param PageIndex      方法返回当前页的记录
     * @param PageSize       获取记录数
     * @param listener
     */
    public final void queryTrackList(String TerminalID, String StartTime, String EndTime, String is_process, String process_option, int PageIndex, int PageSize, OnTrackListener listener) {
        // As in addTrack, an empty or null terminal ID is rejected with 10002 before the manager
        // is even looked at.
        if (TextUtils.isEmpty(TerminalID)) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10002");
            trackResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
            trackResult.setSuccess(false);
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
            return;
        }
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                //设置终端ID
                trackManager.setTerminalID(TerminalID);
                // The manager's terminal ID set just above stays changed after this query, while
                // TrackUtil's copy keeps the value from setTerminalID. The time, processing and
                // paging values are forwarded as strings and ints exactly as given.
                trackManager.queryTrajectoryTerminal(TerminalID, StartTime, EndTime, is_process, process_option, PageIndex, PageSize, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "queryTrackList strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });
            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 查询终端最新点
     *
     * @param TerminalID
     * @param TrackID
     * @param listener
     */
    public final void queryLastPoint(String TerminalID, String TrackID, OnTrackListener listener) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // Both IDs are forwarded unchecked to trackQueryLastPoint, and unlike the point
                // queries the terminal is not set on the manager first.
                trackManager.trackQueryLastPoint(TerminalID, TrackID, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "queryLastPoint strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });
            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }


    /**
     * 查询里程
     *
     * @param TerminalID
     * @param TrackID
     * @param StartTime
     * @param EndTime
     * @param mapMatch   是否绑路
     * @param denoise    是否去噪
     * @param listener
     */
    public final void queryTerminalDistance(String TerminalID, String TrackID, String StartTime, String EndTime, boolean mapMatch, boolean denoise, OnTrackListener listener) {
        try {
            if (trackManager == null) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // Builds the processing option from the two flags. For example, denoise true and
                // mapMatch false gives "denoise=1,mapmatch=0".
                String process_option = "denoise=" + (denoise ? "1" : "0") + "," + "mapmatch=" + (mapMatch ? "1" : "0");
                // By the argument order this class's searchTrack uses, the fixed values mean query
                // mode 0, page index 1, page size 50 and order 0, and the first argument is always
                // an empty string.
                trackManager.searchTrack("", TerminalID, TrackID, StartTime, EndTime, process_option, 0, 1, 50, 0, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "queryTerminalDistance strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });
            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 查询终端历史点
     *
     * @param TerminalID
     * @param StartTime
     * @param EndTime
     * @param mapMatch
     * @param denoise
     * @param PageIndex
     * @param PageSize
     * @param listener
     */
    public void queryTerminalPoints(String TerminalID, String StartTime, String EndTime, boolean mapMatch, boolean denoise, int PageIndex, int PageSize, OnTrackListener listener) {
        try {
            // An empty terminal ID is answered here with code 10004 and the same message used when
            // init has not run, and the empty-ID check comes before the manager check.
            if (TextUtils.isEmpty(TerminalID)) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                if (trackManager != null) {
                    // Same option format as queryTerminalDistance, built from ints instead of
                    // strings. For example, denoise false and mapMatch true gives
                    // "denoise=0,mapmatch=1".
                    String process_option = "denoise=" + (denoise ? 1 : 0) + "," + "mapmatch=" + (mapMatch ? 1 : 0);
                    trackManager.setTerminalID(TerminalID);
                    // The track ID is fixed to an empty string, with query mode 1, order 0 and the
                    // caller's paging. The terminal set on the manager just before stays set
                    // afterwards.
                    trackManager.searchTrack("", TerminalID, "", StartTime, EndTime, process_option, 1, PageIndex, PageSize, 0, new TrackManagerListener() {
                        @Override
                        public void onRequest(String strJson) {
                            TrackResult trackResult = TrackResult.fromJson(strJson);
                            Log.e("SGCommon", "searchTrack strJson:" + strJson);
                            listener.onCallback(trackResult);
                        }
                    });
                } else {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    listener.onCallback(trackResult);
                    if (onTrackListener != null) {
                        onTrackListener.onCallback(trackResult);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Unlike the earlier request methods, the stack trace is also printed before the 10003
            // report goes out.
            e.printStackTrace();
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 查询轨迹历史点
     *
     * @param TerminalID
     * @param TrackID
     * @param StartTime
     * @param EndTime
     * @param mapMatch
     * @param denoise
     * @param PageIndex
     * @param PageSize
     * @param listener
     */
    public void queryTrackPoints(String TerminalID, String TrackID, String StartTime, String EndTime, boolean mapMatch, boolean denoise, int PageIndex, int PageSize, OnTrackListener listener) {
        try {
            if (TextUtils.isEmpty(TerminalID)) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                if (trackManager != null) {
                    String process_option = "denoise=" + (denoise ? 1 : 0) + "," + "mapmatch=" + (mapMatch ? 1 : 0);
                    trackManager.setTerminalID(TerminalID);
                    // Differs from queryTerminalPoints only in passing the caller's TrackID and
                    // order 1 instead of an empty track ID and order 0.
                    trackManager.searchTrack("", TerminalID, TrackID, StartTime, EndTime, process_option, 1, PageIndex, PageSize, 1, new TrackManagerListener() {
                        @Override
                        public void onRequest(String strJson) {
                            TrackResult trackResult = TrackResult.fromJson(strJson);
                            Log.e("SGCommon", "searchTrack strJson:" + strJson);
                            listener.onCallback(trackResult);
                        }
                    });
                } else {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    listener.onCallback(trackResult);
                    if (onTrackListener != null) {
                        onTrackListener.onCallback(trackResult);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 轨迹查询
     *
     * @param TerminalID
     * @param TrackID
     * @param StartTime
     * @param EndTime
     * @param Process_option 轨迹处理选择
     * @param QueryMode      查询方式
     * @param PageIndex
     * @param PageSize
     * @param Order          排序方式
     */
    public void searchTrack(String TerminalID, String TrackID, String StartTime, String EndTime, String Process_option, int QueryMode, int PageIndex, int PageSize, int Order, OnTrackListener listener) {
        try {
            // As in the two point queries, an empty terminal ID is reported as 10004 rather than
            // 10002.
            if (TextUtils.isEmpty(TerminalID)) {
                Log.e("SGCommon", "10004:请先初始化轨迹管理类");
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                if (trackManager != null) {
                    //设置终端ID
                    trackManager.setTerminalID(TerminalID);
                    // The manager's track ID is replaced only when a non-empty one is given. An
                    // empty TrackID leaves any ID from an earlier setTrackId or searchTrack on the
                    // manager, while the empty value is still passed to the search itself.
                    if (!TextUtils.isEmpty(TrackID)) {
                        //设置轨迹ID
                        trackManager.setTrackID(TrackID);
                    }
                    // All arguments after the empty first one are forwarded as given. This is the
                    // general form of the manager call that queryTerminalDistance,
                    // queryTerminalPoints and queryTrackPoints make with some values fixed.
                    trackManager.searchTrack("", TerminalID, TrackID, StartTime, EndTime, Process_option, QueryMode, PageIndex, PageSize, Order, new TrackManagerListener() {
                        @Override
                        public void onRequest(String strJson) {
                            TrackResult trackResult = TrackResult.fromJson(strJson);
                            Log.e("SGCommon", "searchTrack strJson:" + strJson);
                            listener.onCallback(trackResult);
                        }
                    });
                } else {
                    TrackResult trackResult = new TrackResult();
                    trackResult.setCode("10004");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("请先初始化轨迹管理类");
                    listener.onCallback(trackResult);
                    if (onTrackListener != null) {
                        onTrackListener.onCallback(trackResult);
                    }
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 设置异常回调
     *
     * @param listener
     */
    public void setErrorCallback(OnTrackListener listener) {
        // The listener is stored before the initialisation check, so calling this before init
        // still makes it the global listener and sends it an immediate 10004. The manager's
        // pack-error hook is only registered if init has already succeeded.
        this.onTrackListener = listener;
        if (trackManager == null) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10004");
            trackResult.setSuccess(false);
            trackResult.setMessage("请先初始化轨迹管理类");
            // The listener is called directly here and later, so it must not be null.
            listener.onCallback(trackResult);
            return;
        }
        // Errors the manager reports through this hook go to onPackErrorCallback, not onCallback,
        // and always have success set to false.
        trackManager.setErrorCallback(new TrackManagerListener() {
            @Override
            public void onRequest(String strJson) {
                TrackResult trackResult = new TrackResult();
                try {
                    // The text must be JSON with code and message fields; if either is missing or
                    // the text does not parse, the result becomes code 10003 carrying the parse
                    // error message.
                    JSONObject object = new JSONObject(strJson);
                    trackResult.setCode(object.getString("code"));
                    trackResult.setSuccess(false);
                    trackResult.setMessage(object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    trackResult.setCode("10003");
                    trackResult.setSuccess(false);
                    trackResult.setMessage("其他异常错误:" + e.getMessage());
                }
                listener.onPackErrorCallback(trackResult);
            }
        });

    }

    /**
     * 重新传递token
     */
    public void setRefreshToken() {
        try {
            if (trackManager == null) {
                // Reporting 10004 here needs setErrorCallback to have been called first. Otherwise
                // the call on the null listener throws, and the catch below, finding no listener
                // either, returns without any report.
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                onTrackListener.onCallback(trackResult);
                return;
            }//token传递
            // Installs a callback equivalent to the one given in init, reading the current access
            // token from the auth manager each time it is invoked.
            trackManager.setGetTokenFun(new TrackTokenCallBack() {
                @Override
                public String onGetToken() {
                    return RenreVanAuthManager.getInstance(mContext).getAccessToken();
                }
            });
        } catch (Exception e) {
            // This method takes no per-call listener, so failures go only to the global listener,
            // if one is set.
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 删除轨迹
     *
     * @param TerminalID 终端ID
     * @param TrackID    轨迹ID
     * @param listener
     */
    private void deleteTrack(String TerminalID, String TrackID, OnTrackListener listener) {
        // Checks run in order: an empty terminal ID gives 10002, an empty track ID 10005, and a
        // missing manager 10004. With both IDs empty, the caller sees only 10002.
        if (TextUtils.isEmpty(TerminalID)) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10002");
            trackResult.setMessage("参数校验失败：终端ID为空，请先设置终端ID");
            trackResult.setSuccess(false);
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
            return;
        }
        if (TextUtils.isEmpty(TrackID)) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10005");
            trackResult.setMessage("参数校验失败：轨迹ID为空，请先设置轨迹ID");
            trackResult.setSuccess(false);
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
            return;
        }
        try {
            if (trackManager == null) {
                TrackResult trackResult = new TrackResult();
                trackResult.setCode("10004");
                trackResult.setSuccess(false);
                trackResult.setMessage("请先初始化轨迹管理类");
                listener.onCallback(trackResult);
                if (onTrackListener != null) {
                    onTrackListener.onCallback(trackResult);
                }
                return;
            } else {
                // The terminal is set on the manager just before deleting, because the manager's
                // deleteTrack receives only the track ID; the terminal stays set afterwards.
                trackManager.setTerminalID(TerminalID);
                trackManager.deleteTrack(TrackID, new TrackManagerListener() {
                    @Override
                    public void onRequest(String strJson) {
                        TrackResult trackResult = TrackResult.fromJson(strJson);
                        Log.e("SGCommon", "deleteTrack strJson:" + strJson);
                        listener.onCallback(trackResult);
                    }
                });
            }
        } catch (Exception e) {
            TrackResult trackResult = new TrackResult();
            trackResult.setCode("10003");
            trackResult.setSuccess(false);
            trackResult.setMessage("其他异常错误:" + e.getMessage());
            listener.onCallback(trackResult);
            if (onTrackListener != null) {
                onTrackListener.onCallback(trackResult);
            }
        }
    }

    /**
     * 获取SDK 版本号
     */
    public static String getVersion() {

        // Static, so it works without an instance and without init.
        return VERSION;

    }

}
