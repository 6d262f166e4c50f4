/*
 * Supplies three order pages to a ViewPager: in progress, done and cancelled. Each fragment is
 * built once with the adapter and returned for its position, with the matching entry of titles as
 * its tab title.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltavan.ddkxmaster.activity.person.CancelOrderPageFragment;
import com.veltavan.ddkxmaster.activity.person.DoneOrderPageFragment;
import com.veltavan.ddkxmaster.activity.person.OrderListFragment;

/**
 * My orders' three tabs: in progress, done, cancelled.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"进行中", "已完成", "已取消"};

    /**
     * The order must match titles. getCount uses this array, so a fragment added without a title
     * would fail in getPageTitle.
     */
    private final Fragment[] fragments = {new OrderListFragment(), new DoneOrderPageFragment(),
            new CancelOrderPageFragment()};

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
