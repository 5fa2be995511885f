package es.renlarel.json.dialog;

import unnamed.rm3;
import unnamed.xz0;

public class RemoteSurveyOptionJSON {

    @rm3("answer_id")
    @xz0
    private String answerId;

    @rm3("text")
    @xz0
    private LocalizedString text;

    public String getAnswerId() {
        return answerId;
    }

    public LocalizedString getText() {
        return text;
    }

    /**
     * answerId must be present, though it may be empty. The text needs a non-empty default string.
     */
    public boolean isValid(){
        if(text == null || answerId == null) return false;
        return text.isValid();
    }


}
