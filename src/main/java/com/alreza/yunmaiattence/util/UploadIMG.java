/*
 * Glide helpers for avatar images, plus a multipart upload of a local image file whose result
 * comes back through ImgUpLoadListener.
 */
package com.alreza.yunmaiattence.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadIMG {
    /**
     * A non-empty URL loads circle-cropped; an empty one shows the bundled empty-avatar drawable
     * without the crop.
     */
    public static void bindImageByGlide(Context context, ImageView imageView, String url) {
        if (!url.equals("")) {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        } else {
            Glide.with(context).load(R.drawable.emptyavatar).into(imageView);
        }
    }

    public static void uploadIMG(String filePath, Context context, ImgUpLoadListener listener) throws URISyntaxException {
        List<MultipartBody.Part> list = new ArrayList<>();
        File file = new File(filePath);
        list.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API()
                .uploadImg(list), new BaseObserver<String>(context, false, true, true) {

            @Override
            protected void onSuccess(String data) {
                listener.success(data);
            }

            @Override
            protected void onFailure(Throwable e) {
                listener.fail();
            }

            @Override
            public void onDispose(Disposable d) {

            }
        });
    }

    /**
     * listener must be non-null, since both observer callbacks call it directly.
     */
    public interface ImgUpLoadListener {
        void success(String url);

        void fail();
    }
}
