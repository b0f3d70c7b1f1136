/*
 * Writes debug records to text files under a fixed sdcard directory, and only while the static
 * DEBUG flag is true; with DEBUG false, each create and save call returns at once. Each record
 * kind (sg, ext, lzf, mix, mix_select) has its own static File that the matching save method
 * creates lazily. Every save reopens that file, appends one line and closes it. Location records
 * are flattened into one pipe-separated line. onDestroy drops the sg, ext, mix and mix_select
 * references so that later saves start a file named for the current minute, and saveBluetoothLog
 * starts a background logcat capture into a file of its own.
 */
package cn.renrevan.api.location.util;

import android.util.Log;

import cn.renrevan.api.location.RenreVanLocation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日志工具类
 */
public class LogUitl {

  /**
   * 是否是Debug模式（控制日志的收集的开关）
   */
  public static boolean DEBUG = false;

  private static final String TAG = LogUitl.class.getSimpleName();

  // 地址
  private static String SG_PATH_LOG = "/sdcard/renrevan/location/log/";
  // 写入文件
  private static File sgFile;
  private static File extFile;

  private static File lzfFile;
  private static File mixFile;

  private static File mixSelectFile;

  /**
   * Passed to every FileOutputStream; while true, new lines go after the existing content. The
   * save methods only ever set it to true.
   */
  private static boolean isAppend = true;

  /**
   * Stamp to the second, used for record times and by getTime and getCurTime.
   */
  private static SimpleDateFormat sdf_detail = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
  /**
   * Stamp to the minute, used in file names, so calls within the same minute build the same path
   * and reuse a file that already exists.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm");

  /**
   * Builds the path dir + minute + "_sg.txt" and creates the parent directories and an empty file
   * if needed. A failed createNewFile is only logged, and sgFile still points at the path.
   */
  private static void createSGFile(){
    if(!DEBUG){
      return;
    }
    long curTime = System.currentTimeMillis();
    String str_time = sdf.format(curTime);
    Log.d(TAG, "createExtFile() str_time=" + str_time);
    sgFile = new File(SG_PATH_LOG + str_time + "_sg.txt");
    if(!sgFile.exists()){
      sgFile.getParentFile().mkdirs();
      try {
        sgFile.createNewFile();
      } catch (IOException e) {
        Log.e(TAG, e.toString());
        e.printStackTrace();
      }
    }
    Log.d(TAG, "createSGFile() path=" + sgFile.getAbsolutePath());
  }

  /**
   * Same procedure as createSGFile, with the "_ext.txt" suffix.
   */
  private static void createExtFile(){
    if(!DEBUG){
      return;
    }
    long curTime = System.currentTimeMillis();
    String str_time = sdf.format(curTime);
    Log.d(TAG, "createExtFile() str_time=" + str_time);
    extFile = new File(SG_PATH_LOG + str_time + "_ext.txt");
    if(!extFile.exists()){
      extFile.getParentFile().mkdirs();
      try {
        extFile.createNewFile();
      } catch (IOException e) {
        Log.e(TAG, e.toString());
        e.printStackTrace();
      }
    }
    Log.d(TAG, "createExtFile() path=" + extFile.getAbsolutePath());
  }

  /**
   * Same procedure as createSGFile, with the "_lzf.txt" suffix.
   */
  private static void createLZFFile(){
    if(!DEBUG){
      return;
    }
    long curTime = System.currentTimeMillis();
    String str_time = sdf.format(curTime);
    Log.d(TAG, "createLZFFile() str_time=" + str_time);
    lzfFile = new File(SG_PATH_LOG + str_time + "_lzf.txt");
    if(!lzfFile.exists()){
      lzfFile.getParentFile().mkdirs();
      try {
        lzfFile.createNewFile();
      } catch (IOException e) {
        Log.e(TAG, e.toString());
        e.printStackTrace();
      }
    }
    Log.d(TAG, "createLZFFile() path=" + lzfFile.getAbsolutePath());
  }

