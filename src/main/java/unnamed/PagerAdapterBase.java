/*
 * Defines the contract for an adapter that supplies pages. Subclasses report how many pages exist
 * and whether a view belongs to a page object, and they may override lifecycle hooks that
 * otherwise do nothing. Each container hook has a ViewGroup form that casts and forwards to a
 * deprecated View form, and the real default lives in the View form. Observers are kept two ways:
 * any number register on a shared DataSetObservable, while one separate observer is held under the
 * instance lock.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for page adapters. Subclasses must override instantiateItem and destroyItem, in either the
 * ViewGroup or the View form. Otherwise those calls throw UnsupportedOperationException.
 */
public abstract class PagerAdapterBase {
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * Assigned only inside synchronized (this), so a reader that also locks on the adapter sees
     * the latest value.
     */
    private DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object o);

    /**
     * Each ViewGroup overload only forwards to its View overload, so overriding either form takes
     * effect.
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Every page reports a width of 1.0F unless this is overridden.
     */
    public float getPageWidth(int position) {
        return 1.0F;
    }

    @Deprecated
    public void startUpdate(View container) {
    }

    /**
     * The ViewGroup overload always lands here, so a subclass that overrides neither form fails at
     * its first page request.
     */
    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    @Deprecated
    public void finishUpdate(View container) {
    }

    /**
     * No state is saved by default, and restoreState ignores whatever it is given to match.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns -1 for every object unless this is overridden.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * DataSetObservable rejects a null observer with IllegalArgumentException and a second
     * registration of the same observer with IllegalStateException.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    /**
     * Unregistering null throws IllegalArgumentException, and unregistering an observer that was
     * never registered throws IllegalStateException.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Holds a single observer. A later call replaces the previous one, and null clears it.
     */
    public void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            this.viewPagerObserver = observer;
            return;
        }
    }
}
