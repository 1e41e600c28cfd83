package state;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Root mode: lets the group's clients use the phone's connection without the proxy.
 */
public final class StateHolder {

    /** Turns IP forwarding on and NATs the group's subnet through su; true when su exits 0. */
    public boolean setupDhcp() throws IOException, InterruptedException {
        Process su = Runtime.getRuntime().exec("su");
        try (DataOutputStream shell = new DataOutputStream(su.getOutputStream())) {
            shell.writeBytes("echo 1 > /proc/sys/net/ipv4/ip_forward\n");
            shell.writeBytes("iptables -t nat -A POSTROUTING -s 192.168.49.0/24 -j MASQUERADE\n");
            shell.writeBytes("iptables -A FORWARD -s 192.168.49.0/24 -j ACCEPT\n");
            shell.writeBytes("iptables -A FORWARD -d 192.168.49.0/24 -j ACCEPT\n");
            shell.writeBytes("exit\n");
        }
        return su.waitFor() == 0;
    }
}
