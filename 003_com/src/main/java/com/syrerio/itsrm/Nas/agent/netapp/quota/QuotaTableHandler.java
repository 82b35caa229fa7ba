/*
 * Walks an SNMP quota table and records, grouped by volume, which rows to read later. For each
 * OctetString cell, process takes the volume number and row index from the last two components of
 * the current OID and appends the row to a linked chain headed by that volume. Empty cells are
 * kept only when column 12 of the same row holds at least two words. setNext then replays the
 * recorded pairs into a caller's OID array one at a time, and getSize reports how many rows were
 * kept.
 */
package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.Nas.agent.netapp.ProbeNetAppFiler;
import com.syrerio.itsrm.Nas.agent.netapp.TableHandler;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class QuotaTableHandler extends TableHandler {
    private List             list = new LinkedList();
    private int              lastVolumeNumber = -1;
    private LinkedInteger    tail = null;
    private Iterator         iterator = null;
    private int              size = 0;


    /**
     * Object constructor.
     */
    public QuotaTableHandler(OID pOID, NasFiler pFiler, SnmpSession pListener) {
        super(pOID, pFiler, pListener);
        badTypeMsgID = "NAA0086W";
        tableOIDLength = 12;
    }                             //..........................Class constructor.


    protected String checkNameLength() {
        String result;

        // Accepts only OIDs of exactly 14 components, which are the 12 counted in tableOIDLength
        // plus the volume and row indexes. Any other length returns the message key NAA0100E.
        if (array.length == 14) {
            result = null;
        }
        else {
            result = "NAA0100E";
        }

        return result;
    }


    protected boolean typeOK(Serializable content) {
        return (content instanceof OctetString);
    }


    private boolean moreAfterWhitespace(String s, MutableInteger pPos, int length) {
        int pos;

        for (pos = pPos.value; pos < length && Character.isWhitespace(s.charAt(pos)); ++pos)
            ;

        pPos.value = pos;
        return pos < length;
    }


    private boolean moreAfterNonSpace(String s, MutableInteger pPos, int length) {
        int pos;

        for (pos = pPos.value; pos < length && !Character.isWhitespace(s.charAt(pos)); ++pos)
            ;

        pPos.value = pos;
        return pos < length;
    }


    private boolean multipleSpecified() throws GeneralException {
        boolean result = false;
        // Component 11 is swapped for 12 to fetch column 12 of the same row, then put back before
        // returning, so the table walk continues from the original OID.
        int saved = (int)array[11];

        // Temporarily query column 12 of the same row.
        array[11] = 12L;

        Serializable value = ProbeNetAppFiler.sendGetRequest(new OID(array), false, listener, listener.makePDU(), filer);

        // A missing reply aborts processing with an exception instead of treating the row as
        // having a single entry.
        if (value == null) {
            throw new GeneralException(MessageLog.getMessage("NAA0106I"));
        }

        String spec = ProbeNetAppFiler.checkString(value, filer);

        if (spec != null) {
            final int length = spec.length();
            MutableInteger pos = new MutableInteger();

            // Three scans skip the leading blanks, the first word and the blanks after it. The
            // result is true only if a second word follows, so "a b" gives true while "a" or "a "
            // gives false.
            if (moreAfterWhitespace(spec, pos, length) && moreAfterNonSpace(spec, pos, length) && moreAfterWhitespace(spec, pos, length)) {
                result = true;
            }
        }

        array[11] = saved;

        return result;
    }                             //.........................multipleSpecified method


    /**
     * Records the volume and row index of the current entry.
     *
     * @exception    GeneralException
     */
    protected void process(Serializable content) throws GeneralException {
        String s = ((OctetString)content).toDisplayString();

        if (Util.isEmpty(s)) {
            if (!multipleSpecified()) {
                return;
            }
        }

        int volumeNumber = (int)array[array.length - 2];

        // A new chain starts whenever the volume differs from the previous row's. Rows arriving
        // for volumes 3, 3, 5 give the chains 3→r1→r2 and 5→r3.
        if (volumeNumber != lastVolumeNumber) {
            lastVolumeNumber = volumeNumber;
            tail = new LinkedInteger(volumeNumber);
            list.add(tail);
        }

        LinkedInteger li = new LinkedInteger((int)array[array.length - 1]);

        tail.next = li;
        tail = li;
        ++size;
    }                             //...............................process method


    /**
     * Stores the next recorded volume and row index in the last two elements of pArray.
     *
     * @param    pArray
     *
     * @return   false when no entries are left.
     */
    public boolean setNext(long[] pArray) {
        // Lazily starts the iteration. tail, also used by process, becomes the read cursor, so
        // replay should begin only after all rows are recorded.
        if (iterator == null) {
            iterator = list.iterator();
            tail = null;
        }

        // On reaching a new chain, the head's volume goes into the second-last slot. After that
        // only the row slot changes until the chain runs out.
        if (tail == null && iterator.hasNext()) {
            tail = (LinkedInteger)iterator.next();
            pArray[pArray.length - 2] = tail.value;
            tail = tail.next;
        }

        boolean result;

        // Returning false also clears the iterator, so the next call replays the list from the
        // start.
        if (tail == null) {
            iterator = null;
            result = false;
        }
        else {
            pArray[pArray.length - 1] = tail.value;
            tail = tail.next;
            result = true;
        }

        return result;
    }                             //............................setNext method


    public int getSize() {
        return size;
    }                             //...............................getSize method
}                                 //.........................QuotaTableHandler class
