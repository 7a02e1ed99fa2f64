package Y2;

import com.google.android.datatransport.runtime.time.Clock;

/** transport-runtime's Clock with its method under the shrunk name h. */
public interface b_2 extends Clock {
    long h();

    @Override
    default long getTime() {
        return h();
    }
}
