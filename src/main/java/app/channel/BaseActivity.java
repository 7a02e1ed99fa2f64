/*
 * Base activity that builds its component manager once, lazily and under a lock, and hands it to
 * generatedComponent and onCreate. When the application is a GeneratedComponentManager, onCreate
 * takes mediaComponent from the manager and may set its field i, which onDestroy sets back to
 * null.
 */
package app.channel;

import android.app.Activity;
import android.os.Bundle;

import app.search.ui.ActivityInjectorLegacy;

public abstract class BaseActivity extends Tb.b_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    public volatile kc.b_2 componentManager;
    public final Object componentLock;
    public i0.e_2 mediaComponent;

    public BaseActivity() {
        super(0);
        this.componentLock = new Object();
        // Casts this to ChannelActivity, so building any other subclass throws ClassCastException.
        r(new ActivityInjectorLegacy((ChannelActivity) this, 18));
    }

    public abstract void initViews();

    public final kc.b_2 getComponentManager() {
        // The first check skips the lock once the manager exists; the second, under componentLock,
        // keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new kc.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set up only for a Hilt application. Otherwise mediaComponent stays null, which
        // onDestroy checks.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.mediaComponent = getComponentManager().b();
            if (this.mediaComponent.c()) {
                this.mediaComponent.i = C();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaComponent != null) {
            this.mediaComponent.i = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().x();
    }

    @Override
    public final androidx.lifecycle.x0_2 B() {
        return com.bumptech.glide.c_2.p(this, super.B());
    }
}
