/*
 * Builds a multipart form POST: each param becomes a text part, followed by each added file as an
 * application/octet-stream part named after the file.
 */
package com.zalbevan.cn.app.myokhttputils.builder;

import com.zalbevan.cn.app.myokhttputils.MyOkHttp;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Multipart POST: the params as fields, the files as file parts. */
public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {
    /**
     * A list of key-file pairs, so one key may carry several files, kept in the order added.
     */
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    @Override
    Request build() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Map.Entry<String, File> f : files) {
            // The file is read when the request body is written, not here, so a missing file shows
            // up only when sending.
            body.addFormDataPart(f.getKey(), f.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
        }
        // Checked after the parts are added; with neither params nor files, the exception reaches
        // enqueue and becomes onFailure.
        if (params.isEmpty() && files.isEmpty()) {
            throw new IllegalArgumentException("nothing to upload");
        }
        return request().post(body.build()).build();
    }
}
