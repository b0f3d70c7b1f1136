/*
 * Maps a string to an index label. A leading ASCII letter gives that letter in upper case, a
 * leading 1 gives 热门, and anything else, including a leading 0 or null or empty input, gives 定位.
 */
package com.obrinor.renrevan.utilities;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils
{
    public static String getFirstLetter(String str)
    {
        String result = "定位";
        if (!TextUtils.isEmpty(str))
        {
            String first = str.substring(0, 1);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            // Only the first character is tested, e.g. beijing gives B.
            if (pattern.matcher(first).matches())
            {
                result = first.toUpperCase();
            }
            else
            {
                if ("0".equals(first))
                {
                    result = "定位";
                }
                else if ("1".equals(first))
                {
                    result = "热门";
                }
            }
        }
        return result;
    }
}
