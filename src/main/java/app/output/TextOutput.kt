package app.output

/** Where a context provider's text goes (a measurement component's output role; nothing is called on it). */
interface TextOutput
