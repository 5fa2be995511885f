/*
 * Shows the pages of a shared PDF or image, scans each page in turn for a pass, can run on-device
 * text recognition, and lets the user crop a region to scan by hand. onCreate loads the pages on a
 * worker thread, then either shows the OCR consent dialog or goes straight to initPages. initPages
 * builds the pager and the text callback and starts scanning page 0. Each page runs
 * PageScanThread, then ScanResultCallback, then runOcr, then textCallback, which advances
 * currentIndex and starts the next page until onScanComplete. Opening a page shows it in the crop
 * frame, whose scan button starts CropScanThread; a chosen pass goes to IntentLauncher and the
 * activity finishes.
 */
package es.renlarel.pass2pay.ui.slider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import color.dev.com.tangerine.R;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.naitsirc.imagecropper.CropImageView;

import es.renlarel.pass2pay.ui.ActividadError;
import es.renlarel.pass2pay.ui.ActividadMenu;
import es.renlarel.pass2pay.ui.DevModeChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropArea;
import unnamed.ImageLoader;
import unnamed.IntentLauncher;
import unnamed.MessageHelper;
import unnamed.OcrSupport;
import unnamed.PassRequest;
import unnamed.PdfHelper;
import unnamed.ScannedPage;
import unnamed.UriHelper;

public class ActividadSlider extends AppCompatActivity
{
    /**
     * Set once by createTextCallback; runOcr reports each page's result through it, including the
     * empty result when recognition is skipped.
     */
    private TextCallback textCallback;
    /**
     * Recognized text lines gathered across all pages; reset by setupPager, cleaned after the last
     * page, and attached to the PassRequest in onPassChosen.
     */
    private ArrayList<String> recintedLines;
    /**
     * Opened only for PDF input (format 0) and null for an image; this null check picks the image
     * path wherever a page is cropped or zoomed.
     */
    PdfRenderer pdfRenderer;
    ViewPager pager;
    PageAdapter pageAdapter;
    /**
     * Filled on the onCreate worker thread and read later by the scan threads and callbacks: one
     * ScannedPage per PDF page, or one for an image.
     */
    List<ScannedPage> pages;
    RelativeLayout frameLayout;
    /**
     * Kept as a field so CropResultRunnable can deliver a hand-cropped pass through the same
     * onPassChosen path as the pager.
     */
    PageAdapter.PageListener pageListener;
    private RelativeLayout ocrDialog;
    Bitmap currentBitmap;
    CropImageView cropView;
    /**
     * Set by PageScanThread when a page scan starts; the text callback uses it to make each page
     * take at least 1300 ms.
     */
    long lastScanTime = 0;
    /**
     * True only after the user accepts the OCR dialog; while false, runOcr skips recognition.
     */
    private boolean privacyAccepted = false;
    /**
     * Copied from the dialog checkbox and passed to each PassDetector.detect call.
     */
    boolean useVisionApi = false;
    /**
     * Index of the page being scanned in the automatic pass; only the text callback advances it.
     */
    int currentIndex = 0;
    /**
     * Input kind from the FORMAT extra: 0 for a PDF, 1 (the default) for a single image.
     */
    private int format = 1;
    /**
     * Index of the page open in the crop frame, used to render that PDF page again.
     */
    int currentPage = 0;

