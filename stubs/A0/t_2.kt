// Stand-in for a CameraX callback holder under a shrunk name (A0.t_2, kind 19: the activity that
// asked for the camera provider).
package A0

class t_2(val owner: Any?, val kind: Int)
