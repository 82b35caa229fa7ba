package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.Nas.agent.netapp.FilesystemTableHandler;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.OID;

/**
 * Collects the filer's volume names in the order they are found.
 */
public class VolumeTableHandler extends FilesystemTableHandler {
    /* Instance data. */
    private NameList head = null;
    private NameList tail = null;


    /**
     * Constructor.
     *
     * @param    pOID
     * @param    pFiler
     * @param    pListener
     */
    public VolumeTableHandler(OID pOID, NasFiler pFiler, SnmpSession pListener) {
        // The largest int value is passed as the limit the superclass takes.
        super(pOID, pFiler, pListener, Integer.MAX_VALUE);
    }                             //.............................constructor


    /**
     * Appends the named volume to the list of volumes.
     *
     * @param    fsName
     * @param    volNo
     */
    protected void finishProcessing(String fsName, int volNo) {
        NameList element = new NameList();

        element.nlName = fsName;

        // Appending at the tail keeps the volumes in discovery order.
        if (tail != null) {
            tail.nlNext = element;
        }
        else {
            head = element;
        }

        tail = element;
    }                             //.........................finishProcessing method


    /**
     * Moves the collected volumes into an array, numbering each by its position.
     *
     * @return   The collected volumes.
     */
    public NameList[] getVolumes() {
        // The array size comes from inherited counters and has to equal the number of appended
        // volumes, otherwise the copy overruns or leaves null slots.
        nVols -= currentVolume;

        NameList[] result = new NameList[nVols];
        int i;

        // The chain is broken up as it is copied, leaving both head and tail null afterwards, so a
        // second call returns no volumes.
        for (i = 0; head != null; ) {
            tail = head.nlNext;
            head.nlNext = null;
            result[i] = head;
            // nlID3 records the volume's position, so element 0 gets 0.
            head.nlID3 = i;
            i += 1;
            head = tail;
        }                         //.......................while (head != null)

        return result;
    }                             //.............................getVolumes method
}                                 //..................VolumeTableHandler class
