/*
 * Displays one image inside a WebView so the platform's pinch and zoom controls can be used, with
 * a loading text beneath it. loadImageView takes either an http URL or a local path. A URL is
 * mapped to a cache file under the card root's tmppic folder; LoadImageTsk downloads it when
 * absent, and onFinished renders it. A cached or local file is rendered at once. Each render or
 * finished download is reported to the callback set through setLoadViewCallback, and screentWidth
 * should be set before loading because it becomes the image width in the generated HTML.
 */
package com.fendaria.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaria.business.FinishedListner;
import com.fendaria.business.LoadImageTsk;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

public class ZoomImageView extends FrameLayout implements FinishedListner {

  private WebView scaleView;
  public TextView loading;
  FinishedListner finishedListner;
  public int screentWidth = 0;

  public ZoomImageView(Context context) {
    super(context);
    init();
  }

  public ZoomImageView(Context context, AttributeSet attr) {
    super(context, attr);
    init();
  }

  /**
   * 加载图片.
   * 可以是网络图片,也可以直接传入本地图片地址
   * @param url 图片地址.
   */
  public void loadImageView(String url) {
    // url must not be null. Any string starting with http, including https, takes the download and
    // cache path; anything else is treated as a local file path.
    if (url.startsWith("http")) {
      String fileName = Util.urlToFileName(url);
      ZMFilePath zmFilePath = new ZMFilePath(ZMFilePath.CARD_ROOT_TYPE, true);
      zmFilePath.pushPathNode("tmppic");
      zmFilePath.addFileName(fileName);
      // The cache path is built the same way in onFinished, so both sides agree on where the
      // downloaded file lands.
      if (!ZMFile.fileExist(zmFilePath.toString())) {
        LoadImageTsk task = new LoadImageTsk(); // 加载网络图片
        task.setBuildImage(false);
        task.picUrl = url;
        task.setFinishedListner(this);
        task.iExcute();
      } else { // 加载本地图片
        String imageHtml = getImageHtml(zmFilePath.toString());
        scaleView.loadDataWithBaseURL(null, imageHtml, "text/html", "utf-8", null);
        scaleView.invalidate();
        // A task object is created only to carry picUrl, so the callback receives the same shape
        // of result as after a real download.
        LoadImageTsk task = new LoadImageTsk();
        task.setBuildImage(false);
        task.picUrl = url;
        if (finishedListner != null) {
          finishedListner.onFinished(task);
        }
      }
    } else {
      String imageHtml = getImageHtml(url);
      scaleView.loadDataWithBaseURL(null, imageHtml, "text/html", "utf-8", null);
      scaleView.invalidate();
      LoadImageTsk task = new LoadImageTsk();
      task.setBuildImage(false);
      task.picUrl = url;
      if (finishedListner != null) {
        finishedListner.onFinished(task);
      }
    }
  }

  /**
   * 是否显示WebView的缩放控件，默认为显示.
   * @param visible true: 显示；false: 隐藏
   */
  public void setZoomControlsVisible(boolean visible) {
    scaleView.getSettings().setBuiltInZoomControls(visible);
  }

  private String getImageHtml(String url) {
    String htmlStr = "file://" + url;
    return "<html>" +
            "<head></head>" +
            "<body>" +
            "<table width=\"100%\" height=\"100%\">" +
            "<tr><td width=\"100%\" height=\"100%\" align=\"center\" valign=\"middle\">" +
            "<img width=\"" + screentWidth + "\"" + " src= \"" + htmlStr + "\"/>" +
            "</td></tr>" +
            "</table>" +
            "</body>" +
            "</html>";
  }

  /**
   * 设置webview的缩放比例.
   * @param initialScale 初始化缩放比例
   */
  public void setInitialScale(int initialScale) {
    scaleView.setInitialScale(initialScale);
  }

  /**
   * 设置缩放密度.
   * @param zoomDensity 缩放密度
   */
  public void setDefaultZoom(WebSettings.ZoomDensity zoomDensity) {
    scaleView.getSettings().setDefaultZoom(zoomDensity);
  }

  /**
   * 获取WebView组件.
   */
  public WebView getZoomView() {
    return  scaleView;
  }

  private void init() {
    scaleView = new WebView(getContext());
    setBackgroundColor(0);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
    lp.gravity = Gravity.CENTER;
    loading = new TextView(getContext()); // 正在加载视图组件
    loading.setText("正在加载中...");
    loading.setGravity(Gravity.CENTER);
    // The loading text is added before the WebView, so it sits underneath; the WebView's
    // transparent background lets it show until the page paints.
    addView(loading, lp);
    FrameLayout.LayoutParams wvlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
    wvlp.gravity = Gravity.CENTER;
    addView(scaleView, wvlp);
    WebSettings set = scaleView.getSettings();
    scaleView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 控制滚动条样式
    set.setSupportZoom(true);
    set.setBuiltInZoomControls(true);  // 控制缩放控件
    // Initial scale is in percent, so the page opens at 39%.
    scaleView.setInitialScale(39);     // 控制缩放初始化比例
    set.setAllowFileAccess(true);
    set.setDefaultZoom(WebSettings.ZoomDensity.CLOSE); // 默认缩放密度
    scaleView.setBackgroundColor(0);
    scaleView.setHorizontalScrollBarEnabled(false); // 隐藏横向滚动条
    scaleView.setVerticalScrollBarEnabled(false);   // 隐藏纵向滚动条.
  }

  @Override
  public void onCancle(LoadImageTsk task) {
    if (finishedListner != null) {
      finishedListner.onCancle(task);
    }
  }

  @Override
  public void onFinished(LoadImageTsk task) {
    String fileName = Util.urlToFileName(task.picUrl);
    ZMFilePath zmFilePath = new ZMFilePath(ZMFilePath.CARD_ROOT_TYPE, true);
    zmFilePath.pushPathNode("tmppic");
    zmFilePath.addFileName(fileName);
    // If the file is still missing, for example after a failed download, the view is left as it
    // was, but the callback below is still told the task finished.
    if (ZMFile.fileExist(zmFilePath.toString())) {
      String imageHtml = getImageHtml(zmFilePath.toString());
      scaleView.loadDataWithBaseURL(null, imageHtml, "text/html", "utf-8", null);
      scaleView.invalidate();
    }
    if (finishedListner != null) {
      finishedListner.onFinished(task);
    }
  }

  public void setLoadViewCallback(FinishedListner finishedListner) {
    this.finishedListner = finishedListner;
  }
}
