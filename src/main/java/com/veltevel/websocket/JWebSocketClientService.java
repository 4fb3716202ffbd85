package com.veltevel.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veltevel.common.config.Config;

import java.net.URI;

/**
 * Keeps the score socket open at Config.webSocketUrl (MainActivity stores it, then starts and
 * binds this service) and hands every message to MainActivity as the local broadcast
 * "com.dj.msg" with the extra "message".
 */
public class JWebSocketClientService extends Service {
    public JWebSocketClient client;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            client = new JWebSocketClient(URI.create(Config.webSocketUrl)) {
                @Override
                public void onMessage(String message) {
                    Intent intent = new Intent("com.dj.msg");
                    intent.putExtra("message", message);
                    LocalBroadcastManager.getInstance(JWebSocketClientService.this).sendBroadcast(intent);
                }
            };
            client.connect();
        } catch (Exception e) {
            // No or malformed address: the service stays idle.
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }
}
