/*
 * Handles taps on panorama and cluster symbols on the map and downloads a gzip-compressed panorama
 * image for a tapped point. queryTarget inspects rendered features under the tap, places a marker
 * on the first panorama point with attachments, wires its click to requestPanoramaPng, and also
 * zooms toward the first cluster under the tap. The download runs through AttachmentClient, is
 * decompressed by unzipStream and is reported as a bitmap through OnOverallCallBack. Static state
 * ties these together: queryTarget stores mContext, which the download, dialog and handler need,
 * and mProgress, progressDialog and curTime carry progress from the stream reader to the handler.
 */
package com.obrinor.renrevan.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.utils.DisplayUtil;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.service.panorama.v1.Attachment;
import com.obrinor.service.panorama.v1.AttachmentClient;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.helper.ConfigerHelper;
import com.obrinor.renrevan.widget.OnOverallCallBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class OverallUtils
{

    private static final String TAG = "OverallUtils";
    /**
     * Latest download percentage, written by unzipStream and read by the handler when it formats
     * the dialog text. It keeps its previous value until a new download makes progress.
     */
    private static int mProgress;
    /**
     * Message codes for mUpdateProgressHandler: DOWNLOAD_FINISH dismisses the dialog, and
     * DOWNLOADING refreshes its text.
     */
    private final static int DOWNLOAD_FINISH = 0x02;
    private final static int DOWNLOADING = 0x01;
    /**
     * Set by queryTarget and used later by requestPanoramaPng, the handler and the marker icon, so
     * a download started before any queryTarget call has no context.
     */
    private static Context mContext;
    /**
     * Holds the dialog of the most recent download. A newer download replaces this reference, so
     * only the latest dialog receives progress or dismissal.
     */
    private static ProgressDialog progressDialog;
    /**
     * Time of the last progress message, used to post updates at most once every 500 ms.
     */
    private static long curTime;
    /**
     * Layer IDs passed to queryRenderedFeatures: clusters on this line, panorama points on the
     * next.
     */
    private static final String ClusterSymbolLayerID = "ClusterSymbolLayerID";
    private static String PANORAMA_LAYER = "panorama-layer";


    /**
     * 查询目标
     *
     * @param context
     * @param renreVan
     * @param latLng
     * @param onOverallCallBack
     * @return
     */
    public static boolean queryTarget(Context context, RenreVan renreVan, LatLng latLng, OnOverallCallBack onOverallCallBack)
    {
        boolean issucceed = false;
        mContext = context;
        // The map is queried in screen space, so the geographic tap is first projected to a pixel
        // position.
        PointF pointF = renreVan.getProjection().toScreenLocation(latLng);
        List<Feature> features = renreVan.queryRenderedFeatures(pointF, PANORAMA_LAYER);
        for (Feature feature : features)
        {
            // Only point geometries can anchor a marker, so other shapes are skipped and the
            // search moves on.
            if (!(feature.geometry() instanceof Point))
            {
                continue;
            }
            LatLng latLng1 = new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude());
            // The first point feature decides the search. If it has no _attachments property, the
            // loop ends below without adding a marker.
            if (feature.getProperty("_attachments") != null)
            {
                JsonArray array = feature.getProperty("_attachments").getAsJsonArray();
                final ArrayList<Attachment> attachments = new ArrayList<>();
                if (array != null)
                {
                    for (int i = 0; i < array.size(); i++)
                    {
                        try
                        {
                            // Each entry becomes an Attachment tied to the feature's _id, and an
                            // entry whose id text fails Integer.valueOf is dropped. Because
                            // toString gives the JSON form, a numeric value such as 12 parses,
                            // while a quoted string id is dropped.
                            JsonObject jsonObject = (JsonObject) array.get(i);
                            Attachment attachment = new Attachment();
                            int attachmentId = Integer.valueOf(jsonObject.get("attachment_id").toString());
                            int elementId = Integer.valueOf(feature.getStringProperty("_id"));
                            String name = jsonObject.get("name").getAsString();
                            Log.d(TAG, "i=" + i + ", attachmentId =" + attachmentId + " , elementId=" + elementId + " , name=" + name);
                            attachment.setAttachment_id(attachmentId);
                            attachment.setElementId(elementId);
                            attachment.setName(name);
                            attachments.add(attachment);
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // A point whose attachments all failed to parse is skipped, so a later point under
                // the tap can still be used.
                if (attachments.size() == 0)
                {
                    continue;
                }
                Log.d(TAG, "queryTarget() attachments size = " + attachments.size());
                // 全景点
                if (renreVan != null)
                {
                    issucceed = true;
                    onOverallCallBack.onOverallInit();
                    // The marker is selected and the camera is centred on it. The click listener
                    // set next replaces any earlier one on the map.
                    Marker marker = renreVan.addMarker(new MarkerOptions().position(latLng1)
                            .icon(IconFactory.getInstance(mContext).fromBitmap(DisplayUtil.getMergeCircleZoomBitmap(mContext, null))));
                    renreVan.selectMarker(marker);
                    // Only the first attachment's ids are captured for the click. Index 0 and the
                    // full list are passed along with them to the download callback.
                    final int attachmentId2 = attachments.get(0).getAttachment_id();
                    final int elementId2 = attachments.get(0).getElementId();
                    renreVan.setOnMarkerClickListener(new RenreVan.OnMarkerClickListener()
                    {
                        @Override
                        public boolean onMarkerClick(@NonNull Marker marker)
                        {
                            Log.d(TAG, "onMarkerClick() attachmentId2=" + attachmentId2 + " , elementId2=" + elementId2);
                            requestPanoramaPng(attachmentId2, elementId2, 0, attachments.size(), attachments, onOverallCallBack);
                            return false;
                        }
                    });
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng1).build();
                    renreVan.setCameraPosition(cameraPosition);
                }
                // Stops after the first point that produced a marker.
                break;
            }
            // 点要素没有附件时结束查找
            break;
        }
        // 只处理第一个聚合点
        List<Feature> features2 = renreVan.queryRenderedFeatures(pointF, ClusterSymbolLayerID);
        // Independently of the panorama search, the first cluster feature under the tap is centred
        // and zoomed. Both can happen for one tap, and either one sets the result to true.
        if (!features2.isEmpty() && renreVan != null)
        {
            Feature feature = features2.get(0);
            // A latitude of 0.0 is treated as having no usable position.
            if (feature.geometry()!=null&&feature.geometry() instanceof Point&&((Point) feature.geometry()).latitude() != 0.0 && ((Point) feature.geometry()).latitude() != 0.0)
            {
                issucceed = true;
                LatLng latLng1 = new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude());
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng1).build();
                renreVan.setCameraPosition(cameraPosition);
                // Centres the camera first, then eases the zoom up by two levels from the current
                // camera zoom over 500 ms, e.g. 14 to 16.
                renreVan.easeCamera(CameraUpdateFactory.zoomTo(renreVan.getCameraPosition().zoom + 2), 500);
            }
        }
        return issucceed;

    }

    /**
     * DOWNLOADING and DOWNLOAD_FINISH messages arrive here, so the dialog is updated on the
     * handler's thread rather than on the thread reading the stream. A null dialog is left alone.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mUpdateProgressHandler = new Handler()
    {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case DOWNLOADING:
                    if (progressDialog != null)
                    {
                        // Formats the current mProgress into the progress_message string resource,
                        // using the mContext stored by queryTarget.
                        progressDialog.setProgressMsg(String.format(mContext.getString(R.string.progress_message), mProgress));
                    }
                    break;
                case DOWNLOAD_FINISH:
                    if (progressDialog != null)
                    {
                        progressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取图片
     *
     * @param attachmentId
     * @param elementId
     * @param curindex
     * @param count
     * @param attachments
     */
    public static void requestPanoramaPng(int attachmentId, int elementId, int curindex, int count, final ArrayList<Attachment> attachments, final OnOverallCallBack onOverallCallBack)
    {
        String panoramaBaseUrl = Constants.PANORAMA_BASE_API_URL;
        // With no panorama base URL configured, nothing is shown or requested.
        if (TextUtils.isEmpty(panoramaBaseUrl))
        {
            return;
        }
        Log.d(TAG, "requestPanoramaPng() elementId=" + elementId + " , attachmentId=" + attachmentId);
        // Each request shows a new dialog and replaces the stored reference. Its first text is
        // whatever mProgress held from the previous download, or 0 on the first.
        progressDialog = ProgressDialog.show(mContext, false, null);
        progressDialog.setProgressMsg("" + mProgress);
        AttachmentClient attachmentClient = new AttachmentClient();
        attachmentClient.setBaseUrl(Constants.PANORAMA_BASE_API_URL);
        String mapId = ConfigerHelper.getInstance(mContext).getPanoramaMapId();
        Log.d(TAG, "mapId=" + mapId);
        // The configured map id must be numeric text. Otherwise Integer.parseInt throws
        // NumberFormatException before the request is enqueued.
        attachmentClient.setMapId(Integer.parseInt(mapId));
        attachmentClient.setElementId(elementId);
        String userName = ConfigerHelper.getInstance(mContext).getPanoramaUsername();
        Log.d(TAG, "userName=" + userName);
        attachmentClient.setUserName(userName);
        attachmentClient.setAttachmentId(attachmentId);
        String token = RenreVanAuthManager.getInstance(mContext).getAccessToken();
        attachmentClient.setAccessToken(token);
        // The request is asynchronous. The dialog is dismissed through the handler on a success
        // status, an error status and a failure alike.
        attachmentClient.enqueueCall(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    InputStream inputStream;
                    int filelength;
                    Bitmap bitmap = null;
                    try
                    {
                        inputStream = response.body().byteStream();
                        // contentLength is -1 when unknown. When known it serves as the gzip buffer
                        // size, and it is always the progress denominator.
                        filelength = (int) response.body().contentLength();
                        // The GZIPInputStream constructor reads the gzip header, so a body that is
                        // not gzip throws here and the bitmap stays null.
                        GZIPInputStream gzipInputStream = filelength > 0 ? new GZIPInputStream(inputStream, filelength) : new GZIPInputStream(inputStream);
                        ByteArrayOutputStream byteArrayOutputStream = unzipStream(gzipInputStream, filelength);
                        byte[] result = byteArrayOutputStream.toByteArray();
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // including when unzipStream stopped early and returned partial data.
                        bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);


                    }
                    catch (Exception e)
                    {
                        if (mUpdateProgressHandler != null)
                        {
                            mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        }
                        e.printStackTrace();
                    }
                    if (mUpdateProgressHandler != null)
                    {
                        mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }

                    // On any successful HTTP status the callback is invoked, even when decoding
                    // failed and the bitmap is null.
                    onOverallCallBack.onOverallFinish(bitmap, curindex, count, attachments);
                    return;
                }
                else
                {
                    // Non-success statuses only dismiss the dialog; the callback is never invoked
                    // here or in onFailure.
                    if (mUpdateProgressHandler != null)
                    {
                        mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                if (mUpdateProgressHandler != null)
                {
                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                }
                Log.d("response", "onFailure2");
            }
        });

    }

    /**
     * Reads the decompressed stream in 256-byte chunks into memory and updates mProgress as a
     * percentage of fileLength, e.g. 1024 bytes read against 4096 gives 25. A read error is logged
     * and the bytes gathered so far are returned, so the result may be partial.
     */
    @WorkerThread
    private static ByteArrayOutputStream unzipStream(GZIPInputStream unzip, int fileLength)
    {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int bytesRead;
        try
        {
            long bytesReadSum = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((bytesRead = unzip.read(buffer)) > 0)
            {
                arrayOutputStream.write(buffer, 0, bytesRead);
                if (bytesRead > 0)
                {
                    bytesReadSum += bytesRead;
                    mProgress = (int) (((float) bytesReadSum / (float) fileLength) * 100);
                    // Throttled by curTime: a DOWNLOADING message is sent only when more than 500
                    // ms have passed since the last one, so fast reads post few updates.
                    if (System.currentTimeMillis() - curTime > 500 || bytesRead <= 0)
                    {
                        curTime = System.currentTimeMillis();
                        if (mUpdateProgressHandler != null)
                        {
                            mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);
                        }
                    }
                }
                else
                {
                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    break;
                }
            }

        }
        catch (Exception e)
        {
            Log.d("response", "UnzipStream Exception: " + e.toString());
            e.printStackTrace();
        }
        return arrayOutputStream;
    }

}
