/*
 * Process-wide in-memory cache of DateBean lists keyed by month, backed by an LruCache inside a
 * lazily created singleton.
 */
package com.alreza.yunmaiattence.util;

import android.util.Log;
import android.util.LruCache;

import com.alreza.yunmaiattence.bean.DateBean;

import java.util.List;

public class MyAttenceDataCache {

    private static final String TAG = "MyAttenceDataCache";
    private static MyAttenceDataCache cache;
    private LruCache<Integer, List<DateBean>> listLruCache;

    private MyAttenceDataCache() {
        long memory = Runtime.getRuntime().maxMemory();// 获取最大运行内存
        // The limit is one eighth of maxMemory, clamped to Integer.MAX_VALUE before the int cast
        // so a large heap cannot overflow it.
        listLruCache = new LruCache<Integer, List<DateBean>>((int) Math.min(memory / 8, Integer.MAX_VALUE));
    }

    public static MyAttenceDataCache getInstance() {
        if (cache == null) {
            synchronized (MyAttenceDataCache.class) {
                if (cache == null) {
                    cache = new MyAttenceDataCache();
                }
            }
        }
        return cache;
    }

    public void clear() {
        if (listLruCache != null) {
            if (listLruCache.size() > 0) {
                listLruCache.evictAll();
            }
        }
    }

    /**
     * Returns null on a miss or when the cache is absent, and put relies on that null to detect an
     * empty slot.
     */
    public List<DateBean> get(int month) {
        List<DateBean> dates = null;
        if (listLruCache != null) {
            Log.e(TAG, "get: 不=null");
            dates = listLruCache.get(month);// 从内存中取出数据
        }
        return dates;
    }

    /**
     * Write-once per month: an existing entry is kept, so callers refreshing a month must remove
     * it first.
     */
    public void put(int month, List<DateBean> dates) {
        if (get(month) == null) {
            if (listLruCache != null) {
                listLruCache.put(month, dates);// 向内存中存入对象
            }
        }
    }

    /**
     * 移除
     *
     * @param month
     */
    public void remove(int month) {
        if (listLruCache != null) {
            listLruCache.remove(month);// 移除
        }
    }
}
