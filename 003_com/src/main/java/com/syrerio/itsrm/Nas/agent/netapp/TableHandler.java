package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;

import java.io.Serializable;

/** Walks an SNMP table with GETNEXT requests and hands each value
    found to a subclass, with common error handling built in. */
public abstract class TableHandler {
    /** The OID of the table to be navigated. */
    protected OID oid;
    /** The OID last returned, initially the value of the table
        OID. */
    protected long[] array;
    /** The filer for which the table data is collected. */
    protected NasFiler filer;
    /** The computer for which the table data is collected. */
    protected Computer comp;
    /** The SNMP session, shared with other handlers. */
    protected SnmpSession listener;
    /** The message to be used if an unexpected data type is
        discovered. */
    protected String badTypeMsgID;
    /** The length of the table part of the OID. Returned OIDs that
        do not match the table OID up to this length are outside the
        table. */
    protected int tableOIDLength;

    /** Test whether the two arrays contain the same values for the
        first <code>l</code> places.
        
        @param a1 The first array of long values.
        @param a2 The second array of long values. It is assumed that
        this array is at least <code>l</code> long.
        @param l The number of places to compare from the beginning. It
        is assumed that this number is not more than the length of
        the arrays.
    */
    private static boolean agreeUpTo(long[] a1, long[] a2, int l) {

        // The caller must make sure both arrays hold at least l elements.
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(TableHandler.class.getName(), "agreeUpTo", "a1, a2, l");

        boolean returnValue = true;

        // Compare from the last place backwards.

        while (returnValue && l > 0)
            if (a1[--l] != a2[l])
                returnValue = false;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(TableHandler.class.getName(), "agreeUpTo", returnValue);

        return returnValue;
    }

    /** Create a <code>TableHandler</code>.
        @param pOID The table to be processed. The first GETNEXT
        request is made with this OID.
        @param pFiler The Filer to which the handler is related
        @param pListener The session of the filer.
    */
    public TableHandler(OID pOID, NasFiler pFiler, SnmpSession pListener) {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(TableHandler.class.getName(), "TableHandler", "pOID, pFiler, pListener");

        // The table OID and the OID last returned start out the same array, so the first request
        // asks for the row after the table OID.
        oid = pOID;
        array = oid.value;
        filer = pFiler;
        comp = filer.nfComputer;
        listener = pListener;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(TableHandler.class.getName(), "TableHandler");
    }

    /** Checks if the name of the row returned is correct for the
        table.

        Invoked after testing for an OID being in the table.
        @return The message id of an error if a name is not OK, null
        if it is.
    */
    protected abstract String checkNameLength();

    /** Checks whether the content of the object returned has the
        correct data type.

        @param content The value returned for the OID last queried.
        The value has not yet been processed.
        
        @return true if the type OK, false if not.
    */
    protected abstract boolean typeOK(Serializable content);

    /** Processes a returned value, accumulating whatever it presents
        in the data objects.

        Invoked after checking that the returned OID is in the table
        and that the value has the correct class.

        @param content the value, checked to be of the type of
        content in the table, but not yet processed by anything.
        @throws GeneralException if the value cannot be processed.
    */

    protected abstract void process(Serializable content) throws GeneralException;

    /** Check whether an OID is in the table we are processing.
        @param returnedArray The array of long integers forming the OID.
        @return true if the OID is in the table. */
    private boolean inTable(long[] returnedArray) {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(TableHandler.class.getName(), "inTable", "returnedArray");

        boolean returnValue = false;

        // The length is checked first so agreeUpTo never reads past the end of a short returned
        // OID.
        if ((returnedArray.length >= tableOIDLength) && agreeUpTo(array,returnedArray,tableOIDLength))
            returnValue = true;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(TableHandler.class.getName(), "inTable", returnValue);

        return returnValue;
    }

