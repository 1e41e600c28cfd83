/*
 * Accepts clients on one listener thread and serves each client on a thread of its own. Each
 * request head is read up to the blank line. CONNECT gets a 200 reply and a raw tunnel to
 * host:port. Other methods are rewritten into origin form with Connection: close and sent to the
 * host in the absolute URI. stop closes the server socket, which ends the accept loop.
 */
package services;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP proxy on all addresses: plain requests are forwarded to their server, CONNECT is
 * tunnelled.
 */
final class HttpProxy implements Runnable {

    private final int port;

    private ServerSocket server;

    HttpProxy(int port) {
        this.port = port;
    }

    void start() {
        try {
            // If binding fails, server stays null and no listener thread is started.
            server = new ServerSocket(port);
            new Thread(this, "http-proxy").start();
        } catch (IOException e) {
            Log.e("HttpProxy", "can't listen on " + port, e);
        }
    }

    void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        // After stop closes the socket, accept throws and run returns.
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                // One thread per client keeps a slow server or tunnel from blocking new
                // connections.
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] head = readHead(in).split("\r\n");
            String[] request = head[0].split(" ");
            if (request.length < 3) {
                return;
            }
            if (request[0].equals("CONNECT")) {
                String[] hostPort = request[1].split(":");
                // host:443 gives the host and port 443; a missing or non-numeric port throws, and
                // the catch below logs it.
                try (Socket upstream = new Socket(hostPort[0], Integer.parseInt(hostPort[1]))) {
                    // The 200 reply is sent only after the upstream connect succeeds, so a failed
                    // connect just closes the client.
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    relay(c, upstream);
                }
                return;
            }
            URI uri = URI.create(request[1]);
            StringBuilder forward = new StringBuilder(request[0]).append(' ')
                    .append(uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                    .append(uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                    .append(' ').append(request[2]).append("\r\n");
            for (int i = 1; i < head.length; i++) {
                String header = head[i].toLowerCase();
                // Compared in lower case, so connection headers in any case are dropped; the
                // single Connection: close added below makes the server close after its response,
                // which ends the relay.
                if (!header.startsWith("proxy-connection:") && !header.startsWith("connection:")) {
                    forward.append(head[i]).append("\r\n");
                }
            }
            forward.append("Connection: close\r\n\r\n");
            // No port in the URI means 80.
            try (Socket upstream = new Socket(uri.getHost(), uri.getPort() == -1 ? 80 : uri.getPort())) {
                upstream.getOutputStream().write(forward.toString().getBytes(StandardCharsets.ISO_8859_1));
                relay(c, upstream);
            }
        } catch (IOException | RuntimeException e) {
            Log.d("HttpProxy", "request ended: " + e);
        }
    }

    // The request head, up to and without the blank line.
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int last4 = 0;
        while ((b = in.read()) != -1) {
            head.write(b);
            // last4 keeps the last four bytes read, and 0x0D0A0D0A is CR LF CR LF.
            last4 = (last4 << 8) | b;
            if (last4 == 0x0D0A0D0A) {
                // The four terminator bytes are cut off; ISO-8859-1 maps every byte to one char.
                return new String(head.toByteArray(), 0, head.size() - 4, StandardCharsets.ISO_8859_1);
            }
        }
        throw new IOException("request head cut short");
    }

    // Copies both ways until the server closes.
    private static void relay(Socket client, Socket upstream) throws IOException {
        Thread up = new Thread(() -> copy(client, upstream));
        up.start();
        copy(upstream, client);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            // Half-closes the destination so its peer sees end of stream while the other direction
            // may still be flowing.
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
