package x

import android.hardware.camera2.CameraCaptureSession

/** CameraX camera2's CaptureCallbackContainer: a platform capture callback ([a]) as a CameraX one. */
class Y_2(@JvmField val a: CameraCaptureSession.CaptureCallback) : G.o_2()

/** CameraX camera2's CaptureCallbackAdapter: a CameraX capture callback as a platform one. */
class A_2(@JvmField val callback: G.o_2) : CameraCaptureSession.CaptureCallback()
