/*
 * Measurement service that, at construction, builds a scheduler pointing back to this service,
 * gives it a schedule handler on the measurement app, and stamps its start and last times. It
 * reports itself as never available, and initHandler lazily creates one handler on the main looper
 * after ensureActive.
 */
package app.analytics;

import android.os.Looper;
import android.os.SystemClock;

import app.os.LooperHandler;
import app.service.ServiceObserver;

public final class MeasurementService extends ServiceBase {

    public final Scheduler scheduler;
    public final ServiceObserver listener = new ServiceObserver(this);
    public final com.google.android.gms.internal.measurement.f1_2 uploader;
    public LooperHandler handler;

    public MeasurementService(MeasurementApp appManager) {
        super(appManager);
        this.scheduler = new Scheduler();
        this.scheduler.listener = this;
        this.scheduler.handler = new ScheduleHandler(this.scheduler, (MeasurementApp) this.app, 0);
        ((MeasurementApp) this.app).clock.getClass();
        // elapsedRealtime counts from boot including deep sleep; both times start equal at
        // construction.
        this.scheduler.lastTime = this.scheduler.startTime = SystemClock.elapsedRealtime();
        this.uploader = new com.google.android.gms.internal.measurement.f1_2(this, 3);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    public final void initHandler() {
        ensureActive();
        // Created only once; later calls keep the first handler.
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper(), 2, false);
        }
    }
}
