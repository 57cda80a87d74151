/*
 * Declares the two HTTP calls the app makes, each returning the raw response as a Gson JsonObject
 * inside an RxJava Observable, so callers read fields such as code and data themselves.
 */
package api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 服务器接口
 */
public interface ApiService {
    /**
     * {"code":200,"data":null} 或 data 含 version、is_enforce、content、download_url
     */
    @GET("api/version")
    Observable<JsonObject> checkVersion();

    @FormUrlEncoded
    @POST("api/report")
    Observable<JsonObject> reportDevice(@Field("device_id") String deviceId, @Field("brand") String brand,
                                        @Field("model") String model, @Field("sdk_int") int sdkInt,
                                        @Field("version") String version);
}
