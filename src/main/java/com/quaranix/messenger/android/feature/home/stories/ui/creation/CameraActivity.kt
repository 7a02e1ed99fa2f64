/*
 * Shows a camera screen whose mode labels and switch button choose between photo and video capture
 * and between two selectors. onCreate requests camera and audio permissions when the camera is not
 * granted, obtains one shared future under a lock and chains it into cameraProviderFuture, then
 * applies the initial selector. Every selection goes through bindCameraSelector or
 * switchCameraSelector. Both recolor the labels at once, but captureMode and cameraSelector only
 * change in a task that runs after cameraProviderFuture completes. cameraProviderFuture must be
 * set before the first of these calls, since both skip that update while it is null.
 */
package com.quaranix.messenger.android.feature.home.stories.ui.creation

import A0.t_2
import D.f_2
import E.D_2
import E.q_2
import E.s_2
import G9.c_2
import K.b_2
import K.k
import X.d_2
import X.e_2
import Y.E_2
import Y.M_2
import a.a_2
import a2.l
import android.Manifest.permission
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import app.ui.binding.CameraBinding
import j.h_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.quaranix.messenger.android.R

class CameraActivity : h_2() {

  companion object {
    const val defaultFlag = 0
  }

  private val videoMode = "video"
  private val photoMode = "photo"

  private val cameraPermissionRequestCode = 1
  private val requiredPermissions = arrayOf(permission.CAMERA, permission.RECORD_AUDIO)

  private var captureMode = photoMode

  private lateinit var preview: D_2
  private lateinit var imageCapture: M_2
  private lateinit var videoCapture: E_2

  private lateinit var _binding: CameraBinding

  private var cameraProviderFuture: b_2<e_2>? = null
  private var cameraSelector: q_2 = q_2.c

  private lateinit var cameraExecutor: ExecutorService

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    _binding = CameraBinding.inflate(layoutInflater)
    setContentView(_binding.root)

    // Request camera permissions
    if (l2.b_2.a(this, permission.CAMERA) != PERMISSION_GRANTED)
      requestPermissions(requiredPermissions, cameraPermissionRequestCode)

    // Reuse the shared CameraX initialization or start it once, then resolve the camera provider
    val cameraProvider = e_2.h
    // Checking and storing the future under the same lock keeps two concurrent creations from each
    // building one.
    val cameraXFuture = synchronized(cameraProvider.a) {
      var future = cameraProvider.b
      if (future == null) {
        val cameraX = s_2(this)
        future = a_2.k(f_2(13, cameraProvider, cameraX))
        cameraProvider.b = future
      }
      future as l<s_2>
    }
    cameraProviderFuture = k.j(
      cameraXFuture,
      c_2(d_2(t_2(this, 19), 0), 13),
      xa.q_2.r()
    )

    // Single worker thread, shut down in onDestroy.
    cameraExecutor = Executors.newSingleThreadExecutor()
    bindCameraSelector(cameraSelector)

    _binding.titleView.setOnClickListener {
      bindCameraSelector(q_2.c)
    }

    _binding.hintView.setOnClickListener {
      switchCameraSelector(q_2.d)
    }

    _binding.captureButton.setOnClickListener {

    }

    _binding.backButton.setOnClickListener {
      finish()
    }

    _binding.switchButton.setOnClickListener {
      // Taps made before the future completes still read the previous selector, since
      // cameraSelector only changes in the posted task; any other selector value makes the tap do
      // nothing.
      when (cameraSelector) {
        q_2.c -> {
          bindCameraSelector(q_2.d)
        }

        q_2.d -> {
          bindCameraSelector(q_2.c)
        }
      }
    }
  }

  private fun bindCameraSelector(selector: q_2) {
    _binding.titleView.setTextColor(getColor(R.color.camera_mode_active))
    _binding.hintView.setTextColor(getColor(R.color.contact_menu_icon_tint))
    cameraProviderFuture?.let { future ->
      future.h(Runnable {
        captureMode = photoMode
        cameraSelector = selector
      }, l2.b_2.d(this))
    }
  }

  private fun switchCameraSelector(selector: q_2) {
    // Only this path swaps the capture button drawable; bindCameraSelector sets the colors but
    // leaves the drawable as it is.
    _binding.captureButton.setImageDrawable(getDrawable(R.drawable.camera_capture_video))
    _binding.titleView.setTextColor(getColor(R.color.contact_menu_icon_tint))
    _binding.hintView.setTextColor(getColor(R.color.camera_mode_active))
    cameraProviderFuture?.let { future ->
      future.h(Runnable {
        captureMode = videoMode
        cameraSelector = selector
      }, l2.b_2.d(this))
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    cameraExecutor.shutdown()
  }

}
