package app.delegates

/** What SerializerProvider case 13 makes; nothing in the first commit names a member of it. */
class DelegateFactory
