/*
 * Appends an apikey query parameter to outgoing OkHttp request URLs. The key is read from the
 * injected FirebaseRepository on every request. If anything in that path throws, the request goes
 * on unchanged.
 */
package com.weather.forecast.channel.accurate.api;

import java.io.IOException;

import javax.inject.Inject;

import com.weather.forecast.channel.accurate.repository.FirebaseRepository;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 网络拦截器，重新定制header
 */
public final class ApiHeaderInterceptor implements Interceptor {
    private final FirebaseRepository firebaseRepository;

    @Inject
    public ApiHeaderInterceptor(FirebaseRepository firebaseRepository) {
        this.firebaseRepository = firebaseRepository;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            // The key is fetched on each call rather than cached, so a new value in the repository
            // applies to the next request. addQueryParameter appends, so a URL that already
            // carries apikey ends up with two.
            response = chain.proceed(request.newBuilder().url(request.url().newBuilder()
                    .addQueryParameter("apikey", firebaseRepository.getApiKey()).build()
            ).build());
        } catch (Exception e) {
            // 添加 apikey 失败时按原请求继续
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
