/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation (host service, not served):
 * only the conversation types, named as they appear in rong:// conversation URIs.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        CUSTOMER_SERVICE("customer_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
