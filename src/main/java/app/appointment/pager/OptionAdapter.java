/*
 * An ArrayAdapter that serves three kinds of list. Kinds 0 and 1 render LanguageOption or
 * SpinnerItem names into the item_spinner layout, for both the closed view and the dropdown. Kind
 * 2 is set only by the array constructor; it keeps ArrayAdapter's own views and reports each
 * position as a stable id.
 */
package app.appointment.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.queue.user.R;
import model.LanguageOption;
import model.SpinnerItem;

import java.util.List;

public final class OptionAdapter extends ArrayAdapter {
    public final int kind;

    /**
     * Reuses convertView when one is given; otherwise it inflates item_spinner without attaching
     * it to the parent. A null item leaves whatever text a reused view already had. Every kind
     * other than 0 takes the SpinnerItem branch.
     */
    public View createItemView(int i, View view, ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, viewGroup, false);
                }
                LanguageOption languageOption = (LanguageOption) getItem(i);
                TextView textView = (TextView) view.findViewById(R.id.tv_2);
                if (languageOption != null) {
                    textView.setText(languageOption.name);
                }
                return view;
            default:
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, viewGroup, false);
                }
                SpinnerItem spinnerItem = (SpinnerItem) getItem(i);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_2);
                if (spinnerItem != null) {
                    textView2.setText(spinnerItem.name);
                }
                return view;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.kind) {
            case 2:
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public boolean hasStableIds() {
        switch (this.kind) {
            case 2:
                return true;
            default:
                return super.hasStableIds();
        }
    }

    /**
     * Following ArrayAdapter's constructor, i is the row layout resource and i2 is the id of the
     * TextView inside it that shows each item.
     */
    public OptionAdapter(Context context, int i, int i2, Object[] objArr) {
        super(context, i, i2, objArr);
        this.kind = 2;
    }

    /**
     * Kind comes from the caller. Values other than 0 and 1 fall back to ArrayAdapter's default
     * views.
     */
    public OptionAdapter(Context context, int i, List list, int i2) {
        super(context, i, list);
        this.kind = i2;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                return createItemView(i, view, viewGroup);
            case 1:
                return createItemView(i, view, viewGroup);
            default:
                return super.getDropDownView(i, view, viewGroup);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                return createItemView(i, view, viewGroup);
            case 1:
                return createItemView(i, view, viewGroup);
            default:
                return super.getView(i, view, viewGroup);
        }
    }
}
