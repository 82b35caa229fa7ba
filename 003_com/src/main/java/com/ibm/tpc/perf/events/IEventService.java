package com.ibm.tpc.perf.events;

import javax.jms.MessageListener;

/**
 * Interface used to access the EventService which wraps JMS functionality. <p>This
 * interface assumes a single JMS topic for application components (e.g. alert subsystem,
 * adapter manager,  etc).</p> <p>Note: JMS is not exposed to the application
 * components.</p>
 *
 */
public interface IEventService
extends MessageListener
{
    /**
     * Subscribes the targeted subscriber (provided it implements INotifiable) to all events
     * posted by subscribeTo[] so that every time any of those events are published
     * subscriber's processEvent(PmEvent) gets called.
     * @param subscriber   the object to notify.
     * @param subscribeTo  the events to subscribe to.
     */
    public void addSubscriber(INotifiable subscriber, PmEvent[] subscribeTo);

    /**
     * Removes additional subscriptions (i.e. those added via the addSubscriber method).
     * @param subscriber   the object to stop notifying.
     * @param subscribeTo  the events to unsubscribe from.
     */
    public void removeSubscriber(INotifiable subscriber, PmEvent[] subscribeTo);

    /**
     * Tells the event service to stop distributing aperiodic events to subscribers and
     * clear all non-default event subscriptions (i.e. those not provided through
     * a constructor parameter.
     */
    public void clearSubscriptions();

    /**
     * Publishes the passed event along the DM topic.
     * @param event The event to publish.
     * @param persistent   If true the transport, if possible, stores the event on
     * disk (or other permanent storage).
     * @throws EventPublishingException
     *           if the event could not be published
     */
    public void publishEvent(PmEvent event, boolean persistent)
        throws EventPublishingException;

    /**
     * Starts listening on the event topic.
     */
    public void subscribeTopic();

    /**
     * Stops listening on the event topic.
     */
    public void unSubscribeTopic();
}
