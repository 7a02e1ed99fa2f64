/*
 * Carries screen and event updates chosen by mode. Mode 0 updates the manager's current screen id
 * and screen info on the worker thread, mode 1 passes an event to an event sink, and any other
 * mode sanitizes a bundle as screen_view parameters and reports a screen change from one screen
 * info to another. Owner, value, payload and extra are cast to different types per mode, so the
 * constructor's arguments must match the mode.
 */
package app.analytics;

import android.os.Bundle;

public final class ScreenEventTask implements Runnable {

  final public Object owner;
  public final int mode;
  final public Object value, payload, extra;
  public final long timestamp;

  public ScreenEventTask(
      Object owner, Object value, Object payload, Object extra, long timestamp, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.value = value;
    this.payload = payload;
    this.extra = extra;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        AppManager m = ((ServiceContext)  this.owner).manager;
        String name = (String)  this.value;
        String scr = (String)  this.payload, screenClass= (String)  this.extra;

        long tms = this.timestamp;
        // With no name, the screen info is cleared and the id set only when no id is set or it
        // matches; a different id is left alone.
        if (name == null) {

          m.worker().checkOnThread();

          String screen = m.screenId;
          if (screen == null || screen.equals(scr)) {

            m.screenId = scr;
            m.screen = null;
          }
        } else {

          // A named screen always replaces the current id and info, whatever was set before.
          ScreenInfo s = new ScreenInfo(tms, screenClass, name);

          m.worker().checkOnThread();

          String screen = m.screenId;
          if (screen != null) {
            screen.equals(scr);
          }

          m.screenId = scr;
          m.screen = s;
        }
        break;
      }
      case 1: {
        EventSink m = (EventSink)  this.owner;
        String app = (String)  this.value;
        String event = (String)  this.payload;
        Object firstOpen = this.extra;
        // Arguments go in a different order from the fields: timestamp and extra first, then value
        // and payload.
        m.recordEvent(this.timestamp, firstOpen, app, event);
        break;
      }
      default: {
        ScreenTracker m = (ScreenTracker) this.owner;
        Bundle bundle = (Bundle)  this.value;
        ScreenInfo from = (ScreenInfo)  this.payload;
        ScreenInfo to = (ScreenInfo) this.extra;

        // Screen name and class are removed so only the remaining parameters are sanitized as
        // screen_view parameters.
        bundle.remove("screen_name");

        bundle.remove("screen_class");
        EventManager manager = ((MeasurementApp) m.app).eventManager;
        MeasurementApp.requireComponent(manager);
        // The sanitized bundle, not the original, is what onScreenChanged receives.
        bundle = manager.sanitizeParams("screen_view", bundle, null, false);
        m.onScreenChanged(from, to, this.timestamp, true, bundle);
      }
    }
  }
}
