/*
 * Static entry points that pass logging, failure-URL printing and a custom OkHttpClient through to
 * HttpRequestImpl, plus a helper that turns a string into printable ASCII.
 */
package cn.renrevan.api.module.http;

import okhttp3.OkHttpClient;

import okio.Buffer;

public class HttpRequestUtil {

    /**
     * method to enable logging
     *
     * @param enabled whether logging is enabled
     */
    public static void setLogEnabled(boolean enabled) {
        HttpRequestImpl.enableLog(enabled);
    }


    /**
     * 设置请求出错时是否打印请求URL
     *
     * @param enable 是否启用
     */
    public static void setPrintRequestUrlOnFailure(boolean enable) {
        HttpRequestImpl.enablePrintRequestUrlOnFailure(enable);
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        HttpRequestImpl.setOkHttpClient(okHttpClient);
    }

    /**
     * Returns s itself when every code point is in 32–126; at the first other one it copies the
     * prefix into an okio Buffer and writes the rest with each non-printable code point as '?', so
     * "a\tb" becomes "a?b".
     */
    static String toHumanReadableAscii(String s) {

        for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {

            c = s.codePointAt(i);
            if (c <= 31 || c >= 127) {
                Buffer out = new Buffer();
                out.writeUtf8(s, 0, i);
                // j starts at i, so the first offending code point is read again and replaced; a
                // surrogate pair is one code point and yields a single '?'.
                for (int j = i; j < length; j += Character.charCount(c)) {
                    c = s.codePointAt(j);
                    out.writeUtf8CodePoint(c > 31 && c < 127 ? c : '?');
                }
                return out.readUtf8();
            }

        }
        return s;
    }


}
