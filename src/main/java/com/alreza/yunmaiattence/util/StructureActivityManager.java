/*
 * Singleton that records activities under integer positions and finishes them in bulk, either all
 * of them or only those positioned above a cut-off.
 */
package com.alreza.yunmaiattence.util;

import android.app.Activity;
import android.util.SparseArray;

public class StructureActivityManager {

    private static StructureActivityManager instance;

    public static StructureActivityManager getInstance() {
        if (instance == null) {
            synchronized (StructureActivityManager.class) {
                if (instance == null) {
                    instance = new StructureActivityManager();
                }
            }
        }
        return instance;
    }

    private SparseArray<Activity> sparseArray = new SparseArray<>(10);

    /**
     * Puts only into an empty slot, so re-adding at a taken position leaves the earlier activity
     * registered.
     */
    public void add(int position, Activity activity) {
        if (sparseArray.get(position) == null) {
            sparseArray.put(position, activity);
        }
    }

    /**
     * Finishes each stored activity in key order, then empties the array so later adds start
     * fresh.
     */
    public void clearAll() {
        for (int i = 0; i < sparseArray.size(); i++) {
            Activity activity = sparseArray.valueAt(i);
            activity.finish();
        }
        sparseArray.clear();
    }

    public void clearSingleActivity(int position) {
        sparseArray.delete(position);
    }

    /**
     * Iterates from the largest key downward and halts at the first key at or below topPosition;
     * with keys 2, 5, 7, clearTop(4) finishes 7 and 5 and keeps 2.
     */
    public void clearTop(int topPosition) {
        // 遍历 item
        for (int i = sparseArray.size() - 1; i >= 0 && sparseArray.keyAt(i) > topPosition; i--) {
            // 获取指定 activity
            Activity activity = sparseArray.valueAt(i);
            if (activity != null) {
                // 在集合中删除
                clearSingleActivity(sparseArray.keyAt(i));
                // 调用 activity 的 finish() 方法
                activity.finish();
            }
        }
    }
}
