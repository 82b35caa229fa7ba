/*
 * Exports server definitions (groups, profiles, constraints and reports) to a file of serialized
 * objects, or imports them back, by talking to the server on the local host. main takes the mode
 * and file name from the command line or from prompts, reads the listener port from the server
 * config, and then runs exportFile or importFile. Export asks the server for a name list per
 * object type, fetches each object, strips run-specific data through an Exporter subclass and
 * writes it to the stream. Import reads objects until end of file and creates each one on the
 * server with a fresh ID. It records old-to-new IDs in idMap so that constraints and reports read
 * later can be pointed at the new IDs. All state is static and shared by every method.
 */
package com.syrerio.itsrm.tools;

import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.HashMap;

public class Export {
    private static String serverHost;
    private static int serverPort;
    private static String fileName;

    /**
     * One Request object is reused for every server call: sendRequest overwrites subType, flags
     * and requestData each time, and translateIDs(Report) briefly switches typeCode to the server
     * service.
     */
    private static Request request = new Request();
    private static ObjectOutputStream oStream;
    /**
     * Created only by importFile; keys are MutableInteger wrappers of IDs read from the file, and
     * values wrap the IDs the server assigned on creation.
     */
    private static HashMap idMap;

    /**
     * Reused lookup key for idMap: its value is overwritten before each get, and it is never put
     * into the map itself.
     */
    private static MutableInteger hashKey = new MutableInteger();
    /**
     * -1 means not yet fetched; filled once, on the first imported report.
     */
    private static int serverComputerID = -1;

    private static boolean export;
    /**
     * Set as soon as any object is exported or read, and used to pick the closing message.
     */
    private static boolean objectsProcessed;

    public static void main(String[] args) throws Exception {
        getArgs(args);

        /* set up log/trace */
        try {
            NativeLogManager.initServerTraceLogger();
        } catch (LocalizableException ex) {
            ex.print();
        }

        /* set up access to message catalog */
        System.loadLibrary("NativeSvcs");
        System.loadLibrary("TSRMsrv");
        MessageLog.initNative();

        /* parse the config file to get the port to use */
        ConfigParser parser;
        parser = new ConfigParser("config/server.config", null);
        // A null result from parse ends the process with exit code 8.
        if (parser.parse() == null)
            System.exit(8);

        /* hard-wire the server host */
        serverHost = "localhost";
        // Only the port comes from the config file; the host is always the local machine.
        serverPort = parser.listenerPort;

        /* set up the request object */
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.flags = Request.MUST_COMPLETE;

        if (export)
            exportFile();
        else
            importFile();
    }

    private static void getArgs(String[] args) {
        // A single argument is rejected, because the mode and the file name must be given
        // together.
        if (args.length > 0 && args.length < 2)
            exitWithMessage("GEN1001I");

        /* set up from the command line if it is present */
        if (args.length == 2) {
            // Any first argument other than -e or -i (case ignored) ends the process.
            export = args[0].equalsIgnoreCase("-e");
            if (!export && !args[0].equalsIgnoreCase("-i"))
                exitWithMessage("GEN1001I");
            fileName = args[1];
            return;
        }

        /* prompt the user for the operation */
        BufferedReader reader = null;
        reader = new BufferedReader(new InputStreamReader(System.in));

        String prompt = MessageLog.getMessageNoID("GEN1020L") + " ";
        String response;
        // Blank input yields the default "e", so pressing Enter selects export; anything but i or
        // e repeats the prompt.
        do {
            response = getUserInput(reader, prompt, "e");
        } while (!response.equalsIgnoreCase("i") && !response.equalsIgnoreCase("e"));
        export = response.equalsIgnoreCase("e");

        /* prompt the user for a file name */
        prompt = MessageLog.getMessageNoID("GEN1021L") + " ";
        // The default is empty, so a blank answer repeats the prompt until a name is typed.
        do {
            fileName = getUserInput(reader, prompt, "");
        } while (fileName.length() == 0);

        try { reader.close(); } catch (IOException ex) {}
    }

