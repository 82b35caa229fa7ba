package com.ibm.tpc.monitor.eventcorrelator.data;

/**
* Event Correlator constants.
*/
public interface EventCorrelatorConstants {

 /** Service name */
 public final static String EVENTCORRELATOR_SERVICENAME = "SANEventCorrelatorFactory";
 /** Event correlator version */
 public final static String EVENTCORRELATOR_VERSION = "1.0";


 /** Value that denotes static event confirmation delay is
     used as configured for an event type */
 public final static int CONFIRMATION_REQUIRED = 0;
 /** Value that denotes that no event confirmation delay is needed */
 public final static int CONFIRMATION_NOT_REQUIRED = 1;
 /** Value that denotes notification for event type*/
 public final static int ERROR_NOTIFICATION_REQUIRED = 0;
 /** Value that denotes no notification for event type */
 public final static int ERROR_NOTIFICATION_NOT_REQUIRED = 1;
}
