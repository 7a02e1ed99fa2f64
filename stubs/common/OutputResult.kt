package common

/** Stand-in for CameraX's ImageCapture.OutputFileResults (camera-core is not served): what a capture saved. */
class OutputResult(val value: Any?)
