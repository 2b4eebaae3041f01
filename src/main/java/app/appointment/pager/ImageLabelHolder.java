/*
 * Holds one row view for a RecyclerView; the constructor only passes the view up, so label and
 * thumbnail stay null until assigned.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageLabelHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView thumbnail;

    public ImageLabelHolder(View view) {
        super(view);
    }
}
