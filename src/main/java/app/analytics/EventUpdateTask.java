/*
 * Runs app-info work on the manager after ensureReady: mode 0 must be on the worker thread, needs
 * a non-empty package name and gets or creates the app for it, while any other mode submits the
 * app info instead.
 */
package app.analytics;

import app.ui.compat.Checks;

public final class EventUpdateTask implements Runnable {

  public final ServiceContext owner;
  public final int mode;
  public final AppInfo info;

  public EventUpdateTask(ServiceContext owner, AppInfo info, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.info = info;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        AppManager m = this.owner.manager;

        m.ensureReady();

        m.worker().checkOnThread();
        m.verifyState();

        AppInfo appInfo = this.info;
        Checks.checkNotEmpty(appInfo.packageName);
        m.getOrCreateApp(appInfo);
        break;
      }
      default: {
        AppManager m = this.owner.manager;
        m.ensureReady();

        m.submitAppInfo(this.info);
      }
    }
  }
}
