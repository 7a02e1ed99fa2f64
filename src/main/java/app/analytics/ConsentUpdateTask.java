/*
 * Applies consent for an app on the manager after ensureReady. Mode 0 only processes the app info;
 * any other mode must run on the worker thread, parses the app's consent string, stores it for the
 * package, and processes the app info again when that consent newly denies a type.
 */
package app.analytics;

import app.ui.compat.Checks;

public final class ConsentUpdateTask implements Runnable {

  public final ServiceContext owner;
  public final int mode;
  public final AppInfo info;

  public ConsentUpdateTask(ServiceContext owner, AppInfo info, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.info = info;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
      {
        AppManager m = this.owner.manager;

        m.ensureReady();
        m.processAppInfo(this.info);
        break;
      }
      default:
      {
        AppManager m = this.owner.manager;
        m.ensureReady();

        m.worker().checkOnThread();
        m.verifyState();

        AppInfo appInfo = this.info;
        Checks.checkNotEmpty(appInfo.packageName);
        ConsentSettings consent = ConsentSettings.parse(appInfo.consentString);
        String packageName = appInfo.packageName;
        ConsentSettings previous = m.getConsent(packageName);

        m.logger().verbose.logWith(packageName, "Setting consent, package, consent", consent);

        m.storeConsent(packageName, consent);

        // Only types whose flag the consent string actually carried are in the key set, so a
        // string too short to hold a flag never triggers reprocessing for that type.
        if (consent.isNewlyDenied(previous, (ConsentType[]) consent.settings.keySet().toArray(new ConsentType[0]))) m.processAppInfo(appInfo);
      }
    }
  }
}
