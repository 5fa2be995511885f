/*
 * Shows a list of privacy policies from a loader, with the app's own policy placed first, and
 * opens a tapped entry in a browser through an ACTION_VIEW intent. onCreate colours the status and
 * navigation bars for the light or dark theme, then starts the load and, separately, a delayed
 * fallback on a main-looper handler. The shared adLoaded flag links the two: the loader callback
 * sets it, and the fallback opens the single policy URL only if it is still false when the delay
 * ends. onDestroy clears the handler so the fallback cannot fire after the screen is gone.
 */
package es.renlarel.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.PartnerPolicyLoader;
import unnamed.PolicyEntry;
import unnamed.PolicyListAdapter;
import unnamed.PolicyListCallback;
import unnamed.PolicyLoadError;

public class ActividadPoliticaPrivacidad extends BaseActivity {

	/**
	 * The adapter and layoutManager are created only inside the load callback, so they stay null
	 * until entries arrive.
	 */
	public RecyclerView.Adapter adapter;
	public RecyclerView recyclerView;
	public RecyclerView.LayoutManager layoutManager;
	/**
	 * Nothing resets this to false, so once any load succeeds the fallback never opens the
	 * browser.
	 */
	public boolean adLoaded = false;
	/**
	 * Bound to the main looper, so the fallback runnable runs on the UI thread.
	 */
	private final Handler fallbackHandler = new Handler(Looper.getMainLooper());

	/**
	 * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP reuses an existing
	 * instance in the task by closing the activities above it.
	 */
	public static void launch(final Context context) {
		Intent i = new Intent(context, ActividadPoliticaPrivacidad.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * Posted to the UI thread so it can be called from any thread. Without a browser, the URL
	 * is shown as a toast instead.
	 */
	public final void openPolicyUrl() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Uri url = Uri.parse(privacyPolicy);
					Intent intent = new Intent(Intent.ACTION_VIEW, url);
					startActivity(intent);
				}catch (ActivityNotFoundException e){
					Toast.makeText(ActividadPoliticaPrivacidad.this, privacyPolicy, Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * As a static constant it is set when the class loads, so openPolicyUrl can use it even though
	 * it is declared below.
	 */
	private static final String privacyPolicy = "https://privacy.example/policy";

	@Override
	public void onBackPressed() {
		// The header button calls this too, so the button and the system back key both just finish
		// the screen.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending fallback, so it cannot start a browser after the user has left this
		// screen.
		fallbackHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme runs before setContentView so the inflated views pick up the dark theme
		// attributes.
		if (AppSettings.isDarkTheme(ActividadPoliticaPrivacidad.this)) setTheme(R.style.AppTheme_Dark);
		setContentView(R.layout.actividad_politica_de_privacidad);

		View decorView;
		Window window;
		// On API 26+ the second setSystemUiVisibility call replaces the first, keeping dark status
		// icons and adding dark navigation icons.
		if (!AppSettings.isDarkTheme(ActividadPoliticaPrivacidad.this)) {
			window = this.getWindow();
			decorView = window.getDecorView();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				window.setStatusBarColor(getColor(R.color_2.colorFondoDos));
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				window.setNavigationBarColor(getColor(R.color_2.colorFondoDos));
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
			}
		} else {
			window = this.getWindow();
			decorView = window.getDecorView();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getColor(R.color_2.darkColorFondoDos));
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				window.setNavigationBarColor(getColor(R.color_2.darkColorFondoDos));
				// Zero clears both light-bar flags, so the system icons stay light on the dark
				// colour.
				decorView.setSystemUiVisibility(0);
			}
		}
		// This runs after either branch, so the layout extends under the system bars and the
		// navigation bar colour set above is replaced by transparent.
		window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		window.setNavigationBarColor(Color.TRANSPARENT);

		recyclerView = findViewById(R.id.recycler);

		RelativeLayout back = findViewById(R.id.volver);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// onError is empty, so on a failed load only the delayed fallback reacts.
		PartnerPolicyLoader webscrape = new PartnerPolicyLoader("pub-0000000000000000", this);
		webscrape.load(new PolicyListCallback() {
			@Override
			public void onLoaded(final ArrayList<PolicyEntry> items) {
				// Set before the list is built so the timer skips its browser fallback once
				// entries have arrived.
				adLoaded = true;
				PolicyEntry mainPolicy = new PolicyEntry(getResources().getString(com.huawei.hms.stats.R.string.app_name), "https://privacy.example/policy");
				// Each add(0, ...) shifts the existing entries right, so after both calls the same
				// entry sits at positions 0 and 1 and the loaded entries start at 2.
				items.add(0, mainPolicy);
				items.add(0, mainPolicy);
				// Views are touched only on the UI thread because the callback may arrive on
				// another thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// A span count of 1 gives a single column.
							layoutManager = new GridLayoutManager(ActividadPoliticaPrivacidad.this, 1);
							recyclerView.setLayoutManager(layoutManager);
							adapter = new PolicyListAdapter(ActividadPoliticaPrivacidad.this, items, new PolicyListAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(final int pos) {
									try {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// pos indexes the same list the adapter was given,
												// inserted entries included.
												Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(pos).getUrl()));
												startActivity(intent);
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							recyclerView.setAdapter(adapter);
						} catch (Exception e) {
							// If building the list throws, the single policy URL opens instead.
							openPolicyUrl();
						}
					}
				});
			}

			@Override
			public void onError(PolicyLoadError scrapeNetworkError) {
			}
		});

		// Fall back to opening the policy in a browser if the list hasn't loaded within 10 seconds
		fallbackHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// Because onLoaded sets the flag before building the list, a callback within
					// the delay suppresses this even if building then fails, a case handled by the
					// catch that calls openPolicyUrl.
					if (!adLoaded) {
						openPolicyUrl();
					}
				} catch (Exception e) {
				}
			}
		}, 10000);
	}
}
