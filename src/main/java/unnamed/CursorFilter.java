package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/**
 * Filter that delegates querying and cursor replacement to a client.
 */
class CursorFilter extends Filter {

    /**
     * Callbacks that do the real work. The client owns the cursor and performs the swap.
     */
    interface CursorFilterClient {
        public abstract Cursor getCursor();

        public abstract CharSequence convertToString(Cursor cursor);

        public abstract Cursor runQuery(CharSequence constraint);

        public abstract void changeCursor(Cursor cursor);
    }

    CursorFilterClient callbacks;

    /**
     * Casts the result value to a <code>Cursor</code> and calls the
     * client's <code>convertToString(Cursor)</code> method to build the final String.
     *
     * @param resultValue The value returned from performFiltering(CharSequence)
     * @return The String representation of the resulting value
     */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Result values come from performFiltering as cursors; any other type throws
        // ClassCastException.
        return callbacks.convertToString((Cursor) resultValue);
    }

    CursorFilter(CursorFilterClient client) {
        callbacks = client;
    }

    /**
     * Runs the query on the client. The resulting cursor is returned as is;
     * a null cursor yields empty results.
     *
     * @param constraint The filtering pattern
     * @return The result of the query on the client
     * @see Filter#performFiltering(CharSequence)
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // android.widget.Filter runs this on a worker thread, so runQuery must not touch UI state.
        Cursor cursor = callbacks.runQuery(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    /**
     * Delegates to changeCursor(Cursor) on the client. If there are no results
     * or they are the client's current cursor, the call is ignored.
     *
     * @see Filter#publishResults(CharSequence, FilterResults)
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. A null result leaves the current cursor untouched, and a result
        // that is already the current cursor is not swapped in again.
        Cursor oldCursor = callbacks.getCursor();

        if (results.values != null && results.values != oldCursor) {
            callbacks.changeCursor((Cursor) results.values);
        }
    }
}
