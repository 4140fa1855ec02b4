/*
 * Turns accelerometer events into shake gestures on the manager: a reading above the threshold on
 * any axis starts or extends the gesture, and a calm reading ends it once enough time has passed.
 */
package com.valleren.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
	final ShakeManager manager;
	
	ShakeSensorListener(ShakeManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (manager.paused) {
			manager.gesture = null;
			return;
		}
		int threshold = manager.config.getThreshold();
		long interval = manager.config.getInterval();
		long minDuration = manager.config.getMinDuration();
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > threshold)
					|| (Math.abs(values[1]) > threshold)
					|| (Math.abs(values[2]) > threshold)) {
				if (manager.gesture == null) {
					manager.gesture = new ShakeGesture(manager);
					manager.gesture.startTime = event.timestamp;
					manager.gesture.endTime = event.timestamp;
					manager.sendGesture(12);
				} else {
					manager.gesture.endTime = event.timestamp;
					manager.sendGesture(11);
				}
			} else {
				if (manager.gesture == null) return;
				// timestamps are in nanoseconds
				long duration = event.timestamp - manager.gesture.endTime;
				// Example with the defaults: the last strong reading is at 2.0 s and a calm one
				// comes at 2.7 s, so 700 ms ≥ 600 ms and the gesture closes. It began at 1.2 s, so
				// 800 ms ≥ 500 ms and message 10 is sent.
				if (duration >= interval * 1000000) {
					long shakeDuration = manager.gesture.endTime - manager.gesture.startTime;
					if (shakeDuration >= minDuration * 1000000) {
						manager.sendGesture(10);
					}
					manager.gesture = null;
				}
			}
		}
	}
	
}
