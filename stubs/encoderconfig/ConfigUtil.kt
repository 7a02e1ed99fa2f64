package encoderconfig

import cameraimpl.VideoProfile
import encoder.EncoderConfig

/** Stand-in for CameraX's VideoConfigUtil (CameraX is not served). */
object ConfigUtil {
    fun toEncoderConfig(profile: VideoProfile): EncoderConfig =
        EncoderConfig(profile.mediaType, profile.bitrate, profile.width, profile.height, profile.frameRate, profile.profile)
}
