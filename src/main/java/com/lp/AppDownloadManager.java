/*
 * Downloads an APK with the system DownloadManager into a fixed file in the public Downloads
 * folder and starts the package installer when it finishes. downloadApk removes any earlier copy
 * and registers a completion broadcast receiver and a content observer on the downloads provider.
 * It then enqueues the request and keeps its id in mReqId. Observer changes feed progress to
 * OnUpdateListener. The completion broadcast unregisters both, notifies DownLoadInstalListner and
 * installs, detouring through AndroidOPermissionActivity on API 26+ when install permission is
 * missing. Registration and unregistration go through the Activity given to the constructor, held
 * in a WeakReference.
 */
package com.lp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lp.analise.DownLoadInstalListner;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppDownloadManager {

    public static final String TAG = "AppDownloadManager";
    private DownloadManager mDownloadManager;
    private OnUpdateListener mUpdateListener;
    /**
     * Id of the most recent enqueued request; only a completion broadcast carrying this id leads
     * to an install, and a second downloadApk on the same instance overwrites it.
     */
    private long mReqId;
    /**
     * appname and packname are copied into AndroidOPermissionActivity's static fields when the
     * permission detour is needed.
     */
    public String packname;
    public String appname;
    private DownloadChangeObserver mDownLoadChangeObserver;
    private DownloadReceiver mDownloadReceiver;
    private WeakReference<Activity> weakReference;
    private DownLoadInstalListner downLoadInstalListner;

    public AppDownloadManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
        mDownloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // Both are created here but may be nulled by onPause or the receiver; downloadApk
        // recreates them when null, so the instance can start another download.
        mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mUpdateListener = listener;
    }

    public void setDownLoadInstalListner(DownLoadInstalListner downLoadInstalListner){
        this.downLoadInstalListner = downLoadInstalListner;
    }
    public void downloadApk(String url, String title, String desc,String appname,String packname) {

        this.appname = appname;
        this.packname = packname;
        //检查下载的目录中是否存在apk,存在删除
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cpfx.apk");
        // Every download and the API 24+ installer URI use the same name "cpfx.apk", so any
        // earlier file is deleted before the new one is written there.
        if(apkFile.exists()){
            apkFile.delete();
        }

        //设置下载相关属性
        File apkFile2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cpfx.apk");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title)
                .setDescription(desc)
                //通知栏设置
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(apkFile2))//设置存储到什么地方
                //网络设置，可以通用
                .setAllowedOverRoaming(true);


        //网络类型，wifi和移动网络
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        request.setMimeType("application/vnd.android.package-archive");
        //注册下载完接收广播
        if (mDownloadReceiver == null) {
            mDownloadReceiver = new DownloadReceiver();
        }
        // The receiver hears completion broadcasts for this app's downloads; installApk compares
        // the broadcast's id with mReqId before launching anything.
        weakReference.get().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //注册监听下载过程中改变
        Uri uri = Uri.parse("content://downloads/my_downloads");
        if (mDownLoadChangeObserver == null) {
            mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        }
        // Observing with descendants true makes any change under this app's downloads call
        // updateView, which then queries only mReqId.
        weakReference.get().getContentResolver().registerContentObserver(
                uri, true, mDownLoadChangeObserver);

        // Receiver and observer are registered before enqueueing, so no progress change or
        // completion broadcast can arrive before they listen.
        mReqId = mDownloadManager.enqueue(request);
    }

    public void cancel() {

        // Only the download is removed; the receiver and observer stay registered until onPause or
        // a completion broadcast.
        mDownloadManager.remove(mReqId);
    }

    public void onPause() {

        // The null checks let onPause run after the completion receiver has already unregistered
        // and nulled both fields without unregistering them a second time.
        if (mDownLoadChangeObserver != null) {
            weakReference.get().getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
            mDownLoadChangeObserver = null;
        }
        if(mDownloadReceiver != null){
            weakReference.get().unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    /**
     * 监听下载过程中更改
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateView();
        }

    }


    class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Unregistering both here makes each download lead to at most one install attempt per
            // receiver registration.
            if (mDownLoadChangeObserver != null) {
                weakReference.get().getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
                mDownLoadChangeObserver = null;
            }
            if(mDownloadReceiver != null){
                weakReference.get().unregisterReceiver(mDownloadReceiver);
                mDownloadReceiver = null;
            }

            // downSucess is reported for every completion broadcast; the download's own status is
            // not checked at this point.
            if(downLoadInstalListner != null){
                downLoadInstalListner.onStatus(DownLoadInstalListner.downSucess,"");
            }
            if (android.os.Build.VERSION.SDK_INT >= 26) {

                // Without the permission, the install is deferred: the listener stored in the
                // static field calls installApk with this same context and intent once the
                // permission activity reports success.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    AndroidOPermissionActivity.sListener = new AndroidOInstallPermissionListener() {

                        @Override
                        public void permissionSuccess() {
                            installApk(context,intent);
                        }

                        @Override
                        public void permissionFail() {
                            Toast.makeText(context, "授权失败，无法安装应用", Toast.LENGTH_LONG).show();
                        }
                    };
                    AndroidOPermissionActivity.appname = appname;
                    AndroidOPermissionActivity.packname = packname;
                    context.startActivity(new Intent(context, AndroidOPermissionActivity.class));
                }else{
                    installApk(context,intent);
                }
            }else{
                installApk(context,intent);
            }
        }
    }

    /**
     * android 8.0 响应授权调用
     */
    public interface AndroidOInstallPermissionListener {

        void permissionSuccess();

        void permissionFail();
    }
    private void updateView() {
        // Each entry stays zero when the query returns no row, such as after cancel removed the
        // download, so the listener then gets (0, 0).
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mReqId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // Byte counts are read with getInt, so values above 2,147,483,647 bytes do not
                // fit; the total column is -1 while the size is not yet known.
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (mUpdateListener != null) {
            mUpdateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
    }
    public interface OnUpdateListener {

        void update(int downloadSize, int totalSize);
    }

    /**
     * 安装下载完成的apk
     */
    private void installApk(Context context, Intent intent){

        // A missing extra gives -1, which never equals an id returned by enqueue, so nothing is
        // launched.
        long completeDownLoadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.e("DownloadReceiver", "step2 收到广播 :"
                + "completeDownLoadId: "+ completeDownLoadId +" mReqId:"+mReqId+" ver:"
                +Build.VERSION.SDK_INT);
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        if (completeDownLoadId == mReqId) {
            Uri downloadFileUri = null;
            if(Build.VERSION.SDK_INT < 23){
                downloadFileUri = mDownloadManager.getUriForDownloadedFile(completeDownLoadId);
            }else if(Build.VERSION.SDK_INT < 24){
                final File apkFile = queryDownloadedApk(context,completeDownLoadId);
                downloadFileUri = Uri.fromFile(apkFile);
            }else {
                File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cpfx.apk");
                // The authority "com.lp.provider" has to match a FileProvider declared for this
                // app that covers the public Downloads folder.
                downloadFileUri = FileProvider.getUriForFile(context, "com.lp.provider", apkFile);
                // The grant flags let the installer read the content URI handed out by the
                // FileProvider.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }
    /**
     * Finds the local file of a download by id, only if its status is successful. It returns null
     * for id -1, for no matching row or for an empty COLUMN_LOCAL_URI. Example: a local URI ending
     * in "/Download/cpfx.apk" yields a File whose path is that URI's path component.
     */
    public static File queryDownloadedApk(final Context context, long id) {
        File targetApkFile = null;
        final DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }

}
