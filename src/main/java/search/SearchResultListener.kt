package search

/** A screen that shows search results (and takes the taps on them). */
interface SearchResultListener
