/*
 * Keeps one TCP session to a correction server that is configured by IP, port, mount path, user
 * and password: a socket thread connects, sends an HTTP/1.0 GET with Basic authorization, checks
 * the first reply line and forwards every later byte to the listener's onTransformPlatform. A
 * checker thread wakes every 10 seconds and schedules a reconnect on the single-thread executor
 * when the last login succeeded but no socket thread is alive. GGA sentences passed to
 * transformGGA are written on that executor once authorized; until then only the newest one is
 * kept and sent right after a successful login. The order is: configServer, configAuth, then
 * start; stop ends the session, the checker and the executor.
 */
package cn.renrevan.api.location.device.platform;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import android.support.annotation.Nullable;

import cn.renrevan.api.location.device.PlatformStatus;
import cn.renrevan.api.location.device.blue.library.utils.StringUtils;
import cn.renrevan.api.location.device.protocol.uplink.device.UploadData;
import cn.renrevan.api.location.device.utils.ByteUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 平台账号服务
 */
public class PlatformServer {

    // 下面是账号信息
    private String mIp;
    private Integer mPort;
    private String mPath;
    private String mPsw;
    private String mUser;
    /**
     * Every change goes through setStatus, so the listener hears each transition; None means no
     * server address, Disconnected means an address but no live session.
     */
    private PlatformStatus mStatus=PlatformStatus.None;

    // 下面是应该工作的状态
    private volatile boolean mRunning =false;    //是否平台服务在运行

    /**
     * Receives status changes and the server's data; runRead calls it without a null check, so it
     * must be non-null once data arrives.
     */
    private OnPlatformOperationListener mPlatformOperationListener;

    // ----执行与管理类----
    private volatile ThreadPoolExecutor mExecutor; //用于发送数据

    // ----下面是基本操作属性----
    private volatile Thread mSocketThread; //socket线程
    /**
     * Set by the socket thread before the blocking connect, so stopClient can close it and wake a
     * blocked read.
     */
    private volatile Socket mSocket;
    private volatile OutputStream mOutputStream;
    private volatile InputStream mInputStream;

    //----下面是业务属性----
    private volatile Thread mCheckThread; //检测线程

    /**
     * 是否已经授权了
     * -授权成功，且主动断开，关闭流会，再次连接后为false
     */
    private boolean mAuthed =false;
    /**
     * Only used for a timed wait, so the checker sleeps 10 s but still leaves at once when
     * stopChecker interrupts it.
     */
    private final Object mCheckerLock =new Object();
    private final Object mGgaLocker=new Object(); //lock for gga send
    /**
     * Holds the newest GGA that could not be sent yet; the buffer is reused and only the first
     * mGgaLen bytes are valid.
     */
    private volatile byte[] mGgaBuffer;
    private volatile int mGgaLen;   //长度 大于0表示有数据
    /**
     * Unlike mAuthed, which each new session clears, this keeps the result of the last login
     * across sessions; the checker only reconnects while it is true, so bad credentials are not
     * retried every 10 seconds.
     */
    private volatile boolean mLastAuthState =false;
    /**
     * 是否存储授权信息，用于刷新LastAuth的状态
     * 如果存储，手动断开不重置该值，不断开
     * 如果不存储，开始连接后、手动断开连接都重置为false
     */
    private boolean mKeepLastAuthInfo =false;
    /**
     * True only from just before connect until the streams are set or connecting fails; while
     * true, stopClient leaves the socket alone.
     */
    private volatile boolean mConnecting=false; //是否正在连接中

    public PlatformServer(OnPlatformOperationListener platformOperationListener) {
        mPlatformOperationListener = platformOperationListener;
    }

    public PlatformStatus getStatus() {
        return mStatus;
    }

    /**
     * 配置 server ---运行中由随后的configAuth重新登录，否则需Start
     */
    public synchronized void configServer(String ip, Integer port) {
        // Only stores the address and does not touch a live session; a running session picks up
        // the new address when configAuth restarts it or when the socket thread is started again.
        mIp = ip;
        mPort = port;
        mAuthed =false;
        // Either value missing gives None, for example ip set but port null.
        setStatus(mIp==null||mPort==null?PlatformStatus.None:PlatformStatus.Disconnected);
        Log.e("PlatformServer", "Config Server = " + ip + ":" + port);
    }

