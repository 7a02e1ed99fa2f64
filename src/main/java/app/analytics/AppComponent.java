/*
 * Ties a player base to an app manager, handing the manager's client to the player.
 */
package app.analytics;

import app.player.BasePlayer;

public abstract class AppComponent extends BasePlayer {

  public final AppManager app;

  public AppComponent(AppManager app) {

    super(app.client);
    this.app = app;
  }
}
