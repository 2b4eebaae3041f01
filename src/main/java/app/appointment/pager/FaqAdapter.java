/*
 * Shows FAQ rows as an accordion in which only the row at position_selected shows its answer, with
 * a white background, bold blue title and filled bookmark icon. Every other row is collapsed on a
 * smoky white background with a black, medium-weight title and a grey icon. Each row's click goes
 * to a LocationClickListener built with this adapter, the row position and kind 1.
 */
package app.appointment.pager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.R;
import com.queue.user.activityes.FAQsActivity;
import compat.ColorLoader;
import compat.DrawableLoader;
import font.FontLoader;
import handlers.LocationClickListener;
import models.FaqItem;

import java.util.ArrayList;

public final class FaqAdapter extends RecyclerView.Adapter {
    public FAQsActivity activity;
    public ArrayList<FaqItem> faqs;
    /**
     * Position of the expanded row. A value that matches no position, such as -1, leaves every row
     * collapsed.
     */
    public int position_selected;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.row_faq_item, null);
        FaqViewHolder faqViewHolder = new FaqViewHolder(inflate);
        faqViewHolder.container = (RelativeLayout) inflate.findViewById(R.id.descriptionContainer_faq);
        faqViewHolder.detailView = (TextView) inflate.findViewById(R.id.detail);
        faqViewHolder.rootLayout = (ConstraintLayout) inflate.findViewById(R.id.rootLayout_faq);
        faqViewHolder.iconView = (ImageView) inflate.findViewById(R.id.expandViewImage);
        faqViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
        return faqViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) viewHolder;
        FaqItem faqItem = this.faqs.get(i);
        faqViewHolder.titleView.setText(faqItem.question);
        faqViewHolder.detailView.setText(faqItem.answer);
        // Both branches set the background, title colour, font and icon, because a recycled holder
        // may still carry the other state. Example: with position_selected 2, rows 0, 1 and 3
        // collapse and only row 2 shows its answer.
        if (this.position_selected == i) {
            faqViewHolder.container.setVisibility(View.VISIBLE);
            faqViewHolder.rootLayout.setBackgroundColor(Color.WHITE);
            faqViewHolder.titleView.setTextColor(ColorLoader.getColor(this.activity, R.color.blue_deep_new));
            faqViewHolder.titleView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_bold));
            faqViewHolder.iconView.setVisibility(View.VISIBLE);
            faqViewHolder.iconView.setImageDrawable(DrawableLoader.getDrawable(this.activity, R.drawable.bookmark_blackfillblue));
        } else {
            faqViewHolder.rootLayout.setBackgroundColor(ColorLoader.getColor(this.activity, R.color.white_smoky));
            // A collapsed row takes no space for the answer.
            faqViewHolder.container.setVisibility(View.GONE);
            faqViewHolder.titleView.setTextColor(Color.BLACK);
            faqViewHolder.iconView.setVisibility(View.VISIBLE);
            faqViewHolder.iconView.setImageDrawable(DrawableLoader.getDrawable(this.activity, R.drawable.gray_bookmark));
            faqViewHolder.titleView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_medium));
        }
        // A new listener is created on each bind, so the click is tied to the position this holder
        // now shows.
        faqViewHolder.rootLayout.setOnClickListener(new LocationClickListener(this, i, 1));
    }

    @Override
    public final int getItemCount() {
        return this.faqs.size();
    }
}
