package com.lk.baselibrary.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * The app's one MQTT connection. init connects to the broker named by the setting mqtt_broker_url and
 * subscribes to the signed-in user's topic "user/<openid>" (again after each reconnect); every payload
 * received there is handed, as a UTF-8 string, to MqttEventbus.send on the main thread (MqttEventbus
 * posts the same MsgEvent twice around a showDialog change, so its MAIN-thread subscribers must run
 * in between).
 */
public class MqttConfig {

    private static final String TAG = "MqttConfig";
    private static MqttConfig instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;
    private String topic;
    private IMqttToken connecting;

    public static synchronized MqttConfig getInstance() {
        if (instance == null) {
            instance = new MqttConfig();
        }
        return instance;
    }

    /**
     * Connects for the cached user. Called again for the same user it keeps the connection it has;
     * for another user it drops it and connects anew.
     */
    public synchronized void init(final DataCache dataCache) {
        UserInfo user = dataCache.getUser();
        if (user == null) {
            return;
        }
        final String userTopic = "user/" + user.getOpenid();
        if (client != null && userTopic.equals(topic)) {
            return;
        }
        disconet();
        try {
            final MqttAsyncClient newClient = new MqttAsyncClient(
                    MyApplication.getContext().getString(R.string.mqtt_broker_url),
                    MqttAsyncClient.generateClientId(), new MemoryPersistence());
            newClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        newClient.subscribe(userTopic, 1);
                    } catch (MqttException e) {
                        LogUtil.e(TAG, "subscribe " + userTopic + ": " + e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.e(TAG, "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String messageTopic, MqttMessage message) {
                    final String json = new String(message.getPayload(), StandardCharsets.UTF_8);
                    mainHandler.post(() -> new MqttEventbus(dataCache).send(json));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            connecting = newClient.connect(options);
            client = newClient;
            topic = userTopic;
        } catch (MqttException e) {
            LogUtil.e(TAG, "connect: " + e);
        }
    }

    /**
     * Disconnects and forgets the connection; the next init connects again.
     */
    public synchronized void disconet() {
        if (client != null) {
            try {
                // paho cannot close a client whose connect is still under way
                connecting.waitForCompletion(3000);
            } catch (MqttException e) {
                LogUtil.e(TAG, "connect: " + e);
            }
            try {
                client.disconnectForcibly(0, 1000);
                client.close(true);
            } catch (MqttException e) {
                LogUtil.e(TAG, "disconnect: " + e);
            }
            client = null;
            topic = null;
        }
    }
}
