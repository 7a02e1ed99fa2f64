/*
 * Declares an interface with no members, usable only as a marker type.
 */
package app.channel;

public interface AudioPlayerCallback {
}
