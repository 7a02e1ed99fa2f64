package app.channel;

import model.ChatItem;

public interface ItemClickCallback {

    /**
     * Receives the clicked chat item; handling is left to implementers.
     */
    default void onItemClicked(ChatItem item) {
    }

    /** Receives a tapped picked file of a composer. */
    default void onItemClick(model.Upload upload) {
    }
}
