/*
 * Reduces a recognised voice phrase to the text after the first matching hint, and supplies the
 * initial prompt text.
 */
package com.obrinor.renrevan.utilities;

/**
 * 语音识别结果处理工具类
 */
public class RecogUtil
{
    /**
     * 处理语音识别的结果数据
     *
     * @param originContent
     * @return
     */
    public static String getFilteredContent(String originContent, String[] hints)
    {
        String[] contentArray;
        for (String hitText : hints)
        {
            if (originContent != null && hitText != null)
            {
                if (originContent.contains(hitText))
                {
                    // The first hint found, in array order, decides the result. split treats the
                    // hint as a regular expression, and index 1 is the text between its first and
                    // second occurrence, e.g. 我要去机场 with hint 去 gives 机场. A hint at the very end
                    // yields one piece, so the next hint is tried. With no match, the input is
                    // returned unchanged.
                    contentArray = originContent.split(hitText);
                    if (contentArray.length > 1)
                    {
                        originContent = contentArray[1];
                        break;
                    }
                }
            }
        }
        return originContent;
    }

    public static String getInitContent()
    {
        String text = "\"去机场\"";
        return text;
    }
}
