/*
 * Traces the route to a host by running the system ping once per hop with a rising TTL, from 1 up
 * to 20. startPing launches a PingTask, which runs ping on a background thread and parses the
 * reply into a PingResult. It posts the result's text through uiHandler to the PingListener and
 * appends it to output, and its onPostExecute starts the next task with hopCount raised by one.
 * Hop state lives on the outer instance, and host is static, so every PingTester shares it. The
 * chain ends with the message "结束" after hop 20, ends without a message on an empty ping response,
 * or ends after stop() once the running hop has finished.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class PingTester {
    /**
     * TTL for the next ping. It starts at 1 and is raised only in continuePing, never past 20.
     */
    private int hopCount = 1;
    /**
     * Milliseconds from process start to the last output line containing "From" or "from". It
     * keeps its earlier value when a hop prints no such line.
     */
    private float lastRtt;
    private PingResult lastResult = null;
    Context context;
    StringBuffer output = new StringBuffer();
    /**
     * Address read from the PING header on the first hop, and compared with each hop's address to
     * tell when the target itself answered.
     */
    private static String host;
    PingListener listener = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds PingTester, so
     * construct it on a Looper thread such as the main thread. Every message sent here carries a
     * String, which the cast relies on.
     */
    Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (listener != null) {
                listener.onPingResult((String) message.obj);
            }

        }
    };
    /**
     * Checked only between hops, so a ping that is already running still completes and reports its
     * result.
     */
    boolean stopped = false;

    public PingTester(Context context, PingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static String parseSource(String text) {
        int start;
        int end;
        if (text.contains("From")) {
            text = text.substring(text.indexOf("From") + 5);

            // The "(" test covers all remaining text, not just this line, so any later parenthesis
            // sends parsing to the other branch.
            if (!text.contains("(")) {
                String line = text.substring(0, text.indexOf("\n"));
                String separator = line.contains(":") ? ":" : " ";
                return line.substring(0, line.indexOf(separator));
            } else {
                start = text.indexOf("(");
                end = text.indexOf(")");
                ++start;
                return text.substring(start, end);
            }
        } else {
            // Without "From", the first parentheses in ping output are the PING header's resolved
            // address.
            start = text.indexOf("(");
            end = text.indexOf(")");
            ++start;
            return text.substring(start, end);
        }
    }

    private static String parsePingAddress(String text) {
        if (!text.contains("PING")) {
            return "";
        } else {
            int start = text.indexOf("(");
            int end = text.indexOf(")");
            ++start;
            return text.substring(start, end);
        }
    }

    private static String parseTime(String text) {
        String time = "";
        if (text.contains("time=")) {
            // The +5 skips "time=", and the value ends at the next space, so "time=12.4 ms" gives
            // "12.4". The result is empty when there is no time field.
            text = text.substring(text.indexOf("time=") + 5);
            time = text.substring(0, text.indexOf(" "));
        }

        return time;
    }

    /**
     * Passes 30 as count, and a reply time parsed from ping output is used only on the hop whose
     * number equals count.
     */
    public final void startPing(String target) {
        (new PingTask(30, target)).execute(new Void[0]);
    }

    public final void stop() {
        stopped = true;
    }

    public interface PingListener {
        void onPingResult(String result);
    }

    final class PingResult {
        String name;
        String ip;
        float timeMs = 0.0F;
        int seq = 0;

        public PingResult(int seq, String name, String ip, float timeMs) {
            this.name = name;
            this.ip = ip;
            this.timeMs = timeMs;
            this.seq = seq;
        }

        @Override
        public final String toString() {
            StringBuilder builder;
            if (seq != 20 && TextUtils.equals(ip, PingTester.host)) {
                builder = new StringBuilder();
                builder.append(seq);
                builder.append(":\n");
                return builder.toString();
            } else {
                builder = new StringBuilder();
                builder.append(seq);
                builder.append(":time=");
                builder.append(timeMs);
                builder.append("    ip='");
                builder.append(ip);
                builder.append("\n");
                return builder.toString();
            }
        }

        public final String getIp() {
            return ip;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    private final class PingTask extends AsyncTask {
        private int count;
        private String target;

        @Override
        protected final Object doInBackground(Object[] params) {
            return pingOnce();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, and the next hop starts only from here, so
            // the hops run strictly one after another.
            continuePing((String) result);
        }

        public PingTask(int count, String target) {
            this.count = count;
            this.target = target;
        }

        private String pingOnce() {
            String response = "";

            try {
                response = this.runPingCommand(this.target);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                return response;
            }

            PingResult result;
            // 100% loss without "exceed" means no reply at all, so the time comes from lastRtt.
            // Otherwise the parsed time is used only when hopCount equals count.
            if (response.contains("100%") && !response.contains("exceed")) {
                result = new PingResult(hopCount, "", parseSource(response), lastRtt);
            } else {
                String source = parseSource(response);
                float time = hopCount == count ? Float.parseFloat(parseTime(response)) : lastRtt;

                result = new PingResult(hopCount, "", source, time);
            }

            try {
                // A reverse lookup of the hop address fills in name. On failure it only prints the
                // trace and leaves the name empty.
                InetAddress address = InetAddress.getByName(result.getIp());
                result.setName(address.getHostName());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            // continuePing reads lastResult after this task returns, to compare its address with
            // host.
            lastResult = result;
            Message message = Message.obtain();
            message.obj = result.toString();
            uiHandler.sendMessage(message);
            output.append(result.toString());
            return response;
        }

        // 以当前 hopCount 作为 TTL 执行一次 ping，并记录收到回应的耗时
        private String runPingCommand(String target) throws IOException {
            Process process;

            readOutput: {
                // "-c 1" sends one probe, "-t" sets the TTL to the current hop, and "--" stops the
                // target from being read as an option.
                String[] command = {"ping", "-c", "1", "-t", String.valueOf(hopCount), "--", target};
                long startTime = System.nanoTime();
                process = Runtime.getRuntime().exec(command);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String result;
                String line;
                // The update clause also runs after continue, so every line goes into result, not
                // only the matching ones.
                for (result = ""; (line = reader.readLine()) != null; result = result + line + "\n") {
                    if (!line.contains("From") && !line.contains("from")) {
                        continue;
                    }

                    long endTime = System.nanoTime();
                    // For example, 12,500,000 ns becomes 12.5 ms. The figure includes process
                    // start-up, not only network time.
                    lastRtt = (float) (endTime - startTime) / 1000000.0F;
                }

                process.destroy();
                if (result.equals("")) {
                    break readOutput;
                }

                // Only the first hop records host, and later hops compare against it.
                if (hopCount == 1) {
                    host = parsePingAddress(result);
                }

                return result;
            }

            throw new IllegalArgumentException();
        }

        private void continuePing(String response) {
            if (stopped) {
                return;
            }
            if (TextUtils.isEmpty(response)) {
                return;
            }

            scheduleNext: {
                // Whether or not the last hop was the target, the next step is the same. After hop
                // 20 "结束" is sent; otherwise hopCount rises and a new PingTask with the same count
                // and target starts.
                if (lastResult != null) {
                    String ip = lastResult.getIp();
                    if (ip.equals(host)) {
                        if (hopCount >= 20) {
                            Message message = Message.obtain();
                            message.obj = "结束";
                            uiHandler.sendMessage(message);
                        } else {
                            ++hopCount;
                            Void[] params = new Void[0];
                            (new PingTask(count, target)).execute(params);
                        }
                        break scheduleNext;
                    }
                }

                if (hopCount >= 20) {
                    Message message = Message.obtain();
                    message.obj = "结束";
                    uiHandler.sendMessage(message);
                } else {
                    ++hopCount;
                    Void[] params = new Void[0];
                    (new PingTask(count, target)).execute(params);
                }
            }

            super.onPostExecute(response);
        }
    }
}
