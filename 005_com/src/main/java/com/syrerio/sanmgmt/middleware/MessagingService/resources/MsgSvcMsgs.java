package com.syrerio.sanmgmt.middleware.MessagingService.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * This class defines the string constants for the message keys of the Messaging Service and the messages
 * they map to.
 * </p>
 * 
 */
public class MsgSvcMsgs extends ListResourceBundle {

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
    public final static String CLASS_NAME = "com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs";

    /**
     * <p>
     * The service was successfully started.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_started})
     */
    public static final String MessagingService_started = "MessagingService_started";

    /**
     * <p>
     * The Messaging Service is being shutdown.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_shutdown})
     */
    public static final String MessagingService_shutdown = "MessagingService_shutdown";

    /**
     * <p>
     * A service has subscribed to a topic.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name subscribing for messages</li>
     * <li>name of the topic to subscribe to</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_subscribed})
     */
    public static final String MessagingService_subscribed = "MessagingService_subscribed";

    /**
     * <p>
     * A service has published a message to one or more subscribers.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>topic name</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_published})
     */
    public static final String MessagingService_published = "MessagingService_published";

    /**
     * <p>
     * Failed to get a proxy from the service manager
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>services name that we failed to get a proxy for</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_GetProxyFailed})
     */
    public static final String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";

    /**
     * <p>
     * An exception occurred on the RegisteredService.onMessage method.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>service name that we called onMessage for</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #MessagingService_OnMessageException})
     */
    public static final String MessagingService_OnMessageException = "MessagingService_OnMessageException";

    /**
     * <p>
     * The handler failed to load the configuration.
     * </p>
     * <p>
     * variables: n/a
     * </p>
     * <p>
     * (i.e. {@value #FAILED_TO_LOAD_CONFIG})
     */
    public static final String FAILED_TO_LOAD_CONFIG = "FAILED_TO_LOAD_CONFIG";

    /**
     * <p>
     * Data Server
     * </p>
     * <p>
     * (i.e. {@value #DataServer})
     */
    public static final String DataServer = "DataServer";

    /**
     * <p>
     * Device Server
     * </p>
     * <p>
     * (i.e. {@value #DeviceServer})
     */
    public static final String DeviceServer = "DeviceServer";

    /**
     * <p>
     * Unknown
     * </p>
     * <p>
     * (i.e. {@value #UnknownServer})
     */
    public static final String UnknownServer = "UnknownServer";

    /**
     * <p>
     * Failed to update the database pool monitor handler.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>name of the handler</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #HandlerUpdateFailed})
     */
    public static final String HandlerUpdateFailed = "HandlerUpdateFailed";

    /**
     * <p>
     * Failed to initialize the database pool monitor handler.
     * </p>
     * <p>
     * variables:
     * <ol>
     * <li>name of the handler</li>
     * </ol>
     * </p>
     * <p>
     * (i.e. {@value #HandlerInitFailed})
     */
    public static final String HandlerInitFailed = "HandlerInitFailed";

    /**
     * <p>
     * getContents method
     * </p>
     * <p>
     * overrides: {@link ListResourceBundle#getContents()}
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    // @formatter:off
    private static final Object[][] CONTENTS = {

            { MessagingService_started, "BTAMS0500I IBM Spectrum Control MessagingService started successfully." }, // {@value #MessagingService_started}
            { MessagingService_shutdown, "BTAMS0501I The Messaging Service has shutdown." }, // {@value #MessagingService_shutdown}
            { MessagingService_subscribed, "BTAMS0502I Service {0} subscribed to topic {1}." }, // {@value #MessagingService_subscribed}
            { MessagingService_published, "BTAMS0503I Event published to topic {0}." }, // {@value #MessagingService_published}
            { MessagingService_GetProxyFailed, "BTAMS0504E Messaging Service failed to get a proxy to the {0} service." }, // {@value #MessagingService_GetProxyFailed}
            { MessagingService_OnMessageException, "BTAMS0505E Messaging Service could not invoke the onMessage method on service {0}." }, // {@value #MessagingService_OnMessageException}
            
            { FAILED_TO_LOAD_CONFIG, "BTAMS0001W Failed to load the configuration for the database exception handler." }, // {@value #FAILED_TO_LOAD_CONFIG}
            { DataServer, "Data server" }, // {@value #DataServer}
            { DeviceServer, "Device server" }, // {@value #DeviceServer}
            { UnknownServer, "Unknown" }, // {@value #UnknownServer}
            { HandlerUpdateFailed, "BTAMS0005W Failed to update the database pool monitor handler {0}." }, // {@value #HandlerUpdateFailed}
            { HandlerInitFailed, "BTAMS0006W Failed to initialize the database pool monitor handler {0}." }, // {@value #HandlerInitFailed}
    };
    // @formatter:on
}
