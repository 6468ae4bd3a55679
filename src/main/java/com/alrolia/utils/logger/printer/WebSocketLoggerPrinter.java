package com.alrolia.utils.logger.printer;

import com.alrolia.utils.Logger;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;

/**
 * A WebSocket server on the given port that sends every log line to each connected client. It
 * starts listening when constructed; {@link #stop()} or a server error takes it out of the
 * Logger again.
 */
public class WebSocketLoggerPrinter extends WebSocketServer implements LoggerPrinter {

    public WebSocketLoggerPrinter(int port) {
        super(new InetSocketAddress(port));
        setReuseAddr(true);
        start();
    }

    @Override
    public void print(int priority, String message) {
        broadcast(message);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    /** Clients have nothing to say to a log printer; subclasses may react. */
    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    /** A null conn means the server itself failed (for example the port is taken). */
    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            Logger.INSTANCE.removePrinter(this);
        }
    }

    @Override
    public void onStart() {
    }

    /** Every stop variant ends here. */
    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        Logger.INSTANCE.removePrinter(this);
        super.stop(timeout, closeMessage);
    }
}
