package com.lk.baselibrary.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * The app's one MQTT connection. init connects to the broker named by the setting mqtt_broker_url and
 * subscribes to the signed-in user's topic "user/<openid>"; every payload received there is handed,
 * as a UTF-8 string, to MqttEventbus.send on the main thread (MqttEventbus posts the same MsgEvent
 * twice around a showDialog change, so its MAIN-thread subscribers must run in between).
 * init and disconet are called on the main thread, and paho's callbacks come back to it before they
 * touch the state, so a client that was dropped meanwhile is recognised and stopped. A failed or
 * lost connection is logged and tried again after RETRY_MS while it is still the current one.
 */
public class MqttConfig {

    private static final String TAG = "MqttConfig";
    private static final long RETRY_MS = 5000;
    private static MqttConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MqttAsyncClient client;
    private String topic;

    public static synchronized MqttConfig getInstance() {
        if (instance == null) {
            instance = new MqttConfig();
        }
        return instance;
    }

    /**
     * Connects for the cached user. Called again for the same user it keeps the connection it has
     * (or is opening); for another user it drops it and connects anew.
     */
    public void init(final DataCache dataCache) {
        UserInfo user = dataCache.getUser();
        if (user == null) {
            LogUtil.e(TAG, "init without a user");
            return;
        }
        final String userTopic = "user/" + user.getOpenid();
        if (client != null && userTopic.equals(topic)) {
            return;
        }
        disconet();
        final MqttAsyncClient newClient;
        try {
            newClient = new MqttAsyncClient(MyApplication.getContext().getString(R.string.mqtt_broker_url),
                    MqttAsyncClient.generateClientId(), new MemoryPersistence());
        } catch (MqttException e) {
            LogUtil.e(TAG, "broker url: " + e);
            return;
        }
        newClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                LogUtil.e(TAG, "connection lost: " + cause);
                retry(newClient, userTopic);
            }

            @Override
            public void messageArrived(String t, MqttMessage message) {
                final String json = new String(message.getPayload(), StandardCharsets.UTF_8);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (client != newClient) {
                            return;
                        }
                        try {
                            new MqttEventbus(dataCache).send(json);
                        } catch (RuntimeException e) {
                            LogUtil.e(TAG, "push not handled: " + json + " " + e);
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        client = newClient;
        topic = userTopic;
        connect(newClient, userTopic);
    }

    /**
     * Disconnects and forgets the connection; the next init connects again.
     */
    public void disconet() {
        MqttAsyncClient old = client;
        client = null;
        topic = null;
        if (old != null) {
            stop(old);
        }
    }

    private void connect(final MqttAsyncClient c, final String userTopic) {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        try {
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (client != c) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stop(c);
                            }
                        });
                        return;
                    }
                    try {
                        c.subscribe(userTopic, 1);
                        LogUtil.d(TAG, "connected to " + c.getServerURI() + ", subscribed " + userTopic);
                    } catch (MqttException e) {
                        LogUtil.e(TAG, "subscribe " + userTopic + ": " + e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.e(TAG, "connect to " + c.getServerURI() + " failed: " + exception);
                    retry(c, userTopic);
                }
            });
        } catch (MqttException e) {
            LogUtil.e(TAG, "connect to " + c.getServerURI() + " failed: " + e);
            retry(c, userTopic);
        }
    }

    private void retry(final MqttAsyncClient c, final String userTopic) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (client == c) {
                    connect(c, userTopic);
                }
            }
        }, RETRY_MS);
    }

    /**
     * A connected client is disconnected and then closed; one that is still connecting is stopped
     * by its connect listener when the connect succeeds.
     */
    private static void stop(final MqttAsyncClient c) {
        try {
            if (c.isConnected()) {
                c.disconnect(0, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        close(c);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        close(c);
                    }
                });
            } else {
                c.close(true);
            }
        } catch (MqttException e) {
            LogUtil.e(TAG, "stop: " + e);
        }
    }

    private static void close(MqttAsyncClient c) {
        try {
            c.close(true);
        } catch (MqttException e) {
            LogUtil.e(TAG, "close: " + e);
        }
    }
}
