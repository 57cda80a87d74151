/*
 * Builds Retrofit clients for the two configured base URLs, each with a Gson converter and an
 * RxJava 2 call adapter so ApiService methods can return Observable<JsonObject>.
 */
package api;

import config.AppConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例
 */
public class RetrofitService {

    public static RetrofitService newInstance() {
        return new RetrofitService();
    }

    /**
     * A new Retrofit is built on every call; nothing is cached between the getters.
     */
    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getMainRetrofit() {
        return build(AppConfig.MAIN_URL);
    }

    public Retrofit getReportRetrofit() {
        return build(AppConfig.REPORT_URL);
    }
}
