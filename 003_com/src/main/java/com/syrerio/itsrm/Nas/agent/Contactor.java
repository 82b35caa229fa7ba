package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.TStorm.agent.SnmpPeer;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.Vector;

public class Contactor {

    /**
     *  Number of socket allocation attempts before contacter give up
     */
    private static final int MAX_ALLOC_ERRORS = 3;

    /**
     *  Community names check list
     */
    public NameList communities;
    private NameList tail;

    /**
     *  Vendor names check list
     */
    private NameList vendors;
    public NameList vendor;

    /**
     *  Indicates if multiple community names exist and if this is the last one
     */
    private boolean isLast;

    /**
     *  Indicates if we should connect more than just to get vendorID
     */
    private boolean forDiscovery;

    /**
     *  SNMP session opened to this host
     */
    public SnmpSession listener;

    /**
     *  Responsible peer
     */
    public SnmpPeer peer;

    /**
     *  Socket strategy(one socket each request) suspend mechanism
     */
    private int socketAllocErrors;
    public boolean temporaryError;

    /**
     *  Storage contactor OID command
     */
    private SnmpPDU sendPdu;
    public int rc, vendorID;

    /**
     * sysObjectID_OID SNMP MIB II OID for VendorID
     */
    private static OID sysObjectID_OID, sysName_OID;

    /**
     * sysObjectID index 0 OID for VendorID
     */
    private static final String SYS_OID_STRING = ".1.3.6.1.2.1.1.2.0";

    /**
     * sysName OID to lookup in case we need to rename peer.name
     */
    private static final String SYS_NAME_STRING = ".1.3.6.1.2.1.1.5.0";
    /**
     * Standard "public" community string
     */
    public static final String PUBLIC = "public";

    /**
     * Enterprise numbers to check returned sysObjectID
     */
    private final static int enterprises[] = {1,3,6,1,4,1};

    /**
     * Vector of sysOID and sysName OID elements to SNMP GET
     */
    private static Vector OIDs;

    /**
     * OID for enterprise number sub-tree used to parse sysObjectID_OID
     */
    private final static OID enterprisesOID = new OID(enterprises);

    /*
     * Static initialization procedure
     */
    static {
        sysObjectID_OID = new OID(SYS_OID_STRING);
        sysName_OID = new OID(SYS_NAME_STRING);
        OIDs = new Vector();

        OIDs.addElement(new SnmpVarBind(sysObjectID_OID));
        OIDs.addElement(new SnmpVarBind(sysName_OID));
    }

    /**
     * This contructor sets up everything necessary to poll the passed
     * peer.
     * @param pPeer     peer to be tested
     * @param pVendors  list of NameList entries for vendors interested in
     * @param pCommunities  community strings to try for this peer
     * @param pForDiscovery true if the contact is made for discovery only
     */
    public Contactor(SnmpPeer pPeer, NameList pVendors, NameList pCommunities, boolean pForDiscovery) {
        String traceMethodName = "Contactor";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(), traceMethodName, "pPeer, pVendors, pCommunities, pForDiscovery");

        peer = pPeer;
        vendors = pVendors;
        forDiscovery = pForDiscovery;
        socketAllocErrors = 0;

        // append the "public" community string to the end of the list if missing
        boolean needAddPublic = true;