    private static void exitWithMessage(String msgID) {
        System.out.println("");
        MessageLog.logMessage(msgID);
        System.exit(8);
    }

    /**
     * Returns the trimmed line, or defaultValue when it is blank; end of input and read errors end
     * the process with code 8, so callers never see a null.
     */
    public static String getUserInput(BufferedReader reader, String prompt, String defaultValue) {
        String response = null;
        try {
            /* put up prompt and wait for response */
            System.out.print(prompt);
            System.out.flush();
            response = reader.readLine();

            // check for EOF
            if (response == null)
                exitWithMessage("GEN1022I");

            response = response.trim();
            if (response.length() == 0)
                response = defaultValue;
        } catch (IOException ioe) {
            MessageLog.getThreadLog().println(ioe.getMessage());
            exitWithMessage("GEN1023E");
        }
        return response;
    }

    private static void exportFile() {
        try {
            OutputStream fStream = new FileOutputStream(fileName);
            // The stream is kept in the static oStream so that exportObject, called from the
            // Exporter classes, can write to it.
            oStream = new ObjectOutputStream(fStream);
        } catch (IOException ex) {
            MessageLog.logException("GEN0131E", ex, fileName);
            System.exit(8);
        }

        MessageLog.logMessage("GEN1008I", fileName);

        /* export the groups, profiles, and constraints */
        exportObjectType((short)0, new GroupExporter(), new GroupDefinition(),
                (short)9, "GEN1024I");
        exportObjectType((short)77, new GroupExporter(), new GroupDefinition(),
                (short)9, "GEN1036I");
        exportObjectType((short)2, new GroupExporter(), new GroupDefinition(),
                (short)9, "GEN1025I");
        exportObjectType((short)48, new GroupExporter(), new GroupDefinition(),
                (short)9, "GEN1027I");
        exportObjectType((short)89, new GroupExporter(),
                new GroupDefinition(), (short)9, "GEN1024I");
        exportObjectType((short)168, new GroupExporter(),
                new GroupDefinition(), (short)9, "GEN1036I");
        exportObjectType((short)90, new GroupExporter(),
                new GroupDefinition(), (short)9, "GEN1025I");
        exportObjectType((short)94, new GroupExporter(),
                new GroupDefinition(), (short)9, "GEN1027I");
        // Groups are written before profiles, and both before constraints and reports, so that on
        // import their new IDs are already in idMap when constraints and reports that refer to
        // them are translated.
        exportObjectType((short)18, new Exporter(), new Profile(),
                (short)6, "GEN1003I");
        exportObjectType((short)41, new Exporter(), new Profile(),
                (short)41, "GEN1003I");
        exportObjectType((short)23, new ConstraintExporter(), new Constraint(),
                (short)7, "GEN1004I");
        // Each Report is built with the same type code that selects its list, 36 or 37.
        exportObjectType((short)36, new ReportExporter(), new Report((short)36),
                (short)27, "GEN1014I");
        exportObjectType((short)37, new ReportExporter(), new Report((short)37),
                (short)27, "GEN1014I");

        /* close the file */
        try {
            oStream.close();
        } catch (IOException ex) {
            MessageLog.logException("GEN1002E", ex, fileName);
            System.exit(8);
        }

        // Nothing exported (every list empty or holding only IDs of 299 or less) gives a different
        // final message.
        if (objectsProcessed)
            MessageLog.logMessage("GEN1007I");
        else
            MessageLog.logMessage("GEN1018I");
    }

