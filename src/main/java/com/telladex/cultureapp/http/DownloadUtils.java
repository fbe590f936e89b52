/*
 * Downloads a URL into a local file and reports the result to a listener supplied by the caller.
 * download stores the listener, fetches the body through the Retrofit API service, and lets
 * RetrofitUtil turn the Rx callbacks into an OnResponeListener. On success, writeFile copies the
 * bytes to the file and reports its path through onFinished; request and file errors end in
 * onFailed. getInstance returns a new object on each call, so each download has its own listener
 * field.
 */
package com.telladex.cultureapp.http;

import com.telladex.cultureapp.http.restful.RetrofitProvider;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";

    /**
     * Set by download and read later by writeFile, once the response has arrived.
     */
    private OnFinishedListener listener;

    public interface OnFinishedListener {
        void onFinished(String path);

        void onFailed(String error);
    }

    public static DownloadUtils getInstance() {
        return new DownloadUtils();
    }

    /**
     * The streamed body is read into memory on the io thread; onSuccess is observed on the main
     * thread, so it is written to disk there. Request errors reach the caller's listener through
     * onFailed below.
     */
    public void download(@NonNull String url, File file, OnFinishedListener listener) {
        this.listener = listener;
        RetrofitProvider.Factory.getApiService().download(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody apply(ResponseBody body) throws Exception {
                        // The original body can be read only once. The replacement holds the same
                        // bytes and content type, so it can still be read after the thread switch.
                        return ResponseBody.create(body.contentType(), body.bytes());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitUtil().setOnResponeListener(new OnResponeListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The file parameter is captured by this anonymous class, so it must stay
                        // effectively final.
                        writeFile(result.byteStream(), file);
                        Logger.d(TAG, JsonUtil.getJsonFromObj(result));
                    }

                    @Override
                    public void onFailed(String error) {
                        listener.onFailed(error);
                    }
                }));
    }

    private void writeFile(InputStream is, File file) {
        // Any existing file at the path is removed before the new one is created.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 写入到文件
            int len;
            // 缓冲数组
            byte[] buff = new byte[1024];
            // Writes only len bytes per read, so leftover bytes from an earlier read are never
            // copied. For example, a 2500-byte body may arrive as 1024, 1024 and 452 bytes before
            // read returns -1.
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            Logger.d(TAG, "success" + file.getPath());
            if (listener != null) {
                listener.onFinished(file.getPath());
            }
            is.close();
            fos.close();
            return;
        } catch (FileNotFoundException e) {
            if (listener != null) {
                listener.onFailed(e.getLocalizedMessage());
            }
            Logger.d(TAG, "FileNotFoundException");
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailed(e.getLocalizedMessage());
            }
            Logger.d(TAG, "IOException");
        }
    }

}
