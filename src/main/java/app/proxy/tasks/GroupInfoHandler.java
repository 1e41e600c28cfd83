/*
 * Passes the Wi-Fi P2P group's client list to every connection listener of the activity. A null
 * group means no listener is notified. For a non-null group, the client collection is turned into
 * a list chosen by its size.
 */
package app.proxy.tasks;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import listeners.ConnectionListener;
import vn.lanrotor.repeater.MainActivity;

public final class GroupInfoHandler implements WifiP2pManager.GroupInfoListener {

    public final MainActivity activity;

    public GroupInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void onGroupInfoAvailable(WifiP2pGroup group) {
        for (ConnectionListener listener : this.activity.getConnectionListeners()) {
            if (group != null) {
                Collection clients = group.getClientList();
                // Throws if the group returns a null client list.
                Intrinsics.checkExpressionValueIsNotNull(clients, "group.clientList");
                int size = clients.size();
                // Copy of the current client list
                List list;
                // Zero clients gives the shared empty list. One client gives a single-element
                // list, taken from index 0 of a List or else from the first iterated element. Two
                // or more give a mutable copy. The list is rebuilt for each listener.
                switch(size) {
                    case 0:
                        list = EmptyList.INSTANCE;
                        break;
                    case 1:
                        list = CollectionsKt.listOf(clients instanceof List ? ((List) clients).get(0) : clients.iterator().next());
                        break;
                    default:
                        list = CollectionsKt.toMutableList(clients);
                }
                listener.onClientsChanged(list);
            }
        }
    }

}
