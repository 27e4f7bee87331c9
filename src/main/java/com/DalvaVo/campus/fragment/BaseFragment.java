package com.DalvaVo.campus.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Base of the app's fragments; MainActivity keeps its pages in a list of this type.
 */
public class BaseFragment extends Fragment {

    /**
     * A recreated fragment's pager shows the pages its child manager restored, not new ones:
     * returns the restored page of the given page's type, else the given page.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T restored(Bundle savedInstanceState, T page) {
        List<Fragment> active = getChildFragmentManager().getFragments();
        for (int i = 0; savedInstanceState != null && active != null && i < active.size(); i++) {
            if (page.getClass().isInstance(active.get(i))) {
                return (T) active.get(i);
            }
        }
        return page;
    }
}
