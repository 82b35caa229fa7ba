// Stand-in for SessionAttributes of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

/** The settings a session may carry, and their values. */
public final class SessionAttributes {

    private SessionAttributes() {
    }

    /** The settings: the pools of the H1 and H2 snapshots. */
    public enum Attribute {
        h1Pool, h2Pool
    }

    /** The value of a setting (an Element for a pool). */
    public static class Value {

        private final Object value;

        public Value(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
