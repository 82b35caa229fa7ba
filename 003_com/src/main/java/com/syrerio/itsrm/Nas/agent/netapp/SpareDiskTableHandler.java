package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.LongInput;
import com.syrerio.snmp.data.OID;

import java.io.Serializable;

/** Handling of the spare disk table of some NetApp filers. */
class SpareDiskTableHandler extends TableHandler {
    /** Creates a <code>SpareDiskTableHandler</code>, from the
        arguments, setting extra fields for the Spare Table
        table. */
    public SpareDiskTableHandler(OID pOID, NasFiler pFiler,
                                 SnmpSession pListener) {
        super(pOID, pFiler, pListener);

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(SpareDiskTableHandler.class.getName(), "SpareDiskTableHandler", "pOID, pFiler, pListener");

        // Message used by the base class when a value is neither a LongInput nor a Number.
        badTypeMsgID = "NAA0084E";

        // The OID has one extra level for the OID of each spare
        // record.
        tableOIDLength = ProbeNetAppFiler.SPARE_PREFIX_LENGTH + 1;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(SpareDiskTableHandler.class.getName(), "SpareDiskTableHandler");
    }

    /** The rows in this table have two more levels than the spare
        table prefix. */
    @Override
    protected String checkNameLength() {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(SpareDiskTableHandler.class.getName(), "checkNameLength", "");

        String returnValue;

        // A valid row OID is exactly two levels longer than the spare prefix; any other length
        // stops the walk with a warning.
        if (array.length == ProbeNetAppFiler.SPARE_PREFIX_LENGTH + 2)
            returnValue = null;
        else
            // A row of the wrong length is reported with a warning
            // message.
            returnValue = "NAA0091W";

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(SpareDiskTableHandler.class.getName(), "checkNameLength", returnValue);

        return returnValue;
    }

    /** This is held as either a LongInput or a Number. */
    @Override
    protected boolean typeOK(Serializable content) {
        return content instanceof LongInput || content instanceof Number;
    }

    @Override
    protected void process(Serializable content) {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(SpareDiskTableHandler.class.getName(), "process", "content");

        // typeOK has already admitted only LongInput or Number, so a null here depends on
        // checkNumber rejecting the value.
        Number number = ProbeNetAppFiler.checkNumber(content, filer);

        Device dev = ProbeNetAppFiler.newDisk();

        // Spares are recorded as disks whose serial number is the
        // filer name, "/S" and the spare number; the last element
        // of the row OID goes into the discovered time.

        dev.devSerialNumber = filer.nfName + "/S" + number.intValue();
        // The last OID element is stored as the discovered time.
        dev.devDiscoveredTime = array[array.length-1];
        // Each spare is pushed on the head of the computer's device list, so spares appear in
        // reverse walk order.
        dev.devNext = comp.cmpDevice;
        comp.cmpDevice = dev;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(SpareDiskTableHandler.class.getName(), "process");
    }
}
