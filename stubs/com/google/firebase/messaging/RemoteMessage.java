// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data map and its sent time.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    /**
     * Set when this object is created, whereas Firebase gives the time the sender sent the
     * message.
     */
    private final long sentTime = System.currentTimeMillis();

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }

    public static class Builder {

        private Map<String, String> data;

        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data = data;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
