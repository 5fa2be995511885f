/*
 * Carries update data read from JSON by Gson: mandatory and recommendable version numbers and a
 * store url, exposed through plain getters.
 */
package es.renlarel.json.update;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class UpdateAlert {

	@SerializedName("mandatory_version")
	@Expose
	private Integer mandatoryVersion;

	@SerializedName("recommendable_version")
	@Expose
	private Integer recommendableVersion;

	@SerializedName("store_url")
	@Expose
	private String storeUrl;

	/**
	 * Both version getters return boxed Integers, so a missing key gives null rather than zero.
	 */
	public Integer getMandatoryVersion(){
		return mandatoryVersion;
	}

	public Integer getRecommendableVersion(){
		return recommendableVersion;
	}

	public String getStoreUrl(){
		return storeUrl;
	}
}
