/*
 * Answers a refresh request with the Properties loaded from C:/temp/DDITEST.props, the file the
 * persist handler writes. If that path is not a readable regular file, it instead returns eight
 * fixed role names, each mapped to "<undefined>", so the caller still gets a filled table.
 */
package com.ibm.tpc.server.guireq.unittest;

import com.ibm.tpc.server.guireq.common.GuiRequestHandler;
import com.ibm.tpc.server.guireq.common.GuiRequestHandlerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * This class fakes grabbing a page of users and roles.
 */
public class EditableDDITest2Refresh extends GuiRequestHandler
{
	protected Serializable processRequest( Serializable request ) throws GuiRequestHandlerException
	{
		Properties props = new Properties();
		try {
			File f = new File( "C:/temp/DDITEST.props" );
			// A directory, a missing file or one without read permission leads to the defaults
			// rather than to a failure in load.
			if ( f.isFile() && f.canRead() )
			{
				FileInputStream fos = new FileInputStream( f );
				try {
					props.load( fos );
				} finally {
					// Closing in finally releases the file handle even when load throws.
					fos.close();
				}
			} else
			{
				props.put( "Superuser", "<undefined>" );
				props.put( "Productivity Center Administrator", "<undefined>" );
				props.put( "Disk Administrator", "<undefined>" );
				props.put( "Disk Operator", "<undefined>" );
				props.put( "Fabric Administrator", "<undefined>" );
				props.put( "Fabric Operator", "<undefined>" );
				props.put( "Data Administrator", "<undefined>" );
				props.put( "Data Operator", "<undefined>" );				
			}
			return props;
		} catch ( Exception e )
		{
			// Every failure reaches the caller as a GuiRequestHandlerException.
			throw new GuiRequestHandlerException(e);
		}
	}
}
