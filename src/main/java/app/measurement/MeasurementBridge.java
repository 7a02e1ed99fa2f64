/*
 * Adapts a measurement client to AnalyticsConnector by wrapping each call in a task object and
 * handing it to the client's b method. Setters and notifications only post the task. Getters also
 * pass an E_2 receiver, wait on it with i for a bounded time, and read the typed value out with
 * E_2.l. The int given to X_2, T_2 and W_2 picks which operation runs, so one task class serves
 * several methods. Some getters fall back to a default when nothing arrives: 25 for the limit, an
 * empty list or map, or a locally built id.
 */
package app.measurement;

import app.analytics.AnalyticsConnector;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.f0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements AnalyticsConnector {
    public final f0_2 measurementClient;

    public MeasurementBridge(f0_2 client) {
        this.measurementClient = client;
    }

    @Override
    public final String fetchCachedString() {
        E_2 receiver = new E_2();
        this.measurementClient.b(new X_2(this.measurementClient, receiver, 1));
        // Waits with a limit of 50, the shortest here; the string is returned as read, with no
        // default.
        return (String) E_2.l(receiver.i(50L), String.class);
    }

    @Override
    public final String fetchLatestString() {
        E_2 receiver = new E_2();
        this.measurementClient.b(new X_2(this.measurementClient, receiver, 4));
        return (String) E_2.l(receiver.i(500L), String.class);
    }

    @Override
    public final void forwardBundleAlternate(String first, String second, Bundle bundle) {
        // Same as forwardBundle but with selector 1 instead of 0.
        this.measurementClient.b(new T_2(this.measurementClient, first, second, bundle, 1));
    }

    @Override
    public final void notifyBegin(String str) {
        this.measurementClient.b(new W_2(this.measurementClient, str, 0));
    }

    @Override
    public final void notifyEnd(String str) {
        // Selector 1 pairs with notifyBegin's 0 on the same W_2 task.
        this.measurementClient.b(new W_2(this.measurementClient, str, 1));
    }

    @Override
    public final int fetchLimit(String str) {
        E_2 receiver = new E_2();
        this.measurementClient.b(new V_2(this.measurementClient, str, receiver, 1));
        Integer num = (Integer) E_2.l(receiver.i(10000L), Integer.class);
        // A missing answer within the wait of 10000 yields 25, so the int return never unboxes
        // null.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final String fetchCurrentString() {
        E_2 receiver = new E_2();
        this.measurementClient.b(new X_2(this.measurementClient, receiver, 3));
        return (String) E_2.l(receiver.i(500L), String.class);
    }

    @Override
    public final String fetchDefaultString() {
        E_2 receiver = new E_2();
        this.measurementClient.b(new X_2(this.measurementClient, receiver, 0));
        return (String) E_2.l(receiver.i(500L), String.class);
    }

    @Override
    public final List fetchList(String first, String second) {
        E_2 receiver = new E_2();
        this.measurementClient.b(new U_2(this.measurementClient, first, second, receiver));
        List list = (List) E_2.l(receiver.i(5000L), List.class);
        // A missing list becomes an empty list, so callers never get null here.
        return list != null ? list : Collections.emptyList();
    }

    @Override
    public final Map fetchValueMap(String first, String second, boolean flag) {
        E_2 receiver = new E_2();
        this.measurementClient.b(new Y_2(this.measurementClient, first, second, flag, receiver));
        BaseBundle bundle = receiver.i(5000L);
        // A null or empty bundle returns early with an immutable empty map.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        int size = bundle.size();
        // Sized to the bundle, though filtering may leave it smaller; e.g. {a=1L, b=true, c="x"}
        // gives {a=1L, c="x"}, and Integer values are dropped as well.
        HashMap hashMap = new HashMap(size);
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            Object obj = bundle.get(next);
            // Only doubles, longs and strings are passed on.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(next, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final void submitBundle(Bundle bundle) {
        this.measurementClient.b(new S_2(this.measurementClient, bundle, 0));
    }

    @Override
    public final void forwardBundle(String first, String second, Bundle bundle) {
        this.measurementClient.b(new T_2(this.measurementClient, first, second, bundle, 0));
    }

    @Override
    public final long generateId() {
        E_2 receiver = new E_2();
        this.measurementClient.b(new X_2(this.measurementClient, receiver, 2));
        Long value = (Long) E_2.l(receiver.i(500L), Long.class);
        if (value == null) {
            // No answer in time: build an id locally from a time-seeded random and the client's counter.
            long nanoTime = System.nanoTime();
            long currentTimeMillis = System.currentTimeMillis();
            f0_2 client = this.measurementClient;
            // Pre-increments the client's shared counter d, so two fallbacks that draw the same
            // random value still differ; e.g. nextLong 1000 with d at 4 sets d to 5 and returns
            // 1005. Long overflow wraps around.
            return new Random(nanoTime ^ currentTimeMillis).nextLong() + ++client.d;
        }
        return value.longValue();
    }
}