    /**
     * Lists all objects of one type, fetches each full object using the given header as a
     * template, and passes it to the exporter; objectType is also handed to the exporter so groups
     * can record which list they came from.
     */
    private static void exportObjectType(short objectType, Exporter exporter,
            CreateHeader header, short subType, String msgID) {
        /* create the request object */
        GuiListReq guiListReq = new GuiListReq();
        // The list code is the object type offset by 10000, e.g. objectType 23 asks for list
        // 10023.
        guiListReq.listRequested = 10000 + objectType;
        guiListReq.resourceType = -1;

        /* send the request and receive the response */
        NameList[] pArray;
        // exitOnError is true, so a server error status ends the process; a null result only means
        // there was no data.
        pArray = (NameList[])sendRequest((short)1, guiListReq, true);
        if (pArray == null)
            return;

        /* walk the name list creating header and sending it on */
        for (int i = 0; i < pArray.length; ++i) {
            NameList pName = pArray[i];
            // IDs of 299 or less are skipped; import uses the same threshold and leaves such IDs
            // unchanged.
            if (pName.nlID <= 299)
                continue;

            objectsProcessed = true;
            MessageLog.logMessage(msgID, pName.nlName);

            /* get the header for this one */
            header.ID = pName.nlID;
            CreateHeader expHeader;
            // The same header instance is reused on every pass with only its ID changed, and is
            // sent as the request data under subType to get the stored object.
            expHeader = (CreateHeader)sendRequest(subType, header, true);
            if (expHeader != null)
                exporter.export(expHeader, objectType);
        }
    }

    private static void importFile() {
        boolean warning = false;
        ObjectInputStream oStream = null; // just to stop the compiler

        try {
            InputStream fStream = new FileInputStream(fileName);
            // This local stream shadows the static output stream, which import never uses.
            oStream = new ObjectInputStream(fStream);
        } catch (IOException ex) {
            MessageLog.logException("GEN0131E", ex, fileName);
            System.exit(8);
        }

        idMap = new HashMap();

        MessageLog.logMessage("GEN1009I", fileName);

        try {
            /* import objects until we run out of file */
            while (true) {
                CreateHeader header;
                // The loop has no exit condition; reaching end of file raises EOFException, which
                // is the normal way out.
                header = (CreateHeader) oStream.readObject();
                // A failed object only sets the warning flag; the remaining objects are still
                // imported.
                if (! importObject(header))
                    warning = true; // import returned false
                objectsProcessed = true;
            }
        } catch (EOFException ex) {
            /* processed successfully */
        } catch (IOException ex) {
            /* fatal */
            MessageLog.logException("GEN0133E", ex, fileName);
            System.exit(8);
        } catch (ClassNotFoundException ex) {
            /* fatal */
            MessageLog.logMessage("GEN0133E", fileName);
            MessageLog.logException("STS0049W", ex, fileName);
            System.exit(8);
        } catch (ClassCastException ex) {
            /* fatal */
            MessageLog.logMessage("GEN0133E", fileName);
            MessageLog.logException("STS0050W", ex, fileName);
            System.exit(8);
        }

        /* all done reading file */
        try {
            oStream.close();
        } catch (IOException ex) {}

        if (objectsProcessed)
            MessageLog.logMessage((warning)? "GEN1010I" : "GEN1011I");
        else
            MessageLog.logMessage("GEN1019I");
    }

    /**
     * Chooses the create subtype from the object's class, matching the subtypes used to fetch it
     * on export: groups 9, constraints 7, reports 27, profiles 41 when definition.sdType is 5 and
     * 6 otherwise. Reports keep no old ID, so they are never entered in idMap.
     */
    private static boolean importObject(CreateHeader header) {
        MutableInteger oldID = null;
        short subType = 0;
        String msgID = null;
        boolean status = true; // assume everything goes ok

        if (header instanceof GroupDefinition) {
            oldID = new MutableInteger(header.ID);
            MessageLog.logMessage("GEN1028I", header.creator, header.getName());
            subType = 9;
            ((GroupDefinition)header).forRetrieve = false; // exported as retrieved: now a save
        } else if (header instanceof Constraint) {
            // The old ID is captured before translation and before the ID is reset to zero below.
            oldID = new MutableInteger(header.ID);
            MessageLog.logMessage("GEN1006I", header.creator, header.getName());
            subType = 7;
            if (! translateIDs((Constraint)header))
                return false;
        } else if (header instanceof Profile) {
            oldID = new MutableInteger(header.ID);
            MessageLog.logMessage("GEN1005I", header.creator, header.getName());
            if (((Profile)header).definition.sdType == 5)
                subType = 41;
            else
                subType = 6;
        } else if (header instanceof Report) {
            MessageLog.logMessage("GEN1015I", header.creator, header.getName());
            subType = 27;
            if (! translateIDs((Report)header))
                return false;
        } else {
            /* fatal */
            MessageLog.logMessage("GEN1012E", header);
            System.exit(8);
        }

        /* send the object to the server */
        header.ID = 0; // make sure that it is zero so the create function assigns an ID
        CreateHeader newHeader;
        // exitOnError is false, so a rejected create returns null and is reported as a warning
        // instead of stopping the import.
        newHeader = (CreateHeader)sendRequest(subType, header, false);
        if (newHeader == null) {
            MessageLog.logMessage("GEN1013E", header.creator, header.getName());
            oldID = null;
            return false;
        }

        /* handle remapping the IDs */
        if (oldID != null)
            idMap.put(oldID, new MutableInteger(newHeader.ID));

        // When a mapping was made, a later object carrying the old ID (e.g. 305) will be rewritten
        // to the ID the server returned (e.g. 1200).
        return true;
    }

