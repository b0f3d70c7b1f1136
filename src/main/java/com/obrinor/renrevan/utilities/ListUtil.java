/*
 * Splits a list into consecutive chunks of n elements, with the last chunk holding any remainder,
 * and logs each chunk.
 */
package com.obrinor.renrevan.utilities;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ListUtil
{
    public static <T> List<List<T>> listSubsection(List<T> list, int n)
    {
        List<List<T>> newList = new ArrayList<>();
        int listSize = list.size();
        // One extra page is counted for a remainder, and the loop breaks on that page when the
        // size divides evenly. For example, 10 items with n=3 give 0-2, 3-5, 6-8 and 9. Nine items
        // give three pages, and an empty list gives none. n must be nonzero.
        int pageSize = listSize / n + 1;
        // 整除
        boolean res = listSize % n == 0;
        for (int i = 0; i < pageSize; i++)
        {
            List<T> subList;
            // 最后一页
            if (i == pageSize - 1)
            {
                if (res)
                {
                    break;
                }
                subList = list.subList(i * n, listSize);
            }
            else
            {
                subList = list.subList(i * n, (i + 1) * n);
            }
            newList.add(subList);
            Log.d("listSubsection", "第" + (i + 1) + "组：" + subList.toString());
        }
        return newList;
    }

}
