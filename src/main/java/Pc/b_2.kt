package Pc

/** Markwon, the Markdown renderer of the channel list, under the name ChannelsFragment injects. */
typealias b_2 = io.noties.markwon.Markwon
