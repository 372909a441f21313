/*
 * Holds a version id, a download path and a description as strings, null until set; nothing here
 * compares versions or checks the path, and toString prints all three in that order.
 */
package com.hb.hostital.chy.bean;

public class VersionBean {
	private String VersionId = null;
	private String DownloadPath = null;
	private String Description = null;
	public String getVersionId() {
		return VersionId;
	}
	public void setVersionId(String versionId) {
		VersionId = versionId;
	}
	public String getDownloadPath() {
		return DownloadPath;
	}
	public void setDownloadPath(String downloadPath) {
		DownloadPath = downloadPath;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	@Override
	public String toString() {
		return "VersionBean [VersionId=" + VersionId + ", DownloadPath="
				+ DownloadPath + ", Description=" + Description + "]";
	}
	
}
