package app.analytics

// Stand-in for a Firebase measurement internal (obfuscated): a source a component hands out;
// nothing of it is called.

interface ContactPagingSource
