/*
 * Base screen shared by the pass editors. It takes a Form2 passed as JSON in the launching intent,
 * shows it in editable fields, keeps those fields and the form in step, and sends the form to a
 * wallet or to an exported file. setupScreen parses the intent on a worker thread, then on the UI
 * thread wires the pickers, scanners and text watchers and fills the views through
 * refreshFormViews. validateAll is the path that copies field text back into the form, so preview,
 * export, type change and the wallet actions each call it first. Wallet results come back through
 * the listener and task classes in this package, which call setLoading, getForm and openWalletUrl
 * here.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.huawei.Form2ToHuawei;
import com.samsung.Form2ToSamsung;

import color.dev.com.tangerine.R;
import es.torrivex.api.activity.ActivityResultableRewarded;
import es.torrivex.sdk.activity.ActivityThemed;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import es.renlarel.pass2pay2.pkpass.json.Barcode;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.compound.CompoundButtons;
import es.renlarel.pass2pay2.ui.compound.Form2Viewer;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorEvent;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorFlight;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorGeneric;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorGift;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorLoyalty;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorOffer;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorTransit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BarcodeDetector;
import unnamed.BarcodeScannerDialog;
import unnamed.BarcodeTextHelper;
import unnamed.BarcodeTypePicker;
import unnamed.ClickListener;
import unnamed.BoolCallback;
import unnamed.ColorPickerDialog;
import unnamed.CoordinateParser;
import unnamed.BarcodeData;
import unnamed.EncoderOptions;
import unnamed.ErrorDialogHelper;
import unnamed.EventParam;
import unnamed.FileExporter;
import unnamed.FormBuilder;
import unnamed.GroupingOption;
import unnamed.GroupingPickerDialog;
import unnamed.ImageCallback;
import unnamed.ImageFetcher;
import unnamed.LocationPickerDialog;
import unnamed.LogCategory;
import unnamed.MessageDialog;
import unnamed.OcrResult;
import unnamed.PassEncoder;
import unnamed.PassGroups;
import unnamed.PassTypePicker;
import unnamed.ErrorSolvedDialogHelper;
import unnamed.ParameterStore;
import unnamed.Analytics;
import unnamed.WalletActions;
import unnamed.WalletPassCreator;
import unnamed.WalletSupport;

/**
 * Subclasses supply the preview viewer through getPreviewViewer. setupScreen looks up shared view
 * ids such as t_barcodeValue, container_messages, scroll_view and compound_container, so the
 * subclass layout has to contain them before setupScreen is called. Many lookups sit inside catch
 * blocks, so a missing view often just leaves a field unset, but not all of them are guarded.
 */
public abstract class ActivityComun extends ActivityResultableRewarded implements WalletSupport, WalletActions
{
    /**
     * Two threads, so the form-loading task and the remote-flag dialog task submitted by
     * setupScreen can run side by side instead of one waiting for the other; onDestroy shuts the
     * pool down.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Assigned once by the loading task on a worker thread and read from then on through getForm
     * on the UI thread. It is null until that task has run, and every listener that touches it is
     * wired only after the assignment, inside the runnable posted back to the UI.
     */
    private Form2 form;
    /**
     * Set when the user taps the preview button, never cleared; onExitWarningShown reads it to
     * decide whether the open preview should be hidden when the exit warning appears.
     */
    private boolean previewRequested = false;
    /**
     * Main button set, bound in setupScreen; refreshCompoundViews dereferences it, so that method
     * relies on setupScreen having run first.
     */
    private CompoundButtons compoundButtons;
    /**
     * OCR texts read from the "ocr" extra, null when the intent carries none. They are offered
     * first in the autocomplete suggestions and passed on unchanged when the pass type changes, so
     * the relaunched editor gets the same suggestions.
     */
    private ArrayList<String> ocrList = null;
    
    /**
     * Opens the editor for the form's type with no OCR suggestions, so the new editor's ocrList is
     * null.
     */
    public static void launchEditor(Form2 pass2pay, Activity context)
    {
        launchEditorForType(pass2pay, null, context);
    }
    
