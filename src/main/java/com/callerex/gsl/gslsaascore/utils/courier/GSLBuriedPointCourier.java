/*
 * Builds analytics event records and hands each one to GslExpress.Companion.post for delivery. One
 * shared instance is created by init and returned by getInstance. It holds session fields (appId,
 * liveId, module, roomId, userFlag) that are set through chainable setters. Each post overload
 * copies the current field values, plus device, OS and network details and a fresh UUID, into a
 * GSLBuriedPointBean. The bean is a sorted string map that writes itself out as JSON through Gson.
 * init must run before getInstance, and the setters should run before post, because each bean
 * takes the field values at the moment it is built.
 */
package com.callerex.gsl.gslsaascore.utils.courier;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.callerex.gsl.common.express.GslExpress;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.callerex.gsl.gslsaascore.utils.blankj.NetworkUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 使用说明
 * 初始化:  GSLBuriedPointCourier.init(this)
 * 使用:    GSLBuriedPointCourier.getInstance().post("eventType", Pair.create("key", "value"))
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GSLBuriedPointCourier {
	// Set by init and never cleared in this class; getInstance reads it without taking the lock.
	private static GSLBuriedPointCourier instance;

	/**
	 * 获取全局唯一实例
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public static GSLBuriedPointCourier getInstance() {
		// Throws instead of creating the instance lazily, so a post made before init fails with
		// NullPointerException.
		if (null == instance) {
			throw new NullPointerException("must init first");
		}
		return instance;
	}

	/**
	 * 初始化
	 *
	 * @param context {@link Context}
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public static GSLBuriedPointCourier init(Context context) {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building one. Later init
		// calls return the first instance whatever context they pass.
		if (null == instance) {
			synchronized (GSLBuriedPointCourier.class) {
				if (null == instance) {
					instance = new GSLBuriedPointCourier(context);
				}
			}
		}
		return instance;
	}

	// These session fields are read by every post call and copied into the bean at that moment.
	private String appId;
	private String liveId;
	private String module;
	private String roomId;
	private String userFlag;

	private GSLBuriedPointCourier(Context context) {

	}

	/**
	 * 打点
	 *
	 * @param eventType 事件类型
	 */
	public void post(String eventType) {
		// An empty map adds no extra keys, so the bean holds only the standard fields.
		post(eventType, Collections.emptyMap());
	}

	/**
	 * 设置AppID
	 *
	 * @param appId AppID
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public GSLBuriedPointCourier setAppId(String appId) {
		// Each setter returns this so calls chain, e.g. setAppId(a).setRoomId(r).setModule(m).
		this.appId = appId;
		return this;
	}

	/**
	 * 设置LiveID
	 *
	 * @param liveId LiveID
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public GSLBuriedPointCourier setLiveId(String liveId) {
		this.liveId = liveId;
		return this;
	}

	/**
	 * 设置模块
	 *
	 * @param module 模块
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public GSLBuriedPointCourier setModule(String module) {
		this.module = module;
		return this;
	}

	/**
	 * 设置RoomID
	 *
	 * @param roomId RoomID
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public GSLBuriedPointCourier setRoomId(String roomId) {
		this.roomId = roomId;
		return this;
	}

	/**
	 * 设置用户标识
	 *
	 * @param userFlag 用户标识
	 *
	 * @return {@link GSLBuriedPointCourier}
	 */
	public GSLBuriedPointCourier setUserFlag(String userFlag) {
		this.userFlag = userFlag;
		return this;
	}


	/**
	 * 打点, 带参数
	 *
	 * @param eventType 事件类型
	 * @param map       参数列表
	 */
	public void post(String eventType, Map<String, String> map) {
		// The map is applied last inside the bean, so a caller key such as "eventType" overwrites
		// the standard value.
		GslExpress.Companion.post(new GSLBuriedPointBean(liveId, roomId, appId, userFlag, module, eventType, map));
	}


	/**
	 * 打点, 带参数
	 *
	 * @param eventType 事件类型
	 * @param params    参数列表
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public final void post(String eventType, Pair<Object, Object>... params) {
		// Keys and values go through String.valueOf, so Pair.create("count", 3) stores "count" ->
		// "3" and a null becomes "null". With duplicate keys, the later pair wins.
		Map<String, String> map = new HashMap<>();

		for (Pair pair : params) {
			map.put(String.valueOf(pair.first), String.valueOf(pair.second));
		}
		GslExpress.Companion.post(new GSLBuriedPointBean(liveId, roomId, appId, userFlag, module, eventType, map));
	}


	/**
	 * 打点, 带参数
	 *
	 * @param eventType 事件类型
	 * @param params    参数列表
	 */
	@SafeVarargs
	public final void post(String eventType, kotlin.Pair<Object, Object>... params) {
		// Same conversion as the android.util.Pair overload, but for Kotlin pairs.
		Map<String, String> map = new HashMap<>();

		for (kotlin.Pair<Object, Object> pair : params) {
			map.put(String.valueOf(pair.getFirst()), String.valueOf(pair.getSecond()));
		}
		GslExpress.Companion.post(new GSLBuriedPointBean(liveId, roomId, appId, userFlag, module, eventType, map));
	}

	// Because this is a TreeMap, keys iterate in sorted order, so the JSON lists fields
	// alphabetically.
	public static class GSLBuriedPointBean extends TreeMap<String, String> implements GslExpress.Deliverable {

		public GSLBuriedPointBean(String liveId, String roomId, String appId, String userFlag, String module, String eventType, Map<String, String> map) {
			// A new random id per bean lets two events with otherwise identical fields be told
			// apart.
			put("logId", UUID.randomUUID().toString());
			put("userAgent", "android");

			put("appId", appId);
			// The device id is the MD5 hex string of the MAC address, not the raw address.
			put("deviceId", EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress()));
			put("deviceModel", android.os.Build.MODEL);
			put("sdkType", "3");
			put("os", android.os.Build.DISPLAY);
			put("userFlag", userFlag);
			put("liveId", liveId);
			put("roomId", roomId);
			put("sdkVersion", "2.4.0");

			put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
			put("netWorkType", NetworkUtils.getNetworkType().name());

			put("model", module);
			put("eventType", eventType);
			// Both values are milliseconds since the epoch, read when the bean is built.
			put("timestamp", String.valueOf(System.currentTimeMillis()));
			put("requestId", String.valueOf(System.currentTimeMillis()));

			// Caller entries go in last, replacing any standard key of the same name.
			putAll(map);
		}

		@Override
		public String serialize() {
			// Produces one flat JSON object of string fields in sorted key order.
			return new Gson().toJson(this);
		}
	}

}
