package e3;

/** The listener MultiCallbackHelper's gesture constructor takes; it calls none of its members. */
public interface B_2 {
}
