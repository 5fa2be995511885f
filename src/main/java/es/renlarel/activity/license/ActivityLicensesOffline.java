/*
 * Shows a text handed in by the caller on its own screen: start stores the text under the "TEXT"
 * extra and launches the activity, and onCreate reads that extra back and puts it into the
 * layout's text view.
 */
package es.renlarel.activity.license;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.nd;
public class ActivityLicensesOffline extends nd {

    public static void start(String TEXT, Context context){
        Intent intent = new Intent();
        intent.setClass(context, ActivityLicensesOffline.class);
        intent.putExtra("TEXT", TEXT);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean H() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_licenses_offline);
        String TEXT = B().getString("TEXT");
        TextView textView = u(R.id.textView);
        // A missing value leaves the layout's own text in place.
        if(TEXT != null) textView.setText(TEXT);
    }
}
