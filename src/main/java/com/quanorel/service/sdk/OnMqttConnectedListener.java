package com.quanorel.service.sdk;

/**
 * Told once the MQTT connection is up.
 */
public interface OnMqttConnectedListener {
    void onMqttConnected();
}
