package com.syrerio.sanmgmt.middleware.messaging.resources;

import java.util.ListResourceBundle;

/**
 * This is a helper class that defines the message numbers that are unique to the Tivoli Event Service.
 */

public class TESMessages extends ListResourceBundle
{
    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /** The name of the publishing class making the error log. */
    public static final String CLASS_NAME = "com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages";

    /** Key for BTACE0507E messages. */
    public static final String MessagingService_Down = "MessagingService_Down";

    /** Key for BTACE0508E messages. */
    public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";

    /** Key for BTACE0509E messages. */
    public static final String MessagingService_InvalidProxy = "MessagingService_InvalidProxy";

    /** Key for BTACE0510E messages. */
    public static final String makeTopic_failed = "makeTopic_failed";

    /** Key for BTACE0511E messages. */
    public static final String createPublisher_failed = "createPublisher_failed";

    /** Key for BTACE0512E messages. */
    public static final String createSubscriber_failed = "createSubscriber_failed";

    /** Key for BTACE0513E messages. */
    public static final String createMessage_failed = "createMessage_failed";

    /** Key for BTACE0514E messages. */
    public static final String subscribe_failed = "subscribe_failed";

    /** Key for BTACE0515E messages. */
    public static final String publish_failed = "publish_failed";

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Each key in CONTENTS must match the literal key strings that MSFactoryImpl passes to
        // msgLogger, such as "createPublisher_failed"; renaming one side alone leaves the message
        // unresolved.
        return CONTENTS;
    }

    // /////////////////////////////////////
    // The mapping of strings to messages.
    private static final Object[][] CONTENTS = {
    {MessagingService_Down, "BTACE0507E Messaging Service is not running and cannot be used to subscribe or publish events."},
    {MessagingService_GetProxyFailed, "BTACE0508E A proxy to the Messaging Service could not be obtained."},
    {MessagingService_InvalidProxy, "BTACE0509E The proxy to the Messaging Service might not be valid. Cannot publish or subscribe to events."},
    {makeTopic_failed, "BTACE0510E Unable to create topic {0}."},
    {createPublisher_failed, "BTACE0511E Unable to create a publisher for topic {0}."},
    {createSubscriber_failed, "BTACE0512E Unable to create a subscriber for topic {0}."},
    {createMessage_failed, "BTACE0513E Unable to create a message."},
    {subscribe_failed, "BTACE0514E Service {0} failed to subscribe to topic {1}."},
    {publish_failed, "BTACE0515E Publish failed for topic {0}."}
    						};
}
