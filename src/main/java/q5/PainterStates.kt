package q5

/** coil-compose's AsyncImagePainter.State under its shrunk name. */
typealias f_2 = coil.compose.AsyncImagePainter.State

/** coil-compose's AsyncImagePainter.State.Success. */
typealias d_2 = coil.compose.AsyncImagePainter.State.Success

/** coil-compose's AsyncImagePainter.State.Error. */
typealias c_2 = coil.compose.AsyncImagePainter.State.Error
