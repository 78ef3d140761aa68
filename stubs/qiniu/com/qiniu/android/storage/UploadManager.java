// Stand-in for the Qiniu SDK's UploadManager (com.qiniu.android.storage). put() sends the file as a
// multipart POST (form fields token, key, file) to the URL in the system property
// school.upload.url, off the main thread, and reports on the main thread the key from the JSON
// answer {"key":...,"hash":...}. With the property unset, or on any failure, it reports an error.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadManager {
    public static final String URL_PROPERTY = "school.upload.url";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The options argument is never read here, unlike in the SDK, which takes custom parameters,
     * MIME type, progress and cancellation from it; the token is also posted as given, without the
     * SDK's parse of it before uploading.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        EXECUTOR.execute(() -> {
            String storedKey = key;
            ResponseInfo info;
            JSONObject answer = null;
            String url = System.getProperty(URL_PROPERTY);
            if (url == null || url.isEmpty()) {
                info = new ResponseInfo(-1, "no upload url: set " + URL_PROPERTY);
            } else if (!file.isFile()) {
                info = new ResponseInfo(-1, "no such file: " + file);
            } else {
                try {
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("token", token == null ? "" : token)
                            .addFormDataPart("key", key == null ? "" : key)
                            .addFormDataPart("file", file.getName(),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), file))
                            .build();
                    Request request = new Request.Builder().url(url).post(body).build();
                    try (Response response = client.newCall(request).execute()) {
                        ResponseBody responseBody = response.body();
                        String text = responseBody == null ? "" : responseBody.string();
                        if (response.isSuccessful()) {
                            answer = new JSONObject(text);
                            storedKey = answer.optString("key", key);
                            info = new ResponseInfo(response.code(), null);
                        } else {
                            info = new ResponseInfo(response.code(), text);
                        }
                    }
                } catch (Exception e) {
                    // All failures, local or network, report status -1 here, where the SDK's
                    // ResponseInfo uses distinct negative codes for kinds such as a bad file or a
                    // network error.
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
            }
            final String resultKey = storedKey;
            final ResponseInfo resultInfo = info;
            final JSONObject resultAnswer = answer;
            mainHandler.post(() -> handler.complete(resultKey, resultInfo, resultAnswer));
        });
    }
}