    /**
     * 配置Auth证书信息----运行中则结束当前连接并以新信息重新登录，信息不全则停止连接
     */
    public synchronized void configAuth(String path, String user, String password, boolean keepLastAuthInfo) {
        mPath = path;
        mUser = user;
        mPsw = password;
        Log.e("PlatformServer", "Config Auth = " + path + ":" + user + ":***"
            +":(keep="+keepLastAuthInfo+")");

        // All five values must be non-blank and the port above zero before a login is tried;
        // otherwise the session is ended and the status shows whether at least the server part is
        // usable.
        if (StringUtils.isBlank(mIp)||mPort==null||mPort<=0
                ||StringUtils.isBlank(mPath)||StringUtils.isBlank(mUser)||StringUtils.isBlank(mPsw)) {
            stopClient();
            setStatus(StringUtils.isBlank(mIp)||mPort==null||mPort<=0
                    ?PlatformStatus.None:PlatformStatus.Disconnected);
            mKeepLastAuthInfo=false;
        } else {
            mKeepLastAuthInfo=keepLastAuthInfo;
            // While the server is running, new credentials end the open session and log in at
            // once. Otherwise start() must be called.
            if (mRunning) {
                stopClient();
                startClient();
            }
        }
    }
    public synchronized boolean isKeep(){
        return mKeepLastAuthInfo;
    }

    public synchronized boolean isRunning() {
        return mRunning;
    }

    /**
     * Called from the socket thread, the checker path and public methods alike, so the listener
     * may be called on any of these threads.
     */
    private void setStatus(PlatformStatus status){
        mStatus = status;
        if(mPlatformOperationListener!=null) {
            mPlatformOperationListener.onPlatformReady(mStatus);
        }
    }

