/*
 * Loads bitmaps for image views by checking three places in turn: a soft-reference memory cache
 * keyed by URL, a file on the SD card, then a network download. On a cache miss, loadImage queues
 * a ThreadPoolTask on a bounded thread pool. The task decodes the file or downloads it, stores the
 * bitmap in the cache and sends a Message to handler. The handler finds the callback registered
 * for the key in mImageLoadingTasks, calls it and removes the entry. While a key is registered
 * there, later requests for the same key are not queued again.
 */
package com.hb.hostital.chy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.common.AbstractRequestPackage;
import com.hb.hostital.chy.common.SettingPref;
import com.hb.hostital.chy.http.HB_HttpClient;
import com.hb.hostital.chy.util.log.LogData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;

/**
 * 异步加载图片
 *
 */
public class AsyncImageLoader {

    private static final String TAG = "AsyncImageLoader";
    /**
     * With the third constructor argument true, the map keeps access order, so iteration runs from
     * least to most recently used. MAX_CACHE_SIZE is only the initial capacity here, not a size
     * limit. Soft references let the garbage collector reclaim bitmaps when memory runs low.
     */
    private HashMap<String, SoftReference<Bitmap>> mBitmapCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
            MAX_CACHE_SIZE, 0.75f, true);
    /**
     * Maps an image key to the callback waiting for it. A present key means a load is queued or
     * running. Entries are removed by handler, by the rejection handler, when a download fails and
     * by clearCache.
     */
    private LinkedHashMap<String, ImageCallback> mImageLoadingTasks = new LinkedHashMap<String, ImageCallback>(0);
    /**
     * Also bounds the pool's waiting queue, so at most 10 tasks wait behind the running threads.
     */
    private static final int MAX_CACHE_SIZE = 10;
    private ThreadPoolExecutor mThreadPoolExecutor;
    private static AsyncImageLoader asyncImageLoader;

    public static AsyncImageLoader getInstance() {
        if (asyncImageLoader == null) {
            asyncImageLoader = new AsyncImageLoader();
        }
        return asyncImageLoader;
    }

    /**
     * Runs when all threads are busy and the 10-slot queue is full. The oldest waiting task is
     * removed from the head so the new one can take its place, and its key is dropped from
     * mImageLoadingTasks so a later request can queue that image again.
     */
    private RejectedExecutionHandler mRejectedExecutionHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

            if (!executor.isShutdown()) {
                // 取出当前等待队列头部的任务，删除并执行当前任务
                BlockingQueue<Runnable> queue = executor.getQueue();
                Runnable cancelRunnable = queue.poll();
                if (cancelRunnable instanceof ThreadPoolTask) {
                    String key = ((ThreadPoolTask) cancelRunnable).key;
                    mImageLoadingTasks.remove(key);
                    Log.d("tag", "---rejected task. " + key);
                    // Polling freed one slot, so the offer normally succeeds. If it fails, the new
                    // task is dropped and its key cleared so it does not look as if it is still
                    // loading.
                    boolean b = queue.offer(r);
                    if (!b) {
                        key = ((ThreadPoolTask) r).key;
                        mImageLoadingTasks.remove(key);
                    }
                }
            }
        }
    };

    public AsyncImageLoader() {
        // Example: 4 cores give a pool of 2 core and 8 maximum threads, and 1 core is raised to 2,
        // giving 4 maximum. Threads above the core count are added only once the queue is full,
        // and they end after 5 idle seconds.
        int processNum = Runtime.getRuntime().availableProcessors();
        if (processNum < 2)
            processNum = 2;
        mThreadPoolExecutor = new ThreadPoolExecutor(2, processNum * 2, 5, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(MAX_CACHE_SIZE), mRejectedExecutionHandler);
    }

    public void clearBitmap() {
        for (int i = 0; i < mBitmapCache.size(); i++) {
            SoftReference<Bitmap> softBitmap = mBitmapCache.get(i);
            if (softBitmap != null) {
                Bitmap bitmap = softBitmap.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // Only asks the VM to collect garbage; the VM may ignore the request.
        System.gc();
    }

    /**
     * Shows the image at loadUrl in imageView. toRoundBitmap chooses a round crop; otherwise
     * corners are rounded with a value of 3. A cached bitmap is shown at once. Otherwise the
     * default resource is shown, and the callback later sets the downloaded bitmap on whichever
     * view inside parent still carries the key as its tag.
     */
    public void loadImage(final ImageView imageView, final View parent, String loadUrl, final boolean toRoundBitmap,
                          final int defaultImageRes) {
        Bitmap imageBitmap = null;
        if (!TextUtils.isEmpty(loadUrl)) {
            final String imgKey = loadUrl.substring(0, loadUrl.lastIndexOf("."));
            final String savePath = SDCardUtil.IMAGE_CACHE_FOLDER + AppUtil.getFileNameFromUrl(loadUrl);
            // Tagging before the request lets the callback find this view with findViewWithTag. If
            // the view is reused for another URL its tag changes, and a late result no longer
            // finds it.
            imageView.setTag(imgKey);
            if (asyncImageLoader == null)
                asyncImageLoader = getInstance();
            imageBitmap = asyncImageLoader.loadImage(MyApplication.getInstance().getApplicationContext(), imgKey,
                    loadUrl, savePath, new ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap bitmap, String key) {
                            if (toRoundBitmap) {
                                bitmap = BitmapUtil.toRoundBitmap(bitmap);
                            } else {
                                bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 3);
                            }
                            if (parent != null && bitmap != null) {
                                ImageView iamgeView = (ImageView) parent.findViewWithTag(key);
                                if (iamgeView != null) {
                                    iamgeView.setImageBitmap(bitmap);
                                    BitmapUtil.setFadeIn(iamgeView);
                                }
                            }
                        }
                    });

            // In round mode the default image is set as the background, not the image content.
            if (imageBitmap == null) {
                if (defaultImageRes != 0) {
                    if (toRoundBitmap) {
                        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                                defaultImageRes);
                        bitmap = BitmapUtil.toRoundBitmap(bitmap);
                        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    } else {
                        imageView.setImageResource(defaultImageRes); // 设置默认图片
                    }
                }
            } else {
                if (toRoundBitmap) {
                    imageBitmap = BitmapUtil.toRoundBitmap(imageBitmap);
                } else {
                    imageBitmap = BitmapUtil.getRoundedCornerBitmap(imageBitmap, 3);
                }
                imageView.setImageBitmap(imageBitmap);
                BitmapUtil.setFadeIn(imageView);
            }
        } else {
            // Empty URL: only the default image is applied, and no tag or request is made.
            if (defaultImageRes != 0) {
                if (toRoundBitmap) {
                    Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                            defaultImageRes);
                    bitmap = BitmapUtil.toRoundBitmap(bitmap);
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
                else {
                    imageView.setImageResource(defaultImageRes); // 设置默认图片
                }
            }
        }
    }

    public Bitmap loadImage(Context context, String key, String imageurl, String savePath, ImageCallback imageCallback) {

        // -1 for both sizes makes every later width/height check fail, so files are decoded at
        // full size.
        return loadImage(context, key, imageurl, savePath, imageCallback, -1, -1);
    }

    /**
     * Returns a cached bitmap right away, or null. A null return means a download was queued if
     * all checks passed, and imageCallback receives the bitmap later. The cache is looked up by
     * imageurl, while pending tasks are keyed by key. It also returns null, showing a toast when
     * context is non-null, if no SD card is present or less than 1 MB (1024*1024 bytes) is free.
     */
    public Bitmap loadImage(Context context, String key, String imageurl, String savePath, ImageCallback imageCallback,
                            int width, int height) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        Bitmap bitmap = getBitmapFromCache(imageurl);
        if (bitmap == null) {
            if (TextUtils.isEmpty(savePath)) {
                return null;
            }

            if (SDCardUtil.hasSDCard()) {
                if (!SDCardUtil.hasEnoughSpace(1024 * 1024)) {
                    if (context != null) {
                        Toast.makeText(context, "SD卡空间已满，无法加载更多内容", Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            } else {
                if (context != null) {
                    Toast.makeText(context, "SD卡未挂载", Toast.LENGTH_SHORT).show();
                }
                return null;
            }
            // When the key is already loading, this caller's imageCallback is not registered, so
            // only the first caller's callback fires.
            if (!mImageLoadingTasks.containsKey(key)) {
                addToDownloadPool(key, imageurl, savePath, imageCallback, width, height);
            } else {
                LogData.e(TAG, "loading:" + key);
            }
            return null;
        }

        return bitmap;
    }

    /**
     * The callback is registered before execute, so the worker's message finds it. execute may
     * call mRejectedExecutionHandler when the pool and queue are full.
     */
    private synchronized void addToDownloadPool(String key, String imageurl, String savePath,
                                                ImageCallback imageCallback, int width, int height) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(imageurl)) {
            return;
        }

        mImageLoadingTasks.put(key, imageCallback);
        ThreadPoolTask threadPoolTask = new ThreadPoolTask(key, imageurl, savePath, width, height);
        Log.d("count", String.valueOf(mThreadPoolExecutor.getTaskCount()));
        mThreadPoolExecutor.execute(threadPoolTask);
    }

    /**
     * 清除图片加载的缓存，应慎重调用
     */
    public void clearCache() {
        clearBitmap();
        // Only waiting tasks are removed. Running tasks finish and post results, but their
        // callbacks are gone after the map is cleared.
        mThreadPoolExecutor.getQueue().clear();// 取消等待中的任务，线程池留给以后的加载
        mBitmapCache.clear();
        mImageLoadingTasks.clear();
    }

    /**
     * Runs on a pool thread and reads the disk copy before trying the network.
     */
    private class ThreadPoolTask implements Runnable {

        String key;
        String imageurl;
        String savePath;
        int width;
        int height;

        public ThreadPoolTask(String key, String imageurl, String savePath, int width, int height) {
            this.key = key;
            this.imageurl = imageurl;
            this.savePath = savePath;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            File imageFile = new File(savePath);
            Bitmap bitmap = null;
            // A zero-length file is treated as missing and goes to the download path.
            if (imageFile.exists() && imageFile.length() > 0) {
                if (width > 0 && height > 0) {
                    bitmap = BitmapUtil.decodeFile(savePath, width, height);
                } else {
                    bitmap = BitmapUtil.decodeFile(savePath);
                }
                // If the disk file fails to decode, the code falls through and downloads it again.
                if (bitmap != null) {
                    LogData.e(TAG, "getBitmapFromSdcard.");
                    addBitmapToCache(imageurl, bitmap);
                    refreshUi(key, bitmap);
                    return;
                }
            }

            bitmap = loadImageFromUrl(imageurl, savePath, width, height);
            if (bitmap != null) {
                addBitmapToCache(imageurl, bitmap);
                refreshUi(key, bitmap);
                LogData.e(TAG, "loadImageFromUrl success.");
            } else {
                // Removes the key on the handler's thread, the same thread where the success path
                // removes keys.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mImageLoadingTasks.remove(key);
                        LogData.e(TAG, "loadImageFromUrl faile.");
                    }
                });
            }
        }
    }

    /**
     * The bitmap travels in obj and the key in the Bundle, so handleMessage can look up the
     * callback.
     */
    private void refreshUi(String key, Bitmap bitmap) {
        Message msg = handler.obtainMessage();
        msg.obj = bitmap;
        Bundle data = new Bundle();
        data.putString("key", key);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Handler's no-argument constructor binds to the looper of the thread that creates the loader.
     * Callbacks reach views only if that thread is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Bitmap bitmap = msg.obj == null ? null : (Bitmap) msg.obj;
            final String key = msg.getData().getString("key");
            ImageCallback callback = mImageLoadingTasks.get(key);
            // A height of 1 is treated as a decode error. No callback runs and the key stays
            // registered.
            if (bitmap.getHeight() == 1) {
                LogData.e(TAG, key + " 解析错误");
            } else {
                if (callback != null)
                    callback.imageLoaded(bitmap, key);
                mImageLoadingTasks.remove(key);
            }
        }

    };

    /**
     * A valid hit is removed and put back so it becomes the most recent entry. A cleared or
     * recycled reference is removed, so the caller falls back to disk or network.
     */
    private Bitmap getBitmapFromCache(String imageurl) {
        synchronized (mBitmapCache) {
            SoftReference<Bitmap> softBitmap = mBitmapCache.get(imageurl);
            if (softBitmap != null) {
                Bitmap bitmap = softBitmap.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    LogData.e(TAG, "getBitmapFromCache.");
                    mBitmapCache.remove(imageurl);
                    mBitmapCache.put(imageurl, softBitmap);
                    return bitmap;
                } else {
                    mBitmapCache.remove(imageurl);
                }
            }
            return null;
        }
    }

    private void addBitmapToCache(String imageurl, Bitmap bitmap) {
        synchronized (mBitmapCache) {
            // Bitmaps with a height of 1 are never cached, matching the check in handler.
            if (bitmap.getHeight() != 1) {
                mBitmapCache.put(imageurl, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    /**
     * Returns null when image display is turned off in SettingPref or an argument is empty. The
     * download goes to savePath plus ".tmp" and is renamed only on success, so run() never decodes
     * a partial file at savePath. When mHandleBitmap is set, it replaces decoding and ignores the
     * size hints.
     */
    public Bitmap loadImageFromUrl(String url, String savePath, int width, int height) {
        if (!SettingPref.getInstance().getShowImage() || TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            return null;
        }

        String savePathTemp = savePath + ".tmp";
        Bitmap bitmap = null;
        ImageRequestPackage req = new ImageRequestPackage(url);
        ImageDownloadListener listener = new ImageDownloadListener(savePathTemp);
        try {
            HB_HttpClient.download(req, listener);
        } catch (Exception e) {
            FileUtil.deleteFile(savePathTemp);
            return null;
        } finally {
            // Closing in finally releases the file on both paths. A failure to close also sets
            // isError.
            listener.close();
        }
        // isError is set by any failed write or close while the file was streamed.
        if (listener.isError()) {
            FileUtil.deleteFile(savePathTemp);
        } else {
            FileUtil.rename(savePathTemp, savePath);
            if (mHandleBitmap != null) {
                bitmap = mHandleBitmap.doWithNetBitmap(null, savePath);
            } else if (width > 0 && height > 0) {
                bitmap = BitmapUtil.decodeFile(savePath, width, height);
            } else {
                bitmap = BitmapUtil.decodeFile(savePath);
            }
        }
        return bitmap;
    }

    /**
     * Carries only the URL, with empty query parameters and no POST entity.
     */
    static class ImageRequestPackage extends AbstractRequestPackage {

        private String reqUrl;

        public ImageRequestPackage(String url) {
            reqUrl = url;
        }

        @Override
        public String getGetRequestParams() {
            return "";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }

        @Override
        public String getUrl() {
            return reqUrl;
        }

        @Override
        public int getRequestType() {
            return 1;
        }
    }

    /**
     * Streams downloaded chunks into the temp file. The stream opens on the first chunk and
     * creates missing parent folders. A failed write sets isError, but later chunks are still
     * written.
     */
    static class ImageDownloadListener implements HB_HttpClient.IDownloadListener {

        private FileOutputStream fos;
        private String savePath;
        private boolean isError;

        ImageDownloadListener(String savePath) {
            this.savePath = savePath;
        }

        @Override
        public void onProgressChanged(byte[] data, int offset, int length, int progress) {
            try {
                if (fos == null) {
                    File file = new File(savePath);
                    if (!file.exists()) {
                        File dir = file.getParentFile();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                }
                fos.write(data, offset, length);
            } catch (Exception e) {
                isError = true;
                e.printStackTrace();
            }
        }

        boolean isError() {
            return isError;
        }

        /** 下载结束后关闭文件 */
        void close() {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                isError = true;
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on handler's thread with the loaded bitmap and the key it was requested under.
     */
    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap, String key);
    }

    /**
     * Receives a null bitmap and the saved path. It replaces decoding only for network downloads,
     * since disk hits in run() decode with BitmapUtil directly.
     */
    public interface IHandleNetBitmap {

        /**
         * 处理网络下载的Bitmap
         */
        Bitmap doWithNetBitmap(Bitmap bitmap, String savePath);
    }

    /**
     * Stays null unless setHandleNetBitmap is called. It is shared by every download of this
     * instance.
     */
    private IHandleNetBitmap mHandleBitmap;

    public void setHandleNetBitmap(IHandleNetBitmap listener) {
        mHandleBitmap = listener;
    }
}
