/*
 * Retrofit declarations for the student profile endpoints: editing profile fields, uploading a
 * file, looking up schools, setting the portrait URL, sending feedback and fetching the current
 * student. Calls whose reply body is not needed return `Completable`, and the others return
 * `Single` of the parsed result.
 */
package com.alrolia.user.interfaces;

import androidx.annotation.Keep;

import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IAPIUser {

    @FormUrlEncoded
    @POST("/api/student/updateStudentInfo")
    Completable updateStudentInfo(@FieldMap Map<String, Object> paramsMap);

    @Multipart
    @POST("/api/course/upload")
    Single<String> uploadFile(@Part MultipartBody.Part file);

    /**
     * Schools are filtered by numeric province and city ids plus a name fragment, all sent as
     * query parameters.
     */
    @GET("/api/dictionary/querySchoolByName")
    Single<List<UserCitySchoolVO>> querySchools(@Query("province") int province,
                                                @Query("city") int city,
                                                @Query("schoolName") String schoolName);

    @GET("/api/student/updateStudentPortrait")
    Single<String> updateStudentPortrait(@Query("portraitUrl") String portraitUrl);

    @POST("/api/shop/workSheetForApp")
    Completable submitWorkSheet(@Body FeedbackBody body);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while the
     * other paths resolve from the host root.
     */
    @GET("api/student/getStudentByUserId")
    Single<UserInfoVO> getStudent();

    @Keep
    class FeedbackBody {
        final String content;
        final int client;

        public FeedbackBody(String content) {
            // `client` is always 1 for feedback built here.
            this.client = 1;
            this.content = content;
        }
    }
}
