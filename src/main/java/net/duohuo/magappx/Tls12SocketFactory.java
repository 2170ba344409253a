/*
 * Wraps another SSLSocketFactory and sends every createSocket overload through patch, which adds
 * TLSv1.2 to the enabled protocols of any SSLSocket the delegate returns. Cipher suite queries
 * pass straight through, so only the protocol list differs from the wrapped factory.
 */
package net.duohuo.magappx;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 让老系统上创建的每个 SSL 连接都启用 TLSv1.2(老系统支持但默认未启用)
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Source of all sockets and cipher lists; the wrapper keeps no other state.
     */
    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the SSL
        // socket also closes that one.
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and can't
            // take add.
            List<String> protocols = new ArrayList<String>(Arrays.asList(((SSLSocket) s).getEnabledProtocols()));
            // Protocols that are already enabled stay as they are, and none are removed. Non-SSL
            // sockets are returned unchanged.
            if (!protocols.contains("TLSv1.2")) {
                protocols.add("TLSv1.2");
                ((SSLSocket) s).setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            }
        }
        return s;
    }
}
