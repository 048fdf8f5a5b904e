/*
 * One shared MqttManager owns at most one Paho async client at a time. connect either reuses a
 * live connection to the same URI or closes the old client and builds a new one with clean
 * sessions and automatic reconnect. Topics and waiting listeners are recorded before connecting,
 * and connectComplete, on a first connect or a reconnect, resubscribes every recorded topic and
 * gives each waiting listener its one-time callback. Results leave through EventBus as flag 1 for
 * connection outcomes, flag 4 when the offline countdown fires, and one JSON event per message.
 */
package com.quanorel.service.sdk.mqttmanager;

import com.quanorel.service.sdk.OnMqttConnectedListener;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.other.event.events.MqttMessageEvent;
import com.quanorel.service.sdk.utils.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The chat's MQTT connection (Eclipse Paho). It keeps the topics to listen to (subscribed again on
 * every reconnect), turns each message that arrives into a {@link MqttMessageEvent}, publishes the
 * visitor's messages with QoS 1 (sent = acknowledged by the broker), and while the connection is
 * lost counts down TOTAL_TIME seconds before it reports the visitor as offline too long (flag 4).
 */
public class MqttManager implements MqttCallbackExtended {
    /** Seconds offline after which an agent chat ends. */
    public static int TOTAL_TIME = Integer.MAX_VALUE;
    /** When the connection was lost (ms), -1 when none is pending. */
    public static long RERESH_OFFLINE_SYSTEM_TIME = -1;

    /**
     * Created eagerly; every caller shares this one instance and its state.
     */
    private static final MqttManager INSTANCE = new MqttManager();
    private MqttAsyncClient client;
    /**
     * A set, so a topic added twice is kept once, and resubscription follows the order topics were
     * first added.
     */
    private final Set<String> topics = new LinkedHashSet<>();
    /**
     * Listeners waiting for the next connection; each is told once and then dropped.
     */
    private final List<OnMqttConnectedListener> waiting = new ArrayList<>();
    /**
     * The countdown started by connectionLost; null when none is pending.
     */
    private Timer offlineTimer;

    /** Told when a publish ends. */
    public interface PublishCallback {
        void onDone(boolean delivered, String error);
    }

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    /** Connects to serverUri (e.g. tcp://host:1883) as clientId, listening to topic; listener hears of the connection. */
    public synchronized void connect(String serverUri, String clientId, String topic, OnMqttConnectedListener listener) {
        // Recorded even if connecting fails, so a later connectComplete still subscribes it.
        topics.add(topic);
        if (listener != null) waiting.add(listener);
        try {
            // A live client on the same URI is reused: only the new topic is subscribed and
            // listeners are told directly, without posting flag 1.
            if (client != null && client.isConnected() && client.getServerURI().equals(serverUri)) {
                subscribe(topic);
                connected(false);
                return;
            }
            if (client != null) {
                close();
            }
            // MemoryPersistence keeps QoS 1 in-flight state only in memory, so it does not survive
            // the process.
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(this);
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions, which is why connectComplete
            // subscribes every recorded topic again.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            // Connecting gives up after 5 seconds; a keep-alive ping goes every 30 seconds.
            options.setConnectionTimeout(5);
            options.setKeepAliveInterval(30);
            client.connect(options, null, new IMqttActionListener() {
                // Left empty because success is handled in connectComplete, which also runs on
                // automatic reconnects.
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    LogUtils.e("MqttManager", "connect failed: " + e);
                    // Flag 1 with false tells the screen the connection attempt failed.
                    EventBus.getDefault().post(new MqttMessageEvent(1, false));
                }
            });
        } catch (MqttException e) {
            LogUtils.e("MqttManager", "connect failed", e);
            EventBus.getDefault().post(new MqttMessageEvent(1, false));
        }
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    /** Listens to topic too, now if connected, else once connected. */
    public synchronized void subscribe(String topic) {
        topics.add(topic);
        // While disconnected the topic is only recorded; connectComplete subscribes it later.
        if (!isConnected()) return;
        try {
            client.subscribe(topic, 1);
        } catch (MqttException e) {
            LogUtils.e("MqttManager", "subscribe failed: " + topic, e);
        }
    }

