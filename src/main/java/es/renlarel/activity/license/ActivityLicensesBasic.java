/*
 * Shows the app's licenses in a RecyclerView. The list is the open-source licenses from
 * OssLicenseLoader, with the subclass's getExtraLicenses placed at the front. Each entry is
 * rendered by LicenseAdapter with a LinearLayoutManagerFixed.
 */
package es.renlarel.activity.license;

import color.dev.com.tangerine.R;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import es.renlarel.activity.ActivityBase;
import es.renlarel.activity.license.oss.LicenciaOSS;
import es.renlarel.activity.license.oss.OssLicenseLoader;
import es.renlarel.activity.ui.LinearLayoutManagerFixed;

import java.util.ArrayList;

import unnamed.LicenseAdapter;
import unnamed.LicenseEntry;
/**
 * Pantalla que muestra las licencias de la aplicación.
 */
public abstract class ActivityLicensesBasic extends ActivityBase {

    @Override
    public boolean isHapticEnabled() {
        return true;
    }

    @Override
    protected String getScreenName() {
        return "ActivityLicenses";
    }

    @Override
    public Integer[] getClickableIds() {
        return new Integer[]{R.id.licenses_back};
    }

    public abstract ArrayList<LicenseEntry> getExtraLicenses();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_activity_licenses);

        RecyclerView list = (RecyclerView) this.findViewById(R.id.licenses_list);

        ArrayList<LicenseEntry> licenses = new ArrayList<>();
        // A null result leaves only the extra licenses in the list.
        ArrayList<LicenciaOSS> ossLicenses = OssLicenseLoader.load(this.getContext());
        if (ossLicenses != null) {
            licenses.addAll(ossLicenses);
        }

        // Las licencias propias van al principio de la lista
        for (LicenseEntry e : this.getExtraLicenses()) {
            // Inserting each one at index 0 reverses the extras: [A, B] becomes [B, A, then the
            // open-source entries].
            licenses.add(0, e);
        }

        LicenseAdapter adapter = new LicenseAdapter(this.getContext(), licenses);

        list.setLayoutManager(new LinearLayoutManagerFixed(this.getContext()));
        list.setAdapter(adapter);
    }
}
