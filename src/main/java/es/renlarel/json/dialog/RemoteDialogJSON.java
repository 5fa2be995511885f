/*
 * Describes one remotely configured dialog: an id, a target app package and version, a localized
 * title and description, cancel and repeat flags, and optional buttons and survey. isValid
 * combines the checks of LocalizedString, SurveyJSON and DialogButtonContainer. The boxed flags
 * let an absent key take a default: cancelable becomes true and show_always becomes false.
 */
package es.renlarel.json.dialog;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RemoteDialogJSON implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("app_package")
    @Expose
    private String appPackage;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    @SerializedName("title")
    @Expose
    private LocalizedString title;

    @SerializedName("description")
    @Expose
    private LocalizedString description;

    @SerializedName("cancelable")
    @Expose
    private Boolean cancelable;

    @SerializedName("show_always")
    @Expose
    private Boolean showAlways;

    @SerializedName("buttons")
    @Expose
    private DialogButtonContainer buttons;

    @SerializedName("survey")
    @Expose
    private SurveyJSON survey;

    public LocalizedString getDescription() {
        return description;
    }

    public LocalizedString getTitle() {
        return title;
    }

    /**
     * Requires a non-null description, which isValid ensures; on a dialog that has not been
     * validated, this call can throw NullPointerException.
     */
    public String getDescription(String language) {
        return description.getTranslation(language);
    }

    public String getTitle(String language) {
        return title.getTranslation(language);
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public DialogButtonContainer getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    public boolean getShowAlways(){
        return showAlways != null && showAlways;
    }

    public SurveyJSON getSurvey() {
        return survey;
    }

    public boolean isButtons() {
        return (buttons != null && buttons.isValid());
    }

    public boolean isCancelable() {
        // An absent "cancelable" key counts as cancelable.
        return (cancelable == null || cancelable);
    }

    public boolean isShowAlways() {
        if(showAlways == null) return false;
        return showAlways;
    }

    public boolean isSurvey(){
        return (survey != null && survey.isValid());
    }

    /**
     * With a survey, the description only has to be present; without one, it needs default text.
     * Buttons, when present, need at least one valid button. The survey check also removes invalid
     * options from its list.
     */
    public boolean isValid(){
        if(id == null || title == null || description == null) return false;
        if(id.length() == 0) return false;
        if(!title.isValid()) return false;
        if(survey != null){
            if(!survey.isValid()) return false;
        }
        if(survey == null && !description.isValid()) return false;
        if(buttons != null && !buttons.isValid()) return false;
        return true;
    }



}
