package tls

import java.security.cert.Certificate
import okhttp3.Handshake

/** An okhttp3 Handshake as the certificate pinner's check reads it: [certificates] are the peer's. */
class PeerSession(val handshake: Handshake) {
    fun certificates(): List<Certificate> = handshake.peerCertificates
}