    private static boolean translateIDs(Constraint constraint) {
        boolean result;
        // The && stops at the first list that fails, so computerGroups is not translated when
        // fsGroups has an unmapped ID.
        result = translateNameListIDs(constraint.fsGroups) &&
                translateNameListIDs(constraint.computerGroups);
        if (!result)
            MessageLog.logMessage("GEN1029E", constraint.creator, constraint.getName());
        return result;
    }

    /**
     * Walks the linked list through nlNext, rewriting each ID above 299 to its mapped value and
     * leaving lower IDs alone. Returns false at the first ID with no mapping; entries before it
     * have already been rewritten. An empty (null) list returns true.
     */
    private static boolean translateNameListIDs(NameList list) {
        for (NameList name = list; name != null; name = name.nlNext) {
            hashKey.value = name.nlID;
            if (hashKey.value > 299) {
                MutableInteger newID = (MutableInteger)idMap.get(hashKey);
                if (newID == null)
                    return false;
                name.nlID = newID.value;
            }
        }
        return true;
    }

    private static boolean translateIDs(Report report) {
        /* for reports, change the computerID to be that of the server */
        if (serverComputerID == -1) {// the first time
            /* get the server's computer ID */
            request.typeCode = RequestCode.SERVER;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            ServerStatusResp server;
            // Subtype 2 with no data, sent under the server service, returns the server status;
            // failure ends the process with code 16.
            server = (ServerStatusResp)sendRequest((short)2, null, false);
            if (server == null) {
                MessageLog.logMessage("GEN1017E");
                System.exit(16);
            }
            serverComputerID = server.computerID;

            /* return to operating as the GUI */
            request.typeCode = RequestCode.STORM_GUI;
            // Restores the GUI service so later sendRequest calls go to the right handler.
            request.serviceName = RequestCode.serviceNames[request.typeCode];
        }
        report.computerID = serverComputerID;

        /* change the profileID to whatever its new ID is */
        GuiReportReq grr = report.batchReport.grr;
        // Only profile IDs above 299 are mapped, and an unmapped one fails the whole report.
        if (grr.profile > 299) {
            hashKey.value = grr.profile;
            MutableInteger newID = (MutableInteger)idMap.get(hashKey);
            if (newID == null) {
                MessageLog.logMessage("GEN1016E", report.creator, report.getName());
                return false;
            }
            grr.profile = newID.value;
        }

        /* change the IDs for filesystem or computer names to their new IDs */
        if (! isTranslatable(grr.reportSubtype))
            return true;
        if (grr.selectedResources == null)
            return true;

        // Selected resources are rewritten in place with the same rules as name lists: IDs of 299
        // or less kept, and any unmapped higher ID fails the report.
        for (int i = 0; i < grr.selectedResources.length; ++i) {
            hashKey.value = grr.selectedResources[i];
            if (hashKey.value > 299) {
                MutableInteger newID = (MutableInteger)idMap.get(hashKey);
                if (newID == null) {
                    MessageLog.logMessage("GEN1016E", report.creator, report.getName());
                    return false;
                }
                grr.selectedResources[i] = newID.value;
            }
        }

        return true;
    }

