/*
 * Lists the Wi-Fi Direct group's clients on the Connect tab. While its view exists it is
 * registered with MainActivity as a connection listener, asks for the group info at once, and
 * rewrites the text whenever a client list arrives.
 */
package fragments;

import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.share.BaseFragment;
import listeners.ConnectionListener;
import vn.lanrotor.repeater.R;

/**
 * The Connect tab: the devices that have joined the group.
 */
public class ConnectFragment extends BaseFragment implements ConnectionListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity.setActionBarTitle(R.string.connect_title);
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered before the request so the reply can reach this screen.
        mActivity.addConnectionListener(this);
        mActivity.requestGroupInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, since onClientsChanged calls requireView, which
        // throws once the view is gone.
        mActivity.removeConnectionListener(this);
    }

    @Override
    public void onClientsChanged(List<WifiP2pDevice> clients) {
        StringBuilder builder = new StringBuilder();
        for (WifiP2pDevice device : clients) {
            // Each device adds its name, its address and a blank line; an empty list clears the
            // text.
            builder.append(device.deviceName).append("\n").append(device.deviceAddress).append("\n\n");
        }
        ((TextView) requireView().findViewById(R.id.client_list)).setText(builder.toString());
    }
}
