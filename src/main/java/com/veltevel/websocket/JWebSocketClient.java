/*
 * Wraps the Java-WebSocket client for a single server URI. Opening, closing and errors are only
 * logged. A text message is dropped unless a subclass overrides onMessage.
 */
package com.veltevel.websocket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * Score push socket. JWebSocketClientService overrides onMessage to pass each message on.
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen");
    }

    /**
     * Empty on purpose, so a plain instance ignores every text message.
     */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // remote, which tells whether the server ended the connection, is not logged.
        Log.e("JWebSocketClient", "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError " + ex);
    }
}
