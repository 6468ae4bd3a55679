package backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Stand-in for the live rooms' MQTT service: a real broker (moquette) in this process, on
 * 127.0.0.1: plain TCP on port 1883, which the live room dials (tcp://host:1883), and MQTT over
 * secure WebSocket on a free port at /mqtt, which the SS live room dials (wss://host). Its
 * certificate is broker.jks (for 127.0.0.1), which the test JVM trusts (surefire's argLine). Only
 * the usernames and passwords that the backend issued may connect. Each published message is also
 * handed to the backend, which keeps the rooms' state from the teachers' signals.
 */
final class Broker {
    static final int TCP_PORT = 1883;
    static final String KEYSTORE = "stubs/backend/broker.jks";

    private final Server server = new Server();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    final int wssPort;

    Broker(BiConsumer<String, String> onPublish) throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            wssPort = free.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(TCP_PORT));
        p.setProperty("secure_websocket_port", String.valueOf(wssPort));
        p.setProperty("websocket_path", "/mqtt");
        p.setProperty("jks_path", System.getProperty("backend.keystore", KEYSTORE));
        p.setProperty("key_store_type", "jks");
        p.setProperty("key_store_password", "backend");
        p.setProperty("key_manager_password", "backend");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "backend";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                onPublish.accept(msg.getTopicName(), msg.getPayload().toString(StandardCharsets.UTF_8));
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }), null, (clientId, username, password) -> {
            String issued = username == null ? null : passwords.get(username);
            return issued != null && password != null && issued.equals(new String(password, StandardCharsets.UTF_8));
        }, new PermitAllAuthorizatorPolicy());
    }

    /** Publishes text on topic as the server (QoS 0, not retained). */
    void publish(String topic, String text) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(text, StandardCharsets.UTF_8)).build(), "backend");
    }

    /** Drops the connections of the clients whose id starts with prefix (as a network loss would). */
    void disconnect(String prefix) {
        server.listConnectedClients().stream().map(c -> c.getClientID()).filter(id -> id.startsWith(prefix))
                .forEach(server::disconnectClient);
    }

    /** Lets username connect with password from now on. */
    void allow(String username, String password) {
        passwords.put(username, password);
    }

    void stop() {
        server.stopServer();
    }
}
