package K9;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** gms Tasks' SuccessContinuation with its method under the shrunk name i. */
public interface g_2<I, O> extends SuccessContinuation<I, O> {
    Task<O> i(I result);

    @Override
    default Task<O> then(I result) {
        return i(result);
    }
}
