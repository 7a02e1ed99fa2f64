/*
 * Holds shared static values: one logger instance and zero defaults for flags and mode.
 */
package app.channel;

import logging.AppLogger;

public abstract class AudioConstants {

    public static final AppLogger LOGGER = new AppLogger();
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_MODE = 0;
}
