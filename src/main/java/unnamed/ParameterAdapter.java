/*
 * Shows the words saved by ParameterStore in a RecyclerView, one row per word, each row inflated
 * from adapter_parameter_item with the word in its texto view. The list is read once when the
 * adapter is built and read again only in refresh, so words saved in between stay hidden until
 * refresh is called.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import java.util.List;

/**
 * Lists the words of {@link ParameterStore}, one row each.
 */
public class ParameterAdapter extends RecyclerView.Adapter<ParameterAdapter.RowHolder> {

    /** Events of the list; it has none yet. */
    public interface Listener {
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final Activity activity;
    private List<String> parameters;

    public ParameterAdapter(Listener listener, Activity activity) {
        this.activity = activity;
        this.parameters = ParameterStore.getParameters(activity);
    }

    /**
     * Replaces the whole list and redraws every row, since the store gives no hint of which words
     * changed.
     */
    public void refresh() {
        parameters = ParameterStore.getParameters(activity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return parameters.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_parameter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.texto)).setText(parameters.get(position));
    }
}
