// Stand-in for the horizontal list library it.sephiroth.android.library.widget (not served here):
// lays the adapter's views out in one row; a tap on one tells the listener its view, position and id.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Makes all item views at once and ignores adapter changes; the library's HListView recycles
     * views and follows notifyDataSetChanged.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, row);
            int position = i;
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
