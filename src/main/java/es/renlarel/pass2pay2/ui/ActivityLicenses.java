/*
 * Licences screen built on ActivityLicensesBasic that adds five third-party attributions to the
 * base list and supplies the app's light and dark themes.
 */
package es.renlarel.pass2pay2.ui;

import android.app.Activity;
import android.content.Intent;

import color.dev.com.tangerine.R;

import es.renlarel.activity.license.ActivityLicensesBasic;

import java.util.ArrayList;

import unnamed.LicenseEntry;
import unnamed.SimpleLicenseEntry;

public class ActivityLicenses extends ActivityLicensesBasic {

    public static void start3(Activity activity) {
        Intent i = new Intent(activity, ActivityLicenses.class);
        // With CLEAR_TOP, an instance already in the task is brought forward and the activities
        // above it are finished instead of stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    @Override
    public ArrayList<LicenseEntry> getExtraLicenses() {
        // A new list is built on each call, each entry pairing a name with its licence link or
        // notice text.
        ArrayList<LicenseEntry> aux = new ArrayList<LicenseEntry>();
        aux.add(new SimpleLicenseEntry("MATERIAL ICONS", "https://www.apache.org/licenses/LICENSE-2.0.txt"));
        aux.add(new SimpleLicenseEntry("UNDRAW", "https://undraw.co/license"));
        aux.add(new SimpleLicenseEntry("ip2location", "This product includes IATA/ICAO List data available from http://www.ip2location.com"));
        aux.add(new SimpleLicenseEntry("IATA", "IATA is a registered trademark of International Air Transport Association"));
        aux.add(new SimpleLicenseEntry("ICAO", "ICAO is a registered trademark of International Civil Aviation Organization"));
        return aux;
    }

    @Override
    public Integer getDarkThemeRes() {
        return R.style.AppTheme_Dark;
    }

    @Override
    public Integer getLightThemeRes() {
        return R.style.AppTheme;
    }
}
