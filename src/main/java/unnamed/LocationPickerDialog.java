/*
 * Shows one position in two linked ways, a map and two text fields. The starting strings fill the
 * fields and, when both parse as numbers, also place a marker, with the camera at zoom 10. A tap
 * on the map replaces the marker and rewrites both fields. The map view is created in
 * onCreateDialog, then driven by the fragment's onStart, onStop and onDestroy, each call wrapped
 * so that a map which failed to set up is passed over. The positive button parses the fields and
 * reports a pair of numbers to the callback only when both parse.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import color.dev.com.tangerine.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Picks a position: a map where a tap places the marker, and the latitude and longitude fields it
 * fills (which can also be typed, so the position reaches the form where the map can't draw).
 * Accepting with two numbers hands them to the callback.
 */
public class LocationPickerDialog extends DialogFragment {

    public interface LocationCallback {
        void onLocationPicked(double latitude, double longitude);
    }

    private final String latitude;
    private final String longitude;
    private final LocationCallback callback;
    private MapView mapView;

    /**
     * The no-argument form starts with empty fields and no callback, so accepting only closes the
     * dialog.
     */
    public LocationPickerDialog() {
        this("", "", null);
    }

    public LocationPickerDialog(String latitude, String longitude, LocationCallback callback) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_location_picker, null);
        final EditText latInput = view.findViewById(R.id.t_picker_latitude);
        final EditText lonInput = view.findViewById(R.id.t_picker_longitude);
        latInput.setText(latitude);
        lonInput.setText(longitude);
        mapView = view.findViewById(R.id.map_picker);
        try {
            // onCreate gets null instead of the saved state. If it or getMapAsync throws, the
            // catch hides the map and the typed fields are left as the only input.
            mapView.onCreate(null);
            mapView.getMapAsync(map -> {
                try {
                    // A blank or non-numeric starting string makes parseDouble throw. The catch
                    // then leaves the map with no marker and no camera move, but the tap listener
                    // below is still set.
                    LatLng start = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    map.addMarker(new MarkerOptions().position(start));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 10));
                } catch (Throwable ignored) {
                }
                map.setOnMapClickListener(point -> {
                    // clear() removes the earlier marker so that only one stays. The fields get
                    // the full double text, e.g. 40.4168 and -3.7038.
                    map.clear();
                    map.addMarker(new MarkerOptions().position(point));
                    latInput.setText(String.valueOf(point.latitude));
                    lonInput.setText(String.valueOf(point.longitude));
                });
            });
        } catch (Throwable ignored) {
            mapView.setVisibility(View.GONE);
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.ubicacion)
                .setView(view)
                .setNegativeButton(R.string.cancelar, null)
                .setPositiveButton(R.string.aceptar, (dialog, which) -> {
                    if (callback == null) {
                        return;
                    }
                    // Text that isn't a number, including an empty field, throws
                    // NumberFormatException, and the dialog closes without reporting.
                    try {
                        callback.onLocationPicked(Double.parseDouble(latInput.getText().toString().trim()),
                                Double.parseDouble(lonInput.getText().toString().trim()));
                    } catch (NumberFormatException ignored) {
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart and onResume are forwarded together, and onStop pauses before it stops, in
            // the reverse order.
            mapView.onStart();
            mapView.onResume();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStop() {
        try {
            mapView.onPause();
            mapView.onStop();
        } catch (Throwable ignored) {
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            mapView.onDestroy();
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }
}
