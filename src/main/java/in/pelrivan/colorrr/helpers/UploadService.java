/*
 * Declares Retrofit POST calls to three paths, resolved against the base URL passed to the client
 * builder.
 */
package in.pelrivan.colorrr.helpers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
    @Multipart
    @POST("script.php")
    Call<EnhancementModel> uploadPhotoForEnhancement(@Part("email") RequestBody email, @Part("image")RequestBody file);

    /**
     * The key travels as a request header; the image is the sole multipart part.
     */
    @Multipart
    @POST("colorizer")
    Call<ResponseModel> uploadPhotoToColorizer(@Header("api-key") String apiKey, @Part MultipartBody.Part file);

    /**
     * Posts a caller-built body and returns the raw, unparsed response.
     */
    @POST("colorize")
    Call<ResponseBody> uploadPhoto(@Body RequestBody body);

}
