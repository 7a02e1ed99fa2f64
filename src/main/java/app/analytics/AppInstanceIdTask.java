/*
 * Runs one of two deferred lookups picked by mode: mode 0 treats owner as a service context and
 * reads app properties for the string argument from its database, while any other mode treats
 * owner as an app manager and returns the app instance id for an app info, or null when consent
 * blocks it.
 */
package app.analytics;

import app.ui.compat.Checks;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {

  public final int mode;
  public final Object owner, arg;

  public AppInstanceIdTask(int mode, Object owner, Object arg) {
    this.mode = mode;
    this.owner = owner;
    this.arg = arg;
  }

  @Override
  public final Object call() {
    switch (this.mode) {
      case 0: {
        AppManager manager = ((ServiceContext) owner).manager;
        manager.ensureReady();

        Database db = manager.database;
        AppManager.requireInitialized(db);

        return db.queryAppProperties((String) this.arg);
      }
      default: {
        AppManager m = (AppManager) this.owner;
        AppInfo appInfo = (AppInfo) this.arg;
        String packageName = appInfo.packageName;

        Checks.checkNotNull(packageName);

        ConsentSettings settings = m.getConsent(packageName);

        String instanceId = null;

        ConsentType type = ConsentType.ANALYTICS_STORAGE;

        // Both the consent stored for the package and the consent string carried by the app info
        // must allow analytics storage, and an unset flag counts as allowed.
        if (!settings.isGranted(type) || !ConsentSettings.parse(appInfo.consentString).isGranted(type)) {
          m.logger().verbose.log("Analytics storage consent denied. Returning null app instance id");
        } else {
          instanceId = m.getOrCreateApp(appInfo).appInstanceId();
        }
        return instanceId;
      }
    }
  }
}
