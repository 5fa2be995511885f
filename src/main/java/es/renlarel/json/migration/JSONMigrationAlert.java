package es.renlarel.json.migration;

import es.renlarel.json.dialog.LocalizedString;

import unnamed.rm3;
import unnamed.xz0;

/**
 * Each getter needs its field set: a missing translation object throws before any language lookup.
 */
public class JSONMigrationAlert {

	@rm3("title")
	@xz0
	private LocalizedString title;

	@rm3("body")
	@xz0
	private LocalizedString body;

	@rm3("promo")
	@xz0
	private LocalizedString promo;

	@rm3("url")
	@xz0
	private LocalizedString url;

	@rm3("cancelable")
	@xz0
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
	 * Unboxes the Boolean, so cancelable must be set or this call throws.
	 */
	public boolean isCancelable(){
		return cancelable;
	}
}
