package spacing

import app.ui.decoration.SpacingItemDecoration

/** Spacing of a list: [horizontal] px at the sides, [spacing] px between rows (before the first too when [includeEdge]). */
class RangeSize(horizontal: Int, spacing: Int, includeEdge: Boolean) :
    SpacingItemDecoration(horizontal, spacing, includeEdge)
