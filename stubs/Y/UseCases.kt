// Stand-in for CameraX's capture use cases (androidx.camera, not served here): ImageCapture (M_2)
// and VideoCapture (E_2), which the stories camera only declares.
package Y

class M_2

class E_2
