/*
 * Component with a one-time initialize step; the app counts both components created and components
 * initialized.
 */
package app.analytics;

public abstract class InitializableComponent extends AppComponent {

  public boolean initialized;

  public InitializableComponent(AppManager app) {

    super(app);
    app.componentCount++;
  }

  public final void checkInitialized() {
    if (!this.initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public final void initialize() {
    if (this.initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // onInitialize runs before the count and flag change, so if it throws the component stays
    // uninitialized and initialize may be called again.
    this.onInitialize();
    app.initializedCount++;
    this.initialized = true;
  }

  public abstract void onInitialize();
}
