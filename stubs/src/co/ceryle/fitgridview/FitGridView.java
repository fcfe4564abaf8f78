/*
 * Stand-in for FitGridView (co.ceryle.fitgridview), which no registry serves: a GridView that
 * layouts can inflate (it is the root of this app's emoji-collection grids), taking its cells from
 * a FitGridAdapter. Columns, spacing and the like come from the layout's GridView attributes; the
 * library's stretching of cells to fill the view is not done.
 */
package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {

    public FitGridView(Context context) {
        super(context);
    }

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitGridAdapter(FitGridAdapter adapter) {
        setAdapter(adapter);
    }
}
