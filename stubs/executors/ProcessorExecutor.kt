package executors

/** Stand-in for CameraX's GL thread executor (camera-core is not served). */
typealias ProcessorExecutor = java.util.concurrent.Executor
