/*
 * Click listener that hands the message its binding holds to the fragment's onMessageClicked.
 */
package app.channel;

import android.view.View;

import binding.MessageBinding;

import model.ChannelMessage;

public final class ChannelClickListener implements android.view.View.OnClickListener {

    public final int position;
    public final ChatFragment view;
    public final MessageBinding binding;

    public ChannelClickListener(ChatFragment view, MessageBinding binding, int position) {
        this.position = position;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Both branches act the same, so position does not change the outcome; the message is read
        // at click time, so a binding given a new message passes that one.
        switch (this.position) {
            case 0: {
                ChannelMessage chat = this.binding.message;
                this.view.onMessageClicked(chat);
                return;
            }
            default: {
                ChannelMessage chat = this.binding.message;
                this.view.onMessageClicked(chat);
                return;
            }
        }
    }
}
