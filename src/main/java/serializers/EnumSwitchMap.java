/*
 * Builds, once during class initialization, a lookup table that turns an ItemKind ordinal into the
 * small case number a switch statement jumps on. The static block fills a fresh int array slot by
 * slot, each write guarded on its own, and only then publishes it through the single public field.
 * Callers index the array with an ItemKind value's ordinal and switch on the number found there.
 */
package serializers;

/* Maps enum ordinals to the case labels of a switch over app.data.model.ItemKind. */
public abstract class EnumSwitchMap {
    /**
     * Sized to ItemKind.values().length; slot i holds the case number for ordinal i, or 0 when no
     * case names it. It is assigned only after every slot write has run, so a reader sees the
     * finished table.
     */
    public static final int[] $SwitchMap$j8$ItemKind;

    static {
        // Java zero-fills the new array, so any slot not written below, including every slot past
        // 23, holds 0, which matches no case because the numbers here start at 1.
        int[] is = new int[app.data.model.ItemKind.values().length];
        // Each static field read only makes sure the enum class is initialized.
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            // Case numbers follow write order rather than ordinal order: ordinal 13 takes 1,
            // ordinals 0 to 12 take 2 to 14, and ordinals 14 to 23 take 15 to 24.
            is[13] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            // Ordinal 0 maps to 2, ordinal 1 to 3, and so on: each slot up to ordinal 12 holds its
            // ordinal plus 2.
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[9] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[10] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[11] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[12] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            // From here the offset drops to 1 because ordinal 13 already took case 1: ordinal 14
            // takes 15 and ordinal 23 takes 24.
            is[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            app.ui.compat.ItemKindCompanion companion = app.data.model.ItemKind.Companion;
            is[23] = 24;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$j8$ItemKind = is;
    }
}
