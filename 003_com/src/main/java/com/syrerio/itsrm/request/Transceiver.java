package com.syrerio.itsrm.request;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;

/**
 * base class for transceivers sending requests and responses
 *
 */
public abstract class Transceiver {

    /**
     * Returns this transceiver after use.
     */
    public abstract void returnTransceiver();

    /**
     * Method to receive a request
     * @return The received request
     */
    public abstract Request receiveRequest();

    /**
     * Method to receive variable data belonging to a request
     * @return An object containing the received data
     */
    public abstract Object receiveData(Request req);

    /**
     * Method to transmit a request
     * @param req Request to transmit
     * @param data Data belonging to the request, can be null
     * @return The response received from the destination
     */
    public abstract Response transmitRequest(Request req, Object data);

    /**
     * Method to transmit a response
     * @param req Request the response belongs to
     * @param res Response to transmit
     */
    public abstract boolean transmitResponse(Request req, Response res);

    /**
     * Method to close the transceiver
     */
    public abstract boolean close();

    /**
     * Prints a received response's error message to the thread log with a fixed indent in place of
     * its timestamp prefix. Nothing is printed for a null response or one without an error
     * message.
     */
    protected void logReceivedResponse(Response res) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(Transceiver.class.getName(), "logReceivedResponse", "response");

        try {
            // A message shorter than MessageLog.TS_INDENT_LENGTH makes substring throw
            // IndexOutOfBoundsException. That exception is caught below and only traced, so the
            // message is dropped.
            if (res != null && res.getErrorMessage() != null) {
                // strip the timestamp indentation and print with a fixed indent
                String errmsg = res.getErrorMessage().substring(MessageLog.TS_INDENT_LENGTH);
                PrintWriter out = MessageLog.getThreadLog();
                out.println("                            " + errmsg);
            }
        } catch (IndexOutOfBoundsException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(Transceiver.class.getName(), "logReceivedResponse", e);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(Transceiver.class.getName(), "logReceivedResponse");
    }

    /**
     * Logs a response to the thread log as a GEN message built from the request's fields. Nothing
     * is logged if either argument is null.
     */
    protected void logResponse(Request req, Response res) {
        if (TraceLogger.enableTrace) TraceLogger.entry(Transceiver.class.getName(), "logResponse", "request, response");

        if (req != null && res != null) {
            // authentication requests are not logged
            if (req.typeCode == 7) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Transceiver.class.getName(), "logResponse");
                return;
            }

            Object[] args = new Object[5];
            args[0] = req.machineName;
            if (args[0] == null) args[0] = "unknown";
            args[1] = req.serviceName;
            if (args[1] == null) args[1] = "unknown";
            args[2] = new Integer(req.typeCode);
            args[3] = new Integer(req.subType);
            // The user name may be null here. In that case the no-user message IDs are chosen
            // below.
            args[4] = req.userName;

            String msgID;
            if (req.userName == null) {
                // A status above 4 is logged as an error (E), while 4 or below is logged as a
                // warning (W).
                if (res.status > 4)
                    msgID = "GEN0100E";
                else
                    msgID = "GEN0101W";
            } else {
                if (res.status > 4)
                    msgID = "GEN0098E";
                else
                    msgID = "GEN0099W";
            }

            MessageLog.logMessage(msgID, args);

            if (res.errorMessage != null) {
                MessageLog.getThreadLog().println(res.getErrorMessage());
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(Transceiver.class.getName(), "logResponse");
    }

    //***** consistency checks *****

    // build the arguments from the request type and throw the exception
    private void throwException(String id, Request req)
        throws LocalizableException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(Transceiver.class.getName(), "throwException", "id, request");

        // When req is null, both arguments stay null in the exception.
        Object args[] = new Object[2];
        if (req != null) {
            args[0] = new Integer(req.typeCode);
            args[1] = new Integer(req.subType);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(Transceiver.class.getName(), "throwException");

        // Always throws. The entry and exit traces are both written before the throw.
        throw new LocalizableException(id, args);
    }

    /**
     * Checks if the response flags are consistent to the request
     * @param req Request received
     * @param res Response to send
     */
    protected void checkResponseToSend(Request req, Response res)
        throws LocalizableException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(Transceiver.class.getName(), "checkResponseToSend", "request, response");

        // Throws unless flag bit 2 is set on at least one of the response or the request.
        if (((res.flags | req.flags) & 2) == 0) {
            throwException("GEN0027E", req);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(Transceiver.class.getName(), "checkResponseToSend");
    }

    /**
     * Checks if the received phase of the request and response is consistent
     * @param req Request sent
     * @param ph Phase requested
     * @param res Response received
     */
    protected void checkReceivedResponse(Request req, int ph, Response res)
        throws LocalizableException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(Transceiver.class.getName(), "checkReceivedResponse", "request, phase, response");

        // Only the low bit of the phase counts. For example, ph=3 becomes 1 and is then compared
        // against flag value 2.
        ph &= 1;
        // Throws when the shifted phase equals the response's bit 2. With ph=1, a response
        // carrying bit 2 fails with GEN0025E. With ph=0, a response without bit 2 fails with
        // GEN0026E.
        if ((ph << 1) == (res.flags & 2)) {
            String id;
            if (ph == 0) id = "GEN0026E";
            else id = "GEN0025E";

            throwException(id, req);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(Transceiver.class.getName(), "checkReceivedResponse");
    }

    /**
     * Requires flag bit 2 on the request and throws GEN0028E otherwise.
     */
    protected void checkTwoPhase(Request req)
        throws LocalizableException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(Transceiver.class.getName(), "checkTwoPhase", "request");

        if ((req.flags & 2) == 0) {
            throwException("GEN0028E", req);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(Transceiver.class.getName(), "checkTwoPhase");
    }

}
