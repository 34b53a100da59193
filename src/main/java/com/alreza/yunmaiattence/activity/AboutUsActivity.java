/*
 * Shows the installed version name and today's date, then decides whether an app update can be
 * offered. If the update service is already running, the button is disabled and labelled as
 * updating; otherwise the server is asked for its current version and the button is enabled only
 * when that version differs from the installed one. Tapping the button requests storage
 * permissions through EasyPermissions, and once they are granted for request code 1 the annotated
 * goUpdate runs VersionManager with the bean saved from the server response.
 */
package com.alreza.yunmaiattence.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.AppUtils;
import com.alreza.common_base.util.TimeUtils;
import com.alreza.common_base.util.ToastUtils;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.UpdateBean;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.StructureRetrofitFactory;
import com.alreza.yunmaiattence.update.VersionManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AboutUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "AboutUsActivity";

    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }


    @OnClick(R.id.linear_back)
    public void back() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initData() {
        String verName = AppUtils.getVerName(this);
        // The timestamp is passed in seconds, not milliseconds, since the millisecond clock is
        // divided by 1000.
        tv_about.setText(verName + "/" + TimeUtils.getToday(System.currentTimeMillis() / 1000));
        // The class name must match the running service's fully qualified class name exactly,
        // because isServiceRunning compares strings with equals.
        boolean serviceRunning = isServiceRunning("com.alreza.yunmaiattence.update.UpdateService", this);
        if (serviceRunning) {
            tv_login.setEnabled(false);
            tv_login.setText("正在更新");
        } else {
            getUpdateInfo();
        }
    }


    private void getUpdateInfo() {
        String verName = AppUtils.getVerName(this);
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().update(verName, 1), new BaseObserver<UpdateBean>(this) {
            @Override
            protected void onSuccess(UpdateBean bean) {
                if (bean != null) {
                    AboutUsActivity.this.bean = bean;
                    // Any difference counts, not only a newer server version: a server version of
                    // "1.2" against an installed "1.3" still enables the button.
                    if (!bean.getVersion().equals(AppUtils.getVerName(AboutUsActivity.this))) {
                        tv_login.setEnabled(true);
                        tv_login.setText("有新版本，点击更新");
                    } else {
                        tv_login.setEnabled(false);
                        tv_login.setText("已是最新版本");
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e) {

            }

            @Override
            public void onDispose(Disposable disposable) {

            }
        });
    }

    /**
     * The click does not start the update itself; it only asks for permissions, and
     * EasyPermissions then calls goUpdate when both are granted.
     */
    @OnClick(R.id.tv_login)
    public void goupdate() {
        requestPermission();

    }

    /**
     * Holds the latest server response and stays null until getUpdateInfo succeeds; goUpdate
     * passes it to VersionManager as is.
     */
    UpdateBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(String ServiceName, Context context) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if ((runningService.get(i).service.getClassName()).equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + resultCode + " " + data);
    }

    /**
     * EasyPermissions calls this method when request code 1 has all its permissions, including
     * straight away from requestPermission if they were already granted.
     */
    @AfterPermissionGranted(1)
    private void goUpdate() {
        Log.e(TAG, "goUpdate: ");
        // Disabling the button first stops repeated taps from starting a second update until the
        // callback enables it again.
        tv_login.setEnabled(false);
        new VersionManager(this, new VersionManager.UpdateCallBack() {
            @Override
            public void back(String msg) {
                // An empty message means nothing to show, so only a non-empty message is toasted;
                // the button is enabled again either way.
                if (!msg.equals("")) {
                    ToastUtils.showShort(AboutUsActivity.this, msg);
                }
                tv_login.setEnabled(true);
            }
        }).update(bean);
    }

    public void requestPermission() {
        // Request code 1 ties this request to the @AfterPermissionGranted(1) method, so the two
        // numbers must stay equal.
        EasyPermissions.requestPermissions(this, "需要获取读写和安装软件权限", R.string.string_gotoset, R.string.string_cancel,
                1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Joins the denied permissions with newlines and then strips the final newline, so two
        // permissions A and B become "A\nB".
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : perms) {
            stringBuffer.append(s).append("\n");
        }
        stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
        // The settings dialog appears only when at least one permission was permanently denied; an
        // ordinary denial leaves the screen unchanged.
        if (EasyPermissions.somePermissionPermanentlyDenied(AboutUsActivity.this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("此功能需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置").setPositiveButton("好").setNegativeButton("不行").build().show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the system result lets EasyPermissions call the granted or denied callbacks
        // and the annotated goUpdate.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, AboutUsActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart: ");
        // Enables the button again whenever the activity comes back from being stopped.
        tv_login.setEnabled(true);

    }
}
