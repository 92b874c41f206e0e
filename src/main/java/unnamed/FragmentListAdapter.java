package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages appear in the order addFragment was called. Add every page before the pager first asks for
 * a count.
 */
public class FragmentListAdapter extends SparseFragmentAdapter {
    private final List<TabFragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManagerCompat fm) {
        super(fm);
    }

    public void addFragment(TabFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public TabFragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
