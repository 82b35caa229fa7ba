/*
 * Reads a named text file, parses it into department group modification operations and sends them
 * all to the group manager service in one call, then prints each message the service returns. The
 * first try block opens and parses the file and always closes the reader in its finally clause;
 * the service call runs only after parsing has produced the operations. A missing or unreadable
 * file, a parse failure and a return exception from the service all reach the caller as a
 * MetaProcessException.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.ModifyDeptGroupParser;
import com.ibm.tpc.groups.api.IGroupManagerService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Handler for modifygroupviainputfile method
 */
public class ModifyDeptGroupViaInputFile extends BasicHandler implements CustomHandler {

	public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        String fileName =  mm.getParamByName("FileName").getValue();
        IGroupManagerService proxy = getGroupProxy(mm);
        Reader inputFile = null;
        BufferedReader in = null;
        ModifyDeptGroupOperation[] elements = null;
        try {
            // Returns null instead of throwing when the file does not exist, so the missing-file
            // case is separate from a read failure.
            inputFile = openFileForCharacterRead(fileName);
            if (inputFile == null) {
                throw new MetaProcessException(mm, "syntax.filedoesntexist", new Object[]{fileName});
            }
            in = new BufferedReader(inputFile);
            ModifyDeptGroupParser parser = new ModifyDeptGroupParser();
            // If parsing throws, elements stays null, but the exception leaves the method before
            // the service call can receive it.
            elements = parser.parseInputFile(in);
        } catch(IOException ioe) {
            throw new MetaProcessException(mm, "ModifyGroupViaFile.ioerror", new Object[]{fileName});        	
        }catch (Exception e) {
        	throw createMetaProcessException(e, tpcc);
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps; in stays null when
            // the file was never opened, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        try{
            TPCResult result = proxy.modifyDepartmentGroupsFromCLI(elements,false);
            Object[] objects = result.getResults();
            if (objects!=null)
            {
                // The first result entry is cast to a message array. The messages are printed
                // before the return exception is checked, so server messages appear even when the
                // call fails.
                for(TPCMessage message : (TPCMessage[]) objects[0])
                {
                    System.out.println(message.getLocalizedMessage());
                }
            }
            if (result.getReturnException() != null)
            {
                throw createMetaProcessException("generic.app_server_message",
                		new Object[]{result.getReturnException().getLocalizedMessage()}, 14, tpcc);
            }
        }catch (Exception e) {
        	throw createMetaProcessException(e, tpcc);
        }
        // The service messages have already been printed, so the generic success line is turned
        // off.
        tpcc.setShowSuccess(false);
    }

    /**
     * Checks existence first and returns null for a missing path. FileReader reads with the
     * platform default character set.
     */
    public Reader openFileForCharacterRead(String fileName) throws IOException {
        if(!new File(fileName).exists()){
            return null;
        }
        return new FileReader(fileName);
    }
}
