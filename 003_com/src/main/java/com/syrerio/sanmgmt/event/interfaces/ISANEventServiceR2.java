package com.syrerio.sanmgmt.event.interfaces;

import com.syrerio.sanmgmt.event.data.SANEvent;

import javax.jms.JMSException;

/**
 * The event service as publishers call it: an event is forwarded to the event topic.
 */
public interface ISANEventServiceR2 {

    /**
     * publisherID names the sender. A messaging failure reaches the caller as JMSException.
     */
    public void forwardEvent(SANEvent event, String publisherID) throws JMSException;
}
