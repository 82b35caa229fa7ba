package com.syrerio.sanmgmt.middleware.messaging.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * This class defines the message keys used by messaging clients and the messages they map to.
 * </p>
 * 
 */
public class TESMessages extends ListResourceBundle {

    /**
     * an embedded copyright statement
     * <p>
     * (i.e. {@value #COPYRIGHT})
     */
    public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

    /**
     * The fully qualified class name
     * <p>
     * (i.e. {@value #CLASS_NAME})
     */
    public final static String CLASS_NAME = "com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages";

    /**
     * <p>
     * The Messaging Service is not running, can't subscribe for events.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_Down})
     */
    public static final String MessagingService_Down = "MessagingService_Down";

    /**
     * <p>
     * Trouble getting a proxy to the Messaging Service.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_GetProxyFailed})
     */
    public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";

    /**
     * <p>
     * Invalid proxy to the Messaging Service.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_InvalidProxy})
     */
    public static final String MessagingService_InvalidProxy = "MessagingService_InvalidProxy";

    /**
     * <p>
     * Failed to make a new topic.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #makeTopic_failed})
     */
    public static final String makeTopic_failed = "makeTopic_failed";

    /**
     * <p>
     * Failed to create a publisher.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #createPublisher_failed})
     */
    public static final String createPublisher_failed = "createPublisher_failed";

    /**
     * <p>
     * Failed to create a subscriber.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #createSubscriber_failed})
     */
    public static final String createSubscriber_failed = "createSubscriber_failed";

    /**
     * <p>
     * Failed to create a message.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #createMessage_failed})
     */
    public static final String createMessage_failed = "createMessage_failed";

    /**
     * <p>
     * Failed to subscribe.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name</li>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #subscribe_failed})
     */
    public static final String subscribe_failed = "subscribe_failed";

    /**
     * <p>
     * Failed to publish the message.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #publish_failed})
     */
    public static final String publish_failed = "publish_failed";

    /**
     * <p>
     * getContents method
     * </p>
     * <p>
     * overrides: {@link ListResourceBundle#getContents()}
     */
    @Override
    public Object[][] getContents() {
        // This returns the shared static table itself, not a copy. ListResourceBundle loads it
        // lazily, on the first key lookup, into an internal map, so this method is normally called
        // once per bundle instance. Every row must be a String key paired with a non-null message.
        // A null key or value makes the first lookup fail for every key in this bundle, not just
        // for that one row. A repeated key keeps only the last row. The position of a row has no
        // effect on how it is resolved. Placeholders such as {0} and {1} are filled positionally
        // by MessageFormat, so a caller has to pass arguments in the order listed in the
        // constant's own comment. Adding an apostrophe to a text requires doubling it, or the
        // placeholders after it will print literally.
        return CONTENTS;
    }

    // @formatter:off
    private static final Object[][] CONTENTS = {

            { MessagingService_Down, "BTACE0507E Messaging Service is not running and cannot be used to subscribe or publish events." }, // {@value #MessagingService_Down}
            { MessagingService_GetProxyFailed, "BTACE0508E A proxy to the Messaging Service could not be obtained." }, // {@value #MessagingService_GetProxyFailed}
            { MessagingService_InvalidProxy, "BTACE0509E The proxy to the Messaging Service might not be valid. Cannot publish or subscribe to events." }, // {@value #MessagingService_InvalidProxy}
            { makeTopic_failed, "BTACE0510E Unable to create topic {0}." }, // {@value #makeTopic_failed}
            { createPublisher_failed, "BTACE0511E Unable to create a publisher for topic {0}." }, // {@value #createPublisher_failed}
            { createSubscriber_failed, "BTACE0512E Unable to create a subscriber for topic {0}." }, // {@value #createSubscriber_failed}
            { createMessage_failed, "BTACE0513E Unable to create a message." }, // {@value #createMessage_failed}
            { subscribe_failed, "BTACE0514E Service {0} failed to subscribe to topic {1}." }, // {@value #subscribe_failed}
            { publish_failed, "BTACE0515E Publish failed for topic {0}." }, // {@value #publish_failed}

    };
    // @formatter:on
}
