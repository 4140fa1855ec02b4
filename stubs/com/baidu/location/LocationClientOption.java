// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: the
// options of a LocationClient. The stand-in client reads openGps, scanSpan and needAddress.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	boolean openGps;
	int scanSpan;
	String coorType;
	LocationMode mode = LocationMode.Hight_Accuracy;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		// Ignored here, unlike Baidu's client, which converts each fix to this coordinate type.
		this.coorType = coorType;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
