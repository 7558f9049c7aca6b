/*
 * Value object for version info that holds a force-update flag, a content string and a version
 * code, compared field by field.
 */
package com.velmeren.shared.app.model.json.version;

public class Version {
	public boolean forceUpdate;
	public String content;
	public String versionCode;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || Version.class != o.getClass()) return false;

		Version version = (Version) o;

		if (forceUpdate != version.forceUpdate) return false;
		if (content != null ? !content.equals(version.content) : version.content != null)
			return false;
		return versionCode != null ? versionCode.equals(version.versionCode) : version.versionCode == null;
	}

	@Override
	public int hashCode() {
		// The flag seeds the hash as 1 or 0; with the flag false and both strings null the result
		// stays 0.
		int result = (forceUpdate ? 1 : 0);
		result = 31 * result + (content != null ? content.hashCode() : 0);
		result = 31 * result + (versionCode != null ? versionCode.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "Version{" +
				"forceUpdate=" + forceUpdate +
				", content='" + content + '\'' +
				", versionCode='" + versionCode + '\'' +
				'}';
	}
}
