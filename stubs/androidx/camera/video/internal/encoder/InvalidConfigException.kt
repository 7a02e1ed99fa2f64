package androidx.camera.video.internal.encoder

// Stand-in for CameraX video's InvalidConfigException (camera-video is not served): an encoder
// setting the codec can't take.
class InvalidConfigException(message: String?, cause: Throwable?) : Exception(message, cause)
