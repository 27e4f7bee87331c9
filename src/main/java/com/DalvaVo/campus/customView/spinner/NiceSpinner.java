/*
 * Keeps its own copy of the entries and the chosen index. attachDataSource replaces the entries
 * and resets the choice to index 0. Each tap builds a new modal ListPopupWindow, anchored to this
 * view, over those entries.
 */
package com.DalvaVo.campus.customView.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the chosen entry of a list; a tap opens the list below it. Picking another
 * entry shows it and reports it to the OnItemSelectedListener, whose view is the picked row (a
 * TextView). setSelectedIndex changes the shown entry without a report.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The down arrow sits at the right end of the text.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void attachDataSource(List<String> dataSource) {
        items.clear();
        // The entries are copied, so later changes to the caller's list do not change what is
        // shown.
        items.addAll(dataSource);
        // With an empty list, index 0 is out of range, so the text becomes empty.
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // An out-of-range index is still stored: with 3 entries, setSelectedIndex(5) shows empty
        // text, and any later pick differs from 5, so it is reported.
        setText(index >= 0 && index < items.size() ? items.get(index) : "");
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showList() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // Picking the entry already chosen only closes the list.
                if (position == selectedIndex) {
                    return;
                }
                // The text changes before the listener runs, so the listener already sees the new
                // text.
                setSelectedIndex(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }
}
