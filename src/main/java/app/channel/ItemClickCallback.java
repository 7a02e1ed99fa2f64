package app.channel;

import model.ChatItem;

public interface ItemClickCallback {

    /**
     * Receives the clicked chat item; handling is left to implementers.
     */
    void onItemClicked(ChatItem item);
}
