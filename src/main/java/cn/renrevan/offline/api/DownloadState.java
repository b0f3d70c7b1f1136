/*
 * Integer status codes for offline city downloads, held in OfflineMapCity and switched on by the
 * adapter and the manager. state_upgrade stands apart at 64 rather than continuing the 0–7 run.
 */
package cn.renrevan.offline.api;

public class DownloadState {

    //未下载
    public final static int state_undownload = 0;

    //正在下载
    public  final static int state_download_doing = 1;

    //等待下载
    public final static int state_download_waiting = 2;

    //暂停下载
    public  final static int state_download_pause = 3;

    //数据错误
    public  final static int state_data_error = 4;

    //下载完成
    public final static int state_download_completed = 5;

    //下载进度
    public final static int state_download_progress = 6;

    //下载数据总量
    public  final static int state_get_data_length = 7;

    //更新
    public  final static int state_upgrade = 64;
}
