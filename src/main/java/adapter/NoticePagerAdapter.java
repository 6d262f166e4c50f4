/*
 * Supplies the two message pages of a ViewPager. One order-message fragment and one
 * platform-message fragment are created with the adapter and returned again on every request. Tab
 * titles come from the titles array. The getters let the owner reach the same fragment instances
 * the pager shows.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltavan.ddkxmaster.activity.person.OrderMessageFragment;
import com.veltavan.ddkxmaster.activity.person.PlatformMessageFragment;

/**
 * Messages' two tabs: order messages (page 0) and platform messages (page 1).
 */
public class NoticePagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"订单消息", "平台消息"};

    private final OrderMessageFragment orderFragment = new OrderMessageFragment();

    private final PlatformMessageFragment platformFragment = new PlatformMessageFragment();

    public NoticePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public OrderMessageFragment getOrderFragment() {
        return orderFragment;
    }

    public PlatformMessageFragment getPlatformFragment() {
        return platformFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the platform page.
        return position == 0 ? orderFragment : platformFragment;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so titles must stay in step with the two fragments.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
