package di

/** The context an instance is resolved in (Koin's InstanceContext) of LaunchpadSource kind 11. */
open class DiContext
