package com.ibm.tpc.monitor.snmp.sonas;

import com.syrerio.snmp.SnmpTrap;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This class records the details about a SoNAS SNMP Trap.
 */
public class SonasSnmpTrap {
    /**
     * The map is keyed by the printable OID and holds only OctetString binding values.
     */
    private Map<String, String> trapVariables = null;

    private String senderAddress = null;

    private String clusterID = null;

    private String node = null;

    private String msgText = null;

    private String msgKey = null;

    private String uniqueID = null;

    private static final AtomicLong eventSequence = new AtomicLong();

    /**
     * This stays null when the message key has no metadata. The filter handler uses that to decide
     * whether to post the trap.
     */
    private EnumSet<SonasTrapMetaData.SonasNapiHandlers> possibleHandlers;

    private SonasTrapMetaData.SonasNapiHandlers handler;

    /**
     * This constructor is used only by clone, which fills every field through the private setters.
     */
    private SonasSnmpTrap() {
    }

    /**
     * Builds the trap details from the variables of the given SNMP trap.
     * @param trap
     * @throws IllegalArgumentException if the trap cannot be processed
     */
    public SonasSnmpTrap(SnmpTrap trap) throws IllegalArgumentException {
        // Every failure below, including the explicit checks, is rethrown as
        // IllegalArgumentException with the message text attached.
        try {
            // getTrapVariableValues never returns null, so the null check that follows does not
            // trigger for this call.
            trapVariables = SonasSnmpUtils.getTrapVariableValues(trap.get_vblist());
            if (trapVariables == null) {
                throw new IllegalArgumentException("SoNAS SNMP trap variables not defined.");
            }

            msgText = trapVariables.get(SonasSnmpConstants.BINDINGS_MESSAGE);
            if (msgText == null) {
                throw new IllegalArgumentException("Message of SoNAS SNMP trap not defined.");
            }

            /**
             * Parse the message key.
             *
             * We will determine it to be a chars from the start of the string to the
             * first instance of a space. When we parse this out, we need to be sure
             * that it is in a reasonable range (indices > 0 to the end of the string)
             */
            int endOfMsgKey = msgText.indexOf(' ');
            // The key must be non-empty. A message that starts with a space, or has no space at
            // all (indexOf returns -1), fails. For example, "F1220C NFS state down" gives the key
            // "F1220C", and "F1220C" on its own gives no key.
            if ((endOfMsgKey > 0) && (endOfMsgKey < msgText.length())) {
                msgKey = msgText.substring(0, endOfMsgKey);
            }

            if (msgKey == null) {
                throw new IllegalArgumentException("Failed to parse the message key.");
            }

            clusterID = trapVariables.get(SonasSnmpConstants.BINDINGS_CLUSTER);
            node = trapVariables.get(SonasSnmpConstants.BINDINGS_HOST);
            // senderAddr is dereferenced without a check. A missing sender fails through the
            // Throwable catch below.
            senderAddress = trap.senderAddr.getIpAddress();
            // The ID is built from a process-wide sequence number and the current millisecond.
            uniqueID = getUniqueEventID();

            // A key that is unknown here leaves both possibleHandlers and handler null.
            SonasTrapMetaData metaData = SonasTrapMetaDataLookup.getMetaData(msgKey);
            if (metaData != null) {
                // The metadata's own EnumSet is referenced rather than copied.
                possibleHandlers = metaData.getHandlerTypes();
                // The default handler is the first element in enum order, so ALERT is chosen ahead
                // of PROBE when both are present.
                if (possibleHandlers.size() > 0)
                    handler = possibleHandlers.iterator().next();
            }

        } catch (Throwable t) {
            /**
             * Catch any unexpected exceptions and pass along an Illegal Argument
             * Exception as that is what is expected to be handled upstream
             */
            throw new IllegalArgumentException("Failed to process the SoNAS SNMP trap: " + msgText, t);
        }
    }

    /**
     * Creates a copy of this trap bound to the given handler, with the handler
     * appended to the unique id.
     *
     * @param uniqueHandler
     * @return the copy
     */
    public SonasSnmpTrap clone(SonasTrapMetaData.SonasNapiHandlers uniqueHandler) {
        // The clone shares the trap variable map and handler set with the original rather than
        // copying them.
        SonasSnmpTrap clone = new SonasSnmpTrap();

        // An ID such as "sonas12:1700" becomes "sonas12:1700:PROBE" for the PROBE handler. This
        // keeps the clones' IDs apart when one trap fans out to several handlers.
        StringBuffer updatedUniqueID = new StringBuffer(uniqueID);
        updatedUniqueID.append(":");
        updatedUniqueID.append(uniqueHandler);

        clone.setTrapVariables(this.trapVariables);
        clone.setSenderAddress(this.senderAddress);
        clone.setClusterID(this.clusterID);
        clone.setNode(this.node);
        clone.setMsgText(this.msgText);
        clone.setMsgKey(this.msgKey);
        clone.setUniqueID(updatedUniqueID.toString());
        clone.setPossibleHandlers(this.possibleHandlers);
        clone.setHandler(uniqueHandler);

        return clone;
    }

    /**
     * This method creates a unique id for an event
     *
     * @return String
     */
    private synchronized String getUniqueEventID() {
        // The synchronized keyword locks only this instance, so it does not make IDs unique across
        // threads. Uniqueness comes from the shared sequence number in the string.
        StringBuffer uniqueID = new StringBuffer();
        uniqueID.append("sonas");
        uniqueID.append(eventSequence.incrementAndGet());
        uniqueID.append(":");
        uniqueID.append(System.currentTimeMillis());
        return uniqueID.toString();
    }

    public Map<String, String> getTrapVariables() {
        return trapVariables;
    }

    private void setTrapVariables(Map<String, String> variables) {
        this.trapVariables = variables;
    }

    public String getClusterID() {
        return clusterID;
    }

    private void setClusterID(String clusterID) {
        this.clusterID = clusterID;
    }

    public String getNode() {
        return node;
    }

    private void setNode(String node) {
        this.node = node;
    }

    public String getMsgText() {
        return msgText;
    }

    private void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgKey() {
        return msgKey;
    }

    private void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    private void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    private void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public EnumSet<SonasTrapMetaData.SonasNapiHandlers> getPossibleHandlers() {
        return possibleHandlers;
    }

    private void setPossibleHandlers(EnumSet<SonasTrapMetaData.SonasNapiHandlers> possibleHandlers) {
        this.possibleHandlers = possibleHandlers;
    }

    public SonasTrapMetaData.SonasNapiHandlers getHandler() {
        return handler;
    }

    public void setHandler(SonasTrapMetaData.SonasNapiHandlers handler) {
        this.handler = handler;
    }
}
