package G

/** CameraX's CameraCaptureCallback (a capture request's events) under its shrunk name. */
abstract class o_2

/** CameraX's ComboCameraCaptureCallback: several capture callbacks as one ([a]). */
class p_2(@JvmField val a: List<o_2>) : o_2()
