package hg;

import javax.net.ssl.SSLSocket;

/** OkHttp's Android SocketAdapter (a TLS socket kind that OkHttp can configure). */
public interface n_2 {
    boolean matchesSocket(SSLSocket sslSocket);
}
