package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import nl.psdcompany.duonavigationdrawer.R;

/**
 * Stand-in for the duo navigation drawer library's menu view, which is not served: the header
 * that the header attribute names, then a row per item of the adapter; a tap on a row calls
 * onOptionClicked.
 */
public class DuoMenuView extends ScrollView {

    /**
     * Told which part of the menu was tapped.
     */
    public interface OnMenuClickListener {
        /**
         * This stub never calls onFooterClicked or onHeaderClicked: it builds no footer and sets
         * no click listener on the header. In the library, taps on the header and footer reach
         * these callbacks.
         */
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }

    private final LinearLayout options;
    private View headerView;
    private BaseAdapter adapter;
    private OnMenuClickListener onMenuClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showOptions();
        }
    };

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DuoMenuView);
        int header = typedArray.getResourceId(R.styleable.DuoMenuView_header, 0);
        typedArray.recycle();
        if (header != 0) {
            headerView = LayoutInflater.from(context).inflate(header, column, false);
            column.addView(headerView);
        }
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        column.addView(options);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Lists the adapter's rows, and lists them again whenever its data changes.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showOptions();
    }

    private void showOptions() {
        options.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View row = adapter.getView(i, null, options);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMenuClickListener != null)
                        onMenuClickListener.onOptionClicked(position, adapter.getItem(position));
                }
            });
            options.addView(row);
        }
    }
}
