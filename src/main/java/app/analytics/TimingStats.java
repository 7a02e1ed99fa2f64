/*
 * Holds timing fields: last, minimum, maximum and total times and a count.
 */
package app.analytics;

public final class TimingStats {

  public long lastTime;

  public long minTime;

  public long maxTime;

  public long totalTime;

  public long count;
}
