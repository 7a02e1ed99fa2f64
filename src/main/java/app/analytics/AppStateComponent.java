package app.analytics;

import androidx.media3.common.C;

import app.playback.PlaybackArgs;

import java.lang.reflect.Method;

/**
 * Unlike InitializableComponent subclasses, constructing this leaves componentCount unchanged.
 */
public final class AppStateComponent extends AppComponent {

  private Object state;

  public AppStateComponent(AppManager app) {

    super(app);
  }

  @Override
  public Object getRawState() {
    return state;
  }

  @Override
  public Object getCurrentState() {
    return state;
  }

  @Override
  public void setSessionState(Object state) {
    this.state = state;
  }

  /** An unset index is a seek that is ignored; any other goes to the player's seekTo. */
  @Override
  public void seekToWindow(int index, long position, boolean fromNext) {
    if (index != C.INDEX_UNSET) seekTo(index, position);
  }

  /** Releases what this component holds of the measurement app. */
  @Override
  public void onRelease() {
    releaseInternal();
  }

  /** This component plays nothing, so there is no speed or pitch to change. */
  @Override
  public void setPlaybackParameters(PlaybackArgs args) {
  }

  /**
   * This component keeps no method table: its delegate is the measurement app, never the map that
   * getCachedMethod looks in.
   */
  @Override
  public Method findMethod(Class<?> clazz) {
    throw new UnsupportedOperationException("No method lookup for " + clazz.getName());
  }
}
