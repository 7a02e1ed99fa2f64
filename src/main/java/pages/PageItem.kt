package pages

import model.Page

/** A row of a pages list. */
data class PageItem(val page: Page)
