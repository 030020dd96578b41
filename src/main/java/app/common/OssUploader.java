/*
 * Uploads files to an OSS bucket and reports the outcome to one UploadCallback. upload builds an
 * object key from a fixed prefix, the local date as yyyyMMdd and the given name. uploadWithKey
 * then fills the STS URL with the stored token and the current seconds, rebuilds the client
 * through initClient, and starts an async put. On success the callback gets a URL for the key, and
 * on failure it gets a short message.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import api.PathM;

public class OssUploader {
    public static OssUploader instance;
    public OssUploader.UploadCallback callback;
    public OSS oss;

    public OssUploader(OssUploader.UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Later calls ignore their argument and return the first instance with its first callback, so
     * a caller that needs another callback must call reset first.
     */
    public static OssUploader getInstance(OssUploader.UploadCallback callback) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(callback);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the client on every call. Credentials are fetched from stsUrl.
     */
    public final void initClient(Context context, String stsUrl) {
        // The provider fetches temporary credentials from stsUrl, so the token and time placed in
        // that URL decide which credentials the client gets.
        OSSAuthCredentialsProvider ossCredentialsProvider = new OSSAuthCredentialsProvider(stsUrl);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The oss.endpoint system property overrides the built-in default endpoint.
        String endpoint=System.getProperty("oss.endpoint", "https://oss-cn-beijing.aliyuncs.com");
        oss = new OSSClient(context, endpoint, ossCredentialsProvider, conf);
    }

    public void upload(Context context, String filePathName, String filePath) {
        String keyPrefix = "app/source/audio/";
        // formatTimestamp expects seconds, hence the division by 1000. A file named a.mp3 lands
        // under app/source/audio/<yyyyMMdd>/a.mp3.
        String dayStamp = TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000,"yyyyMMdd");
        String key = keyPrefix+dayStamp+"/"+filePathName;
        uploadWithKey(context,filePath,key);
    }

    public void uploadWithKey(Context context,String filePath,String key){
        String token = PrefsUtils.getString(context, "token", "");
        String time = String.valueOf( System.currentTimeMillis()/1000);
        // The stored token, or an empty string when none is stored, and the current time in
        // seconds fill the PathM.STS format in that order.
        String url = String.format(PathM.STS,token,time);
        // The oss field is replaced on each call, and the success handler reads that field when it
        // runs, so it uses whichever client the latest call built.
        initClient(context,url);
        String bucket = "formal-vclass-linshi" ;
        PutObjectRequest put = new PutObjectRequest(bucket, key, filePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("----", "onSuccess: " + result.getServerCallbackReturnBody());
                String url = oss.presignPublicObjectURL(bucket, key);
                callback.onUploadSuccess(url, request);
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Each exception that is non-null triggers its own onUploadFailure, so the
                // callback hears once for each exception present.
                if (clientException != null) {
                    clientException.printStackTrace();
                    Log.e("123", "" + clientException);
                    callback.onUploadFailure(request,"网络异常");
                }
                if (serviceException != null) {
                    Log.e("123", "" + serviceException);
                    callback.onUploadFailure(request, "服务异常");

                }
            }

        });
    }

    /**
     * The next getInstance then builds a new object with its own callback. The current object, and
     * any upload it started, keep the old callback.
     */
    public void reset(){
        instance=null;
    }

    public interface UploadCallback {
        void onUploadFailure(final PutObjectRequest request,String msg);

        void onUploadSuccess(String url, final PutObjectRequest request);
    }
}
