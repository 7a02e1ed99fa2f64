/*
 * Wraps a single MessageListAdapter, fixed at construction.
 */
package app.channel;

public final class BindingHolder {
    public final MessageListAdapter binding;

    public BindingHolder(MessageListAdapter view) {
        this.binding = view;
    }
}
