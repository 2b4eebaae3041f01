/*
 * Adapts ViewPager's ViewGroup-based callbacks to abstract methods typed with ViewPager. Observer
 * handling goes through its own DataSetObservable. notifyDataSetChanged first runs the base
 * PagerAdapter update through observer under the adapter's lock, then notifies the registered
 * observers. getItemPosition always reports POSITION_UNCHANGED, so existing pages are kept when
 * the data changes.
 */
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The base of the app's ViewPager adapters. Subclasses implement the pages with the ViewPager as
 * container. To report changed pages, callers tell {@link #observer} (which updates the
 * ViewPager) and then {@link #observable} (every observer registered on this adapter).
 */
public abstract class AbstractPagerAdapter extends PagerAdapter {

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Calls PagerAdapter's own notifyDataSetChanged directly; the override below would
            // call back into this observer and recurse.
            AbstractPagerAdapter.super.notifyDataSetChanged();
        }
    };

    public final DataSetObservable observable = new DataSetObservable();

    public int getItemPosition() {
        return POSITION_UNCHANGED;
    }

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, Object object);

    @Override
    public int getItemPosition(Object object) {
        return getItemPosition();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Casts the container, so a container that is not a ViewPager throws ClassCastException.
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers are registered on observable instead of the base class, so
        // observable.notifyChanged is what reaches them.
        observable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        observable.unregisterObserver(dataSetObserver);
    }

    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            observer.onChanged();
        }
        observable.notifyChanged();
    }
}
