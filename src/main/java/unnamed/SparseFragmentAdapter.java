/*
 * Pager adapter base that records each fragment the pager creates or re-attaches, keyed by page
 * position. It drops the record when the pager destroys that page, so the map holds only pages
 * that have not been destroyed. Subclasses supply the pages and the count.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class SparseFragmentAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public SparseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }
}