    public synchronized void publish(String topic, String payload, PublishCallback callback) {
        // The callback is told at once on the calling thread, so it must not be null.
        if (!isConnected()) {
            callback.onDone(false, "not connected");
            return;
        }
        try {
            // QoS 1 and not retained; onSuccess fires once the broker acknowledges the message.
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    callback.onDone(true, null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    callback.onDone(false, String.valueOf(e));
                }
            });
        } catch (MqttException e) {
            callback.onDone(false, e.toString());
        }
    }

    /** Ends the connection and forgets its topics. */
    public synchronized void disconnect() {
        // Clearing the topics means a later connect starts with only its own topic; waiting
        // listeners are dropped without being called.
        topics.clear();
        waiting.clear();
        // Stopping the countdown here keeps a deliberate disconnect from later posting flag 4.
        refreshOfflineTime();
        if (client != null) close();
    }

    /**
     * Callers hold the lock. client is nulled first, so isConnected reports false even if closing
     * throws.
     */
    private void close() {
        MqttAsyncClient old = client;
        client = null;
        try {
            // Quiesce time 0 drops pending work, and the disconnect waits at most 1000 ms.
            if (old.isConnected()) old.disconnectForcibly(0, 1000);
            old.close(true);
        } catch (MqttException e) {
            LogUtils.e("MqttManager", "close failed", e);
        }
    }

    /** Stops the offline countdown (the visitor is back). */
    public synchronized void refreshOfflineTime() {
        // A cancelled Timer cannot schedule again, so it is nulled and connectionLost builds a
        // fresh one.
        if (offlineTimer != null) {
            offlineTimer.cancel();
            offlineTimer = null;
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // subscribe is also synchronized; the lock is reentrant, so calling it while holding the
        // lock is allowed.
        synchronized (this) {
            refreshOfflineTime();
            RERESH_OFFLINE_SYSTEM_TIME = -1;
            for (String topic : topics) subscribe(topic);
        }
        // Called outside the lock so listener code and event delivery never run while the manager
        // is locked.
        connected(true);
    }

    private void connected(boolean post) {
        List<OnMqttConnectedListener> told;
        synchronized (this) {
            // Snapshot then clear: each listener is told once, and any listener added during these
            // callbacks waits for the next connection.
            told = new ArrayList<>(waiting);
            waiting.clear();
        }
        // connect's reuse path passes false, so only a real connect or reconnect posts flag 1.
        if (post) EventBus.getDefault().post(new MqttMessageEvent(1, true));
        for (OnMqttConnectedListener l : told) l.onMqttConnected();
    }

    @Override
    public synchronized void connectionLost(Throwable cause) {
        LogUtils.e("MqttManager", "connection lost: " + cause);
        // The loss time stays set until connectComplete resets it to -1.
        RERESH_OFFLINE_SYSTEM_TIME = System.currentTimeMillis();
        // Cancels an earlier countdown so that at most one is pending.
        refreshOfflineTime();
        // The default Integer.MAX_VALUE turns the countdown off. With TOTAL_TIME 300, flag 4 fires
        // after 300000 ms unless connectComplete or disconnect cancels it first. The daemon timer
        // thread does not keep the process alive, and the long product avoids int overflow for
        // large values.
        if (TOTAL_TIME < Integer.MAX_VALUE) {
            offlineTimer = new Timer("xsy-offline", true);
            offlineTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MqttMessageEvent(4, true));
                }
            }, TOTAL_TIME * 1000L);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // The topic is ignored and the payload is decoded as UTF-8. The post runs on Paho's
        // callback thread, so screens need onEventMainThread to get it on the main thread.
        EventBus.getDefault().post(new MqttMessageEvent(new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    /**
     * Left empty: publish results reach the caller through the action listener in publish.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
