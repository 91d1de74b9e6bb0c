/*
 * Loads an image for a URL, first from a file cache under "tmppic" on the card root named from the
 * URL, otherwise by downloading it, writing the cache and decoding the bytes. On the UI thread,
 * the result goes to the download listener, then the image view, then the finished listener. Set
 * picUrl and call iExcute. When isBuildImage is false, the task only makes sure the file is cached
 * and yields null.
 */
package com.fendaria.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.fendaria.common.ImageDownLoadListener;
import com.fendaria.network.IHttpConnect;
import com.fendaria.ui.CustomImageView;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

public class LoadImageTsk extends AsyncTask<String, String, Bitmap> {
	/**
	 * If this is null, iExcute starts nothing; it is also passed back to the download listener.
	 */
	public String picUrl;
	public long timestmp;

	private boolean isBuildImage = true;// /< 是否构建图片，true 构造，false不构造
	
	private ImageDownLoadListener bitmaplistener;

	private ImageView imageView;

	private FinishedListner flistner;

	public void setImageView(CustomImageView iv) {
		imageView = iv;
	}

	/**
	 * @param isBuildImage
	 *            : true 构造图片，默认值为true
	 */
	public void setBuildImage(boolean isBuildImage) {
		this.isBuildImage = isBuildImage;
	}

	public boolean isBuildImage() {
		return this.isBuildImage;
	}

	public void setImageDownLoadListener(ImageDownLoadListener listener) {
		this.bitmaplistener = listener;
	}

	/**
	 * Held so that onCancelled can disconnect a download in progress.
	 */
	private IHttpConnect iCon;

	public LoadImageTsk() {

	}

	public void iExcute() {
		if (this.picUrl != null) {
			this.execute(this.picUrl);
		}
	}

	public void setFinishedListner(FinishedListner flistner) {
		this.flistner = flistner;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		String url = params[0];
		Log.i("doInBackground >", url + "'");
		String filename = Util.urlToFileName(url);
		// The name comes from Util.urlToFileName, so the same URL maps to the same cache file.
		ZMFilePath zmPath = new ZMFilePath(ZMFilePath.CARD_ROOT_TYPE, true);
		zmPath.pushPathNode("tmppic");
		zmPath.addFileName(filename);

		// In cache-only mode, an existing file ends the task with null, with no read or download.
		if (!this.isBuildImage && ZMFile.fileExist(zmPath.toString())) {
			return null;
		}

		byte[] bytes = ZMFile.readAll(zmPath.toString());
		// Cached bytes are decoded as they are; if decoding fails, null is returned without
		// downloading again.
		if (bytes != null && bytes.length > 0) {
			Log.i("file exit>", bytes.length + "'");
			BitmapFactory.Options opt = new BitmapFactory.Options();  
		    // Turning off density scaling keeps the bitmap at the pixel size stored in the file.
		    opt.inScaled = false;  
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
			if (bitmap != null) {
				Log.i("LoadImageTsk>doInBackground>local w-h",
						bitmap.getWidth() + "-" + bitmap.getHeight());
			}
			return bitmap;
		}

		iCon = new IHttpConnect();
		iCon.sendData(null, url);
		bytes = iCon.receiveData();
		Bitmap bitmap = null;
		if (bytes != null && bytes.length > 0) {
			Log.i("file>", zmPath.toString());

			// Any old file is deleted before the new bytes are written, so the cache holds only
			// the latest download.
			ZMFile.delFile(zmPath.toString());
			ZMFile.write(zmPath.toString(), bytes, 0, bytes.length, 0);

			// In cache-only mode the file is written but no bitmap is made, so the result is null.
			if (this.isBuildImage) {
				BitmapFactory.Options opt = new BitmapFactory.Options();  
				opt.inScaled = false;  
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
			}
		}
		return bitmap;
	}

	@Override
	protected void onCancelled() {
		// Runs instead of onPostExecute, so the finished listener hears onCancle rather than
		// onFinished.
		if (iCon != null) {
			iCon.disConnect();
		}
		super.onCancelled();
		if (flistner != null) {
			flistner.onCancle(this);
		}
		Log.i("onCancelled>", "");
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// The listener is told even when the result is null, so it also learns of failures and
		// cache-only runs.
		if (this.bitmaplistener != null) {
			this.bitmaplistener.OnImageDownFinish(result, this.picUrl);
		}
		if (result != null) {
			Log.i("onPostExecute >", "pic loadOk");
			if(this.imageView != null){
				imageView.setImageBitmap(result);
			}
		}
		// Called last, after the view has been updated.
		if(this.flistner != null){
			flistner.onFinished(this);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
