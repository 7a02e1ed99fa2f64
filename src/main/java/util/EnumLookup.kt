package util

import app.paging.SwitchingAction

/** An enum's constants by their keys ([byKey]) and, built once on first use, their keys by constant. */
class EnumLookup(val byKey: HashMap<String, out Enum<*>>) {
    @Suppress("UNCHECKED_CAST")
    val byValue: Map<Enum<*>, String> by lazy { SwitchingAction(this, 9).invoke() as Map<Enum<*>, String> }
}
