/*
 * Plain holder for one ad record: eight string fields, each set and read through a matching
 * accessor, with no checks or conversions.
 */
package hw.mfystssyji;

public class AdInfo {
	/**
	 * The fields are package-private, so classes in this package can also read and write them
	 * directly; start and end times are kept as raw strings, never parsed.
	 */
	String adType, adPos, startTime, endTime, appName, appIntro, appIcon, appURL;

	public String getAdPos() {
		return adPos;
	}

	public String getAdType() {
		return adType;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppIntro() {
		return appIntro;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppURL() {
		return appURL;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAdPos(String adPos) {
		this.adPos = adPos;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppIntro(String appIntro) {
		this.appIntro = appIntro;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppURL(String appURL) {
		this.appURL = appURL;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
