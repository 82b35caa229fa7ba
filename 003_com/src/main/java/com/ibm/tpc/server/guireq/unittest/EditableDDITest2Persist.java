/*
 * Writes the Properties received as the request to the fixed file C:/temp/DDITEST.props, which the
 * refresh handler reads back, so edited users and roles appear to persist.
 */
package com.ibm.tpc.server.guireq.unittest;

import com.ibm.tpc.server.guireq.common.GuiRequestHandler;
import com.ibm.tpc.server.guireq.common.GuiRequestHandlerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * This class fakes persistance of the modified users and roles.
 */
public class EditableDDITest2Persist extends GuiRequestHandler
{
	protected Serializable processRequest( Serializable request ) throws GuiRequestHandlerException
	{
		try {
			File f = new File( "C:/temp/DDITEST.props" );
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream( f );
			try {
				// Request data that is not a Properties fails this cast; the finally still closes
				// the stream and the catch wraps the error.
				Properties props = (Properties)request;
				props.store( fos, "Test Props" );
			} finally {
				fos.close();
			}
			// Nothing is returned, because the written file is the only result.
			return null;
		} catch ( Exception e )
		{
			throw new GuiRequestHandlerException(e);
		}
	}
}
