/*
 * Saves the response of a GET to the file at filePath, streaming the body in 8 KB chunks. It posts
 * onStart, onProgress, onFinish or onFailure to the main thread through myOkHttp.onMain. A missing
 * filePath, a build error, a network error, a non-2xx status or an I/O error each end in onFailure
 * with a message. The request is not sent when building fails, so filePath must be set before
 * enqueue.
 */
package com.zalbevan.cn.app.myokhttputils.builder;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;
import com.zalbevan.cn.app.myokhttputils.response.DownloadResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** GET saved to a file, reporting start, progress and the finished file on the main thread. */
public class DownloadBuilder extends OkHttpRequestBuilder<DownloadBuilder> {
    /**
     * Target file; missing parent directories are created, and an existing file is overwritten by
     * FileOutputStream.
     */
    private String filePath;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public DownloadBuilder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    @Override
    Request build() {
        return request().get().build();
    }

    public void enqueue(final DownloadResponseHandler handler) {
        Request request;
        // Setup errors are caught and reported through the handler instead of being thrown to the
        // caller.
        try {
            if (filePath == null) {
                throw new IllegalArgumentException("no filePath");
            }
            request = build();
        } catch (RuntimeException e) {
            fail(handler, String.valueOf(e.getMessage()));
            return;
        }
        myOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status or a missing body reports the code, e.g. "fail status=404",
                    // and writes no file.
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(handler, "fail status=" + response.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no size, which turns off progress
                    // reports below.
                    final long total = response.body().contentLength();
                    myOkHttp.onMain(() -> handler.onStart(total));
                    final File file = new File(filePath);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long done = 0;
                    // Starting at -1 means the first chunk always reports, since a computed
                    // percentage is never below 0.
                    long shownPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // progress only when the size is known and the percentage moved
                            if (total > 0 && done * 100 / total != shownPercent) {
                                // For example, with total 50000 the first 8192 bytes give 16 and
                                // the next chunk gives 32. Repeated percentages are skipped, so at
                                // most about 101 reports are posted.
                                shownPercent = done * 100 / total;
                                // Copied into a final local so the posted lambda sees this count
                                // and not a later value of done.
                                final long current = done;
                                myOkHttp.onMain(() -> handler.onProgress(current, total));
                            }
                        }
                    }
                    myOkHttp.onMain(() -> handler.onFinish(file));
                } catch (IOException e) {
                    fail(handler, String.valueOf(e));
                } finally {
                    // Closing in finally releases the connection on both the success path and the
                    // failure paths.
                    response.close();
                }
            }
        });
    }

    private void fail(final DownloadResponseHandler handler, final String msg) {
        myOkHttp.onMain(() -> handler.onFailure(msg));
    }
}
