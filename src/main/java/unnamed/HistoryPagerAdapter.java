/*
 * Pages are views over a list reloaded whole from the history store, and every change goes through
 * refresh, which swaps the list, redraws all pages and reports emptiness. Each bound page wires
 * its four buttons to the listener with the pass shown on it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.List;

/**
 * One page per saved pass of {@link HistoryPreferences}: its title and date, and buttons to open,
 * share, export it or open its wallet link. The listener hears those taps and whether the list is
 * empty.
 */
public class HistoryPagerAdapter extends RecyclerView.Adapter<HistoryPagerAdapter.PageHolder> {

    public interface HistoryListener {
        void onEmptyStateChanged(boolean empty);

        void onShare(Form2 form);

        void onOpen(Form2 form);

        void onExport(Form2 form);

        void onOpenWallet(Form2 form);
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }

    private final HistoryListener listener;
    private final Activity activity;
    private List<Form2> passes;

    /**
     * refresh runs here, so the listener gets its first empty-state call during construction and
     * must already be usable.
     */
    public HistoryPagerAdapter(HistoryListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        refresh();
    }

    /**
     * Reloads the passes from the store and reports whether none is left.
     */
    public void refresh() {
        // The list is replaced rather than edited, so a pass saved or cleared elsewhere shows only
        // after the next refresh.
        passes = HistoryPreferences.getHistory(activity);
        // A full redraw, since no positions of the old and new lists are compared.
        notifyDataSetChanged();
        listener.onEmptyStateChanged(passes.isEmpty());
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Each bind sets new click listeners that capture this page's pass, so a recycled page
        // reports the pass it shows now, not an earlier one.
        final Form2 form = passes.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.history_title)).setText(form.getReadable_title());
        ((TextView) v.findViewById(R.id.history_date)).setText(form.getFormattedDate(activity));
        v.findViewById(R.id.button_history_open).setOnClickListener(view -> listener.onOpen(form));
        v.findViewById(R.id.button_history_share).setOnClickListener(view -> listener.onShare(form));
        v.findViewById(R.id.button_history_export).setOnClickListener(view -> listener.onExport(form));
        v.findViewById(R.id.button_history_wallet).setOnClickListener(view -> listener.onOpenWallet(form));
    }
}
