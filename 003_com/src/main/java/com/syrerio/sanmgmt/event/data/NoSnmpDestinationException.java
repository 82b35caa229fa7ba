package com.syrerio.sanmgmt.event.data;

/**
 * This class implements the checked  
 * exception  <b><code>NoSnmpDestinationException</code></b>, signalling
 * that no SNMP destination is available.
 *
 */


public class NoSnmpDestinationException extends Exception
{


    /**
     * Constructor for NoSnmpDestinationException with no parameters.
     */
    public NoSnmpDestinationException()
    {
      // Used when no reason text is available, so getMessage() returns null.
      super();
    }


    /**
     * Constructor for NoSnmpDestinationException with String as parameter 
     */
    public NoSnmpDestinationException(String reason)
    {
      // The reason text becomes the detail message returned by getMessage().
      super(reason);
    }

} // end of class NoSnmpDestinationException
