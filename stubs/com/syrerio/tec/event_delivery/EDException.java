// Stand-in for the event console's delivery library: the delivery settings are wrong.
package com.syrerio.tec.event_delivery;

public class EDException extends Exception {

    public EDException(String message) {
        super(message);
    }
}
