/*
 * Shows the Help tab's layout and wires each direct child of its root as a button numbered by its
 * position. showTutorial opens HelpActivity with the given name in the HELP extra and a sliding
 * transition.
 */
package app.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.TutorialClickListener;
import vn.lanrotor.repeater.HelpActivity;
import vn.lanrotor.repeater.R;

/**
 * The Help tab: four video links and four guides, in the order TutorialClickListener numbers them.
 */
public class TutorialFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity.setActionBarTitle(R.string.help_title);
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The inflated root is taken to be the button container, and index i is the number
        // TutorialClickListener gets, so reordering the layout's children changes what each button
        // opens.
        ViewGroup buttons = (ViewGroup) view;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setOnClickListener(new TutorialClickListener(i, this));
        }
    }

    public void showTutorial(String name) {
        Intent intent = new Intent(requireContext(), HelpActivity.class);
        intent.putExtra("HELP", name);
        startActivity(intent);
        // Called right after startActivity so the slide applies to this transition.
        requireActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
