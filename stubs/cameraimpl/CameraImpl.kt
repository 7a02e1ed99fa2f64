package cameraimpl

/** Stand-in for CameraX's VideoProfileProxy (CameraX is not served): one video encoding profile. */
class VideoProfile(
    val codec: Int,
    val mediaType: String,
    val bitrate: Int,
    val frameRate: Int,
    val width: Int,
    val height: Int,
    val profile: Int,
    val bitDepth: Int,
    val chromaSubsampling: Int,
    val hdrFormat: Int,
)

/** Stand-in for CameraX's EncoderProfilesProxy: the profiles of one quality. */
interface EncoderProfilesProxy {
    fun getDefaultDurationSeconds(): Int

    fun getRecommendedFileFormat(): Int

    fun getAudioProfiles(): List<*>

    fun getVideoProfiles(): List<*>
}

/** Stand-in for CameraX's ImmutableEncoderProfilesProxy. */
object ImmutableEncoderProfiles {
    fun create(defaultDurationSeconds: Int, recommendedFileFormat: Int, audioProfiles: List<*>, videoProfiles: List<*>): EncoderProfilesProxy =
        object : EncoderProfilesProxy {
            override fun getDefaultDurationSeconds() = defaultDurationSeconds
            override fun getRecommendedFileFormat() = recommendedFileFormat
            override fun getAudioProfiles() = audioProfiles
            override fun getVideoProfiles() = videoProfiles
        }
}

/** Stand-in for CameraX's EncoderProfilesProvider: the profiles a camera offers per quality. */
interface EncoderProfilesProvider {
    fun hasProfile(quality: Int): Boolean

    fun getAll(quality: Int): EncoderProfilesProxy?
}

/** Stand-in for CameraX's CaptureConfig: one capture request. */
class CaptureRequest

/** Stand-in for CameraX's request processor: takes capture requests. */
interface RequestProcessor {
    fun submit(request: CaptureRequest)
}