    /**
     * Keeps only results whose text is non-null and non-empty, in input order; for example texts
     * "ABC", "" and a null text give the list ["ABC"]. A null or empty input list gives an empty
     * list. An exception while copying stops the copy, but the editor is still launched with
     * whatever was gathered so far.
     */
    public static void launchEditorWithOcr(Form2 pass2pay, ArrayList<OcrResult> ocrResultList, Context context)
    {
        ArrayList<String> ocrList=new ArrayList<>();
        try
        {
            if (ocrResultList != null && !ocrResultList.isEmpty())
            {
                for (OcrResult ocrResult : ocrResultList)
                {
                    if (ocrResult.getText() != null && !ocrResult.getText().isEmpty())
                    {
                        ocrList.add(ocrResult.getText());
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        launchEditorForType(pass2pay, ocrList, context);
    }
    
    /**
     * Picks the editor activity from the form's type string. Any value not listed falls to the
     * default label and opens the generic editor; a null type makes the string switch throw
     * NullPointerException before any intent exists.
     */
    public static void launchEditorForType(Form2 pass2pay, ArrayList<String> ocrList, Context context)
    {
        Intent intent;
        switch (pass2pay.getPass2pay_type())
        {
            case "event":
                intent = new Intent(context, ActivityEditorEvent.class);
                break;
            case "gift":
                intent = new Intent(context, ActivityEditorGift.class);
                break;
            case "loyalty":
                intent = new Intent(context, ActivityEditorLoyalty.class);
                break;
            case "offer":
                intent = new Intent(context, ActivityEditorOffer.class);
                break;
            case "flight":
                intent = new Intent(context, ActivityEditorFlight.class);
                break;
            case "transit":
                intent = new Intent(context, ActivityEditorTransit.class);
                break;
            default:
            case "generic":
                intent = new Intent(context, ActivityEditorGeneric.class);
                break;
        }
        // The form travels as JSON under "form2" and the OCR list under "ocr"; setupScreen reads
        // both keys back, so the names must stay the same on both sides.
        intent.putExtra("form2", pass2pay.getJSON());
        intent.putExtra("ocr", ocrList);
        // NEW_TASK lets a non-Activity context start the editor; CLEAR_TOP clears any activities
        // above an existing instance of the same editor class. The type-change flow calls this and
        // then finishes the current editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * Re-renders the barcode preview off the UI thread; it runs at setup and on each change of the
     * value field. Empty text and the "..." placeholder (in any case) return early, so the
     * no-barcode mode never asks for an image. All failures are swallowed, leaving the previous
     * image on screen.
     */
    private void updateBarcodeImage()
    {
        try
        {
            String value=getEditText(R.id.t_barcodeValue);
            if (value==null || value.isEmpty() || value.equalsIgnoreCase("..."))
            {
                return;
            }
            getActivityController().runInBackground(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        final Bitmap bitmap;
                        // The value field and the type button are read again inside the task, so
                        // the text present when the task runs is rendered, not necessarily the
                        // text that triggered it; 170 is passed through to Barcode.getBitmap as
                        // given.
                        bitmap = Barcode.getBitmap(getEditText(R.id.t_barcodeValue), getButtonText(R.id.barcodeType), 170, getActivity());
                        // When the activity is finishing, the rendered bitmap is dropped rather
                        // than posted to views that are going away.
                        if (!isFinishing())
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        if (bitmap != null)
                                        {
                                            // The bitmap is built in memory on each change, so no
                                            // disk cache entry is written for it.
                                            Glide.with(getActivity()).asBitmap().load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) findViewById(R.id.t_barcode_image));
                                        }
                                    }
                                    catch (Throwable e)
                                    {
                                    }
                                    // Runs even when the bitmap was null or Glide failed, so the
                                    // alternate-text field's visibility always follows the type
                                    // button.
                                    try
                                    {
                                        // TEXT_ONLY has no image, so the alternate-text field is
                                        // made invisible instead of shown.
                                        if (getButtonText(R.id.barcodeType).equalsIgnoreCase("TEXT_ONLY"))
                                        {
                                            getActivityController().setInvisible(R.id.i_barcodeAlternateText);
                                        }
                                        else
                                        {
                                            getActivityController().showView(R.id.i_barcodeAlternateText);
                                        }
                                    }
                                    catch (Throwable e)
                                    {
                                    }
                                }
                            });
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                }
            });
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Rebuilds the message rows from the form on every call: it empties the container, then
     * inflates one row per message, with a tap that opens the edit dialog and a delete button.
     * Both handlers change the form and call this method again, so the rows are redrawn from
     * getMessages after each change. The add button in setupScreen does the same after appending.
     */
    private void refreshMessages()
    {
        LinearLayout containerMessages = findViewById(R.id.container_messages);
        containerMessages.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < getForm().getMessages().size(); i++)
        {
            // The edit handler writes back to this captured slot; the index stays correct because
            // any add, edit or delete redraws all rows with fresh indexes.
            final int index = i;
            final Message message = getForm().getMessages().get(index);
            View view = inflater.inflate(R.layout.element_wallet2_message, null);
            TextView textTitle = (TextView) view.findViewById(R.id.text_title);
            TextView textDescription = (TextView) view.findViewById(R.id.text_description);
            textTitle.setText(message.getHeader());
            textDescription.setText(message.getBody());
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MessageDialog.showEdit(getActivity(), message.getHeader(), message.getBody(), new MessageDialog.SaveCallback()
                    {
                        @Override
                        public void onSaved(String messageTitle, String messageBody)
                        {
                            try
                            {
                                getForm().getMessages().get(index).setHeader(messageTitle);
                                getForm().getMessages().get(index).setBody(messageBody);
                                refreshMessages();
                            }
                            catch (Throwable e)
                            {
                            }
                        }
                    });
                }
            });
            ((View) view.findViewById(R.id.button_message_delete)).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Delete finds the message by equal header and body, not by the captured
                    // index. The loop does not stop at the first hit, so with duplicates the last
                    // equal entry goes; for example identical messages at positions 0 and 2 give
                    // deleteIndex 2. When nothing matches, deleteIndex stays -1 and the list is
                    // left as it is.
                    int deleteIndex = -1;
                    List<Message> messageList = getForm().getMessages();
                    for (int j = 0; j < messageList.size(); j++)
                    {
                        if (messageList.get(j).getHeader().equals(message.getHeader()) && messageList.get(j).getBody().equals(message.getBody()))
                        {
                            deleteIndex = j;
                        }
                    }
                    if (deleteIndex >= 0)
                    {
                        messageList.remove(deleteIndex);
                    }
                    // Hands the same list object, now shorter, back to the form before the rows
                    // are redrawn.
                    getForm().setMessages(messageList);
                    refreshMessages();
                }
            });
            containerMessages.addView(view);
        }
    }
    
    /**
     * Scrolls the container so the view's top edge reaches its top, animated over 3000 ms. The
     * work is posted to the scroll view so it runs on a later turn of the UI loop, after the
     * caller has returned; any failure, including a view outside the container, is caught and the
     * scroll is skipped.
     */
    final void scrollToView(final NestedScrollView scrollView, final View view)
    {
        try
        {
            scrollView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Point point = new Point();
                        // The walk starts at the view's parent and adds up offsets level by level
                        // until it meets the scroll view.
                        accumulateOffset(scrollView, view.getParent(), view, point);
                        scrollView.smoothScrollTo(0, point.y, 3000);
                    }
                    catch (Throwable e)
                    {
                    }
                }
            });
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Set when the map fragment reports ready, null until then; updateMapMarker does nothing while
     * it is null, so coordinate edits made before the map loads are shown once onMapReady calls
     * updateMapMarker.
     */
    GoogleMap googleMap;
    /**
     * Replaces the marker with one at the coordinates typed in the two fields. Minimum and maximum
     * zoom are both 10, so the camera is pinned at that level. Any exception thrown after clear()
     * leaves the map with no marker until the next successful update, and the map view stays in
     * whatever visibility it had.
     */
    private void updateMapMarker()
    {
        try
        {
            if (googleMap != null)
            {
                googleMap.clear();
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.setMaxZoomPreference(10);
                googleMap.setMinZoomPreference(10);
                LatLng sydney = new LatLng(CoordinateParser.parse(getEditText(R.id.t_latitude)), CoordinateParser.parse(getEditText(R.id.t_longitude)));
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(sydney, 10);
                googleMap.animateCamera(cu);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(sydney);
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30));
                googleMap.addMarker(markerOptions);
                // The map starts hidden in setupScreen and is shown only once a marker has been
                // placed.
                getActivityController().showView(R.id.map);
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Opens a save URL in a wallet app. A URL containing "huawei.com" is sent to the Huawei wallet
     * package; every other URL is first sent to the Google Wallet package. If the targeted package
     * is missing, ActivityNotFoundException falls back to a plain VIEW intent for the same URL, so
     * any app that handles it, such as a browser, can open it.
     */
    public static void openWalletUrl(String url, Context activity)
    {
        if (!url.contains("huawei.com"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.google.android.apps.walletnfcrel");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Activities derived from ActivityThemed are started through their
                // startActivityDirect method; any other context uses startActivity.
                if (activity instanceof ActivityThemed)
                {
                    ((ActivityThemed) activity).startActivityDirect(intent);
                }
                else
                {
                    activity.startActivity(intent);
                }
            }
            catch (ActivityNotFoundException e)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.huawei.wallet");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }
    
    /**
     * Toggles the full-screen cargando2 overlay that covers the editor while setupScreen loads the
     * form; setLoading drives the separate cargando view used during wallet generation.
     */
    private void setLoadingVisible(boolean visible)
    {
        RelativeLayout loadingScreen = findViewById(R.id.cargando2);
        if (visible)
        {
            loadingScreen.setVisibility(View.VISIBLE);
        }
        else
        {
            loadingScreen.setVisibility(View.GONE);
        }
    }
    
    private CompoundButtons findPreviewButtons()
    {
        return findViewById(R.id.compound_buttons_preview);
    }
    
    /**
     * Adds the target's left and top to the running point, stops when the target's parent is the
     * container, and otherwise climbs one level with the parent as the new target. Example: a
     * field at top 40 inside a group at top 200 whose parent is the scroll view gives y = 240. If
     * the container is never met, a parent that is not a ViewGroup makes the cast throw, which
     * scrollToView catches.
     */
    private void accumulateOffset(ViewGroup container, ViewParent source, View target, Point accumulated)
    {
        ViewGroup s = (ViewGroup) source;
        accumulated.x += target.getLeft();
        accumulated.y += target.getTop();
        if (s.equals(container))
        {
            return;
        }
        accumulateOffset(container, s.getParent(), s, accumulated);
    }
    
    @Override
    public Integer[] getActionButtonIds()
    {
        return new Integer[]{
                R.id.button_compound_atras,
                R.id.button_style_atras
        };
    }
    
    /**
     * Returns "" when the view is missing, so callers can compare the result without a null check.
     */
    protected String getButtonText(int viewId)
    {
        try
        {
            MaterialButton view = findViewById(viewId);
            return view.getText().toString();
        }
        catch (NullPointerException e)
        {
        }
        return "";
    }
    
    /**
     * Receives a field's value from the read and check helpers; validateAll uses it to copy each
     * value into the form.
     */
    public interface StringCallback
    {
        void accept(String value);
    }
    
    /**
     * Checks a field and passes on its trimmed text.
     */
    protected boolean validateTrimmedText(int viewId, boolean forzar, boolean controlValor, StringCallback callback)
    {
        return checkText(viewId, forzar, controlValor, true, callback);
    }
    
    /**
     * Core of the field checks. Blank text after trimming sends "" to the callback and returns
     * false; with controlValor the field also shows the "necesario" error, and with forzar it is
     * focused when focusable and scrolled into view. Non-blank text clears any error and passes
     * either the trimmed or the raw text. Any exception, such as a missing view or one that is not
     * an AppCompatAutoCompleteTextView, returns false, and the callback is not called if the
     * failure comes first.
     */
    protected boolean checkText(int viewId, boolean forzar, boolean controlValor, boolean trim, StringCallback callback)
    {
        AppCompatAutoCompleteTextView editText;
        try
        {
            editText = findViewById(viewId);
            String text = editText.getText() == null ? "" : editText.getText().toString();
            String trimmed=text;
            int trimmedLength=-1;
            // Trims until the length stops changing; for "  ab " the first pass gives "ab" (length
            // 2), and the second pass sees length 2 again and stops.
            while (trimmedLength!=trimmed.length())
            {
                trimmedLength = trimmed.length();
                trimmed = trimmed.trim();
            }
            if (trimmed.length() == 0)
            {
                if (controlValor)
                {
                    editText.setError(getResources().getString(R.string.necesario));
                }
                // The callback runs on failure too, so the form field is overwritten with ""
                // instead of keeping an older value.
                callback.accept("");
                if (forzar)
                {
                    try
                    {
                        // Focus is requested only when the field can take it; both branches scroll
                        // to the field.
                        if (editText.isFocusable())
                        {
                            editText.requestFocus();
                            scrollToView(findViewById(R.id.scroll_view), editText);
                        }
                        else
                        {
                            scrollToView(findViewById(R.id.scroll_view), editText);
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                }
                return false;
            }
            else
            {
                editText.setError(null);
                callback.accept(trim?trimmed:text);
            }
        }
        catch (Throwable error)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Like validateTrimmedText but hands over the text exactly as typed; the barcode value goes
     * through this path, so leading or trailing spaces reach the form unchanged.
     */
    protected boolean validateRawText(int viewId, boolean forzar, boolean controlValor, StringCallback callback)
    {
        return checkText(viewId, forzar, controlValor, false, callback);
    }
    
    /**
     * Copies the barcode value, the alternate text and the first location from the fields into the
     * form, and reports whether the barcode value is present, the only field it checks. forzar
     * also turns on focusing and scrolling to an empty value field; controlValor turns on the
     * error mark. A missing alternate-text or coordinate view skips that copy, because
     * readEditText does not call back on a missing view.
     */
    protected boolean validateAll(boolean forzar, boolean controlValor)
    {
        //Comprobar código de barras
        boolean valid = forzar & validateRawText(R.id.t_barcodeValue, forzar, controlValor, new StringCallback()
        {
            @Override
            public void accept(String value)
            {
                getForm().getBarcode().setValue(value);
            }
        });
        
        //Texto alternativo bajo barcode
        readEditText(R.id.t_barcodeAlternateText, new StringCallback()
        {
            @Override
            public void accept(String value)
            {
                getForm().getBarcode().setAlternateText(value);
            }
        });
        
        // Latitude and longitude are handled together. Both non-empty fills location 0, adding one
        // first when the list is empty; if either is empty, every location is cleared. When both
        // are set, locations after the first are left untouched.
        readEditText(R.id.t_latitude, new StringCallback()
        {
            @Override
            public void accept(final String latitude)
            {
                readEditText(R.id.t_longitude, new StringCallback()
                {
                    @Override
                    public void accept(String longitude)
                    {
                        if (latitude.length() > 0 && longitude.length() > 0)
                        {
                            if (getForm().getLocations().size() == 0)
                            {
                                getForm().getLocations().add(new Location());
                            }
                            getForm().getLocations().get(0).setLatitude(latitude);
                            getForm().getLocations().get(0).setLongitude(longitude);
                        }
                        else if (getForm().getLocations().size() > 0)
                        {
                            getForm().getLocations().clear();
                        }
                    }
                });
            }
        });
        
        return valid;
    }
    
    /**
     * Builds the editor in a fixed order: binds both button sets, shows the loading overlay,
     * registers the gallery result handler, then submits the form-loading and remote-dialog tasks.
     * registerForActivityResult has to run before the activity reaches STARTED, so this method
     * must be called while the activity is being created. The loading overlay is hidden at the end
     * of the loading task's UI runnable.
     */
    protected void setupScreen()
    {
        getActivityController().bindEmptyClick(R.id.compound_container);
        compoundButtons = findViewById(R.id.compound_buttons);
        compoundButtons.bind(this, this);
        findPreviewButtons().bind(this, this);
        setLoadingVisible(true);
        final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result)
            {
                try
                {
                    // -1 is Activity.RESULT_OK; a cancelled or failed pick does nothing.
                    if (result.getResultCode() == -1)
                    {
                        Uri photoUri = null;
                        Bitmap bitmap = null;
                        try
                        {
                            Intent returnedIntent = result.getData();
                            // A result without an intent or without a data URI throws here; the
                            // catch logs it and stops before any decoding.
                            photoUri = Uri.parse(returnedIntent.getData().toString());
                            if (photoUri == null)
                            {
                                return;
                            }
                        }
                        catch (Throwable e)
                        {
                            getLogger().log(LogCategory.ERROR, "Error loading bitmap from file", e);
                            return;
                        }
                        try
                        {
                            // Decodes the picked image and scans it; only the first detected code
                            // is used, and it fills the form barcode, the type button and both
                            // text fields. Decoding or scanning failures are swallowed, so a
                            // picture with no code leaves the editor unchanged.
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoUri);
                            if (bitmap != null)
                            {
                                BarcodeDetector.detect(bitmap, false, false, true, null, 0, new BarcodeDetector.DetectCallback()
                                {
                                    @Override
                                    public void onDetected(ArrayList<BarcodeData> resultList)
                                    {
                                        if (!resultList.isEmpty())
                                        {
                                            getForm().setBarcode(resultList.get(0).getValue(), resultList.get(0).getFormat());
                                            setButtonText(R.id.barcodeType, resultList.get(0).getFormat());
                                            setAutoCompleteTextAlt(R.id.t_barcodeValue, resultList.get(0).getValue());
                                            setAutoCompleteTextAlt(R.id.t_barcodeAlternateText, resultList.get(0).getValue());
                                        }
                                    }
                                }, getActivity());
                            }
                        }
                        catch (Throwable e)
                        {
                        }
                    }
                }
                catch (Throwable error)
                {
                    getLogger().log(LogCategory.ERROR, "Error loading bitmap from file", error);
                }
            }
        });
        // Runs off the UI thread so reading the extras, parsing the JSON and fixing the form don't
        // block it; all view work is posted back through runOnUi.
        executor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                Form2 f1 = null;
                try
                {
                    String raw = getExtrasOrEmpty().getString("form2");
                    // Unchecked cast of the list that launchEditorForType stored under "ocr"; a
                    // missing key gives null, which the suggestion code handles.
                    ocrList=(ArrayList<String>)getExtrasOrEmpty().getSerializable("ocr");
                    f1 = FormBuilder.fromJson(raw);
                }
                catch (Exception ex)
                {
                }
                
                // A missing or unparsable JSON, or any exception while reading the extras, ends in
                // an empty Form2, so the editor still opens.
                form = f1 != null ? f1 : new Form2();
                form.validateDates();
                form.validateImages();
                getActivityController().runOnUi(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refreshMessages();
                        // The logo tap either picks or clears. With no logo or the default logo it
                        // starts an ImageFetcher whose query joins title, issuer name, carrier
                        // IATA code and "ticket" through BarcodeTextHelper.join; with any other
                        // logo it resets the logo to the default. refreshFormViews shows the
                        // select icon in the first state and the bin icon in the second.
                        getActivityController().setTrackedClick(R.id.imagenLogo, "seleccion_imagen_logo", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (form.getLogo() == null)
                                {
                                    form.setLogo(new Image());
                                }
                                if (form.getLogo().getImageUrl() == null || form.getLogo().getImageUrl().isEmpty())
                                {
                                    // An empty or missing logo URL is set to the default first, so
                                    // a logo that was never set takes the fetch branch below.
                                    form.setLogos(Form2.getDefaultURILogo());
                                }
                                if (form.getLogo().getImageUrl().equals(Form2.getDefaultURILogo()))
                                {
                                    new ImageFetcher(getActivity(),
                                            BarcodeTextHelper.join(BarcodeTextHelper.join(
                                                    BarcodeTextHelper.join(getForm().getTitle(), getForm().getIssuerName()),
                                                    getForm().getFlightHeader().getCarrier().getCarrierIataCode()
                                            ), "ticket"), new ImageCallback()
                                    {
                                        @Override
                                        public void onImageReady(final Image image)
                                        {
                                            try
                                            {
                                                // The fetch reports back later; the image is dropped
                                                // if the activity is finishing and otherwise applied
                                                // and shown on the UI thread.
                                                if (!isFinishing())
                                                {
                                                    runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            try
                                                            {
                                                                getForm().setLogos(image);
                                                                refreshFormViews();
                                                            }
                                                            catch (Throwable e)
                                                            {
                                                            }
                                                            
                                                        }
                                                    });
                                                }
                                            }
                                            catch (Throwable e)
                                            {
                                            }
                                        }
                                    }).fetch();
                                }
                                else
                                {
                                    try
                                    {
                                        form.setLogos(Form2.getDefaultURILogo());
                                        refreshFormViews();
                                    }
                                    catch (Throwable e)
                                    {
                                    }
                                }
                            }
                        });
                        
                        //Colores
                        try
                        {
                            // Paints the colour button in the form's background colour with a
                            // contrasting text and icon colour from Form2Viewer.contrastColor; a
                            // null or malformed hex makes Color.parseColor throw, and the button
                            // keeps its layout look.
                            MaterialButton bu1 = findViewById(R.id.seleccionar_color_fondo);
                            bu1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getForm().getHexBackgroundColor())));
                            bu1.setTextColor(Form2Viewer.contrastColor(Color.parseColor(getForm().getHexBackgroundColor())));
                            bu1.setIconTint(ColorStateList.valueOf(Form2Viewer.contrastColor(Color.parseColor(getForm().getHexBackgroundColor()))));
                        }
                        catch (Throwable e)
                        {
                        }
                        getActivityController().setTrackedClick(R.id.seleccionar_color_fondo, "seleccion_color_fondo", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                try
                                {
                                    String color;
                                    // With no colour in the form, the picker opens at white,
                                    // "#ffffff".
                                    if (getForm().getHexBackgroundColor() != null)
                                    {
                                        color = getForm().getHexBackgroundColor();
                                    }
                                    else
                                    {
                                        color = "#ffffff";
                                    }
                                    ColorPickerDialog.show(color, getForm().getImageUrls(), getActivity(), new ColorPickerDialog.OnColorSelectedListener()
                                    {
                                        @Override
                                        public void onColorSelected(String newHexBackgroundColor)
                                        {
                                            // The form is updated before the button is repainted,
                                            // so a failed repaint still keeps the chosen colour.
                                            getForm().setHexBackgroundColor(newHexBackgroundColor);
                                            try
                                            {
                                                MaterialButton bu1 = findViewById(R.id.seleccionar_color_fondo);
                                                bu1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getForm().getHexBackgroundColor())));
                                                bu1.setTextColor(Form2Viewer.contrastColor(Color.parseColor(getForm().getHexBackgroundColor())));
                                                bu1.setIconTint(ColorStateList.valueOf(Form2Viewer.contrastColor(Color.parseColor(getForm().getHexBackgroundColor()))));
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                        }
                                    });
                                }
                                catch (Throwable e)
                                {
                                }
                            }
                        });
                        
                        //Tipo pase
                        getActivityController().setTrackedClick(R.id.pase_type, "seleccion_tipo_pase", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                try
                                {
                                    // Changing the type restarts the editor: the fields are copied
                                    // into the form, the new type is set, an editor for that type
                                    // is launched with the same OCR list, and this one finishes.
                                    // Without the validateAll call, text typed but not yet copied
                                    // into the form would not reach the new editor.
                                    PassTypePicker.show(getForm().getPass2pay_type(), getActivity(), new PassTypePicker.PassTypePickListener()
                                    {
                                        @Override
                                        public void onPicked(String type)
                                        {
                                            setLoading(true);
                                            validateAll(true, false);
                                            getForm().setPass2pay_type(type);
                                            launchEditorForType(getForm(), ocrList, getActivity());
                                            finish();
                                        }
                                    });
                                }
                                catch (Throwable e)
                                {
                                }
                                
                            }
                        });
                        
                        //Posición en el mapa
                        getActivityController().setTrackedClick(R.id.boton_locationPicker, "seleccion_ubicacion", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                try
                                {
                                    String latitude, longitude;
                                    latitude = getEditText(R.id.t_latitude);
                                    longitude = getEditText(R.id.t_longitude);
                                    
                                    // The picker opens at the coordinates currently typed; its
                                    // result is written back as text, which fires the coordinate
                                    // watchers and moves the marker.
                                    new LocationPickerDialog(latitude, longitude, new LocationPickerDialog.LocationCallback()
                                    {
                                        @Override
                                        public void onLocationPicked(double latitude, double longitude)
                                        {
                                            // Latitude is written first, so its watcher places the
                                            // marker at the new latitude with the old longitude,
                                            // and the longitude line then triggers a second update
                                            // at the final point.
                                            setAutoCompleteTextAlt(R.id.t_latitude, latitude + "");
                                            setAutoCompleteTextAlt(R.id.t_longitude, longitude + "");
                                        }
                                    }).show(getSupportFragmentManager(), "locationPicker");
                                }
                                catch (Throwable e)
                                {
                                }
                                
                            }
                        });
                        
                        //Selección imagen de cabecera
                        ClickListener clickListener = new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                try
                                {
                                    new ImageFetcher(getActivity(),
                                            BarcodeTextHelper.join(BarcodeTextHelper.join(
                                                    BarcodeTextHelper.join(getForm().getTitle(), getForm().getIssuerName()),
                                                    getForm().getFlightHeader().getCarrier().getCarrierIataCode()),
                                                    "ticket"),
                                            new ImageCallback()
                                            {
                                                @Override
                                                public void onImageReady(final Image image)
                                                {
                                                    try
                                                    {
                                                        if (!isFinishing())
                                                        {
                                                            runOnUiThread(new Runnable()
                                                            {
                                                                @Override
                                                                public void run()
                                                                {
                                                                    try
                                                                    {
                                                                        getForm().setBigImage(image);
                                                                        refreshFormViews();
                                                                    }
                                                                    catch (Throwable e)
                                                                    {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                    catch (Throwable e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            })
                                            .fetch();
                                }
                                catch (Throwable e)
                                {
                                }
                                
                            }
                        };
                        getActivityController().setTrackedClick(R.id.button_imagenStrip, "seleccion_imagen_strip", clickListener);
                        getActivityController().setTrackedClick(R.id.imagenStrip, "seleccion_imagen_strip", clickListener);
                        
                        //Borrado imagen de cabecera
                        getActivityController().setTrackedClick(R.id.button_imagenStrip_delete, "borrado_imagen_strip", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                try
                                {
                                    getActivityController().clearFocus();
                                    // An empty Image replaces the big image, and refreshFormViews
                                    // then redraws the strip block from the form.
                                    getForm().setBigImage(new Image());
                                    refreshFormViews();
                                }
                                catch (Throwable e)
                                {
                                    getLogger().log(LogCategory.ERROR, "Error al borrar imagen strip", e);
                                }
                            }
                        });
                        
                        //Casilla "sin código de barras"
                        getActivityController().setTrackedCheckBox(R.id.checkNoBarcode2, R.id.buttonNoBarcode2, false, "seleccion_no_barcode", new BoolCallback()
                        {
                            @Override
                            public void onResult(boolean checked)
                            {
                                getActivityController().setVisible(R.id.contenedor_barcode, !checked);
                                if (checked)
                                {
                                    getForm().getBarcode().setType("TEXT_ONLY");
                                    setAutoCompleteTextAlt(R.id.t_barcodeValue, "...");
                                    setAutoCompleteTextAlt(R.id.t_barcodeAlternateText, "...");
                                    setButtonText(R.id.barcodeType, "TEXT_ONLY");
                                }
                                else
                                {
                                    getForm().getBarcode().setType("QR_CODE");
                                    setAutoCompleteTextAlt(R.id.t_barcodeValue, "");
                                    setAutoCompleteTextAlt(R.id.t_barcodeAlternateText, "");
                                    setButtonText(R.id.barcodeType, "QR_CODE");
                                }
                            }
                        });
                        
                        //Añadir mensaje secundario
                        getActivityController().setTrackedClick(R.id.campos_mas, "anhadir_mensaje", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                // At most 8 messages: the add dialog opens only while fewer than 8
                                // exist, and a tap at 8 does nothing.
                                if (getForm().getMessages().size() < 8)
                                {
                                    MessageDialog.showAdd(getActivity(), new MessageDialog.SaveCallback()
                                    {
                                        @Override
                                        public void onSaved(String messageTitle, String messageBody)
                                        {
                                            Message message = new Message();
                                            message.setHeader(messageTitle);
                                            message.setBody(messageBody);
                                            getForm().getMessages().add(message);
                                            refreshMessages();
                                        }
                                    });
                                }
                            }
                        });
                        
                        //Escanear con cámara
                        getActivityController().setTrackedClick(R.id.button_scanBarcode, "escanear_barcode_camara", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                // Without camera permission the tap only requests it, with request
                                // code 7, and the scanner does not open on that tap.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                                {
                                    new BarcodeScannerDialog(new BarcodeScannerDialog.ScanCallback()
                                    {
                                        @Override
                                        public void onScanned(final String type, final String value)
                                        {
                                            if (!isFinishing())
                                            {
                                                runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        // A scan replaces the whole barcode object with one
                                                        // holding just value and type, so an alternate text
                                                        // stored in the form is dropped; the alternate-text
                                                        // field is set to the scanned value and validateAll
                                                        // copies it back later.
                                                        es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode barcode = new es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode();
                                                        barcode.setValue(value);
                                                        barcode.setType(type);
                                                        getForm().setBarcode(barcode);
                                                        
                                                        setButtonText(R.id.barcodeType, type);
                                                        setAutoCompleteTextAlt(R.id.t_barcodeValue, value);
                                                        setAutoCompleteTextAlt(R.id.t_barcodeAlternateText, value);
                                                        refreshFormViews();
                                                    }
                                                });
                                            }
                                        }
                                    }).show(getSupportFragmentManager(), "qrPicker");
                                }
                                else
                                {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 7);
                                }
                                
                            }
                        });
                        
                        //Tipo de código de barras
                        getActivityController().setTrackedClick(R.id.barcodeType, "seleccion_barcode", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                // Picking a type replaces the barcode with one that holds only
                                // that type, so the form's value and alternate text are empty
                                // afterwards; refreshFormViews then gives firstNonEmpty the empty
                                // form value and the current field text for each field.
                                BarcodeTypePicker.show(getForm().getBarcode().getType(), getActivity(), new BarcodeTypePicker.BarcodeTypePickListener()
                                {
                                    @Override
                                    public void onPicked(String barcodeType)
                                    {
                                        es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode barcode = new es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode();
                                        barcode.setType(barcodeType);
                                        getForm().setBarcode(barcode);
                                        setButtonText(R.id.barcodeType, barcodeType);
                                        if (barcodeType.equalsIgnoreCase("TEXT_ONLY"))
                                        {
                                            getActivityController().setInvisible(R.id.i_barcodeAlternateText);
                                        }
                                        else
                                        {
                                            getActivityController().showView(R.id.i_barcodeAlternateText);
                                        }
                                        refreshFormViews();
                                    }
                                });
                            }
                        });
                        
                        //Agrupación
                        getActivityController().setTrackedClick(R.id.agruparCustom, "seleccion_grupo", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                new GroupingPickerDialog(new GroupingPickerDialog.GroupingPickListener()
                                {
                                    @Override
                                    public void onPicked(GroupingOption option)
                                    {
                                        // Stores the chosen option's id in the form and shows its
                                        // label on the button.
                                        getForm().getGroupingInfo().setGroupingId(option.getId());
                                        setButtonText(R.id.agruparCustom, option.getLabel());
                                    }
                                }).show(getSupportFragmentManager(), "grupoPicker");
                            }
                        });
                        
                        //Seleccionar código desde imagen
                        getActivityController().setTrackedClick(R.id.button_scanBarcodeFromImage, "escanear_barcode_imagen", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                getActivityController().clearFocus();
                                // Opens the system document picker limited to images; the result
                                // goes to the launcher registered at the start of setupScreen.
                                Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                galleryIntent.setType("image/*");
                                launcher.launch(galleryIntent);
                            }
                        });
                        
                        ((AutoCompleteTextView) findViewById(R.id.t_barcodeValue)).addTextChangedListener(new TextWatcher()
                        {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after)
                            {
                            }
                            
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count)
                            {
                                // Every change of the value text starts a background re-render;
                                // updateBarcodeImage ignores empty and placeholder text.
                                updateBarcodeImage();
                            }
                            
                            @Override
                            public void afterTextChanged(Editable s)
                            {
                            }
                        });
                        
                        //Listeners de mapa
                        ((AutoCompleteTextView) findViewById(R.id.t_latitude)).addTextChangedListener(new TextWatcher()
                        {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after)
                            {
                            }
                            
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count)
                            {
                                // Only non-empty text moves the marker; clearing a field leaves
                                // the last marker in place.
                                if (s.length() != 0)
                                {
                                    updateMapMarker();
                                }
                            }
                            
                            @Override
                            public void afterTextChanged(Editable s)
                            {
                            }
                        });
                        ((AutoCompleteTextView) findViewById(R.id.t_longitude)).addTextChangedListener(new TextWatcher()
                        {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after)
                            {
                            }
                            
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count)
                            {
                                if (s.length() != 0)
                                {
                                    updateMapMarker();
                                }
                            }
                            
                            @Override
                            public void afterTextChanged(Editable s)
                            {
                            }
                        });
                        
                        //Establecer tipo de pase actual
                        MaterialButton button = findViewById(R.id.pase_type);
                        // Shows the label for the current type; a type not listed leaves the
                        // button text from the layout unchanged.
                        switch (form.getPass2pay_type())
                        {
                            case "generic":
                                button.setText(R.string.form_generic);
                                break;
                            case "event":
                                button.setText(R.string.form_event_ticket);
                                break;
                            case "loyalty":
                                button.setText(R.string.form_loyalty);
                                break;
                            case "offer":
                                button.setText(R.string.form_offer);
                                break;
                            case "gift":
                                button.setText(R.string.form_giftcard);
                                break;
                            case "transit":
                                button.setText(R.string.form_transit);
                                break;
                            case "flight":
                                button.setText(R.string.form_flight);
                                break;
                        }
                        
                        //Establecer agrupación
                        List<GroupingOption> options = PassGroups.buildGroupOptions(getActivity());
                        String groupId = getForm().getGroupingInfo().getGroupingId();
                        if (groupId == null || groupId.isEmpty())
                        {
                            groupId = "splitall";
                        }
                        String labelToDisplay = null;
                        for (GroupingOption option : options)
                        {
                            if (option.getId().equals(groupId))
                            {
                                labelToDisplay = option.getLabel();
                            }
                        }
                        if (labelToDisplay == null)
                        {
                            labelToDisplay = groupId;
                        }
                        setButtonText(R.id.agruparCustom, labelToDisplay);
                        getForm().getGroupingInfo().setGroupingId(groupId);
                        
                        //Cargar mapa
                        getActivityController().hide(R.id.map);
                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                        if (mapFragment != null)
                        {
                            mapFragment.getMapAsync(new OnMapReadyCallback()
                            {
                                @Override
                                public void onMapReady(GoogleMap _googleMap)
                                {
                                    googleMap = _googleMap;
                                    // Scroll, zoom controls, toolbar, compass and location button
                                    // are turned off, leaving a fixed picture of the marker.
                                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                                    googleMap.getUiSettings().setCompassEnabled(false);
                                    updateMapMarker();
                                }
                            });
                        }
                        
                        // Suggestions list OCR texts first, then the stored parameters; the same
                        // adapter feeds all four text fields.
                        ArrayList<String> listSuggestion = new ArrayList<>();
                        if (ocrList != null && !ocrList.isEmpty())
                        {
                            listSuggestion.addAll(ocrList);
                        }
                        listSuggestion.addAll(BarcodeTextHelper.toStringList(ParameterStore.getParameters(ActivityComun.this)));
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(ActivityComun.this,
                                R.layout.autocompletetextview_item, R.id.texto,
                                listSuggestion.toArray(new String[listSuggestion.size()]));
                        setAutoCompleteAdapter(arrayAdapter);
                        
                        //Cargar formulario actual
                        refreshFormViews();
                        updateBarcodeImage();
                        
                        //Compound buttons editor
                        getActivityController().setTrackedClick(R.id.button_compound_edit, "pase_editar", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Closes the preview and returns to the edit fields.
                                hideCompound();
                            }
                        });
                        
                        //Compound buttons preview
                        getActivityController().setTrackedClick(R.id.button_style_edit, "pase_previsualizar", new ClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Recorded so onExitWarningShown later hides the preview when it
                                // is still open.
                                previewRequested = true;
                                showPreview();
                            }
                        });
                        
                        //Forzar comprobación de que nada esté vacío
                        boolean isValid = validateAll(true, false);
                        if (isValid)
                        {
                            try
                            {
                                showPreview();
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        // The overlay is hidden only after all wiring is done; an exception above
                        // would leave it showing.
                        setLoadingVisible(false);
                    }
                });
            }
        });
        // Reads two remote flags while the form loads. When both are set, the error-not-found
        // dialog wins; when neither is set, or reading them fails, no dialog appears.
        executor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Analytics firebase = getLogger();
                    if (firebase.getBoolean("mostrar_error_pase_not_found", false))
                    {
                        getActivityController().runOnUi(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    ErrorDialogHelper.showDialogAutomatically(getActivity());
                                }
                                catch (Throwable e)
                                {
                                }
                            }
                        });
                    }
                    else if (firebase.getBoolean("mostrar_error_solucionado", false))
                    {
                        getActivityController().runOnUi(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    ErrorSolvedDialogHelper.showSolvedDialog(getActivity());
                                }
                                catch (Throwable e)
                                {
                                }
                            }
                        });
                    }
                }
                catch (Throwable e)
                {
                }
            }
        });
    }
    
    /**
     * Reads a button's text trimmed, or "" when blank; a missing view skips the callback.
     */
    protected void readText(int viewId, StringCallback callback)
    {
        try
        {
            MaterialButton text = findViewById(viewId);
            callback.accept(text.getText() == null || text.getText().toString().trim().isEmpty() ? "" : text.getText().toString().trim());
        }
        catch (NullPointerException e)
        {
        }
    }
    
    /**
     * Same as readText for text fields; validateAll uses it for the alternate text and the
     * coordinates.
     */
    protected void readEditText(int viewId, StringCallback callback)
    {
        try
        {
            AutoCompleteTextView text = findViewById(viewId);
            callback.accept(text.getText() == null || text.getText().toString().trim().isEmpty() ? "" : text.getText().toString().trim());
        }
        catch (NullPointerException e)
        {
        }
    }
    
    public void hideCompound()
    {
        setCompoundVisible(false);
    }
    
    /**
     * Copies the fields into the form, then hands the form to the preview viewer and shows it. The
     * preview's buttons are shown only when validateAll passes, so a pass with no barcode value
     * can be viewed without them.
     */
    protected void showPreview()
    {
        boolean isValid = validateAll(true, false);
        findPreviewButtons().setVisibility(isValid ? View.VISIBLE : View.GONE);
        getPreviewViewer().setForm2(getForm());
        setCompoundVisible(true);
    }
    
    @Override
    public boolean isExitConfirmEnabled()
    {
        return true;
    }
    
    /**
     * Raw field text, untrimmed; "" when the view is missing.
     */
    protected String getEditText(int viewId)
    {
        try
        {
            AutoCompleteTextView text = findViewById(viewId);
            return text.getText().toString();
        }
        catch (NullPointerException e)
        {
        }
        return "";
    }
    
    /**
     * Viewer placed in the subclass's preview layout; showPreview hands it the current form.
     */
    protected abstract Form2Viewer getPreviewViewer();
    
    /**
     * Pushes the form into the views: the barcode and location fields, the logo and strip images,
     * and their icons and licence lines. Each text field gets firstNonEmpty of the form value and
     * then the current field text. Every image step is wrapped in its own catch, so a failure in
     * one leaves the others updated.
     */
    protected void refreshFormViews()
    {
        setAutoCompleteTextAlt(R.id.t_barcodeValue, BarcodeTextHelper.firstNonEmpty(getForm().getBarcode().getValue(), getEditText(R.id.t_barcodeValue)));
        setButtonText(R.id.barcodeType, BarcodeTextHelper.firstNonEmpty(getForm().getBarcode().getType(), getButtonText(R.id.barcodeType)));
        setAutoCompleteTextAlt(R.id.t_barcodeAlternateText, BarcodeTextHelper.firstNonEmpty(getForm().getBarcode().getAlternateText(), getEditText(R.id.t_barcodeAlternateText)));
        // With no locations in the form, the coordinate fields keep their text.
        if (!getForm().getLocations().isEmpty())
        {
            setAutoCompleteTextAlt(R.id.t_latitude, BarcodeTextHelper.firstNonEmpty(getForm().getLocations().get(0).getLatitude(), getEditText(R.id.t_latitude)));
            setAutoCompleteTextAlt(R.id.t_longitude, BarcodeTextHelper.firstNonEmpty(getForm().getLocations().get(0).getLongitude(), getEditText(R.id.t_longitude)));
        }
        
        try
        {
            //Cargar imagen ICON
            AnimatedVectorDrawable loadingDrawable = null;
            // The animated placeholder is started before it is handed to Glide; if it can't be
            // loaded, avd stays null and the load runs with no placeholder.
            try
            {
                loadingDrawable = (AnimatedVectorDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.placeholder_loading, null);
                if (loadingDrawable != null)
                {
                    loadingDrawable.start();
                }
            }
            catch (Throwable r)
            {
            }
            final AnimatedVectorDrawable avd = loadingDrawable;
            
            try
            {
                // On failure the listener starts one more identical load without a listener, so
                // there is at most one retry. Returning false lets Glide show fail_ia for the
                // failed attempt. Loads time out after 5000 ms, and the transformed result is kept
                // in the disk cache.
                Glide.with(getActivity()).asBitmap().load(getForm().getLogo().getImageUrl())
                        .listener(new RequestListener<Bitmap>()
                        {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                            {
                                try
                                {
                                    Glide.with(getActivity()).asBitmap().load(getForm().getLogo().getImageUrl())
                                            .placeholder(avd).centerInside().timeout(5000)
                                            .error(R.drawable.fail_ia)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .into((ImageView) findViewById(R.id.imagenLogo));
                                }
                                catch (Throwable e2)
                                {
                                }
                                return false;
                            }
                            
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                            {
                                return false;
                            }
                        })
                        .placeholder(avd)
                        .centerInside()
                        .timeout(5000)
                        .error(R.drawable.fail_ia)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into((ImageView) findViewById(R.id.imagenLogo));
                
                // The default logo shows the select icon and any other logo shows the bin icon,
                // matching the logo tap that fetches in the first case and resets in the second.
                if (form.getLogo().getImageUrl().equals(Form2.getDefaultURILogo()))
                {
                    getActivityController().showView(R.id.icono_seleccionar);
                    getActivityController().hide(R.id.icono_papelera);
                }
                else
                {
                    getActivityController().showView(R.id.icono_papelera);
                    getActivityController().hide(R.id.icono_seleccionar);
                }
                
                // The licence line is shown, as HTML with links, only when the logo has a source
                // name.
                if (getForm().getLogo().getSourceName() == null || getForm().getLogo().getSourceName().isEmpty())
                {
                    getActivityController().setVisible(R.id.imagenLogoLicense, false);
                }
                else
                {
                    getActivityController().setVisible(R.id.imagenLogoLicense, true);
                    getActivityController().setHtmlTextWithLinks(R.id.imagenLogoLicense, getForm().getLogo().getSourceName());
                }
            }
            catch (Throwable e)
            {
            }
            
            //Cargar imagen STRIP
            try
            {
                // With a hero URL the block shows the image, its licence when a source name
                // exists, and the delete button, and hides the edit button; without one it hides
                // the image and licence and shows the edit button.
                if (getForm().getHeroImage().getImageUrl() != null && !getForm().getHeroImage().getImageUrl().isEmpty())
                {
                    AnimatedVectorDrawable loadingDrawableStrip = null;
                    try
                    {
                        loadingDrawableStrip = (AnimatedVectorDrawable) ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.placeholder_loading, null);
                        try
                        {
                            if (loadingDrawableStrip != null)
                            {
                                loadingDrawableStrip.start();
                            }
                        }
                        catch (Throwable r)
                        {
                        }
                    }
                    catch (Throwable r)
                    {
                    }
                    final AnimatedVectorDrawable avdStrip = loadingDrawableStrip;
                    
                    // Same one-retry scheme as the logo, with centerCrop so the image fills the
                    // strip.
                    Glide.with(getActivity()).asBitmap().load(getForm().getHeroImage().getImageUrl())
                            .listener(new RequestListener<Bitmap>()
                            {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                                {
                                    try
                                    {
                                        Glide.with(getActivity()).asBitmap().load(getForm().getHeroImage().getImageUrl())
                                                .centerCrop().timeout(5000)
                                                .placeholder(avdStrip)
                                                .error(R.drawable.fail_ia)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .into((ImageView) findViewById(R.id.imagenStrip));
                                    }
                                    catch (Throwable r)
                                    {
                                    }
                                    return false;
                                }
                                
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                                {
                                    return false;
                                }
                            })
                            .centerCrop().timeout(5000)
                            .placeholder(avdStrip)
                            .error(R.drawable.fail_ia)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into((ImageView) findViewById(R.id.imagenStrip));
                    
                    getActivityController().showView(R.id.imagenStrip);
                    
                    if (getForm().getHeroImage().getSourceName() != null && getForm().getHeroImage().getSourceName().length() > 0)
                    {
                        getActivityController().setVisible(R.id.imagenStripLicense, true);
                        getActivityController().setHtmlTextWithLinks(R.id.imagenStripLicense, getForm().getHeroImage().getSourceName());
                    }
                    else
                    {
                        getActivityController().setVisible(R.id.imagenStripLicense, false);
                    }
                    
                    //Símbolo edición foto portada
                    getActivityController().setVisible(R.id.button_imagenStrip, false);
                    
                    //Añadir icono delete
                    getActivityController().setVisible(R.id.button_imagenStrip_delete, true);
                }
                else
                {
                    getActivityController().setVisible(R.id.imagenStripLicense, false);
                    //Símbolo edición foto portada
                    getActivityController().setVisible(R.id.button_imagenStrip, true);
                    //Ocultar icono delete
                    getActivityController().setVisible(R.id.button_imagenStrip_delete, false);
                    getActivityController().hide(R.id.imagenStrip);
                }
            }
            catch (Throwable e)
            {
            }
        }
        catch (Throwable error)
        {
        }
    }
    
    /**
     * The form loaded by setupScreen; null until the loading task has assigned it.
     */
    public Form2 getForm()
    {
        return this.form;
    }
    
    @Override
    public void onInterstitialShown()
    {
    }
    
    @Override
    public void onInterstitialClosed()
    {
    }
    
    /**
     * Sets a text field, treating null as "". If the view is not an AutoCompleteTextView, it is
     * set again as a plain TextView; a missing view is ignored.
     */
    protected void setAutoCompleteText(int viewId, String hint)
    {
        try
        {
            AutoCompleteTextView edit = findViewById(viewId);
            edit.setText(hint == null ? "" : hint);
        }
        catch (Throwable e)
        {
            try
            {
                TextView text = findViewById(viewId);
                text.setText(hint == null ? "" : hint);

            }
            catch (Throwable e2)
            {
            }
        }
    }
    
    /**
     * Same fallback and null handling as setAutoCompleteText; the editor paths in this class call
     * this one.
     */
    protected void setAutoCompleteTextAlt(int viewId, String hint)
    {
        try
        {
            AutoCompleteTextView edit = findViewById(viewId);
            edit.setText(hint == null ? "" : hint);
        }
        catch (Throwable e)
        {
            try
            {
                TextView text = findViewById(viewId);
                text.setText(hint == null ? "" : hint);

            }
            catch (Throwable e2)
            {
            }
        }
    }
    
    /**
     * Sets a button's text with the same null handling and plain TextView fallback.
     */
    protected void setButtonText(int viewId, String hint)
    {
        try
        {
            MaterialButton bu1 = findViewById(viewId);
            bu1.setText(hint == null ? "" : hint);
        }
        catch (Throwable e)
        {
            try
            {
                TextView text = findViewById(viewId);
                text.setText(hint == null ? "" : hint);

            }
            catch (Throwable e2)
            {
            }
        }
    }
    
    /**
     * The compound container holds the preview; visible means the preview is showing.
     */
    protected void setCompoundVisible(boolean visible)
    {
        getActivityController().setVisible(R.id.compound_container, visible);
    }
    
    /**
     * Clears the loading state of both button sets as soon as the rewarded ad closes.
     */
    @Override
    public void onRewardedClosed()
    {
        refreshCompoundViews();
    }
    
    /**
     * Also clears it 15000 ms after the ad is shown. Handler() binds to the calling thread's
     * looper, so it is created inside runOnUiThread to post on the main thread.
     */
    @Override
    public void onRewardedShown()
    {
        if (!isFinishing())
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            refreshCompoundViews();
                        }
                    }, 15000L);
                }
            });
        }
    }
    
    @Override
    public boolean isPreviewEnabled()
    {
        return true;
    }
    
    @Override
    public boolean isEditEnabled()
    {
        return true;
    }
    
    /**
     * Exports the form as a file named pass.pass2pay. validateAll runs first without error marks,
     * and its result is ignored, so an empty barcode does not block export. On a background thread
     * the JSON is encoded with the default key and options, turned into bytes with the platform
     * charset, and copied to the chosen stream in 1024-byte chunks.
     */
    @Override
    public void exportPass()
    {
        getActivityController().performHaptic();
        // Reads the fields into the form first, as the wallet saves do.
        validateAll(true, false);
        FileExporter.export("pass.pass2pay", this, new FileExporter.ExportCallback()
        {
            @Override
            public void writeTo(Uri uri, final OutputStream outputStream)
            {
                getActivityController().runInBackground(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            String code = PassEncoder.defaultKey();
                            InputStream inputStream = new ByteArrayInputStream(PassEncoder.encode(code, getForm().getJSON(), EncoderOptions.defaultOptions(), null).getBytes());
                            byte[] buffer = new byte[1024];
                            int read;
                            // Copies until read reports no more bytes.
                            while ((read = inputStream.read(buffer)) > 0)
                            {
                                outputStream.write(buffer, 0, read);
                            }
                            inputStream.close();
                            // Closed here on success and again in finally, so the stream is also
                            // closed when encoding or writing throws.
                            outputStream.close();
                            if (!isFinishing())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The success message is shown only if the activity is
                                        // still open.
                                        getActivityController().setTextFromRes(R.string.pase_exportado_correctamente);
                                    }
                                });
                            }
                        }
                        catch (Throwable e)
                        {
                            getLogger().log(LogCategory.ERROR, "Error exportando pase", e);
                        }
                        finally
                        {
                            try
                            {
                                outputStream.close();
                            }
                            catch (Throwable e)
                            {
                            }
                        }
                    }
                });
            }
            
            @Override
            public void onComplete()
            {
            }
        });
    }
    
    /**
     * The three wallet actions share one shape: copy and check the fields with error marks on,
     * show the spinner, log a start event, and hand the form to the creator with a listener that
     * reports back here. A missing barcode value shows only the faltan_valores message and starts
     * nothing.
     */
    @Override
    public void addToSamsungWallet()
    {
        getActivityController().performHaptic();
        boolean isValid = validateAll(true, true);
        if (isValid)
        {
            setLoading(true);
            getLogger().logEvent("event_data", new EventParam("value", "start_generating_pass_samsung"));
            Form2ToSamsung.createPassAsync(getActivity(), getForm(), new SamsungResultListener(this));
        }
        else
        {
            getActivityController().setTextFromRes(R.string.faltan_valores);
        }
    }
    
    /**
     * All four availability checks return true, so each wallet action is offered.
     */
    @Override
    public boolean isSamsungWalletAvailable()
    {
        return true;
    }
    
    @Override
    public boolean isHuaweiWalletAvailable()
    {
        return true;
    }
    
    @Override
    public boolean isGoogleWalletAvailable()
    {
        return true;
    }
    
    @Override
    public boolean isPass2PayAvailable()
    {
        return true;
    }
    
    /**
     * Results arrive in WalletResultListener, whose error path also carries a cause and a view id
     * to scroll to.
     */
    @Override
    public void addToGoogleWallet()
    {
        getActivityController().performHaptic();
        boolean isValid = validateAll(true, true);
        if (isValid)
        {
            setLoading(true);
            getLogger().logEvent("event_data", new EventParam("value", "start_generating_pass_wallet"));
            WalletPassCreator.createPass(getActivity(), getForm(), new WalletResultListener(this));
        }
        else
        {
            getActivityController().setTextFromRes(R.string.faltan_valores);
        }
    }
    
    /**
     * Results arrive in HuaweiResultListener.
     */
    @Override
    public void addToHuaweiWallet()
    {
        getActivityController().performHaptic();
        boolean isValid = validateAll(true, true);
        if (isValid)
        {
            setLoading(true);
            getLogger().logEvent("event_data", new EventParam("value", "start_generating_pass_huawei"));
            Form2ToHuawei.createPassAsync(getActivity(), getForm(), new HuaweiResultListener(this));
        }
        else
        {
            getActivityController().setTextFromRes(R.string.faltan_valores);
        }
    }
    
    /**
     * Schedules the same 15000 ms clear of the button loading states as onRewardedShown, counted
     * from creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!isFinishing())
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            refreshCompoundViews();
                        }
                    }, 15000L);
                }
            });
        }
    }
    
    /**
     * shutdown lets tasks already submitted finish but accepts no new ones.
     */
    @Override
    public void onDestroy()
    {
        executor.shutdown();
        super.onDestroy();
    }
    
    /**
     * Spinner shown while a wallet pass is generated; the result tasks turn it off on success and
     * on error.
     */
    protected void setLoading(boolean loading)
    {
        getActivityController().setVisible(R.id.cargando, loading);
    }
    
    /**
     * Binds one suggestions adapter to the barcode value, alternate text, latitude and longitude
     * fields.
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter2)
    {
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_barcodeValue), adapter2);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_barcodeAlternateText), adapter2);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_latitude), adapter2);
        BarcodeTextHelper.bindAdapter((AutoCompleteTextView) findViewById(R.id.t_longitude), adapter2);
    }
    
    public void refreshCompoundViews()
    {
        compoundButtons.hideLoadingContainers();
        findPreviewButtons().hideLoadingContainers();
    }
    
    /**
     * Back goes to the main menu and closes this editor.
     */
    @Override
    public void launchPreviousActivity()
    {
        ActividadMenu.start(false, ActivityComun.this);
        finish();
    }
    
    /**
     * When the user opened the preview and it is still visible, the exit warning also hides it.
     */
    @Override
    public void onExitWarningShown()
    {
        if (previewRequested && getActivityController().isViewVisible(R.id.compound_container))
        {
            hideCompound();
        }
    }
}
