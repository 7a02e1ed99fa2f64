package spacing

import app.ui.decoration.GridSpacingItemDecoration

/** Even [spacing] px between the cells of a grid of [spanCount] columns (no space at the outer edges). */
class FixedSize(spacing: Int, spanCount: Int) : GridSpacingItemDecoration(spacing, spanCount)
