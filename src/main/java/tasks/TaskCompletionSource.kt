package tasks

/** gms TaskCompletionSource under its invented name. */
typealias TaskCompletionSource = com.google.android.gms.tasks.TaskCompletionSource<android.graphics.Bitmap>
