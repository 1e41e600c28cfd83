package app.share;

import android.content.Context;

import androidx.fragment.app.Fragment;

import vn.lanrotor.repeater.MainActivity;

/**
 * A screen of MainActivity, which it keeps in mActivity once attached.
 */
public abstract class BaseFragment extends Fragment {

    public MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }
}
