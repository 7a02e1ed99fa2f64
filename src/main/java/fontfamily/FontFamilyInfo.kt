package fontfamily

/** AndroidX's font family resource entry under the font helper's name. */
typealias FontFamilyInfo = androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
