/*
 * Declares the Retrofit call that posts the installed version name and two fixed type codes as
 * form fields. It returns an RxJava Single of the server's version record. UpdateVO maps the
 * response fields, and its getters give VersionManager its view of the update.
 */
package com.alrolia.update;

import androidx.annotation.Keep;

import com.alrolia.utils.Null;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更新接口
 */
public interface APIUpdate {

	@FormUrlEncoded
	@POST("cms/version/getAppTypeVersion")
	Single<UpdateVO> checkVersion(@Field("appType") int appType, @Field("equipmentType") int equipmentType,
			@Field("versionNumber") String versionName);

	@Keep
	class UpdateVO {

		public String versionNumber;
		public int versionCode;
		public String message;
		public boolean versionExpired;
		public boolean updateRequired;
		public String url;

		public String getDownloadUrl() {
			return Null.orEmpty(url);
		}

		public int getLatestVersionCode() {
			return versionCode;
		}

		public String getLatestVersionName() {
			return Null.orEmpty(versionNumber);
		}

		public String getUpdateMessage() {
			return Null.orEmpty(message);
		}

		public boolean isForcedUpgrade() {
			return updateRequired;
		}

		/**
		 * The server sends versionExpired, so "up to date" is its negation.
		 */
		public boolean isUpToDate() {
			return !versionExpired;
		}

	}

}