    /**
     * Recognizes text in a bitmap and hands the lines to textCallback. With consent and a non-null
     * bitmap, a worker thread runs the Firebase on-device recognizer. On success every line of
     * every block is collected in order; on failure an empty list is sent. Both results are
     * delivered on a new thread, because the callback may sleep and then starts the next scan.
     * Without consent, or with a null bitmap, the empty list is delivered at once on the calling
     * thread.
     */
    final void runOcr(final Bitmap bitmap){
        if(privacyAccepted && bitmap != null) {
            Thread thread = new Thread() {

                @Override
                public void run() {
                    FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
                    // Firebase is initialized before the recognizer is fetched; data collection is
                    // then turned off, and a failure there does not stop recognition.
                    FirebaseApp.initializeApp(ActividadSlider.this);
                    try {
                        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(false);
                    } catch (Exception e) {
                    }

                    FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
                    detector.processImage(image)
                            .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                                @Override
                                public void onSuccess(final FirebaseVisionText firebaseVisionText) {
                                    Thread thread = new Thread() {
                                        public void run() {
                                            ArrayList<String> ocrText = new ArrayList<>();
                                            for (FirebaseVisionText.TextBlock block : firebaseVisionText.getTextBlocks()) {
                                                for (FirebaseVisionText.Line line : block.getLines()) {
                                                    ocrText.add(line.getText());
                                                }
                                            }
                                            textCallback.onTextResult(ocrText);
                                        }
                                    };
                                    thread.start();
                                }
                            })
                            .addOnFailureListener(
                                    new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            new Thread() {
                                                public void run() {
                                                    textCallback.onTextResult(new ArrayList<>());
                                                }
                                            }.start();
                                        }
                                    });
                }
            };
            thread.start();
        }else{
            textCallback.onTextResult(new ArrayList<>());
        }
    }

    /**
     * Builds the callback that finishes one page of the automatic scan and starts the next. For
     * example, a scan started at 10000 ms whose text arrives at 10800 ms gives delay 1300 − 800 =
     * 500, so the thread sleeps 500 ms. Text arriving at 11500 ms gives −200, and there is no
     * sleep.
     */
    private void createTextCallback(){
        textCallback = new TextCallback() {
            @Override
            public void onTextResult(ArrayList<String> recognizedText) {
                for(String line : recognizedText){
                    // Lines longer than 30 characters are dropped; a line of exactly 30 is kept.
                    if(line.length() <= 30){
                        recintedLines.add(line);
                    }
                }

                long delay = 1300 - (System.currentTimeMillis() - lastScanTime);
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception e) {
                    }
                }
                // Incrementing only after OCR keeps pages scanned strictly one after another;
                // after the last page the collected lines are cleaned and the pass ends.
                currentIndex++;
                if(currentIndex < pages.size()){
                    scanPage(currentIndex);
                }else{
                    recintedLines = MessageHelper.cleanLines(recintedLines);
                    onScanComplete();
                }
            }
        };
    }

    /**
     * Wires the crop frame controls; it runs each time a page is opened, so the listeners are set
     * again for each page.
     */
    private void setupButtons() {

        // The crop view receives four identical accent-circle drawables.
        Drawable[] drawables = { getResources().getDrawable(R.drawable.circulo_accent),getResources().getDrawable(R.drawable.circulo_accent),getResources().getDrawable(R.drawable.circulo_accent),getResources().getDrawable(R.drawable.circulo_accent) };
        cropView.setSelectionDrawables(drawables);

        RelativeLayout cancel  = (RelativeLayout) findViewById(R.id.cancelar);
        RelativeLayout escanear = (RelativeLayout) findViewById(R.id.escanear);
        RelativeLayout girar = (RelativeLayout) findViewById(R.id.girar);
        RelativeLayout reiniciar  = (RelativeLayout) findViewById(R.id.reiniciar);
        RelativeLayout zoom = (RelativeLayout) findViewById(R.id.zoom);

        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MessageHelper.clickFeedback(ActividadSlider.this);
                onBackPressed();
            }
        });
        // Scanning a crop runs through ScanClickListener and CropScanThread, off the UI thread.
        escanear.setOnClickListener(new ScanClickListener(this));
        girar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MessageHelper.clickFeedback(ActividadSlider.this);
                cropView.i();
                cropView.invalidate();
            }
        });
        reiniciar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MessageHelper.clickFeedback(ActividadSlider.this);
                cropView.h();
            }
        });

        // Maps the crop window from view coordinates onto the page bitmap and cuts it out.
        // Dividing by the scale rate gives display-bitmap coordinates, and the width ratio maps
        // those onto the bitmap being cut. For example, a left edge of 200 at scale rate 2 gives x
        // = 100. With a re-rendered PDF page 1600 pixels wide over an 800-pixel display bitmap, x
        // becomes 200. For an image both bitmaps are the same object, so the ratio is 1.
        zoom.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MessageHelper.clickFeedback(ActividadSlider.this);

                Bitmap displayBitmap = currentBitmap;
                Bitmap zoomBitmap = currentBitmap;

                if(pdfRenderer != null){
                    zoomBitmap = PdfHelper.renderPage(pdfRenderer,currentPage,true, ActividadSlider.this);
                }

                CropArea rc = cropView.getCropWindow();
                float cropScale = cropView.getScaleRate();
                float width = (rc.getWidth()/cropScale);
                float height = (rc.getHeight()/cropScale);
                float x = (rc.getLeft()/cropScale);
                float y = (rc.getTop()/cropScale);

                float scale = (float) zoomBitmap.getWidth()/displayBitmap.getWidth();

                x = scale * x;
                y = scale * y;

                width = scale * width;
                height = scale * height;

                Bitmap crop = Bitmap.createBitmap(zoomBitmap,(int)x,(int)y,(int)width,(int)height);

                cropView.e(crop);
            }
        });
    }

    /**
     * Runs on the UI thread once consent is settled; the pager and the text callback must exist
     * before the first scan starts.
     */
    private void initPages(){
        setupPager();
        createTextCallback();

        showPagesOrFinish();
    }

    /**
     * With no pages the error screen opens and the activity ends; otherwise the automatic scan
     * starts at page 0.
     */
    private void showPagesOrFinish(){
        if(pages==null){
            pages = new ArrayList<>();
        }
        if(pages.size()==0){
            ActividadError.start(this);
            this.finish();
        }else{
            currentIndex = 0;
            scanPage(currentIndex);
        }
    }

    /**
     * Shows the automatic-mode overlay while scanning, clears earlier OCR lines, and connects the
     * adapter to the listener that opens pages and accepts passes.
     */
    private void setupPager() {
        setAutoModeVisible(true);
        recintedLines = new ArrayList<>();

        pageListener = new PageAdapter.PageListener() {
            @Override
            public void onPageOpened(int index, Bitmap currentBitmap) {
                try{
                    setupButtons();
                    ActividadSlider.this.currentBitmap = currentBitmap;
                    currentPage = index;
                    cropView.e(currentBitmap);
                    setFrameVisible(true);
                    setPagerVisible(false);
                }catch (Exception e){}
            }

            @Override
            public void onPassChosen(ScannedPage page) {
                PassRequest req = new PassRequest(null,null, ActividadSlider.this);
                req.setData(page.getPass().getValue(), page.getPass().getValue(), page.getPass().getType());
                req.setLabel(MessageHelper.buildLabel(page.getPass().getValue(),page.getPass().getType()));
                req.setOcrLines(recintedLines);

                IntentLauncher.launch(req,false, ActividadSlider.this);
                finish();
            }
        };

        pageAdapter = new PageAdapter(pages,pageListener, ActividadSlider.this);

        pager.setAdapter(pageAdapter);
        pager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }

    /**
     * Each page is scanned on its own thread; the result comes back through ScanResultCallback.
     */
    private void scanPage(int index){
        Thread thread = new PageScanThread(this,index);
        thread.start();
    }

    /**
     * Starts this activity for a URI string and a format (0 PDF, 1 image); FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an activity start it.
     */
    public static void start(final String uri, final int format, final Context context){
        Intent target = new Intent(context, ActividadSlider.class);
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        target.putExtra("FORMAT",format);
        target.putExtra("URI",uri);
        context.startActivity(target);
    }

    /**
     * Opens the URL with whatever handles ACTION_VIEW; if none is found with the new-task flag, it
     * tries again without that flag.
     */
    private static void openUrl(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e){
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * The overlay's empty click listener consumes taps, so views beneath it cannot be used while
     * it shows.
     */
    public void setAutoModeVisible(boolean visible) {
        RelativeLayout l = (RelativeLayout) this.findViewById(R.id.modoAutomatico);
        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             //supress pane clicks
            }
        });
        l.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the consent dialog. Accept and cancel both hide it, copy the checkbox into
     * useVisionApi and call initPages. Only accept sets privacyAccepted, so after a cancel the
     * pages are still scanned for passes but runOcr returns no text.
     */
    public void showOcrDialog() {
        ocrDialog.setVisibility(View.VISIBLE);

        RelativeLayout privacidad = (RelativeLayout) findViewById(R.id.ocr_privacidad);
        RelativeLayout aceptar = (RelativeLayout) findViewById(R.id.ocr_aceptar);
        RelativeLayout cancelar = (RelativeLayout) findViewById(R.id.ocr_cancelar);
        final CheckBox visionApiCheckBox = (CheckBox) findViewById(R.id.visionapi);

        RelativeLayout vision_api = (RelativeLayout) findViewById(R.id.vision_api);
        // Tapping anywhere on the row toggles the checkbox.
        vision_api.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.clickFeedback(ActividadSlider.this);
                visionApiCheckBox.setChecked(visionApiCheckBox.isChecked() ? false : true);
            }
        });

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.clickFeedback(ActividadSlider.this);
                ocrDialog.setVisibility(View.GONE);

                privacyAccepted = true;
                useVisionApi = visionApiCheckBox.isChecked();

                initPages();
            }
        });

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.clickFeedback(ActividadSlider.this);
                ocrDialog.setVisibility(View.GONE);

                privacyAccepted = false;
                useVisionApi = visionApiCheckBox.isChecked();

                initPages();
            }
        });

        privacidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.clickFeedback(ActividadSlider.this);
                openUrl("https://firebase.google.com/support/privacy",ActividadSlider.this);
            }
        });
    }


    public void showSnackbar(String text){
        Snackbar.make(findViewById(R.id.actividad),text,Snackbar.LENGTH_LONG).P();
    }

    /**
     * The crop frame's visibility tells onBackPressed whether a page is open.
     */
    public boolean isFrameVisible() {
        return frameLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Showing the frame plays the zoom_in animation; hiding it plays none.
     */
    public void setFrameVisible(boolean visible) {
        if (visible) {
            frameLayout.setVisibility(View.VISIBLE);
            Animation img = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            frameLayout.startAnimation(img);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts pages holding a pass after the last page is scanned. The pager moves only when
     * exactly one page has a pass. A pass on page 2 alone selects page 2; passes on pages 0 and 3
     * leave the pager where it is. The overlay is hidden either way, and both view changes are
     * posted to the UI thread.
     */
    public void onScanComplete(){
        int pageCount = 0;
        int selectPage = -1;
        for(int i =0;i<pages.size();i++){
            if(pages.get(i).hasPass()){
                pageCount++;
                selectPage = i;
            }
        }
        final int selectedPage = selectPage;
        final int selectedCount = pageCount;

        runOnUiThread(
                new Runnable(){
                    @Override
                    public void run(){
                        if(selectedCount==1){
                            pager.setCurrentItem(selectedPage, true);
                        }
                        setAutoModeVisible(false);
                    }
                });
    }

    public void setPagerVisible(boolean visible) {
        if (visible) {
           pager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With a page open in the crop frame, Back returns to the pager; otherwise it opens the menu
     * and ends this activity.
     */
    @Override
    public void onBackPressed() {
        if (!this.isFrameVisible()) {
            ActividadMenu.launch(false, ActividadSlider.this);
            this.finish();
            super.onBackPressed();
        }else{
            setPagerVisible(true);
            setFrameVisible(false);
        }
    }

    /**
     * Closes the PDF renderer opened for format 0 before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (pdfRenderer != null) {
            try {
                pdfRenderer.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, and the dark theme is set before
        // inflating so the layout picks it up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window;
        View decorView;
        if (DevModeChecker.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.actividad_slider);
        // Light mode: on API 23+ the status bar gets colorFondo and the light-status-bar flag; on
        // API 26+ the navigation bar gets colorFondoDos and the light-navigation-bar flag as well.
        if (!DevModeChecker.isDarkMode(this)) {
            window = getWindow();
            decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getColor(R.color.colorFondo));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorFondoDos));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Dark mode uses darkColorFondoDos for both bars and clears the light system-UI flags.
            window = getWindow();
            decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.darkColorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setNavigationBarColor(getColor(R.color.darkColorFondoDos));
                decorView.setSystemUiVisibility(0);
            }
        }
        // The OCR dialog starts visible and swallows clicks, so the screen beneath is blocked
        // while pages load.
        ocrDialog = (RelativeLayout) findViewById(R.id.dia_ocr);
        ocrDialog.setVisibility(View.VISIBLE);
        ocrDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //supress pane clicks
                    }
                });

        cropView = (CropImageView)findViewById(R.id.CropWindow);
        frameLayout = (RelativeLayout) findViewById(R.id.frame);
        pager = (ViewPager) findViewById(R.id.viewPager);
        setFrameVisible(false);
        setPagerVisible(true);
        pages = new ArrayList<>();

        // Pages load off the UI thread. initPages or the dialog is posted only after the list is
        // complete, so scanning never sees a half-filled list.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Uri sharedUri = Uri.parse(getIntent().getStringExtra("URI"));

                format = getIntent().getIntExtra("FORMAT", 1);

                // 0: PDF document, one page per PDF page
                if (format == 0) {
                    try {
                        // Each PDF page is rendered to a bitmap and numbered from 1; if opening or
                        // rendering fails, the pages already added are kept.
                        pdfRenderer = PdfHelper.openRenderer(UriHelper.openFile(ActividadSlider.this, sharedUri));
                        int count = pdfRenderer.getPageCount();

                        for (int i = 0; i < count; i++) {
                            pages.add(new ScannedPage(i + 1, PdfHelper.renderPage(pdfRenderer, i, false, ActividadSlider.this),null, ActividadSlider.this));
                        }
                    } catch (Exception e) {
                    }
                }
                // 1: single image
                if (format == 1) {
                    try {
                        pages.add(new ScannedPage(1, ImageLoader.loadBitmap(sharedUri,ActividadSlider.this),null, ActividadSlider.this));
                    } catch (Exception e) {
                    }
                }

                // An unreadable URI or an empty PDF leaves no pages and sends the user to the
                // error screen.
                if (pages.size() == 0) {
                    ActividadError.start(ActividadSlider.this);
                    finish();
                } else {

                    // Without OCR support the dialog is skipped and scanning starts with
                    // recognition off.
                    if (!OcrSupport.isAvailable(ActividadSlider.this)) {
                        ActividadSlider.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ocrDialog.setVisibility(View.GONE);
                                privacyAccepted = false;
                                useVisionApi = false;
                                initPages();
                            }
                        });
                    } else {
                        ActividadSlider.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showOcrDialog();
                            }
                        });
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Receives one page's recognized lines; the implementation may sleep and then starts the next
     * page scan.
     */
    interface TextCallback {
        void onTextResult(ArrayList<String> recognizedText);
    }
}
