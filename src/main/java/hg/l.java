package hg;

import javax.net.ssl.SSLSocket;

/** OkHttp's DeferredSocketAdapter.Factory under shrunk names: a matchesSocket, b create. */
public interface l {
    boolean a(SSLSocket sslSocket);

    n_2 b(SSLSocket sslSocket) throws NoSuchMethodException;
}
