package Wf;

/** Crashlytics' StackTraceTrimmingStrategy: m returns the frames to keep. */
public interface N_2 {
    StackTraceElement[] m(StackTraceElement[] stackTrace);
}
