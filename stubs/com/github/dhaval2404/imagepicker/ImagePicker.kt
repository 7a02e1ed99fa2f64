// Stand-in for com.github.dhaval2404:imagepicker (served only by JitPack): starts the system's
// gallery picker or camera for a result, without the library's cropping screen.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker private constructor(private val activity: Activity) {
    private var camera = false

    fun galleryOnly(): ImagePicker = apply { camera = false }

    fun cameraOnly(): ImagePicker = apply { camera = true }

    fun crop(): ImagePicker = this

    fun start(requestCode: Int) {
        val intent = if (camera) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)
    }
}