    /**
     * Returns false only when ip or port is missing, in which case mRunning stays false and no
     * thread is started.
     */
    public synchronized boolean start() {
        if (mRunning) {
            Log.e("PlatformServer", "Already running");
            return true;
        }

        if (mExecutor == null) {
            mExecutor = new ThreadPoolExecutor(1, 1, 60,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        Log.e("PlatformServer", "Starting");

        if (mIp == null || mPort == null) {
            Log.e("PlatformServer", "Start fail:ip or port is null");
            return false;
        }
        // Set before the threads start, because the checker loop and startClient both return at
        // once while it is false.
        mRunning = true;
        startChecker();
        startClient();
        Log.e("PlatformServer", "Started");
        return true;
    }

    public synchronized void stop() {
        if (!mRunning) {
            Log.e("PlatformServer", "Stop -- not running");
            return;
        }
        Log.e("PlatformServer", "Stopping");

        // Cleared first so the read loop and the checker loop stop on their next check even before
        // their threads are interrupted.
        mRunning = false;
        stopClient();
        stopChecker();

        if (mExecutor != null) {
            // shutdown lets an already queued startClient or GGA send finish; startClient then
            // returns at once because mRunning is false.
            mExecutor.shutdown();
            mExecutor = null;
        }
        Log.e("PlatformServer", "Stopped");

    }


    /**
     * 启动SocketThread：连接、发送认证并读取数据
     */
    private synchronized void startClient() {
        if (!mRunning) {
            return;
        }
        if (mPath == null || mUser == null || mPsw == null) {
            Log.e("PlatformServer", "Start client fail:path or user or password is null");
            return;
        }
        // Only one socket thread may exist; a second call while one is alive does nothing.
        if (mSocketThread == null) {
            Log.e("PlatformServer", "Start client");
            mSocketThread = new Thread(() -> {
                final Socket socket=new Socket();
                try {
                    mConnecting=true;
                    mSocket=socket;
                    InetSocketAddress socketAddress = new InetSocketAddress(mIp, mPort);
                    // Connect waits at most 10000 ms; a timeout lands in the catch below and ends
                    // with the status Disconnected.
                    socket.connect(socketAddress,10000);
                    // Checked after the blocking connect, because stop or configAuth may have
                    // cleared or replaced mSocketThread while this thread was connecting. Going on
                    // would leave a socket that nothing else owns.
                    if(!mRunning||mSocketThread!=Thread.currentThread()){
                        mConnecting=false;
                        try {
                            socket.close();
                        } catch (Exception ignore) {
                        }
                        return;
                    }
                    if (!socket.isConnected()) {
                        mConnecting=false;
                        mAuthed = false; //防止mLastAuthStatus
                        return;
                    }
                    // A read that gets nothing for 60000 ms throws SocketTimeoutException, ending
                    // the session; the checker can then reconnect it.
                    socket.setSoTimeout(60000);

                    mOutputStream = socket.getOutputStream();
                    mInputStream = socket.getInputStream();
                    mConnecting=false;
                    // Each new session has to log in again, so runRead treats the first reply as
                    // the login answer.
                    mAuthed =false; //防止mLastAuthStatus为true

                    // Checked again after the streams are opened, since stop or configAuth may
                    // have run in between.
                    if(!mRunning||mSocketThread!=Thread.currentThread()){
                        try {
                            socket.close();
                        } catch (Exception ignore) {
                        }
                        return;
                    }
                    setStatus(PlatformStatus.Connected);

                    sendAuth(mPath, mUser, mPsw, mOutputStream);
                } catch (Throwable throwable) {
                    if(isNeedCatchExp(throwable)) {
                        Log.e("PlatformServer", "Connect EXP",throwable);
                    } else {
                        Log.e("PlatformServer", "Connect Fail:" + throwable.getMessage());
                    }
                    mConnecting=false;
                    mAuthed = false; //防止mLastAuthStatus为true
                    // Cleared only if this thread is still the registered one, so a newer thread
                    // started by configAuth is not dropped.
                    if (mSocketThread==Thread.currentThread()) {
                        mSocketThread=null;
                    }
                    Log.e("PlatformServer", "!!!Platform Thread end!!!");
                    setStatus(PlatformStatus.Disconnected);
                    return;
                }
                Log.e("PlatformServer", "connected");
                try {
                    // Blocks until the stream ends, the login is refused, the socket is closed or
                    // the read times out.
                    Integer len = runRead();
                    if(len!=null) {
                        Log.e("PlatformServer", "End=>" + "mRunning:" + mRunning + ",len:" + len);
                    }
                } catch (Throwable throwable) {
                    if(isNeedCatchExp(throwable)) {
                        Log.e("PlatformServer", "Receiver EXP",throwable);
                    } else {
                        Log.e("PlatformServer", "Receiver Fail:" + throwable.getMessage());
                    }
                } finally {
                    // Cleanup runs for every way the read ends, so the next startClient finds
                    // mSocketThread null and can start a new thread.
                    closeStream(mInputStream);
                    mInputStream=null;
                    closeStream(mOutputStream);
                    mOutputStream=null;
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mSocketThread=null;
                    Log.e("PlatformServer", "!!!Platform Thread end!!!");
                    setStatus(PlatformStatus.Disconnected);
                }
            });
            mSocketThread.start();
        }
    }

    /**
     * 返回长度表示读取结束，null表示是认证错误
     */
    @Nullable
    private Integer runRead() throws IOException {
        int len=0;
        byte[] buffer=new byte[8192];
        byte[] transformData;
        // Stops when read returns -1 at end of stream or when mRunning turns false; the last len
        // is returned, so a normal end of stream gives -1.
        while (mRunning&&(len=mInputStream.read(buffer))>0){
            transformData=buffer;
            if(!mAuthed){
                // The first read of a session holds the login reply; checkRet is the number of
                // header bytes to skip, or -1 when the login was refused.
                int checkRet=checkAuth(buffer,len, null);
                // For a 14-byte header and a 100-byte read, the last 86 bytes are already data and
                // are forwarded at once.
                if(checkRet>0&&checkRet<len){
                    len-=checkRet;
                    transformData=ByteUtils.get(buffer,checkRet,len);
                    //新账号---发送GGA，可能之前有值
                    synchronized (mGgaLocker){
                        // A GGA kept while the session was down is sent as soon as the login
                        // succeeds, since the server may need a position before it sends data.
                        if(mGgaLen>0) {
                            sendGGA(mGgaBuffer, mGgaLen);
                            mGgaLen=0;
                        }
                    }
                } else if(checkRet<0){ //认证失败----结束读取子线程
                    return null;
                } else {
                    len=0; //回复占满本次读取，无差分数据可转发
                }
            }
            if(len>0) {
                Log.e("PlatformServer", "Receive data and transform to ble:len="+len);
                //直接发送数据
                mPlatformOperationListener.onTransformPlatform(transformData, len);
            }
        }
        return len;
    }

    private boolean isNeedCatchExp(Throwable e){
        // Timeouts and "Socket closed" are expected endings, such as the 60 s read timeout or
        // stopClient closing the socket, so they get a short log line and no stack trace.
        return !(e instanceof SocketTimeoutException)
                &&!"Socket closed".equalsIgnoreCase(e.getMessage());
    }


    private synchronized void stopClient() {
        Thread socketThread=mSocketThread;
        mSocketThread=null;
        // While connecting, only mSocketThread is cleared; the connecting thread then sees it is
        // no longer registered after connect and closes its own socket.
        if(!mConnecting) { //防止正在连接中导致异常：close问题
            Log.e("PlatformServer", "Stopping client");
            try {
                // Closing the socket makes a blocked read in runRead throw, so the socket thread
                // can leave its loop.
                if (mSocket != null)
                    mSocket.close();
            } catch (Exception ignore) {
            }
            mSocket=null;
            if (socketThread != null) {
                try {
                    socketThread.interrupt();
                } catch (Exception ignore) {
                }
            }
            try {
                if (mInputStream != null)
                    mInputStream.close();
            } catch (Exception ignore) {
            }
            if (socketThread != null) {
                try {
                    // Waits for the socket thread to finish its cleanup, so a startClient that
                    // follows, as in configAuth, does not race with the old thread.
                    socketThread.join();
                } catch (Exception ignore) {
                }
            }
            Log.e("PlatformServer", "Stopped client");
        }
    }

    /**
     * 检测---上次认证成功且连接线程已结束时，重新启动连接
     */
    private synchronized void startChecker() {
        if (mCheckThread == null) {
            mCheckThread = new Thread(() -> {
                while (mRunning) {
                    try {
                        //每10秒检测一次
                        synchronized (mCheckerLock) {
                            mCheckerLock.wait(10000);
                        }

                        // Reconnects only if the last login worked and the socket thread has
                        // ended, for example after a read timeout.
                        if (mLastAuthState&& mRunning ) {
                            if (mSocketThread == null) {
                                ThreadPoolExecutor executor=mExecutor;
                                if (executor != null) {
                                    // Runs startClient on the executor instead of in this thread,
                                    // so this loop never waits on the object lock.
                                    executor.execute(this::startClient);
                                }
                            }
                        }

                    } catch (InterruptedException ex) {
                        Log.e("PlatformServer", "CheckThread exit-1");
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                Log.e("PlatformServer", "CheckThread exit-2");
            });
            mCheckThread.start();
        }
    }

    /**
     * Interrupts the wait on mCheckerLock and joins, so no checker survives stop and a later start
     * can create a new one.
     */
    private synchronized void stopChecker() {
        try {
            if (mCheckThread != null)
                mCheckThread.interrupt();
        } catch (Exception ignore) {
        }
        try {
            if (mCheckThread != null)
                mCheckThread.join();
        } catch (Exception ignore) {
        }
        mCheckThread = null;
    }

    /**
     * 发送授权
     */
    private boolean sendAuth(String path, String user, String password, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                Base64.encodeToString("123".getBytes(),Base64.DEFAULT);
                // Base64.DEFAULT adds a line break to its output, which would end the header line
                // early, so line breaks are removed.
                String authorEncode = Base64.encodeToString((user+":"+password).getBytes(),Base64.DEFAULT);
                if (!TextUtils.isEmpty(authorEncode))
                    authorEncode = authorEncode.replace("\n", "");

                StringBuilder builder = new StringBuilder()//
                        .append("GET ");
                // A leading slash is added when missing, so both "mount" and "/mount" produce "GET
                // /mount HTTP/1.0".
                if(path.startsWith("/")) {
                    builder  .append(path);
                } else {
                    builder  .append("/").append(path);
                }
                builder .append(" HTTP/1.0").append("\r\n")
                        .append("User-Agent: NTRIP GNSS Android Client/0.1").append("\r\n")
                        .append("Authorization: Basic ").append(authorEncode).append("\r\n\r\n");
                outputStream.write( builder.toString().getBytes());
                outputStream.flush();
            } catch (Exception e) {
                // 发送失败
                Log.e("PlatformServer", "Send auth fail:", e);
                return false;
            }
        }
        return true;
    }

    /**
     * With newAuthFlag null the result changes this session's login state; with a flag it only
     * reports the result through that flag.
     */
    private int checkAuth(byte[] buffer, int length, AtomicBoolean newAuthFlag) {
        int lineEnd = 0;
        // Finds the first CRLF; if none exists, lineEnd stops at length - 1 and the last byte is
        // left out of the status line.
        while (lineEnd < length - 1 && !(buffer[lineEnd] == 0x0d && buffer[lineEnd + 1] == 0x0a)) {
            lineEnd++;
        }
        String responseStr = new String(buffer, 0, lineEnd);
        if (responseStr.startsWith("ICY 200 OK")) {
            if (newAuthFlag == null) {
                Log.e("PlatformServer", "Authed success");
                mAuthed = true; //认证成功
                mLastAuthState=true;
                setStatus(PlatformStatus.Authed);
            } else {
                Log.e("PlatformServer", "Authed success for ephemeris");
                newAuthFlag.set(true);
            }
            // Skips the status line plus an assumed "\r\n\r\n"; for "ICY 200 OK\r\n\r\n" lineEnd
            // is 10 and 14 is returned.
            return lineEnd + 4;
        } else {
            if(newAuthFlag==null) {
                Log.e("PlatformServer", "Authed fail");
                // Any status other than "ICY 200 OK" clears both login flags, which also stops the
                // checker from reconnecting.
                mAuthed = false; //认证全部复原
                mLastAuthState = false;
                setStatus(PlatformStatus.NoAuth);
            } else {
                Log.e("PlatformServer", "Authed fail for ephemeris");
                newAuthFlag.set(false);
            }
            return -1;
        }
    }

    private synchronized void saveGGA(byte[] buffer, int length) {
        synchronized (mGgaLocker){
            // The buffer grows only when too small and then keeps 200 spare bytes: an 80-byte GGA
            // makes a 280-byte buffer that a later 150-byte GGA reuses.
            if(mGgaBuffer==null||mGgaBuffer.length<length){
                mGgaBuffer=new byte[length+200];
            }
            // Only the newest GGA is kept; each call replaces the previous one.
            mGgaLen=length;
            System.arraycopy(buffer,0,mGgaBuffer,0,length);
        }
    }

    /**
     * 发送GGA数据
     */
    private boolean sendGGA(byte[] data, int length) {
        try {
            // Uses the current session's stream, so callers run it only after a login on that
            // session.
            mOutputStream.write(data, 0, length);
            mOutputStream.flush();
            Log.e("PlatformServer", "SendGGA:"+new String(data,0,length));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 已同步
     */
    public synchronized void transformGGA(UploadData.GgaData locationMsg, byte[] data, int len) {
        // With no open stream the GGA is kept and a connection is started; runRead sends the kept
        // GGA once the login succeeds.
        if (mOutputStream == null&&mRunning) {
            Log.e("PlatformServer", "Platform not connected");
            saveGGA(data, len);
            startClient();
        } else {
            // A new GGA makes any kept one stale, so it is dropped before the new one is sent or
            // kept.
            synchronized (mGgaLocker){mGgaLen=0;} //放弃旧GGA数据
            if (mExecutor != null) {
                mExecutor.execute(() -> {
                    try {
                        // Runs on the executor, so sends stay in call order and the caller does
                        // not block on socket writes; before the login ends the GGA is kept
                        // instead.
                        if(mAuthed) {
                            sendGGA(data, len);
                        } else {
                            saveGGA(data, len);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Accepts null and only logs a failing close, so cleanup in the socket thread's finally block
     * always goes on.
     */
    private static void closeStream(Closeable stream){
        if(stream!=null){
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
