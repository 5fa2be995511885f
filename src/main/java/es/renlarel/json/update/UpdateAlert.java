package es.renlarel.json.update;

import unnamed.rm3;
import unnamed.xz0;

public class UpdateAlert {

	@rm3("mandatory_version")
	@xz0
	private Integer mandatoryVersion;

	@rm3("recommendable_version")
	@xz0
	private Integer recommendableVersion;

	@rm3("store_url")
	@xz0
	private String storeUrl;

	/**
	 * The version getters return a boxed Integer, so check for null before using it as an int.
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
