package com.syrerio.sanmgmt.middleware.messagingimpl;

import com.syrerio.sanmgmt.middleware.messaging.TESTopic;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Topic that matches object messages whose payload is of this topic's class.
 *
 */
public class TESTopicImpl implements TESTopic, Serializable {

    /**
     * The name is the runtime class name, so each subclass gets its own topic name.
     */
    public String getTopicName() {
        return this.getClass().getName();
    }

    public String toString() {
        return this.getTopicName();
    }

    public boolean matches(Message message) {
        Object messageContent = null;

        // only object messages can carry a topic payload
        if (message instanceof ObjectMessage) {
            try {
                messageContent = ((ObjectMessage)message).getObject();
            }
            catch (JMSException jmse) {
                return false;
            }

            // Only an exact class match counts. A payload of a subclass or superclass of this
            // topic's class does not match, and neither does a null payload.
            return messageContent != null && this.getClass().equals(messageContent.getClass());
        }
        else {
            return false;
        }
    }
}
