/*
 * Stand-in for FitGridView's FitGridAdapter (co.ceryle.fitgridview; served by no registry): the
 * base of this app's emoji-collection grid adapters. Made with a cell layout; each cell is inflated
 * from it (or reused) and handed to the subclass's onBindView. The subclass gives getCount,
 * getItem and getItemId, as for any BaseAdapter.
 */
package co.ceryle.fitgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FitGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutRes;

    public FitGridAdapter(Context context, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public abstract void onBindView(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        onBindView(position, convertView);
        return convertView;
    }
}
