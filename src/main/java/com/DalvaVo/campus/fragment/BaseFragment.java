package com.DalvaVo.campus.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments; MainActivity keeps its pages in a list of this type.
 */
public class BaseFragment extends Fragment {
}
