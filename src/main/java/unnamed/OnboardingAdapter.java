/*
 * Binds the onboarding strings to the pages of a RecyclerView, one string per page. Each page's
 * back and next clicks become listener calls carrying the target page index, and the listener
 * moves the pager.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

/**
 * The steps of the own-key onboarding, one page each, with back and next buttons that ask the
 * listener to move the pager.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<OnboardingAdapter.PageHolder> {

    public interface PageListener {
        void onNext(int nextPage);

        void onPrevious(int previousPage);
    }

    /**
     * The page count and order come from this array; getItemCount and the button visibility both
     * follow its length.
     */
    private static final int[] PAGES = {R.string.onboarding_clave_1, R.string.onboarding_clave_2, R.string.onboarding_clave_3};

    private final Activity activity;
    private final PageListener listener;

    public OnboardingAdapter(Activity activity, PageListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View view) {
            super(view);
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.onboarding_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.onboarding_text)).setText(PAGES[position]);
        View previous = holder.itemView.findViewById(R.id.onboarding_previous);
        View next = holder.itemView.findViewById(R.id.onboarding_next);
        // Back is hidden on the first page and next on the last. INVISIBLE keeps their space, so
        // the page layout doesn't shift.
        previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(position < PAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
        // The listeners capture the bound position, so on page 1 back asks for 0 and next asks for
        // 2. They are set again on every bind because holders are reused.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPrevious(position - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNext(position + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }
}
