package com.galvovo.mcc.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvovo.mcc.home.HomeFragment;
import com.galvovo.mcc.more.MoreFragment;
import com.galvovo.mcc.more.MoreNewFragment;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.share_preference.SPApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the fragment of a tab in the container, keeping each tab's fragment while the main screen
 * lives: tab 0 is home, tab 3 the mine page (MoreNewFragment when the config's show_type is 1, else
 * MoreFragment). Other tabs have no fragment.
 */
public class MainFragmentHelper {
    private final FragmentManager manager;
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    private Fragment current;

    public MainFragmentHelper(FragmentManager manager) {
        this.manager = manager;
    }

    public void changeFragment(int tabId, int containerViewId, TabBarListResponseBean.ItemBean itemBean) {
        Fragment fragment = fragments.get(tabId);
        if (fragment == null) {
            if (tabId == 0) {
                fragment = new HomeFragment();
            } else if (tabId == 3) {
                fragment = SPApi.config().getShowType() == 1 ? new MoreNewFragment() : MoreFragment.getInstance();
            } else {
                return;
            }
            fragments.put(tabId, fragment);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerViewId, fragment);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    public void clear() {
        fragments.clear();
        current = null;
    }
}
