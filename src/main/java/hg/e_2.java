package hg;

import javax.net.ssl.SSLSocket;

/** OkHttp's AndroidSocketAdapter: the sockets of one Conscrypt socket class. */
public class e_2 implements n_2 {
    private final Class<? super SSLSocket> sslSocketClass;

    public e_2(Class<? super SSLSocket> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocketClass.isInstance(sslSocket);
    }
}
