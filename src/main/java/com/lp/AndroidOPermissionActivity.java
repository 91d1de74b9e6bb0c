/*
 * Short-lived activity that obtains the install-unknown-apps permission on API 26 and above. It
 * reports the outcome through the static sListener, which the caller sets before starting it.
 * onCreate requests REQUEST_INSTALL_PACKAGES. A grant reports success; a refusal opens a dialog
 * that leads to the per-app settings screen. On return from that screen, canRequestPackageInstalls
 * decides success or failure. All inputs travel in static fields that onDestroy clears, so they
 * have to be set again before each launch.
 */
package com.lp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class AndroidOPermissionActivity extends Activity {

    public static final int INSTALL_PACKAGES_REQUESTCODE = 1; // 权限请求标识

    public static AppDownloadManager.AndroidOInstallPermissionListener sListener; // 权限授予结果接口
    private AlertDialog mAlertDialog;
    public static String appname = "";
    public static String packname = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 26 no such grant is needed, so the activity closes without calling the
        // listener.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE );
        }else{
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE: {
                // An empty grantResults array, as from an interrupted request, counts as a refusal
                // and shows the dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (sListener != null) {
                        sListener.permissionSuccess();
                    }
                    finish();
                } else {
                    showDialog();
                }
                break;
            }
            default:
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(appname);
        builder.setMessage("为了正常升级 "+appname+" APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 " + appname + " APP版本升级");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startInstallPermissionSettingActivity();
                // mAlertDialog is assigned right after the builder creates it, so it is set by the
                // time either button is clicked.
                mAlertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sListener != null)
                    sListener.permissionFail();
                mAlertDialog.dismiss();
                // Cancel reports failure and ends here, so onActivityResult is not reached on this
                // path.
                finish();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }
    /**
     * 启动安装授权页面
     */
    private void startInstallPermissionSettingActivity() {
        Log.e(" appanme = packanme=",appname+","+packname);
        Log.e("getPackageName=",getPackageName());
        // The settings URI uses the packname supplied by the caller; getPackageName() is only
        // logged for comparison.
        Uri packageURI = Uri.parse("package:" + packname);
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Reusing the same request code lets onActivityResult recognise the return from settings.
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AndionActivity", "recode="+requestCode+"  resultcode="+resultCode);
        // The result code is ignored; the permission itself is checked again, so leaving settings
        // in any way counts as success only if the toggle was turned on.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE && getPackageManager().canRequestPackageInstalls()) {
            if (sListener != null)
                sListener.permissionSuccess();
        }else{
            if (sListener != null)
                sListener.permissionFail();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static listener drops its captured receiver context; the next caller must
        // set listener, appname and packname again.
        sListener = null;
        packname = null;
        appname = null;
    }
}
