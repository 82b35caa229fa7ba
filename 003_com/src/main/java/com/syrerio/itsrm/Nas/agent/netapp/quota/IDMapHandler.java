/*
 * Resolves a batch of user or group identifiers into UserOrGroup records for a request whose data
 * must be a NameList array. handle checks the data type, loads the scanner support, resets the
 * status to 0 and builds one UberTable shared by the lookups. It then hands the list either to the
 * Windows path, which parses each nlName as a SID, or to the Unix path, which looks up each
 * numeric nlID. Both paths fill response.responseData with one result per input, in input order.
 * The first warning goes into response.errorMessage and later ones go to the thread log.
 */
package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.agent.scan.Scanner;
import com.syrerio.itsrm.TStorm.agent.scan.Sid;
import com.syrerio.itsrm.TStorm.agent.scan.UberTable;
import com.syrerio.itsrm.TStorm.agent.scan.UnixUserTable;
import com.syrerio.itsrm.TStorm.agent.scan.UserTable;
import com.syrerio.itsrm.TStorm.agent.scan.Win32UserTable;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.net.Socket;

public class IDMapHandler implements  AgentRequestHandler {
    /* Instance data. */

    private static Class  requestDataClass;    // Expected "request data" class.


    /*
     * requestDataClass is set to the class of NameList[] by taking the class of a zero-length
     * instance of that array type.
     */
    static {
        NameList[]  array = {};

        requestDataClass = array.getClass();
    }                             //......................static initializer block

    private static void handleWindows(NameList[] SIDs, UberTable uberTable, Response response) {

        UserTable table = new Win32UserTable(uberTable);
        // The results array is attached to the response before the loop, so it is filled in place.
        UserOrGroup[] results = new UserOrGroup[SIDs.length];

        response.responseData = results;

        PrintWriter threadLog = null;

        for (int i = 0; i < SIDs.length; i++) {
            Sid sid = null;

            // A parse failure leaves sid null. Only the first exception message is kept in
            // errorMessage, and the entry falls through to the removed placeholder below.
            try {
                sid = new Sid(SIDs[i].nlName);
            }
            catch (LocalizableException exc) {
                exc.print();

                if (response.errorMessage == null) {
                    response.errorMessage = exc.getMessage();
                }
            }

            UserOrGroup ug;

            if (sid != null) {
                // The lookup also receives whether nlState is nonzero. The native SID is freed
                // right after the lookup, because only the returned record is kept.
                ug = table.lookup(sid.pSid, (SIDs[i].nlState != 0));
                sid.free();

                if (ug.ugRemoved) {
                    String msg = MessageLog.getMessage("NAA0098W", SIDs[i]);

                    if (response.errorMessage == null) {
                        response.errorMessage = msg;
                    }
                    else {
                        if (threadLog == null) {
                            threadLog = MessageLog.getThreadLog();
                        }

                        threadLog.println(msg);
                    }
                }
            }
            else {
                // The SID could not be parsed; report it as a removed entry.
                ug = new UserOrGroup();
                ug.ugName = SIDs[i].nlName;
                ug.ugDescription = " ";
                ug.ugRemoved = true;
                ug.ugType = 7;
            }

            results[i] = ug;

            // Any removed entry, including an unparseable SID, sets status 4, so one bad entry
            // marks the whole response.
            if (ug.ugRemoved) {
                response.status = 4;
            }
        }

        table.cleanUp();
    }


    private static void handleUnix(NameList[] UIDs, UberTable uberTable, Response response) {

        PrintWriter threadLog = null;
        UserTable table = new UnixUserTable(uberTable);
        UserOrGroup[] results = new UserOrGroup[UIDs.length];

        response.responseData = results;

        for (int i = 0; i < UIDs.length; i++) {
            UserOrGroup ug = table.lookup(UIDs[i].nlID, (UIDs[i].nlState != 0));

            results[i] = ug;

            // Here status 4 is set together with the first stored message. For example, if IDs 500
            // and 501 are both removed, 500's warning goes into errorMessage and 501's goes to the
            // thread log.
            if (ug.ugRemoved) {
                String msg = MessageLog.getMessage("NAA0098W", Integer.toString(UIDs[i].nlID));

                if (response.errorMessage == null) {
                    response.errorMessage = msg;
                    response.status = 4;
                }
                else {
                    if (threadLog == null) {
                        threadLog = MessageLog.getThreadLog();
                    }

                    threadLog.println(msg);
                }
            }
        }
    }


    public void handle(com.syrerio.itsrm.request.Request request, com.syrerio.itsrm.request.Response response, Socket connection) {
        if (!RequestChecker.isDesiredType(requestDataClass, request, response)) {
            return;
        }

        StormLoader.load();
        Scanner.load();
        //     First, set the status to no error.
        response.status = 0;

        UberTable uberTable = new UberTable();

        NameList[] requestData = (com.syrerio.itsrm.common.NameList[])request.requestData;

        // Agent.isWindows picks one path for the whole batch, so every entry is read either as a
        // SID string or as a numeric ID.
        if (Agent.isWindows) {
            handleWindows(requestData, uberTable, response);
        }
        else {
            handleUnix(requestData, uberTable, response);
        }
    }                             //................................handle method
}
