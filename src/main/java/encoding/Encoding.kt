package encoding

/** firebase-encoders' Encoder (package-private there; its public form is ObjectEncoder) under its invented name. */
typealias Encoder = com.google.firebase.encoders.ObjectEncoder<Any>

/** firebase-encoders' ObjectEncoder under its invented name. */
typealias ObjectEncoder = com.google.firebase.encoders.ObjectEncoder<Any>
