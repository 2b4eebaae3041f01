/*
 * Builds one intro page per slide. instantiateItem inflates the slide layout, fills it from slides
 * at that position, attaches it to the container and returns the view itself as the page key.
 * destroyItem removes that view again, and isViewFromObject matches by identity. activity and
 * slides must be set before the pager asks for pages, or inflation and getCount fail with
 * NullPointerException.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.queue.user.R;
import com.queue.user.activityes.WelcomeActivity1;

import java.util.ArrayList;

import model.WelcomeSlide;
import pager.AbstractPagerAdapter;

/**
 * The intro slides of WelcomeActivity1: one page per WelcomeSlide (image, title, text). activity
 * and slides are set by the activity before the adapter is attached.
 */
public final class WelcomeSlidesAdapter extends AbstractPagerAdapter {
    public WelcomeActivity1 activity;
    public ArrayList<WelcomeSlide> slides;

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_welcome_slide, container, false);
        WelcomeSlide slide = slides.get(position);
        ((ImageView) page.findViewById(R.id.scr_slide_image)).setImageResource(slide.imageRes);
        ((TextView) page.findViewById(R.id.scr_slide_title)).setText(slide.title);
        ((TextView) page.findViewById(R.id.scr_slide_text)).setText(slide.text);
        // The page is added here by hand because inflate was told not to attach it to the
        // container.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewPager container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return slides.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
