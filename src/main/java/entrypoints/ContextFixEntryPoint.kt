package entrypoints

/** The entry point that reads whether fragments keep their own context (Hilt's FragmentGetContextFix). */
interface ContextFixEntryPoint
