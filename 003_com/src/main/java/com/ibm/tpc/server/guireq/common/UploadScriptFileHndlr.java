package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.UploadScriptFileReq;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Request handler
 * for a request to upload the content of a script file to the server
 * and write it to the file with the given file name at the GUI Server.
 * After storing the given content to the file, this handler returns
 * back the full path of the file, the file path can be used by the
 * client in a following request to execute the uploaded script. 
 */
public class UploadScriptFileHndlr implements RequestHandler {

    // This scripts subdirectory is only used by this class
    private static final String SCRIPTS_DIR = "scripts";

    /**
     * Writes the uploaded content to user.dir/scripts/name and returns the file's path. Any
     * failure gives status 12 with an NAD0078E message.
     */
    public Response handle(Request request, Transceiver transceiver) {
        // Trace the handle method's entry
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                UploadScriptFileHndlr.class.getName(),
                "handle",
                "request, transceiver");
        }

        // The response to be returned
        Response response = Response.getResponse((short) 0, null);

        // Check the request type
        if (!RequestChecker.isDesiredType(UploadScriptFileReq.class, request, response)) {
            // Trace the exit
            if (TraceLogger.enableTrace)
                TraceLogger.exit(getClass().getName(), "handle", response);
            // The response is returned as isDesiredType left it for a request of the wrong type.
            return response;
        }

        // Grab the request data
        UploadScriptFileReq requestData = (UploadScriptFileReq) request.requestData;

        // Open file, ready for writing
        try {

            // Content of the script file is directly contained in the input request,
            // simply write the content of the request to file.

            String dataServerBaseDir = System.getProperty("user.dir");

            FileOutputStream fileWriter = null;
            try {
                // Create file
                File scriptsDir = new File(dataServerBaseDir + File.separator + SCRIPTS_DIR);
                String fileName = requestData.getFileName();
                // Keep only the last path element so the file stays in the scripts directory
                if (fileName != null) {
                    // For example "../../bin/run.sh" becomes "run.sh".
                    fileName = new File(fileName).getName();
                }
                // A null name is concatenated as the text "null" and so names a file.
                File scriptFile = new File(scriptsDir + File.separator + fileName);
                // The scripts directory is not created here; if it is missing this throws and the
                // catch reports NAD0078E. An existing file makes this return false and the write
                // goes on.
                scriptFile.createNewFile();

                // Make the file executable, the file is for scripts uploaded by users
                scriptFile.setExecutable(true, false);

                // Opening truncates an existing file, so an upload under a name already used
                // replaces that script.
                fileWriter = new FileOutputStream(scriptFile);

                // Write content to the file
                fileWriter.write(requestData.getContent());

                // Closing here means the path is reported only after a successful close; the
                // finally block covers failures before this point.
                fileWriter.close();

                // Set the path of the file as response data
                // so that the client can know where to find the file for executing the content
                response.responseData = scriptFile.getPath();
            } catch (Exception e) {
                String errMsgCode = "NAD0078E";
                MessageLog.logMessage(errMsgCode);
                response.status = 12;
                // The message carries the file name as sent, not the trimmed one.
                response.responseData = new GuiTranslatableMessage(errMsgCode, requestData.getFileName()); 
            } finally {
                // Closing a second time after a successful close has no further effect.
                try {
                    if (fileWriter != null) {
                        fileWriter.close();
                        fileWriter = null;
                    }
                } catch (Exception e1) {
                    // Ignore cleanup and follow-on exception
                }
            }
        } finally {
            // Trace the exit
            if (TraceLogger.enableTrace)
                TraceLogger.exit(getClass().getName(), "handle", response);
        }

        return response;

    }

}
