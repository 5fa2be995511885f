/*
 * Holds a migration alert read from JSON by Gson, with localized title, body, promo and url texts
 * and a cancelable flag; each text getter passes the language to the stored LocalizedString.
 */
package es.renlarel.json.migration;

import es.renlarel.json.dialog.LocalizedString;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class JSONMigrationAlert {

	@SerializedName("title")
	@Expose
	private LocalizedString title;

	@SerializedName("body")
	@Expose
	private LocalizedString body;

	@SerializedName("promo")
	@Expose
	private LocalizedString promo;

	@SerializedName("url")
	@Expose
	private LocalizedString url;

	@SerializedName("cancelable")
	@Expose
	private Boolean cancelable;

	public JSONMigrationAlert(){
		title = null;
		body = null;
		promo = null;
	}

	public String getBody(String language){
		return body.getTranslation(language);
	}

	public String getPromo(String language){
		return promo.getTranslation(language);
	}

	public String getTitle(String language){
		return title.getTranslation(language);
	}

	public String getUrl(String language){
		return url.getTranslation(language);
	}

	/**
	 * Unboxes the Boolean, so if the cancelable key was absent this throws NullPointerException.
	 */
	public boolean isCancelable(){
		return cancelable;
	}
}