        //setup the community names list
        communities = pCommunities;
        // Walks to the end of the list, leaving tail on the last node, and notes whether "public"
        // is already there; with a null list the loop never runs and tail stays null.
        for(NameList next = communities; next != null; next = tail.nlNext) {
            tail = next;
            if (needAddPublic && tail.nlName.equals(PUBLIC)) {
                needAddPublic = false;
            }
        }
        // "public" is always the final community tried; it gets nlID -1 so it is told apart from
        // configured entries.
        if (needAddPublic) {
            NameList nl = new NameList();
            nl.nlName = PUBLIC;
            nl.nlID = -1;
            if (tail != null)
                tail.nlNext = nl;
            else
                communities = nl;
            tail = nl;
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(), traceMethodName);
    }

    public Contactor(SnmpPeer pPeer, NameList pVendors, NameList pCommunities) {
        this(pPeer, pVendors,pCommunities,true);
        String traceMethodName = "Contactor";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(), traceMethodName, "pPeer, pVendors, pCommunities");
        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(), traceMethodName);
    }


    /**
     *  Equivalence checker
     * @param value value returned to check
     * @param oid   supposed value to check against
     * @return if value equals OID
     */
    private static boolean valueEqualsOID(Serializable value, OID oid) {
        String traceMethodName = "valueEqualsOID";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(), traceMethodName, "value, oid");

        boolean traceReturnValue;
        if (value == null) {
            traceReturnValue = false;
            if(TraceLogger.enableTrace)
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            return traceReturnValue;
        }

        traceReturnValue = oid.equals(value);
        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
        return traceReturnValue;
    }

    /**
     * Attempt the current community/vendor pair for this peer.
     *
     * @return String   -- the peer name if community/vendor successful, else null
     */
    private String tryOneCommunity() {
        String traceMethodName = "tryOneCommunity";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(),traceMethodName,"");

        String traceReturnValue = null;
        OID oid = null;
        Serializable value = null;

        // The session is reused for each community, so its community name is swapped in place
        // rather than a new socket being opened.
        listener.changeCommName(communities.nlName);
        vendor = vendors;

        //try to make a PDU
        if (sendPdu == null) sendPdu = listener.makePDU();

        //set up the PDU to ask for Get
        sendPdu.operation = 0;
        // The shared static vector asks for sysObjectID and sysName in a single GET; it is read
        // here and never changed after the static initializer.
        sendPdu.varBindList = OIDs; //ask for whole list
        sendPdu.communityString = null; //already the session has this

        //send the PDU and receive response
        SnmpPDU pduResponse = listener.send(sendPdu);

        // Both failure branches report NAA0078E and set rc only on the final community of a
        // non-discovery contact; earlier communities fail quietly so the caller can try the next
        // one.
        if (pduResponse == null || pduResponse.errorStatus != 0) {
            if (!forDiscovery && isLast) {
                MessageLog.logMessage("NAA0078E",peer.name);
                rc          = 4;
            }
            if(TraceLogger.enableTrace)
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            return traceReturnValue;

        } else if (pduResponse == null || pduResponse.varBindListSize() == 0) {
            // no data, so try the next community
            if (!forDiscovery && isLast) {
                MessageLog.logMessage("NAA0078E",peer.name);
                rc          = 4;
            }
            if(TraceLogger.enableTrace)
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            return traceReturnValue;
        }

        //Extract the A) sysName and B) Vendor id for this Peer
        Serializable sysObjectID  = null;
        Serializable sysName = null;
        for (int i = 0; i < pduResponse.varBindListSize(); i++) {
            SnmpVarBind vb = pduResponse.varBindAt(i);
            if (vb != null) {
                value = vb.getVar();
                oid = vb.getOID();
                // Matches replies by their OID rather than by position, and keeps only the first
                // match of each, because the agent may return the bindings in any order.
                if (sysObjectID == null && valueEqualsOID(oid, sysObjectID_OID)) {
                    sysObjectID = value;  // sysObjectID :: OID type
                } else if (sysName == null && valueEqualsOID(oid, sysName_OID)) {
                    sysName = value;  // sysName :: OctetString type
                }
            }
        }

        // Sanity check to make sure we got all of the necessary SNMP vars
        if (sysObjectID == null) {
            MessageLog.logMessage("NAA0003W",peer.name,"sysObjectID");
            rc = 4;
            if(TraceLogger.enableTrace)
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            return traceReturnValue;
        }

        //Parse out the enterprisesID of this peer
        if (sysObjectID instanceof OID) {
            oid = (OID) sysObjectID;
            // An OID outside the enterprises subtree, or one that ends at the enterprises prefix,
            // has no vendor arc, so reading index 6 would not give a vendor number.
            if (!oid.startsWith(enterprisesOID) || oid.value.length <= enterprises.length) {
                rc = 4;  //dont populate this peer, didnt go deep enough into OID tree
                MessageLog.logMessage("NAA0009W",peer.name);
                if(TraceLogger.enableTrace)
                    TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
                return traceReturnValue;
            }
        } else {
            rc = 4;
            String ccn = sysObjectID.getClass().getName();
            MessageLog.logMessage("NAA0008W", peer.name, ccn);
            if(TraceLogger.enableTrace)
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            return traceReturnValue;
        }
        // The first arc after the six-arc enterprises prefix is the vendor number; for
        // .1.3.6.1.4.1.2.x the vendorID is 2, taken from index 6 of the OID value array.
        vendorID = (int) (oid.value[enterprises.length]);

        // if the vendors list is not NULL, find our vendorID on the list and use it, else we will just fake it
        if (vendors != null) {
            // Validate on our list that this vendor we support 
            while (vendor != null && vendor.nlID != vendorID) {  // still verifying this
                vendor = vendor.nlNext;
            }

            // With no matching vendor, rc stays 0 except on the last community of a non-discovery
            // contact, so the loop keeps trying the next community.
            if (vendor == null) {  // if we could not find the enterprise on the list, raise message
             if (!forDiscovery && isLast) {
                    MessageLog.logMessage("NAA0077E", new Object[] {peer.name, new Integer(vendorID)});
                    rc          = 4;
                }
                if(TraceLogger.enableTrace)
                    TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
                return traceReturnValue; // didn't find vendor for this agent
            }
        }

        // if we got the hostname, then we will replace the one our discovery found
        if (sysName != null && sysName instanceof OctetString) {
           OctetString nameOctetString = (OctetString)sysName;
           peer.name = nameOctetString.toDisplayString();  // resetting to the name reported by the agent
        }

        traceReturnValue = peer.name;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
        return traceReturnValue;  // Successful!
    }

    /**
     *  cycleCommunities() moves the first element of the community list to
     *  the tail.
     */
    private void cycleCommunities() {
        String traceMethodName = "cycleCommunities";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(),traceMethodName,"");

        // Requires a non-empty list with tail on its last node. The head is moved behind the tail
        // and unlinked, so the list keeps its length and never becomes circular.
        tail.nlNext = communities;
        tail        = communities;
        communities = communities.nlNext;
        tail.nlNext = null;
        
        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(),traceMethodName);
    }

    private static boolean snmpInitialized = false; //set once for entire discovery

    /**
     *  Do the work of contacting the peer.
     *
     * @return String   returns the name of the detected host, or null
     */
    public String contact() {
        String traceMethodName = "contact";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(Contactor.class.getName(),traceMethodName,"");

        // Reset on every call, because tryOneCommunity and the socket handling only ever raise rc.
        rc = 0;
        temporaryError = false; //true only when this peer should be checked again next time
        String traceReturnValue = null;

        // Open an SNMP socket to the peer.name
        listener = null;
        try {
            //one time we need to do this
            synchronized (Contactor.class) {
                if (!snmpInitialized) {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2,Contactor.class.getName(),traceMethodName,
                        ">> Initializing SNMP for first time through...");
                    SnmpV1API.initialize(-1);
                    snmpInitialized = true;
                }
            }
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,Contactor.class.getName(),traceMethodName,
                        ">> Calling SnmpSession.open() on peer.name " + peer.name);
            listener = SnmpSession.open(peer.name);
        } catch (SnmpUnknownHostException e) {
            // no such host, don't do anything
            if(TraceLogger.enableTrace)
                TraceLogger.exception(Contactor.class.getName(),traceMethodName,e);
            if (!forDiscovery) {
                MessageLog.logException("NAA0075E", e, peer.name);
            }
        } catch (SnmpSocketException e) {
            // there is no socket available. This is not a community mismatch
            if(TraceLogger.enableTrace)
                TraceLogger.exception(Contactor.class.getName(),traceMethodName,e);
            String key;
            socketAllocErrors++;

            // The first two socket failures in a row are marked temporary (rc 4) so the peer can
            // be retried; the third sets rc 8 and leaves temporaryError false. The count resets
            // once a session opens.
            if (socketAllocErrors < MAX_ALLOC_ERRORS ) {
                //try this peer again
                temporaryError = true;
                rc = 4;
                key = "NAA0025W"; // "Warning, no socket available."
            } else {
                //give up on this peer
                //leave temporaryError at its default
                rc = 8;
                key = "NAA0025E"; // "Severe error, no socket available, suspend all requests."
            }
            MessageLog.logException(key, e);
        } catch (Exception e) { // Unexpected runtime exceptions
            if(TraceLogger.enableTrace)
                TraceLogger.exception(Contactor.class.getName(),traceMethodName,e);
            if (!forDiscovery) {
                MessageLog.logException("NAA0114E", e);
            }
        }
        // Reached when any exception was caught, or when open returned no session; rc holds
        // whatever the catch block set.
        if (listener == null) {
            if(TraceLogger.enableTrace){
                TraceLogger.traceMessage(2,Contactor.class.getName(),traceMethodName,
                        ">> SnmpSession.open() returned NULL ... exiting");
                TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
            }
            return traceReturnValue;
        }
        socketAllocErrors = 0;

        NameList cl = communities;
        do {
            // A community is last when nothing follows it, or when the next one is the community
            // this call started with; once cycleCommunities has rotated the list, the second test
            // ends the loop before any community is tried twice.
            isLast = (communities.nlNext == null) ||(communities.nlNext == cl);
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,Contactor.class.getName(),traceMethodName,
                        ">> Calling tryOneCommunity()...");

            traceReturnValue = tryOneCommunity();
            boolean keepGoing = false;

            if (vendors == null) {
                 // Only a null result with rc still 0 moves on to the next community; any rc set
                 // to 4 (missing sysObjectID, non-enterprise OID) stops the loop, because another
                 // community would get the same answer.
                 keepGoing = (traceReturnValue == null) && (rc == 0);
            }
            else {
                // With a vendor list, the loop also stops once the vendor search has run off the
                // end of the list; vendor is reset to the list head at the start of every attempt.
                keepGoing = (traceReturnValue == null)&&(rc == 0) && (vendor != null);
            }
            if (!keepGoing) {
                //done, peer responded or it never will
                break;
            }
            //switch communities
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,Contactor.class.getName(),traceMethodName,
                        ">> Calling cycleCommunities()...");
            // The rotation persists in the instance, so the next call to contact starts with the
            // community after the last one tried, unless a community succeeded, in which case it
            // stays at the head.
            cycleCommunities();
        } while (!isLast);


        // A session is closed after discovery or after a failed contact; a successful
        // non-discovery contact leaves it open in listener for the caller.
        if(forDiscovery || traceReturnValue == null){
            //close the listening socket
            listener.close();
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(Contactor.class.getName(), traceMethodName, traceReturnValue);
        return traceReturnValue;
    }

}
