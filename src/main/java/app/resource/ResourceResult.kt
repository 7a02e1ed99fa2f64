package app.resource

/** A loaded value handed to the screen that asked for it ([data] null while there is none). */
class ResourceResult(val data: Any?)
