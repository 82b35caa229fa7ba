package com.ibm.tpc.callhome;

/**
 * Call home event operations; both take arrays of event correlation ids.
 */
public interface ICallHomeService {

    public static final String SERVICE_NAME = "CallHomeService";

    /**
     * Delete the selected call home event.
     * @param ids Call home event id.
     * @return true if the call home event is deleted successfully; false otherwise.
     */
    public boolean delete(String[] ids);

    /**
     * Acknowledge or unacknowledge the selected call home event.
     * @param ids Call home event id.
     * @param user user that acknowledged the event.
     * @param ack true if the event needs to be acknowledged; false if the event needs to be unacknowledged.
     * @return the outcome of the operation and the subsystems whose call home status changed.
     */
    public String[] acknowledge(String[] ids, String user, boolean ack);

}
