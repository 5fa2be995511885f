/*
 * Binds a mixed list whose items are either external links or licence entries, checked by type at
 * bind time and again on tap. Both kinds share one row layout: links show only their label, while
 * entries show their title and a subtitle when they have one. Any other item type fails its cast
 * when bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import color.dev.com.tangerine.R;

/**
 * The licences list: licence entries (a tap shows the text, or opens it when it is a link) and the
 * app's external links (a tap opens them).
 */
public final class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.Row> {
    private final Context context;
    private final List<?> items;

    public LicensesAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.app_basic_activity_help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final Object item = items.get(position);
        String title;
        String subtitle = null;
        if (item instanceof ExternalLinkHandler) {
            title = ((ExternalLinkHandler) item).getLinkLabel();
        } else {
            title = ((LicenseEntry) item).getTitle();
            subtitle = ((LicenseEntry) item).getSubtitle();
        }
        row.title.setText(title);
        row.subtitle.setText(subtitle);
        // Recycled rows may have shown a subtitle before, so the view is hidden or shown on every
        // bind. A base LicenseEntry always returns null here and so shows no subtitle.
        row.subtitle.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item instanceof ExternalLinkHandler) {
                    ((ExternalLinkHandler) item).openUrl(context);
                    return;
                }
                LicenseEntry entry = (LicenseEntry) item;
                String text = entry.getDescription(context);
                if (text != null && (text.startsWith("https://") || text.startsWith("http://"))) {
                    NetworkUtils.openLink(text, context);
                } else {
                    new MaterialAlertDialogBuilder(context).setTitle(entry.getTitle()).setMessage(text)
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the two text views so binding does not look them up again.
     */
    static final class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }
}
