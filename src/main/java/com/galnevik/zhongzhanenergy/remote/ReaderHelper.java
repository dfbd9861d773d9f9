/*
 * Builds one shared Retrofit and OkHttpClient pair for remote calls, created lazily by getInstance
 * with double-checked locking. Each request passes through CodeInterceptor, which rewrites
 * form-encoded bodies as JSON. The interceptor also checks each response for status 100 or 101; on
 * either one, it clears the stored login data and opens TelLoginActivity on the UI thread. The
 * response is still returned unchanged, so presenters also receive those statuses. getRandomString
 * is a separate static helper.
 */
package com.galnevik.zhongzhanenergy.remote;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReaderHelper {
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private static volatile ReaderHelper sInstance;
    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    /**
     * Read once at class load from the api.base.url system property, falling back to the fixed
     * default. Retrofit requires this value to end with a slash.
     */
    public static final String BaseURL = System.getProperty("api.base.url", "https://api.example/");


    /**
     * CodeInterceptor is added before the logging interceptor, so the BASIC log line describes the
     * request after its body was turned into JSON. The connect timeout is 45 seconds.
     */
    private ReaderHelper() {
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new CodeInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));

        mOkHttpClient = httpClientBuilder.build();


        //Retrofit实例化
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseURL)
                .build();
    }

    public static ReaderHelper getInstance() {
        if (sInstance == null) {
            synchronized (ReaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReaderHelper();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 请求拦截器：表单参数转为JSON提交，并检查登录状态
     */
    public class CodeInterceptor implements Interceptor {
        private final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();
            Request.Builder requestBuild = request.newBuilder();

            SortedMap<String, Object> params = new TreeMap<>();//存储提交参数

            // Only form bodies are converted; a request with any other body, or none, is sent as
            // is. Keys go into a TreeMap, so fields b=2, a=1 become {"a":"1","b":"2"}. Values stay
            // strings, and a repeated name keeps only its last value.
            if (request.body() instanceof FormBody) {
                // 将请求参数转化为map对象
                FormBody formBody = (FormBody) request.body();
                //记录原请求 参数
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                //存入新的Request-Body
                Gson gson = new Gson();
                // post also sets the request method to POST.
                requestBuild.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params)));
            }

            // 获取返回的内容
            Response response = chain.proceed(requestBuild.build());

            //获得返回体
            ResponseBody responseBody = null;
            if (response != null) {

                responseBody = Objects.requireNonNull(response).body();
            }

            BufferedSource source = responseBody.source();
            // request(Long.MAX_VALUE) buffers the whole body. Reading from a clone of that buffer
            // leaves the original bytes unread, so Retrofit's Gson converter can still parse the
            // body after this interceptor returns.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }


            String bodyString = buffer.clone().readString(charset);


            VerifyCodeBean verifyCodeBean = new Gson().fromJson(bodyString, VerifyCodeBean.class);

            // The body is parsed a second time only to read its status. For 100 or 101, the logout
            // is posted to the current activity's UI thread, while this network thread carries on
            // and returns the response.
            if (verifyCodeBean.getStatus() == 101 || verifyCodeBean.getStatus() == 100) {
                BaseActivity.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpUtil.putStr("USER_TOKEN", "");
                        SpUtil.putStr("PHONE", "");
                        SpUtil.putStr("order_no", "");
                        SpUtil.putInt("isorder_no", 0);
                        SpUtil.putStr("shopapply_id", "");
                        BaseActivity.getCurrentActivity().finish();

                        // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_NEW_TASK starts the login
                        // screen and removes any activities above an existing instance of it in
                        // the task.
                        Intent intent = new Intent(BaseActivity.getCurrentActivity(), TelLoginActivity.class);
                        //注意本行的FLAG设置
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseActivity.getCurrentActivity().startActivity(intent);
                        Toast.makeText(BaseActivity.getCurrentActivity(), "账号在其他设备登录", Toast.LENGTH_LONG).show();
                    }
                });
            }

            return response;
        }
    }

    /**
     * 生成随机字符串
     */
    public static String getRandomString(int len) {

        String CHAR = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Each of the len characters is drawn independently from the 62 letters and digits in
        // CHAR. A len of 0 or less gives an empty string.
        for (int i = 0; i < len; i++) {
            sb.append(CHAR.charAt(random.nextInt(CHAR.length())));
        }
        return sb.toString();
    }
}
