/*
 * init must run with a Context before any crash, because the upload passes mContext to
 * Util.getImei. uncaughtException first appends the new report and then sends the whole file. It
 * falls back to the new report alone when the file can't be read. It waits at most five seconds on
 * the background request, and uiCallBack deletes the file only when the reply has errorCode 0.
 */
package com.lp.global;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;
import com.lp.BuildConfig;
import com.lp.busi.BugCollectBusi;
import com.lp.util.Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * 全局异常处理：程序崩溃时把异常信息追加到 data/crash.txt，用 BugCollectBusi 上报，上报成功后删除该文件，
 * 再交给系统默认的处理器结束进程。上报失败的报告留在文件里，下次崩溃时一起上报。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler, UiCallBack {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// The check keeps a second init from storing this handler as its own predecessor, which
		// would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String report = saveCrashInfo(thread, ex);
		try {
			byte[] saved = ZMFile.readAll(getCrashPath());
			BugCollectBusi busi = new BugCollectBusi(this);
			// The file also holds reports whose earlier sending failed, so those go out again
			// together with the new one.
			busi.content = saved != null ? new String(saved) : report;
			busi.mac = Util.getImei(mContext);
			busi.iExecute();
			// 进程马上结束，主线程收不到回调，所以在这里等上报完成
			if (busi.getStatus() != AsyncTask.Status.PENDING) {
				// On timeout or error, get throws and the catch below prints it; the file is not
				// deleted and is sent again after the next crash.
				busi.get(5, TimeUnit.SECONDS);
				uiCallBack(busi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The previous handler receives the crash to finish it; without one, the process is killed
		// here.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			Process.killProcess(Process.myPid());
		}
	}

	@Override
	public void uiCallBack(BaseBusi busi) {
		if (busi.getBaseStruct().errorCode == 0) {
			ZMFile.delFile(getCrashPath());
		}
	}

	private String saveCrashInfo(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		writer.write(com.fendaria.util.Util.getFormatTime() + " " + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ") "
				+ Build.MODEL + " Android " + Build.VERSION.RELEASE + " thread " + thread.getName() + "\r\n");
		ex.printStackTrace(new PrintWriter(writer, true));
		String report = writer.toString() + "\r\n";
		byte[] data = report.getBytes();
		String path = getCrashPath();
		// Writing at the current size appends; a missing file has size 0, so it is created.
		ZMFile.write(path, data, 0, data.length, ZMFile.getSize(path));
		return report;
	}

	private String getCrashPath() {
		ZMFilePath filePath = new ZMFilePath();
		filePath.pushPathNode("data");
		return filePath.addFileName("crash.txt");
	}
}
