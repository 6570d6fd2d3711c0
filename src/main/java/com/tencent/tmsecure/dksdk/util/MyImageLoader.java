/*
 * Downloads bitmaps from HTTP URLs on a new thread and hands each one to a handler on the thread
 * that created the loader, which sets it on the ImageView passed in. showImageByThread starts the
 * thread, getBitmapFromUrl does the blocking download and decode, and mHandler applies the result.
 * An LRU cache sized in bytes is reachable through addBitmapToCache and getBitmapFromCache, but
 * showImageByThread neither reads nor fills it.
 */
package com.tencent.tmsecure.dksdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyImageLoader {
    /**
     * Capacity is one eighth of the heap limit in bytes, since sizeOf counts each bitmap's bytes;
     * for example, a 256 MB heap allows 32 MB of bitmaps.
     */
    private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private ImageView mImageView;
    private String url;
    public void addBitmapToCache(String url,Bitmap bitmap){
        // Keeps the first bitmap stored for a URL; later puts for the same key are ignored.
        if (getBitmapFromCache(url)==null){
            mCache.put(url,bitmap);
        }
    }

    public Bitmap getBitmapFromCache(String url){
        return mCache.get(url);
    }

    /**
     * Bound to the looper of the thread that creates the loader, so create the loader on the UI
     * thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view travels with its bitmap in the message, so each result lands on the view it
            // was requested for even if a later call overwrites mImageView; a null bitmap clears
            // the image.
            Object[] pair = (Object[]) msg.obj;
            ((ImageView) pair[0]).setImageBitmap((Bitmap) pair[1]);
        }
    };

    public void showImageByThread(final ImageView imageView, final String url1){
        mImageView = imageView;
        url = url1;
        new Thread(){
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = getBitmapFromUrl(url1);
                Message msg = Message.obtain();
                msg.obj = new Object[]{imageView, bitmap};
                mHandler.sendMessage(msg);
            }
        }.start();

    }
    /**
     * Returns null on any failure, including a bad URL, a network error or undecodable data; the
     * stream is closed in finally either way.
     */
    public Bitmap getBitmapFromUrl(String urlString) {
        Bitmap bitmap;
        InputStream is = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection =(HttpURLConnection) url.openConnection();
            is = new BufferedInputStream(urlConnection.getInputStream());
            bitmap = BitmapFactory.decodeStream(is);
            urlConnection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (is!=null){
                try {
                    is.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
