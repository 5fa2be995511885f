/*
 * Shows the saved pass history as a ViewPager2 carousel backed by HistoryPagerAdapter, whose
 * listener callbacks drive the rest of the screen. They toggle the empty-state view, share a pass
 * URL, open a pass in the editor or the wallet, and export a pass to a file. A popup menu switches
 * history saving and clears it, refreshing the same adapter. A page transformer shrinks the
 * neighbouring pages and pulls them inward so they peek beside the current one.
 */
package es.renlarel.pass2pay2.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityResultableNormal;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BarcodeTextHelper;
import unnamed.ClickListener;
import unnamed.FileExporter;
import unnamed.HistoryPagerAdapter;
import unnamed.HistoryPreferences;
import unnamed.LogCategory;
import unnamed.PassEncoder;
import unnamed.EncoderOptions;

public class ActivityHistory extends ActivityResultableNormal {

    public static void start(Context con) {
        Intent intent = new Intent(con, ActivityHistory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    private ViewPager2 viewPager;

    @Override
    public String getScreenName() {
        return "ActivityHistory";
    }

    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{
                R.id.button_back
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_history2);

        HistoryPagerAdapter.HistoryListener historyListener = new HistoryPagerAdapter.HistoryListener() {
            @Override
            public void onEmptyStateChanged(final boolean empty) {
                // Posted through runOnUiThread so the view change happens on the UI thread
                // whichever thread reports it. It is skipped once the screen is finishing, and any
                // failure is swallowed.
                try {
                    if (isFinishing()) return;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getActivityController().setVisible(R.id.container_empty, empty);
                        }
                    });



                } catch (Throwable th) {

                }
            }
            
            @Override
            public void onShare(final Form2 form) {
                // Shares one line made of the app_name string, a colon and a space, then the pass
                // URL.
                BarcodeTextHelper.shareText(getResources().getString(R.string.app_name) + ": " + form.getPass2pay_url(), getActivity());
            }

            @Override
            public void onOpen(final Form2 form) {
                try {
                    // Hides any loading indicator before launching the editor and finishing this
                    // screen; if an exception is thrown, the user stays on the history screen.
                    getActivityController().hideLoading();
                    ActivityComun.launchEditor(form, getActivity());
                    finish();
                } catch (Exception e){

                }
            }

            @Override
            public void onExport(final Form2 form) {
                // The export file is named pass.pass2pay; writeTo receives a Uri and an open
                // output stream for it.
                FileExporter.export("pass.pass2pay", ActivityHistory.this, new FileExporter.ExportCallback() {
                    @Override
                    public void writeTo(Uri uri, OutputStream output) {
                        // Encoding and copying run in the background, and this runnable closes the
                        // stream on every path.
                        getActivityController().runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The pass JSON is encoded with the default settings and
                                    // copied into the file in 1024-byte chunks.
                                    String json = PassEncoder.encode(PassEncoder.defaultKey(), form.getJSON(), EncoderOptions.defaultOptions(), null);

                                    // getBytes() turns the encoded text into bytes using the
                                    // platform default charset.
                                    InputStream ifile = new ByteArrayInputStream(json.getBytes());
                                    OutputStream ofile = output;

                                    byte[] buffer = new byte[1024];
                                    int length;
                                    // read returns -1 at the end, which stops the loop, and each
                                    // write copies only the bytes actually read. Example: a
                                    // 2500-byte string is written as 1024, 1024 and 452.
                                    while ((length = ifile.read(buffer)) > 0) {
                                        ofile.write(buffer, 0, length);
                                    }

                                    //Close the streams
                                    ifile.close();
                                    ofile.close();

                                    // The success message is shown only while the screen is still
                                    // alive, and on the UI thread.
                                    if (!isFinishing()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getActivityController().setTextFromRes(R.string.pase_exportado_correctamente);
                                            }
                                        });
                                    }

                                } catch (Exception ex) {
                                    getAnalytics().logWithThrowable(LogCategory.ERROR, null, ex);
                                } finally {
                                    try {
                                        // Closes output again in finally, so it is released even
                                        // when encoding or writing throws before the earlier
                                        // close; errors from closing are ignored.
                                        output.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onOpenWallet(final Form2 form) {
                try {
                    // Skipped once the screen is finishing; the wallet URL is opened on the UI
                    // thread, and any failure is swallowed.
                    if (isFinishing()) return;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityComun.openWalletUrl(form.getPass2pay_url(), getActivity());
                        }
                    });



                } catch (Throwable th) {

                }
            }
        };

        // The pager and the popup menu share this one adapter, so clearing history refreshes the
        // pages on screen.
        final HistoryPagerAdapter adapter = new HistoryPagerAdapter(historyListener, getActivity());

        getActivityController().setClick(R.id.button_menu, new ClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(ActivityHistory.this, view);

                popup.getMenuInflater().inflate(R.menu.history_popup, popup.getMenu());
                MenuItem save = popup.getMenu().findItem(R.id.popup_save_history);
                save.setChecked(HistoryPreferences.isSaveHistoryEnabled(getActivity()));

                // Setting a click listener for the menu items
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.popup_save_history) {
                            // Flips the check mark first and then stores the new state, so the
                            // stored preference matches what the menu showed.
                            item.setChecked(!item.isChecked());
                            HistoryPreferences.setSaveHistoryEnabled(item.isChecked(), getActivity());
                        }

                        if (item.getItemId() == R.id.popup_delete_history) {
                            // refresh follows the clear so the pages match the emptied store.
                            HistoryPreferences.clearHistory(getActivity());
                            adapter.refresh();
                        }

                        return true;
                    }
                });

                popup.show();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        float pageMarginPx = getResources().getDimensionPixelOffset(R.dimen.history_page_margin);
        float offsetPx = getResources().getDimensionPixelOffset(R.dimen.history_page_offset);
        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Moves each page toward the current one by position times (2 × offset + margin).
                // Example: an offset of 20 px and a margin of 10 px give −50 px at position 1 and
                // +50 px at position −1.
                float myOffset = position * -(2 * offsetPx + pageMarginPx);
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {

                    // In right-to-left layouts the horizontal shift is mirrored, so neighbouring
                    // pages still move inward.
                    if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL) {
                        page.setTranslationX(-myOffset);
                    } else {
                        page.setTranslationX(myOffset);
                    }
                } else {
                    page.setTranslationY(myOffset);
                }

                // Scale falls with distance but never below 0.8. Position 0 gives 1, position 0.1
                // gives 0.9, and position 0.2 or farther stays at 0.8.
                float scaleFactor = Math.max(1f-Math.abs(position), 0.8f);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        });
        // Keeps three pages laid out on each side of the current one, so the peeking neighbours
        // are already built.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void launchPreviousActivity() {
        // Going back opens a new menu with ANIMACION false, then closes the history screen.
        ActividadMenu.start(false, this);
        finish();
    }


}
