package app.share;

import listeners.WifiListener;

/**
 * A peer listener of the Home screen, holding the fragment it updates.
 */
public abstract class ListItemHolder implements WifiListener {

    public final ShareFragment fragment;

    public ListItemHolder(ShareFragment fragment) {
        this.fragment = fragment;
    }
}
