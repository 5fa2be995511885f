/*
 * Supplies the Huawei Wallet variant of IntentLauncher: the field key lists for each pass type,
 * which field views to reveal, which logo to draw, and the pass generation flow. generatePass
 * shows progress and starts PassFetchTask on a new thread. That task posts PassResultTask or
 * PassErrorTask back to the UI thread. A successful pass request ends in PassSuccessCallback,
 * which saves a history entry and then calls launchPayApp here.
 */
package com.huawei.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import unnamed.IntentLauncher;
import unnamed.MessageHelper;
import unnamed.PassData;
import unnamed.ToastHelper;

public class ActividadHuawei extends IntentLauncher {

    /**
     * Starts the payment application based on the passed data.
     *
     * @param pass the data for the chosen pass
     */
    final void launchPayApp(final PassData pass, Context c) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("hms://www.huawei.com/payapp/{" + pass.getPassId() + "}"));
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(pass.getName(), c);
        }
    }

    @Override
    public ArrayList<String> getGenericFieldKeys() {
        // Each key-list method builds a new list on every call, so a caller can change the
        // returned list without affecting later calls; keys appear in the order they are added.
        ArrayList<String> mFieldKeys = new ArrayList<>();

        mFieldKeys.add("issuerName");

        mFieldKeys.add("eventName");
        mFieldKeys.add("eventDateTimeStart");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public void showFieldViews() {
        // Only views whose keys are in this list are made visible; views not listed keep whatever
        // visibility they already had, since nothing here hides them.
        ArrayList<String> mFieldKeysToShow = new ArrayList<>();

        // the results are added to the list of keys to show
        mFieldKeysToShow.add(fieldKeys.issuerName());
        mFieldKeysToShow.add(fieldKeys.eventName());
        mFieldKeysToShow.add(fieldKeys.localizedEventName());
        mFieldKeysToShow.add(fieldKeys.eventHeader());
        mFieldKeysToShow.add(fieldKeys.eventDateStart());
        mFieldKeysToShow.add(fieldKeys.eventDateEnd());

        for (String fieldKey : mFieldKeysToShow) {
            MessageHelper.Field f = null;
            // The inner loop does not stop at the first match, so if two views share a key, the
            // last one returned by getFieldViews is the one shown.
            for (MessageHelper.Field field : getFieldViews()) {
                if (field.getKey().equals(fieldKey)) {
                    f = field;
                }
            }
            // A key with no matching view is skipped, and the loop moves on to the next key.
            if (f == null) {
                continue;
            }
            f.getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ArrayList<String> getFlightFieldKeys() {
        ArrayList<String> mFieldKeys = new ArrayList<>();
        mFieldKeys.add("issuerName");

        mFieldKeys.add("airlineName");
        mFieldKeys.add("iataCode");
        mFieldKeys.add("flightNumber");

        mFieldKeys.add("originAirportNameOverride");
        mFieldKeys.add("originAirportIataCode");
        mFieldKeys.add("originGate");

        mFieldKeys.add("destinationAirportNameOverride");
        mFieldKeys.add("destinationAirportIataCode");

        mFieldKeys.add("localScheduledDepartureDateTime");
        mFieldKeys.add("boardingAndSeatingInfoSeatNumber");

        mFieldKeys.add("passengerName");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public ArrayList<String> getCardFieldKeys() {
        ArrayList<String> mFieldKeys = new ArrayList<>();

        mFieldKeys.add("issuerName");

        mFieldKeys.add("provider");
        mFieldKeys.add("title");
        mFieldKeys.add("cardNumber");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public ArrayList<String> getLoyaltyFieldKeys() {
        ArrayList<String> mFieldKeys = new ArrayList<>();

        mFieldKeys.add("issuerName");

        mFieldKeys.add("programName");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public ArrayList<String> getOfferFieldKeys() {
        ArrayList<String> mFieldKeys = new ArrayList<>();

        mFieldKeys.add("issuerName");

        mFieldKeys.add("programName");

        mFieldKeys.add("provider");
        mFieldKeys.add("title");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public ArrayList<String> getTransitFieldKeys() {
        ArrayList<String> mFieldKeys = new ArrayList<>();
        mFieldKeys.add("issuerName");

        mFieldKeys.add("transitType");

        mFieldKeys.add("passengerName");

        mFieldKeys.add("originName");
        mFieldKeys.add("destinationName");

        mFieldKeys.add("localScheduledDepartureDateTime");

        mFieldKeys.add("boardingAndSeatingInfoSeatNumber");

        mFieldKeys.add("localScheduledArrivalDateTime");

        mFieldKeys.add("transitType");

        mFieldKeys.add("barcodeType");
        mFieldKeys.add("barcodeValue");

        return mFieldKeys;
    }

    @Override
    public int getLogoResId(boolean darkColors) {
        int logoResId;
        // darkColors true selects the dark logo drawable, false the light one.
        if (darkColors) {
            logoResId = color.dev.com.tangerine.R.drawable.huaweiwallet_dark;
        } else {
            logoResId = color.dev.com.tangerine.R.drawable.huaweiwallet_light;
        }

        return logoResId;
    }

    @Override
    public void generatePass() {
        // Progress is shown on the calling thread before the worker starts, so it is already up
        // when a result is posted back; loading runs off the UI thread, and each call starts
        // another thread.
        showProgress(true, getResources().getString(color.dev.com.tangerine.R.string.generando_pase), true);
        new Thread(new PassFetchTask(this)).start();
    }
}
