/*
 * Applies application-group changes read from a file: the file is opened, parsed into operation
 * records by ModifyAppGroupParser, and the whole array is sent in one modifyApplicationGroups
 * call. The reader is closed in finally before the remote call, so the service works only on the
 * parsed records. Server messages are printed to standard output, and a returned exception becomes
 * a MetaProcessException with code 14.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyAppGroupParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class ModifyAppGroupViaInputFile extends BasicHandler implements CustomHandler
{

    public void execute(MetaMethod mm) throws MetaProcessException {

        TpcCliClient tpcc = (TpcCliClient)(mm.getMotherProvider().getMetaClient());

        String fileName = (String) mm.getParamByName("FileName").getValue();

		IDataManagerService proxy = getDataProxy(mm);
        Reader inputFile = null;
        BufferedReader in = null;
        ModifyAppGroupOperation[] elements = null;
        try
        {
			inputFile = openFileForCharacterRead(fileName);
            // This exception is not an IOException, so it goes through the generic catch below and
            // createMetaProcessException.
            if (inputFile == null)
            {
                throw new MetaProcessException (mm, "syntax.filedoesntexist", new Object[]{fileName});
            }
			in = new BufferedReader(inputFile);
            ModifyAppGroupParser parser = new ModifyAppGroupParser();
            elements = parser.parseInputFile(in);
        }
        catch (IOException ioe)
        {
            // An IOException while opening or parsing maps to the io error key, which names the
            // file.
            throw new MetaProcessException(mm, "ModifyGroupViaFile.ioerror", new Object[]{fileName});
        }
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
        finally
		{
			// Close errors are ignored so they cannot replace the parse outcome or an exception
			// already being thrown.
			if (in != null)
			{
				try
				{
					in.close();
				} catch (Exception ignored){}
			}
		}
		try
		{
			TPCResult result = proxy.modifyApplicationGroups(elements, false);
			Object[] objects = result.getResults();
			if (objects != null)
			{
				// The first result element is read as the message array, and the messages are
				// printed before the return exception is checked, so they appear even when the
				// call fails.
				TPCMessage[] messages = (TPCMessage[]) objects[0];
				for (TPCMessage message: messages)
				{
					System.out.println(message.getLocalizedMessage());
				}
			}
			if (result.getReturnException() != null)
			{
				// Thrown inside the try, so the catch below passes it through
				// createMetaProcessException again.
				throw createMetaProcessException("generic.app_server_message", new Object[]{result.getReturnException().getLocalizedMessage()}, 14, tpcc);
			}
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
        tpcc.setShowSuccess(false);
	}
	
	/**
	 * Returns null for a path that does not exist instead of throwing; FileReader reads with the
	 * platform default charset.
	 */
	public Reader openFileForCharacterRead(String fileName) throws IOException
	{
		File inputFile = new File(fileName);
		if (!inputFile.exists())
		{
			return null;
		}
		else
			return new FileReader(fileName);
	}
}
