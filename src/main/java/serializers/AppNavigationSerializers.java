/*
 * Returns the AppNavigation serializer held in the static field
 * AppNavigationSerializer.serializer, reading it on each call.
 */
package serializers;

import com.quaranix.messenger.android.io.model.receive.AppNavigation;

import kotlinx.serialization.KSerializer;

public final class AppNavigationSerializers {
    public final KSerializer<AppNavigation> serializer() {
        return AppNavigationSerializer.serializer;
    }
}
