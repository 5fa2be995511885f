/*
 * Lists licences and notices in a RecyclerView. It gathers open-source licences from
 * OssLicenseLoader, adds fixed trademark and asset-licence entries, and puts the config's external
 * links in front of them. The adapter gets the whole mixed list.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import es.torrivex.sdk.activity.ActivityThemed;
import es.renlarel.activity.license.oss.LicenciaOSS;
import es.renlarel.activity.license.oss.OssLicenseLoader;
import es.torrivex.sdk.ui.views.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ExternalLinkHandler;
import unnamed.LicenseEntry;
import unnamed.LicensesAdapter;
public final class ActivityLicenses extends ActivityThemed {
    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{R.id.licenses_back};
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_activity_licenses);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.licenses_list);
        // Holds open-source licences, trademark notices and external entries together
        ArrayList arrayList = new ArrayList<>();
        // The loader may return null, and then only the fixed entries and links are shown.
        ArrayList<LicenciaOSS> c = OssLicenseLoader.load(getActivity());
        if (c != null) {
            arrayList.addAll(c);
        }
        arrayList.add(new LicenseEntry("Google Play", "Google Play and the Google Play logo are trademarks of Google LLC."));
        arrayList.add(new LicenseEntry("LinkedIn", "LinkedIn, the LinkedIn logo, the IN logo and InMail are registered trademarks or trademarks of LinkedIn Corporation and its affiliates in the United States and/or other countries."));
        arrayList.add(new LicenseEntry("Instagram", "Instagram, the Instagram logo, and other Instagram trademarks are registered trademarks or trademarks of Instagram, LLC and its affiliates in the United States and/or other countries."));
        arrayList.add(new LicenseEntry("Facebook", "Facebook, the Facebook logo, and other Facebook trademarks are registered trademarks or trademarks of Meta Platforms, Inc. and its affiliates in the United States and/or other countries."));
        arrayList.add(new LicenseEntry("MATERIAL ICONS", "https://www.apache.org/licenses/LICENSE-2.0.txt"));
        arrayList.add(new LicenseEntry("UNDRAW", "https://undraw.co/license"));
        ArrayList<ExternalLinkHandler> externalLinks = getConfig().getExternalLinks();
        if (externalLinks != null) {
            Iterator<ExternalLinkHandler> it = externalLinks.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                // Each link goes in at index 0, so links come before every other entry in reverse
                // order. Links [X, Y] give a list starting Y, X.
                arrayList.add(0, (ExternalLinkHandler) next);
            }
        }
        LicensesAdapter licensesAdapter = new LicensesAdapter(getActivity(), arrayList);
        // A linear manager lays out the rows in a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(getActivity()));
        recyclerView.setAdapter(licensesAdapter);
    }

    @Override
    public String getScreenName() {
        return "ActivityLicenses";
    }
}