  /**
   * Same procedure, with the "_mix.txt" suffix; a failure here is printed but not sent to Log.e.
   */
  public static void createMixFile(){
    if(!DEBUG){
      return;
    }
    long curTime = System.currentTimeMillis();
    String str_time = sdf.format(curTime);
    Log.d(TAG, "createMixFile() str_time=" + str_time);
    mixFile = new File(SG_PATH_LOG + str_time + "_mix.txt");
    if(!mixFile.exists()){
      mixFile.getParentFile().mkdirs();
      try {
        mixFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    Log.d(TAG, "createMixFile() path=" + mixFile.getAbsolutePath());
  }

  /**
   * Same procedure, with the "_mix_select.txt" suffix.
   */
  public static void createMixSelectFile() {
    if (!DEBUG) {
      return;
    }
    long curTime = System.currentTimeMillis ();
    String str_time = sdf.format (curTime);
    Log.d (TAG, "createMixSelectFile() str_time=" + str_time);
    mixSelectFile = new File (SG_PATH_LOG + str_time + "_mix_select.txt");
    if (!mixSelectFile.exists ()) {
      mixSelectFile.getParentFile ().mkdirs ();
      try {
        mixSelectFile.createNewFile ();
      } catch (IOException e) {
        e.printStackTrace ();
      }
    }
    Log.d (TAG, "createMixSelectFile() path=" + mixSelectFile.getAbsolutePath ());
  }

  public static void saveSGData(String data){
    if(!DEBUG){
      return;
    }
    // Creates the file on first use, and again if it was deleted from outside, so removing the
    // file while running starts a new one.
    if(sgFile == null || !sgFile.exists()){
      createSGFile();
    }
    try{
      // A new writer on each call flushes and closes every line at once, so no file handle stays
      // open between records. Any exception is printed and that record is lost.
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sgFile, isAppend)));
      bufferedWriter.write(data);
      bufferedWriter.newLine();
      bufferedWriter.flush();
      bufferedWriter.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public static void saveExtData(String data){
    if(!DEBUG){
      return;
    }
    if(extFile == null || !extFile.exists()){
      createExtFile();
    }
    try{
      // Same open-write-close pattern as saveSGData, aimed at extFile.
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(extFile, isAppend)));
      bufferedWriter.write(data);
      bufferedWriter.newLine();
      bufferedWriter.flush();
      bufferedWriter.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public static void saveLZFData(String data){
    if(!DEBUG){
      return;
    }
    if(lzfFile == null || !lzfFile.exists()){
      createLZFFile();
    }
    try{
      // Same open-write-close pattern, aimed at lzfFile.
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(lzfFile, isAppend)));
      bufferedWriter.write(data);
      bufferedWriter.newLine();
      bufferedWriter.flush();
      bufferedWriter.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public static void saveMixData(RenreVanLocation location){
    if(!DEBUG){
      return;
    }
    // The file is created before the null check, so a null location still creates it but writes
    // nothing.
    if(mixFile == null || !mixFile.exists()){
      createMixFile();
    }
    if(location == null){
      return;
    }
    StringBuffer sb = new StringBuffer(256);
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    long time = location.getTime();
    float accuracy = location.getAccuracy();
    float speed = location.getSpeed();
    float bearing = location.getBearing();
    String provider = location.getProvider();
    int flag = location.getFlag();
    int locationType = location.getLocationType();

    // Line layout: time|latitude|longitude|accuracy|speed|bearing|provider|flag|locationType, with
    // the time formatted to the second.
    sb.append(sdf_detail.format(time))
            .append("|").append(latitude)
            .append("|").append(longitude)
            .append("|").append(accuracy)
            .append("|").append(speed)
            .append("|").append(bearing)
            .append("|").append(provider)
            .append("|").append(flag)
            .append("|").append(locationType);

    try{
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mixFile, isAppend)));
      bufferedWriter.write(sb.toString());
      bufferedWriter.newLine();
      bufferedWriter.flush();
      bufferedWriter.close();
      if(!isAppend){
        isAppend = true;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public static void saveMixSelectLoc(RenreVanLocation location) {
    if (!DEBUG) {
      return;
    }
    // Same record format as saveMixData, written to the separate mix_select file.
    if (mixSelectFile == null || !mixSelectFile.exists ()) {
      createMixSelectFile ();
    }
    if (location == null) {
      return;
    }
    StringBuffer sb = new StringBuffer (256);
    double latitude = location.getLatitude ();
    double longitude = location.getLongitude ();
    long time = location.getTime ();
    float accuracy = location.getAccuracy ();
    float speed = location.getSpeed ();
    float bearing = location.getBearing ();
    String provider = location.getProvider ();
    int flag = location.getFlag ();
    int locationType = location.getLocationType ();

    sb.append (sdf_detail.format (time))
            .append ("|").append (latitude)
            .append ("|").append (longitude)
            .append ("|").append (accuracy)
            .append ("|").append (speed)
            .append ("|").append (bearing)
            .append ("|").append (provider)
            .append ("|").append (flag)
            .append ("|").append (locationType);

    try {
      BufferedWriter bufferedWriter = new BufferedWriter (new OutputStreamWriter (new FileOutputStream (mixSelectFile, isAppend)));
      bufferedWriter.write (sb.toString ());
      bufferedWriter.newLine ();
      bufferedWriter.flush ();
      bufferedWriter.close ();
      if (!isAppend) {
        isAppend = true;
      }
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }


  public static void saveBluetoothLog(){
    Log.d(TAG, "saveBluetoothLog()");
    if(!DEBUG){
      return;
    }
    // Runs on a new thread so the caller does not wait for the exec and the one-second sleep.
    new Thread() {
      @Override
      public void run() {
        super.run();
        try {
          long curTime = System.currentTimeMillis ();
          String str_time = sdf.format (curTime);
          // Uses the minute stamp with the "_logcat.txt" suffix, kept apart from the record files.
          String path = SG_PATH_LOG + str_time + "_logcat.txt";
          Log.d (TAG, "saveBluetoothLog()  path = " + path);
          File file = new File (path);
          if(!file.exists ()){
            file.getParentFile ().mkdirs ();
            try {
              file.createNewFile ();
            } catch (IOException e) {
              e.printStackTrace ();
            }
          }
          try {
            List<String> commandList = new ArrayList<String>();
            // "-f" sends the logcat output to path and "-v time" prefixes each line with a
            // timestamp. Each tag:priority pair sets the lowest level kept for that tag, and "*:S"
            // silences every tag that is not listed.
            commandList.add ("logcat");
            commandList.add("-f");
            commandList.add(path);
            commandList.add ("-v");
            commandList.add("time");
            commandList.add("BluetoothServer:E");
            commandList.add("LocationProvider:E");
            commandList.add ("PlatformServer:E");
            commandList.add ("miio-bluetooth:V");
            commandList.add ("Packet:E");
            commandList.add ("*:S");

            try {
              // The started process is neither stored nor waited on, so logcat keeps writing after
              // this thread ends; the sleep only pauses this thread for a second.
              Runtime.getRuntime().exec(commandList.toArray(new String[commandList.size()]));
              Thread.sleep(1000);
            } catch (Exception e) {
              Log.e(TAG,"CollectorThread == >"+e.getMessage(),e);
            }
          } catch (Exception e) {
            try {
              Thread.sleep(100);
            } catch (InterruptedException e1) {
              e1.printStackTrace();
            }
          }
        } catch (Exception e) {
          Log.d(TAG, e.getMessage ());
        }
        // Logged whether or not the exec succeeded.
        Log.d(TAG,"收集日志循环已完全启动!!!");
      }
    }.start();
  }

  public static String getTime(long currentTime){
    // Formats epoch milliseconds to the second, as in the record lines.
    return sdf_detail.format(currentTime);
  }

  public static String getCurTime(){
    return sdf_detail.format(new Date());
  }

  /**
   * Clears four cached File references without deleting the files. The next matching save creates
   * a file for the current minute, or reopens the same one within that minute.
   */
  public static void onDestroy(){
    sgFile = null;
    extFile = null;
    mixFile = null;
    mixSelectFile = null;
  }
}