    /**
     * Shared by export and import: export keeps selectedResources only for these subtypes, and
     * import translates them only for these subtypes.
     */
    private static boolean isTranslatable(int reportSubtype) {
        /* these are the only reports that have ids */
        return (reportSubtype == 6 ||
                reportSubtype == 11 ||
                reportSubtype == 13 ||
                reportSubtype == 42 ||
                reportSubtype == 111 ||
                reportSubtype == 112 ||
                reportSubtype == 113);
    }

    /**
     * Opens a new socket for every call and sends the shared request. A null response always
     * exits. A status of 4 or less is accepted and its data returned. A higher status exits when
     * exitOnError is set and otherwise returns null.
     */
    private static Serializable sendRequest(short subType, Serializable data, boolean exitOnError) {
        /* create the request object */
        request.subType = subType;
        // Flags are reset each time because the shared request object persists between calls.
        request.flags = Request.MUST_COMPLETE;
        request.requestData = data;

        /* get a socket and transceiver to use to send the request */
        Socket socket = null;
        try {
            socket = new Socket(serverHost, serverPort);
        } catch (Exception ex) {
            MessageLog.logException("AGT0121E", ex);
            System.exit(8);
        }

        Transceiver t = new SocketTransceiver(socket, serverHost);

        /* send the request to the server and receive the response */
        Response response = t.transmitRequest(request, null);
        if (response == null) {
            MessageLog.logMessage("GUI0022M");
            System.exit(8);
        } else if (response.status <= 4)
            ; // all is ok
        else {
            if (exitOnError)
                System.exit(8);
            response.responseData = null; // clear out whatever this is
        }
        return response.responseData;
    }

    /**
     * Any write failure ends the process with code 8, so callers never see a partial export
     * reported as success.
     */
    private static void exportObject(Serializable object) {
        try {
            oStream.writeObject(object);
        } catch (IOException ex) {
            MessageLog.logException("GEN0175E", ex, fileName);
            System.exit(8);
        }
    }

    /*******************************
     * classes to handle exporting
     *******************************/

    private static class Exporter {
        /**
         * Base exporter writes the object unchanged; used for profiles.
         */
        public void export(CreateHeader object, short objectType) {
            exportObject(object);
        }
    }

    private static class GroupExporter extends Exporter {
        /**
         * Member lists are dropped, and the list type is stored in groupType so that each group in
         * the file records which list it was exported from.
         */
        public void export(CreateHeader object, short objectType) {
            GroupDefinition group = (GroupDefinition)object;
            group.members = null;
            group.groupType = objectType;
            exportObject(object);
        }
    }

    private static class ConstraintExporter extends Exporter {
        public void export(CreateHeader object, short objectType) {
            // Resolved filesystem and computer lists are dropped; the group lists stay and are
            // remapped on import. If isEmpty then reports true, allFilesystems is set before
            // writing.
            Constraint constraint = (Constraint)object;
            constraint.filesystems = null;
            constraint.computers = null;
            if (constraint.isEmpty())
                constraint.allFilesystems = true;
            exportObject(object);
        }
    }

    private static class ReportExporter extends Exporter {
        public void export(CreateHeader object, short objectType) {
            Report report = (Report)object;
            // Selected users are cleared and isUserInList set to true, so the exported report
            // carries no user selection.
            GuiReportReq grr = report.batchReport.grr;
            grr.selectedUsers = null;
            grr.isUserInList = true;

            /* blank out the selected list if this report is not one of the few translated ones */
            if (! isTranslatable(grr.reportSubtype)) {
                // Resources are cleared because import only remaps IDs for translatable subtypes.
                grr.selectedResources = null;
                grr.isResourceInList = true;
            }

            exportObject(object);
        }
    }
}
