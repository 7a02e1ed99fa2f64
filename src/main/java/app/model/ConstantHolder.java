/*
 * Gives Constant.DEFAULT as the default value and ConstantSerializer's shared instance for
 * Constant.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ConstantHolder {
    public static Constant defaultValue() {
        return Constant.DEFAULT;
    }

    public final KSerializer<Constant> serializer() {
        return ConstantSerializer.INSTANCE;
    }
}
