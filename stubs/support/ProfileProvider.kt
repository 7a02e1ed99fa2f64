package support

import cameraimpl.EncoderProfilesProxy

/** Stand-in for CameraX's camera EncoderProfilesProvider (CameraX is not served). */
interface ProfileProvider {
    fun hasProfile(quality: Int): Boolean

    fun getProfiles(quality: Int): EncoderProfilesProxy?
}
