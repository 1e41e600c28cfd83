package lib.network.wifi;

public final class WifiCredentials {

    /** Receives the name and passphrase of the group once it is created. */
    public interface CredentialsCallback {
        void saveCredentials(String ssid, String password);
    }
}
