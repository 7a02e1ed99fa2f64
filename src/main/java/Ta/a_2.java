package Ta;

/** A shrunk library interface app.store.MultiCallbackHelper implements; it overrides none of its members and no file names any. */
public interface a_2 {
}
