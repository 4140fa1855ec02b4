/*
 * Singleton that turns accelerometer readings into shake callbacks and keeps per-id shake switches
 * and one-time tip flags. start() must run first, since it sets the config, the Context that the
 * tip methods read, the sensor registration and the ShakeSettings. ShakeSensorListener tracks the
 * current gesture here and calls sendGesture, which queues it for ShakeHandler to pass to the
 * ShakeListener. pause() and resume() detach and reattach the sensor listener.
 */
package com.valleren.shake;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class ShakeManager {
	private static ShakeManager instance = new ShakeManager();
	ShakeListener listener;
	ShakeConfig config;
	/**
	 * The shake in progress, or null between shakes; ShakeSensorListener writes it, and pause()
	 * clears it.
	 */
	ShakeGesture gesture;
	boolean paused = false;
	
	private SensorManager sensorManager;
	private SensorEventListener sensorListener;
	private Sensor accelerometer;
	
	private Context context;

	private ShakeSettings settings;

	private boolean firstReceiveTip = true;

	private boolean firstSendTip = true;
	
	private HashMap<Long, Long> timestamps = new HashMap<Long, Long>();
	
	private Handler handler = new ShakeHandler(this);

	private ShakeManager() {}

	public static ShakeManager getInstance() {
		return instance;
	}
	
	/**
	 * The message carries the gesture object itself, so ShakeHandler reads whatever times it holds
	 * when the message is handled.
	 */
	void sendGesture(int msgType) {
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = gesture;
		handler.sendMessage(msg);
	}

	private ShakeConfig defaultConfig() {
		// With these defaults, a reading over 19 on any axis counts as shaking, 600 ms of calm
		// ends a shake, and shakes shorter than 500 ms are not reported.
		return new ShakeConfigBuilder().setThreshold(19).setInterval(600).setMinDuration(500).build();
	}

	private void registerSensor() {
		try {
			// Any earlier listener is unregistered first, so a repeated start() does not leave two
			// listeners attached.
			if (sensorManager != null && sensorListener != null) {
				sensorManager.unregisterListener(sensorListener);
			}
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorListener = new ShakeSensorListener(this);
			// Starting while paused only prepares the listener; resume() registers it later.
			if (!paused) {
				sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setShakeEnabled(long who, boolean enabled) {
		if (settings != null) {
			settings.setEnabled(who, enabled);
		}
	}

	public void start(Context context) {
		start(context, null);
	}

	public void start(Context context, ShakeConfig config) {
		this.config = config == null ? defaultConfig() : config;
		this.context = context;
		registerSensor();
		settings = new ShakeSettings(context);
	}

	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	public boolean isShakeEnabled(long who) {
		// Before start(), every id counts as enabled.
		return settings == null ? true : settings.isEnabled(who);
	}

	public boolean isFirstReceiveTip() {
		// Once the flag is false it stays false without rereading preferences; while it is true,
		// the stored value (true when absent) is reread on each call.
		if (firstReceiveTip) {
			SharedPreferences sp = context.getSharedPreferences("SP_FIRST_SHAKE", Context.MODE_PRIVATE);
			firstReceiveTip = sp.getBoolean("KEY_FIRST_RECEIVE_SHAKE", true);
			return firstReceiveTip;
		}
		return false;
	}

	public boolean isFirstSendTip() {
		if (firstSendTip) {
			SharedPreferences sp = context.getSharedPreferences("SP_FIRST_SHAKE", Context.MODE_PRIVATE);
			firstSendTip = sp.getBoolean("KEY_FIRST_SEND_SHAKE", true);
			return firstSendTip;
		}
		return false;
	}

	public void markFirstReceiveDone() {
		firstReceiveTip = false;
		SharedPreferences sp = context.getSharedPreferences("SP_FIRST_SHAKE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("KEY_FIRST_RECEIVE_SHAKE", false);
		editor.commit();
	}

	public void markFirstSendDone() {
		firstSendTip = false;
		SharedPreferences sp = context.getSharedPreferences("SP_FIRST_SHAKE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("KEY_FIRST_SEND_SHAKE", false);
		editor.commit();
	}

	/**
	 * Pausing stops the readings and discards any gesture in progress.
	 */
	public void pause() {
		paused = true;
		gesture = null;
		if (sensorManager != null && sensorListener != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}
	
	public void resume() {
		paused = false;
		if (sensorManager != null && sensorListener != null) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}
	
	public void clearListener() {
		listener = null;
	}
}
