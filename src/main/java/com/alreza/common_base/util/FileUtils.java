/*
 * Static helpers that create a directory or file together with its parents and turn a path into a
 * file Uri. getPathByUri turns a Uri back into a path, asking the content resolver for content
 * Uris.
 */
package com.alreza.common_base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * File and Uri helpers.
 */
public class FileUtils {
    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //判断目录是否存在，不存在则创建
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File file = new File(dirPath);
        // An existing path counts only if it is a directory; a plain file with that name gives
        // false and is left in place.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    //判断文件是否存在
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    //判断文件是否存在，不存在则创建（连同父目录）
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        // The parents are created first, because createNewFile fails when the directory is
        // missing.
        if (parent != null && !createOrExistsDir(parent.getPath())) {
            return false;
        }
        try {
            // Returns false if the file appeared between the exists check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //文件路径转Uri
    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    //Uri转文件路径：file:// 直接取路径，content:// 查询媒体库
    public static String getPathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Asks the provider for the MediaStore DATA column. A provider without that column
                // gives index -1 or throws, and both end in null.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes, such as http, and failed lookups give null.
        return null;
    }
}
