package I3

import java.nio.ByteBuffer

/** Encoded image bytes to decode. */
class ImageSource(val buffer: ByteBuffer)
