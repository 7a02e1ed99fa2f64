/*
 * Binds the camera screen layout. bind walks the required child views in a fixed order and either
 * returns a CameraBinding holding them or throws naming the first one not found. Both inflate
 * overloads inflate the camera layout, optionally add it to a parent, and pass it through bind, so
 * every path ends in the same checks. The fields are final and set once in the constructor, and
 * getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.quaranix.messenger.android.R;

public final class CameraBinding implements U4.a_2 {
   public final ConstraintLayout root;
   public final AppCompatImageButton backButton;
   public final AppCompatImageButton switchButton;
   public final AppCompatTextView titleView;
   public final AppCompatImageButton captureButton;
   public final AppCompatTextView hintView;
   public final PreviewView previewView;

   public CameraBinding(ConstraintLayout root, AppCompatImageButton backButton, AppCompatImageButton switchButton, AppCompatTextView titleView, AppCompatImageButton captureButton, AppCompatTextView hintView, PreviewView previewView) {
      this.root = root;
      this.backButton = backButton;
      this.switchButton = switchButton;
      this.titleView = titleView;
      this.captureButton = captureButton;
      this.hintView = hintView;
      this.previewView = previewView;
   }

   /**
    * Each lookup result is checked for null before the next lookup runs, and missingId moves
    * forward just before each lookup. When the chain breaks, the NullPointerException therefore
    * names exactly the view that was null: if camera_title is absent, the message ends with the
    * resource name of camera_title.
    */
   public static CameraBinding bind(View view) {
      // Tracks the id reported if a required child view is missing
      int missingId = R.id.camera_back;
      AppCompatImageButton backButton = (AppCompatImageButton) com.bumptech.glide.d_2.n(view, R.id.camera_back);
      if (backButton != null) {
         missingId = R.id.camera_switch;
         AppCompatImageButton switchButton = (AppCompatImageButton) com.bumptech.glide.d_2.n(view, R.id.camera_switch);
         if (switchButton != null) {
            missingId = R.id.camera_controls;
            // camera_controls must be present, but it is not stored in a field.
            if ((ConstraintLayout) com.bumptech.glide.d_2.n(view, R.id.camera_controls) != null) {
               // The passed view itself becomes the root, so it must be a ConstraintLayout or the
               // cast throws ClassCastException.
               ConstraintLayout root = (ConstraintLayout) view;
               missingId = R.id.camera_title;
               AppCompatTextView titleView = (AppCompatTextView) com.bumptech.glide.d_2.n(view, R.id.camera_title);
               if (titleView != null) {
                  missingId = R.id.camera_capture;
                  AppCompatImageButton captureButton = (AppCompatImageButton) com.bumptech.glide.d_2.n(view, R.id.camera_capture);
                  if (captureButton != null) {
                     missingId = R.id.camera_hint;
                     AppCompatTextView hintView = (AppCompatTextView) com.bumptech.glide.d_2.n(view, R.id.camera_hint);
                     if (hintView != null) {
                        missingId = R.id.camera_preview;
                        PreviewView previewView = (PreviewView) com.bumptech.glide.d_2.n(view, R.id.camera_preview);
                        if (previewView != null) {
                           return new CameraBinding(root, backButton, switchButton, titleView, captureButton, hintView, previewView);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static CameraBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated with attachToParent false and added by hand afterwards. When
      // attachToParent is true, parent must be non-null or addView throws.
      View view = inflater.inflate(R.layout.camera, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
