package app.analytics;

/**
 * Unlike InitializableComponent subclasses, constructing this leaves componentCount unchanged.
 */
public final class AppStateComponent extends AppComponent {

  public AppStateComponent(AppManager app) {

    super(app);
  }
}
