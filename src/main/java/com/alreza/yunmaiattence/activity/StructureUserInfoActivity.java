/*
 * Shows one employee's profile, fetched by the injected employeeId and enterpriseId, and lets a
 * tap on the phone number place a call. initData starts the request, and a successful result flows
 * into bindUserInfo, which fills the views. A tap on the number asks for CALL_PHONE under request
 * code 1. EasyPermissions then either runs callNumber or, if the permission was denied for good,
 * offers the settings dialog. The request's Disposable is stored in onDispose and shared with
 * onDestroy, which cancels it before the views are cleared.
 */
package com.alreza.yunmaiattence.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.base.intentioc.IntentInject;
import com.alreza.common_base.base.intentioc.NotProguard;
import com.alreza.common_base.util.PhoneUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.StructureUserInfoBean;
import com.alreza.yunmaiattence.enum_.EmployeeNature;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.UploadIMG;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StructureUserInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_user_name)
    TextView                tv_user_name;
    @BindView(R.id.tv_number)
    TextView                tv_number;
    @BindView(R.id.circlePhotoView)
    ImageView               circlePhotoView;
    @BindView(R.id.tv_post)
    EditText                tv_post;    // 职位
    @BindView(R.id.tv_status)
    TextView                tv_status;

    @IntentInject
    @NotProguard
    int employeeId;
    @IntentInject
    @NotProguard
    int enterpriseId;

    /**
     * Set only by the observer's onDispose hook; it stays null until a request has been
     * subscribed.
     */
    Disposable disposable;

    @Override
    protected IPresenter createPresenter() {
        // No presenter or view layer: the activity calls the network API itself.
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }


    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_structure_user_info;
    }

    @Override
    protected void initData() {
        getUserInfo(employeeId, enterpriseId);
    }

    public void getUserInfo(int employeeId, int enterpriseId) {
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API()
                .getStructureUserInfo(employeeId, enterpriseId), new BaseObserver<StructureUserInfoBean>(this) {
            @Override
            protected void onSuccess(StructureUserInfoBean data) {
                // A null payload leaves every view at its layout default.
                if (data != null) {
                    bindUserInfo(data);
                }
            }

            // Errors are swallowed, so the screen simply stays unfilled.
            @Override
            protected void onFailure(Throwable e) {

            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    @OnClick(R.id.tv_number)
    public void goCallPage() {
        // An empty number makes the tap a no-op, so no permission prompt or call happens for a
        // blank field.
        if (!tv_number.getText().toString().equals("")) {
            // Request code 1 must match @AfterPermissionGranted(1) on callNumber, which
            // places the call once the permission is held.
            EasyPermissions.requestPermissions(this, "需要获取拨打电话权限", R.string.sure, R.string.cancel,
                    1, Manifest.permission.CALL_PHONE);
        }
    }

    final void bindUserInfo(StructureUserInfoBean data) {
        if (data.getPhone() != null) {
            tv_number.setText(data.getPhone());
        }
        if (data.getPostName() != null) {
            // Only postName is checked, so a null department still concatenates as the text
            // "null", e.g. "null-Cashier".
            tv_post.setText(data.getDepartmentName() + "-" + data.getPostName());
        }
        // Runs unconditionally, so the status is set from whatever nature code the bean carries.
        tv_status.setText(EmployeeNature.getNature(data.getEmployeeNature()));
        if (data.getName() != null) {
            tv_user_name.setText(data.getName());
        }
        // Null and "" both reach the loader as "", so the image view is always rebound, even
        // without a portrait.
        if (data.getHeadPortrait() != null && !data.getHeadPortrait().equals("")) {
            UploadIMG.bindImageByGlide(this, circlePhotoView, data.getHeadPortrait());
        } else {
            UploadIMG.bindImageByGlide(this, circlePhotoView,"");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late onSuccess from touching views that are nulled just below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        // The view references are dropped after super.onDestroy, so the activity no longer holds
        // its views.
        tv_user_name = null;
        tv_status = null;
        tv_post = null;
        tv_number = null;
        circlePhotoView = null;
    }

    /**
     * EasyPermissions calls this after request code 1 succeeds: at once if CALL_PHONE is already
     * held, or after the user grants it.
     */
    @AfterPermissionGranted(1)
    @SuppressLint("MissingPermission")
    private void callNumber() {
        // Reads the number at call time, so it dials whatever bindUserInfo last set.
        PhoneUtils.call(this.tv_number.getText().toString(), getApplication());
    }

    /**
     * Left empty because the annotated callNumber already handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * 回调方法，当点击弹窗分别会回调 {@link #onPermissionsGranted(int, List)}
     * or {@link #onPermissionsDenied(int, List)}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //将请求结果传递EasyPermission库处理
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        //拼接用户选择拒绝的权限
        StringBuffer per = new StringBuffer();
        // Joins the denied permissions with newlines, e.g. [CALL_PHONE] becomes
        // "android.permission.CALL_PHONE\n", and the replace below trims the trailing newline.
        for (String s : list) {
            per.append(s);
            per.append("\n");
        }
        //将末尾的换行符去掉
        per.replace(per.length() - 1, per.length(), "");
        // Only a default branch exists, so every request code gets the same handling.
        switch (requestCode) {
            default:
                //这里可以对请求结果进行判断，并进行下一步的处理
                //首先判断用户是否选择了拒绝且不再询问
                if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                    new AppSettingsDialog.Builder(this)
                            .setRationale("此功能需要" + per + "权限，否则无法正常使用，是否打开设置")
                            .setPositiveButton("好")
                            .setNegativeButton("不行")
                            .build().show();
                }
                break;
        }
    }
}
