/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A queue that the SNMP sessions put their asynchronous answers in. */
public class Queue {

    private final ConcurrentLinkedQueue<Object> items = new ConcurrentLinkedQueue<>();

    public void enqueue(Object item) {
        items.add(item);
    }

    /** @return the oldest item, or null if the queue is empty (it does not wait) */
    public Object dequeue() {
        return items.poll();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
