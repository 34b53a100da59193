/*
 * Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AppSettingsDialog): small working
 * replacement written from the app's callers, called members only. A dialog telling the user a
 * permission was denied for good; its positive button opens the app's page in the system settings.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shows an AlertDialog with a fixed title and opens the settings page with startActivity, so the
 * activity gets no result on return; the library's dialog starts it for a result and lets the
 * title be set.
 */
public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mRationale;
    private final String mPositiveButton;
    private final String mNegativeButton;

    private AppSettingsDialog(Activity activity, String rationale, String positiveButton, String negativeButton) {
        mActivity = activity;
        mRationale = rationale;
        mPositiveButton = positiveButton;
        mNegativeButton = negativeButton;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    public static class Builder {

        private final Activity mActivity;
        private String mRationale = "此功能需要的权限已被拒绝，是否打开设置";
        private String mPositiveButton = "确定";
        private String mNegativeButton = "取消";

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity, mRationale, mPositiveButton, mNegativeButton);
        }
    }
}
