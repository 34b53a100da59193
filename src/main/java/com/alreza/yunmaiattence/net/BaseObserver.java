/*
 * Receives a Retrofit Observable of BaseEntity and turns its lifecycle into a few callbacks, with
 * a loading dialog and error toasts. On subscribe it checks the network, then either fails at once
 * or hands the Disposable to onDispose and shows the dialog. onNext dismisses the dialog and
 * passes only the entity's data to onSuccess. onError dismisses it, maps common network exceptions
 * to readable messages for onFailure, and may toast. Four flags set through the constructors
 * decide whether the dialog is shown or dismissed and whether errors are toasted.
 */
package com.alreza.yunmaiattence.net;

import android.content.Context;

import com.alreza.common_base.util.CommonLoadingDialog;
import com.alreza.common_base.util.NetUtils;
import com.alreza.common_base.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    /**
     * Held weakly so a pending request does not keep an Activity reachable; UI work here is
     * guarded by a get() null check.
     */
    protected WeakReference<Context> context;
    private static final String TAG = "BaseObserver";

    /**
     * 请求过程中是否显示dialog 默认显示
     */
    private boolean isShowWhenRequest = true;
    /**
     * 请求成功结束后是否dismiss dialog 默认dismiss
     */
    private boolean isDismissWhenSuccess = true;
    /**
     * 请求失败结束后是否dismiss dialog 默认dismiss
     */
    private boolean isDismissWhenError = true;

    /**
     * 当请求出现异常的时候，是否用toast展示错误信息
     */
    private boolean isShowErrorToast = true;

    /**
     * 构造函数，传入上下文比如Activity
     */
    public BaseObserver(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Leaves isShowErrorToast at its default of true; passing false for isShowWhenRequest runs a
     * request without the loading dialog.
     */
    public BaseObserver(Context context, boolean isShowWhenRequest, boolean isDismissWhenSuccess, boolean isDismissWhenError) {
        this.context = new WeakReference<>(context);
        this.isShowWhenRequest = isShowWhenRequest;
        this.isDismissWhenSuccess = isDismissWhenSuccess;
        this.isDismissWhenError = isDismissWhenError;
    }

    public BaseObserver(Context context, boolean isShowWhenRequest, boolean isDismissWhenSuccess, boolean isDismissWhenError, boolean isShowErrorToast) {
        this.context = new WeakReference<>(context);
        this.isShowWhenRequest = isShowWhenRequest;
        this.isDismissWhenSuccess = isDismissWhenSuccess;
        this.isDismissWhenError = isDismissWhenError;
        this.isShowErrorToast = isShowErrorToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart(d);
    }

    @Override
    public void onNext(BaseEntity<T> value) {
        try {
            // The dialog is dismissed before onSuccess runs, so it closes even when onSuccess
            // throws.
            onRequestSuccessEnd();
            onSuccess(value.getData());
        } catch (Exception e) {
            // An exception from getData or onSuccess is printed and swallowed here, so it never
            // reaches onError and onFailure is not called for it.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final Throwable e) {
        // Dismissing first means the dialog closes even if the mapping or toasting below throws.
        onRequestErrorEnd();

        try {
            // Only these four types get a fixed message; any other Throwable, such as an
            // HttpException, reaches onFailure unchanged. SocketTimeoutException is not a
            // java.util.concurrent TimeoutException, so it needs its own branch.
            if (e instanceof ConnectException) {
                onFailure(new Throwable("无法连接服务器"));
            } else if (e instanceof TimeoutException) {
                onFailure(new Throwable("响应超时，请重试"));
            } else if (e instanceof UnknownHostException) {
                onFailure(new Throwable("未知主机错误"));
            } else if (e instanceof SocketTimeoutException) {
                onFailure(new Throwable("链接超时，请重试"));
            } else {
                onFailure(e);
            }
            // The toast uses the original exception's message, not the mapped text given to
            // onFailure.
            if (isShowErrorToast) {
                if (context.get() != null) {
                    // An HTTP 500 reply or a failure without a message shows the system error.
                    if (e.getMessage() == null || (e instanceof HttpException && ((HttpException) e).code() == 500)) {
                        ToastUtils.showShort(context.get(), "系统异常，请稍后再试!");
                    } else if (e.getMessage().equals("未加入该平台")) {
                        // Only this exact server message is replaced by the not-registered text;
                        // equals is exact, so any other wording falls through to the raw message.
                        ToastUtils.showShort(context.get(), "该手机号未注册");
                    } else {
                        ToastUtils.showShort(context.get(), e.getMessage());
                    }
                }
            }
        } catch (Exception reer) {
            // Errors thrown by onFailure or by the toast are printed and swallowed instead of
            // propagating out of onError.
            reer.printStackTrace();
        }


    }

    /**
     * Nothing is done on completion; the dialog was already handled in onNext or onError.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 请求出现异常的时候执行
     */
    protected abstract void onFailure(Throwable throwable);

    /**
     * 请求成功时执行，传入返回的data
     */
    protected abstract void onSuccess(T data);

    /**
     * 在RxJava请求过程中，希望拿到d这个参数控制请求的结束，就调用这个方法
     */
    public abstract void onDispose(Disposable d);


    /**
     * When the context is gone, nothing happens here: no dispose, no onDispose, no dialog. With no
     * network, the request is disposed at once and onFailure is called instead of onDispose; neither
     * onNext nor onError follows.
     */
    public void onRequestStart(Disposable d) {
        if (context.get() != null) {
            if (!NetUtils.isNetConnected(context.get())) {
                // Disposing cancels the request, so the subclass's onDispose never receives this
                // Disposable.
                d.dispose();
                ToastUtils.showShort(context.get(), "当前网络不可用，请检查网络");
                onFailure(new Throwable("当前网络不可用，请检查网络"));
            } else {
                // The subclass gets the Disposable before the dialog appears, so it can end the
                // request itself.
                onDispose(d);
                if (context != null && isShowWhenRequest) {
                    // Shown on the Context from the weak reference, which the enclosing check
                    // found non-null.
                    CommonLoadingDialog.getInstance().show(context.get());
                }
            }
        }
    }

    /**
     * Public, so a subclass can call or override it; when isDismissWhenSuccess is false the dialog
     * stays up after success and the caller must close it.
     */
    public void onRequestSuccessEnd() {
        if (isDismissWhenSuccess) {
            CommonLoadingDialog.getInstance().dismiss();
        }
    }

    /**
     * Mirrors onRequestSuccessEnd for the error path, keyed on isDismissWhenError instead.
     */
    public void onRequestErrorEnd() {
        if (isDismissWhenError) {
            CommonLoadingDialog.getInstance().dismiss();
        }
    }

}
