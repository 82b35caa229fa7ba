package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Signals that the factory could not be built; the middleware exception is kept in the public
 * field e rather than passed on as the JMS linked exception.
 */
public class FactoryCreationFailedException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** This is the exception from the underlying messaging middleware. */
    public Exception e;

    /**
     * Creates an exception because the factory could not be created.
     *
     * @param exception
     *            The exception that was raised from the underlying messaging middeware.
     */
    public FactoryCreationFailedException(Exception exception)
    {
        // The cause is folded into the message through its toString, so a null cause prints as
        // "null".
        super("The following unexpected exception was encountered while creating the Factory: " + exception);
        e = exception;
    }
}