    /** Navigate the table.
        @return true if the table data was collected, false if not.
        Failures are logged with the filer name and the table OID.
    */
    public boolean go() {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(TableHandler.class.getName(), "go", "");

        // Default failure message, replaced by a more specific one for SNMP error statuses.
        String messageID = "NAA0079E";
        boolean returnValue;

        Exception exception = null;

        boolean going = true;

        SnmpPDU requestPDU = listener.makePDU();
        SnmpVarBind requestVB = new SnmpVarBind(oid);

        requestPDU.addVarBind(requestVB);
        // Every request uses operation 1, the one the class comment gives as GETNEXT, so each
        // reply is the following row.
        requestPDU.operation = 1;

        // The loop ends either with an exception recorded or, on success, when a reply falls
        // outside the table.
        while (going && exception == null) {
            SnmpPDU replyPDU;
            SnmpVarBind replyVB = null;

            replyPDU = listener.send(requestPDU);

            // A null reply leaves replyVB null and is reported as a missing value below.
            if (replyPDU != null)
                if (replyPDU.errorStatus == 101) {
                    // Error status 101 has its own message.
                    messageID = "NAA0075E";
                    exception = makeGeneralException(replyPDU);
                    // continue returns to the loop test, which now sees the exception and stops.
                    continue;
                } else if  (replyPDU.errorStatus != 0) {
                    messageID = "NAA0078E";
                    exception = makeGeneralException(replyPDU);
                    continue;
                } else if (replyPDU.varBindListSize() > 0)
                    replyVB = replyPDU.varBindAt(0);

            if (replyVB == null) {
                String message = MessageLog.getMessage("NAA0080E");
                exception = new GeneralException(message);
                continue;
            } 

            // Non-null varbind (table row) returned.

            OID returnedOID = replyVB.getOID();

            if (returnedOID == null) {
                String message = MessageLog.getMessage("NAA0082E");
                exception = new GeneralException(message);
                continue;
            }

            // Test returned row to see whether it is in table.

            long[] returnedArray = returnedOID.value;

            // Only use the row returned if it has the right length and
            // matches the table OID up to its length.
            if (!inTable(returnedArray)) {
                // Leaving the table is the normal end of the walk, not an error.
                going = false;
                continue;
            }

            // Use the OID returned as the query OID for the 
            // next query.

            array = returnedArray;
            // The next GETNEXT starts from this row, which moves the walk forward each time.
            requestVB.set_oid(new OID(array));

            String message = checkNameLength();

            if (message != null) {
                // The row name is wrong; stop with the message the
                // subclass returned.
                exception = new GeneralException(MessageLog.getMessage(message));
                continue;
            }
            
            // The row name is checked before the value, so a wrongly named row is never processed.
            Serializable content = replyVB.getVar();

            // Now validate the actual content of the column.

            if (content == null)
                message = "null";
            else if (typeOK(content))
                message = null;
            else
                message = content.getClass().getName();

            if (message == null) {
                try {
                    // The value itself is handled by the subclass.
                    process(content);
                } 
                catch (GeneralException e) {
                    if ( TraceLogger.enableTrace )
                        TraceLogger.exception(TableHandler.class.getName(), "go", e);
                    // The first processing failure stops the walk; rows already processed remain
                    // in the data objects.
                    exception = e;
                }
            } else {
                // `message' is "null" or the name of a class.
                message = MessageLog.getMessage(badTypeMsgID,message);
                exception = new GeneralException(message);
            }
        }
        
        // Success means no exception was recorded, including a table with no rows at all.
        returnValue = exception == null;

        if (!returnValue) {
            // Filer = gives the name of the filer being discovered
            MessageLog.logException(messageID,exception,filer.nfName);
            // OID = gives the name, in text form, of the number
            MessageLog.logMessage("NAA0081I",oid.toString());
        }

        if (TraceLogger.enableTrace )
            TraceLogger.exit(TableHandler.class.getName(), "go", returnValue);

        return returnValue;
    }

    /** Create a <code>GeneralException</code> for an SNMP error and
        return it.

        @param pdu The SNMP PDU that gave rise to the error. It is not
        used in the message.
    */
    private GeneralException makeGeneralException(SnmpPDU pdu) {
        if (TraceLogger.enableTrace )
            TraceLogger.entry(TableHandler.class.getName(), "makeGeneralException", "pdu");

        // Every SNMP error status gives the same message text; only the logged message id in go
        // differs.
        String message = MessageLog.getMessage("NAA0005W");
        GeneralException returnValue = new GeneralException(message);

        if (TraceLogger.enableTrace )
            TraceLogger.exit(TableHandler.class.getName(), "makeGeneralException", returnValue);

        return returnValue;
    }
}
