package com.fendaria.business;

import java.util.LinkedList;

/**
 * 图片下载任务队列. Tasks run one at a time in the order posted; the next one starts when the
 * running task finishes or is cancelled. Must be used on the UI thread, where AsyncTasks start and
 * report. Each task itself tells its ImageDownLoadListener and sets its view's bitmap.
 */
public class PicDownTaskManager implements FinishedListner {
	private static PicDownTaskManager inst;

	private LinkedList<LoadImageTsk> taskList = new LinkedList<LoadImageTsk>();
	private LoadImageTsk curTask;

	public static PicDownTaskManager getInst() {
		if (inst == null) {
			inst = new PicDownTaskManager();
		}
		return inst;
	}

	public void postTask(LoadImageTsk task) {
		task.setFinishedListner(this);
		taskList.add(task);
		runNext();
	}

	private void runNext() {
		// A task without picUrl never runs (see iExcute), so it is dropped instead of blocking.
		while (curTask == null && !taskList.isEmpty()) {
			LoadImageTsk task = taskList.removeFirst();
			if (task.picUrl != null) {
				curTask = task;
				task.iExcute();
			}
		}
	}

	@Override
	public void onFinished(LoadImageTsk task) {
		if (task == curTask) {
			curTask = null;
		}
		runNext();
	}

	@Override
	public void onCancle(LoadImageTsk task) {
		onFinished(task);
	}
}
