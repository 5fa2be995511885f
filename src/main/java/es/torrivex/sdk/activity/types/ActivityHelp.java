/*
 * Shows help as a tree of HelpItems that the user can walk through. The history list works as a
 * stack. onCreate pushes the root item, which comes from config or is built from default strings.
 * showCurrentHelp always draws the top item. Tapping an option pushes that option and redraws the
 * screen. Back pops items until only the root is left, and only then leaves the screen through the
 * base class.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.torrivex.sdk.activity.ActivityThemed;

import java.util.ArrayList;

import unnamed.ClickListener;
import unnamed.HelpItem;
import unnamed.SupportOrigin;
import unnamed.TextSource;
public final class ActivityHelp extends ActivityThemed {
    /**
     * Holds at least the root item once onCreate has run. showCurrentHelp reads its last element,
     * so it would throw on an empty list.
     */
    private ArrayList<HelpItem> history = new ArrayList<>();

    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{R.id.licenses_back};
    }

    public final ArrayList<HelpItem> getHistory() {
        return this.history;
    }

    /**
     * Renders the last history item. Each null title, subtitle or content hides its view.
     */
    public final void showCurrentHelp() {
        ArrayList<HelpItem> arrayList = this.history;
        // The last element is the screen being shown.
        Object obj = arrayList.get(arrayList.size() - 1);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        final HelpItem item = (HelpItem) obj;
        final TextView title = (TextView) findViewById(R.id.title);
        TextView subtitle = (TextView) findViewById(R.id.subtitle);
        TextView content = (TextView) findViewById(R.id.content);
        TextView button = (TextView) findViewById(R.id.button);
        if (item.getTitle() != null) {
            title.setVisibility(View.VISIBLE);
            TextSource title2 = item.getTitle();
            Intrinsics.checkNotNull(title2);
            Intrinsics.checkNotNull(title);
            title2.applyTo(title);
        } else {
            title.setVisibility(View.GONE);
        }
        if (item.getSubtitle() != null) {
            subtitle.setVisibility(View.VISIBLE);
            TextSource subtitle2 = item.getSubtitle();
            Intrinsics.checkNotNull(subtitle2);
            Intrinsics.checkNotNull(subtitle);
            subtitle2.applyTo(subtitle);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        if (item.getContent() != null) {
            content.setVisibility(View.VISIBLE);
            TextSource content2 = item.getContent();
            Intrinsics.checkNotNull(content2);
            Intrinsics.checkNotNull(content);
            content2.applyTo(content);
        } else {
            content.setVisibility(View.GONE);
        }
        item.getButton();
        // The button view is hidden for every item, whatever the item's button holds.
        button.setVisibility(View.GONE);
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.options);
        // The same container is reused on each redraw, so the old option rows are removed first.
        linearLayout.removeAllViews();
        if (item.getOptions() != null) {
            HelpItem[] options = item.getOptions();
            Intrinsics.checkNotNull(options);
            // A null or empty options array falls through to hide the container at the end.
            if (options.length > 0) {
                LayoutInflater inflater = LayoutInflater.from(this);
                HelpItem[] options2 = item.getOptions();
                Intrinsics.checkNotNull(options2);
                int length = options2.length;
                for (int i = 0; i < length; i++) {
                    HelpItem[] options3 = item.getOptions();
                    Intrinsics.checkNotNull(options3);
                    final HelpItem option = options3[i];
                    // The row is inflated against the container for its layout params but not
                    // attached; addView attaches it below.
                    View inflate = inflater.inflate(R.layout.app_basic_activity_help_item, linearLayout, false);
                    TextView optionTitleView = (TextView) inflate.findViewById(R.id.title);
                    TextView optionSubtitleView = (TextView) inflate.findViewById(R.id.subtitle);
                    TextSource optionTitle = option.getTitle();
                    TextSource optionSubtitle = option.getSubtitle();
                    // Option rows get resolved strings rather than applyTo. A null title or
                    // subtitle hides that row's view.
                    String titleText = optionTitle == null ? null : optionTitle.resolve(getActivity());
                    String subtitleText = optionSubtitle != null ? optionSubtitle.resolve(getActivity()) : null;
                    if (titleText == null) {
                        optionTitleView.setVisibility(View.GONE);
                    } else {
                        optionTitleView.setVisibility(View.VISIBLE);
                        optionTitleView.setText(titleText);
                    }
                    if (subtitleText == null) {
                        optionSubtitleView.setVisibility(View.GONE);
                    } else {
                        optionSubtitleView.setVisibility(View.VISIBLE);
                        optionSubtitleView.setText(subtitleText);
                    }
                    // Each row pushes its own option. For example, root then A then B gives a
                    // history of 3, and two backs return to the root.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityHelp.this.getHistory().add(option);
                            ActivityHelp.this.showCurrentHelp();
                        }
                    });
                    linearLayout.addView(inflate);
                }
                linearLayout.setVisibility(View.VISIBLE);
                // Returns early so the container stays visible instead of reaching the hide below.
                return;
            }
        }
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_basic_activity_help);
        getLogger().logEvent("open_help");
        HelpItem item = getConfig().getHelpItem();
        // Without a configured help item, a default root with only a title and content is used. It
        // has no options, so the options area is hidden.
        if (item == null) {
            item = new HelpItem("default_help").withTitle(new TextSource(R.string.app_basic_help_default_title)).withContent(new TextSource(R.string.app_basic_help_default_content));
        }
        this.history.add(item);
        showCurrentHelp();
        getActivityController().setClick(R.id.button_send_mail, new ClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelp.this.getConfig().sendSupportEmail(SupportOrigin.HELP, null, ActivityHelp.this.getActivity());
            }
        });
    }

    @Override
    public void launchPreviousActivity() {
        // Pops the current item and redraws its parent. With only the root left, the normal back
        // handling runs.
        if (this.history.size() > 1) {
            ArrayList<HelpItem> arrayList = this.history;
            arrayList.remove(arrayList.size() - 1);
            showCurrentHelp();
            return;
        }
        super.launchPreviousActivity();
    }

    @Override
    public String getScreenName() {
        return "ActivityHelp";
    }
}
