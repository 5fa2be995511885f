/*
 * Lists a bundle's pass files in a RecyclerView, each row from item_pkpasses_pass showing the
 * file's name, and passes a tapped row's file to the listener. The adapter keeps the very list it
 * was given, so any later change to that list must be followed by a notify call on the adapter
 * before the rows match it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import java.io.File;
import java.util.List;

/**
 * The passes of a bundle, one row each with the pass's file name; a tap hands the file on.
 */
public class PassesAdapter extends RecyclerView.Adapter<PassesAdapter.PassHolder> {

    public interface OnPassSelectedListener {
        void onPassSelected(File file);
    }

    private final List<File> passes;
    private final OnPassSelectedListener listener;
    private final Activity activity;

    public PassesAdapter(List<File> passes, OnPassSelectedListener listener, Activity activity) {
        this.passes = passes;
        this.listener = listener;
        this.activity = activity;
    }

    static class PassHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PassHolder(View view) {
            super(view);
            name = view.findViewById(R.id.t_pass_name);
        }
    }

    @NonNull
    @Override
    public PassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassHolder(LayoutInflater.from(activity).inflate(R.layout.item_pkpasses_pass, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassHolder holder, int position) {
        // The file is captured at each bind and the click listener is set again every time, so a
        // recycled holder reports the file of its current position rather than that of an earlier
        // one.
        final File file = passes.get(position);
        holder.name.setText(file.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPassSelected(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return passes.size();
    }
}
