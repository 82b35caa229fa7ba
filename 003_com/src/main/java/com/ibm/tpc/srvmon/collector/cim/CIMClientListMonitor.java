/*
 * Builds a text table of client wrapper instances. getData writes a title and a fixed-width
 * header, then hands row arrays to generateLines. That method appends one line per usable row and
 * tags it with a pool label, and the wrapper pool's summary rows get WP. The table comes back as
 * one String with CRLF line ends.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;
import com.ibm.tpc.srvmon.util.DSMMessageHelper;

public final class CIMClientListMonitor
extends CIMMonitorBase {

	/**
	 * Constructor.
	 */
	public CIMClientListMonitor() {
		super( false, 1024, new String[] { "Device_Server" } );
	}

	@Override
	public String getCollectorName() {
		return "Active CIMClientWrapper list";
	}

	@Override
	public String getCollectorDescription() {
		return "A summary about the WBEMClientWrapper instances in use.";
	}

	@Override
	protected Object getData() {
		
		StringBuffer mReturn = new StringBuffer();
		
		mReturn.append( "\r\n" ).append( "WBEMClientWrapper Summary:" ).append( "\r\n" );
		// Each pad width in generateLines is a header column plus its trailing space, e.g. the
		// 60-dash URL column gives 61 and the 3-dash Req column gives 4.
		mReturn.append( "  Service URL                                                  Namespace            Timeout    SAX   Sync  Req Pl\r\n" );
		mReturn.append( "  ------------------------------------------------------------ -------------------- ---------- ----- ----- --- --\r\n" );
		
		String[][] mInfo = new String[ 1 ][ 1 ];
		String mPool = "CP";

		generateLines( mInfo, mReturn, mPool );

		mInfo = WBEMClientWrapperPool.getInstance().getCCWSummary();
		mPool = "WP";
		
		generateLines( mInfo, mReturn, mPool );
		
		return mReturn.toString();
	}

	private void generateLines( String[][] pInfo, StringBuffer pBuffer, String pPool ) {
		for( int bIndex = 0; bIndex < pInfo.length; ++bIndex ) {
			// Rows that are null or have a null first cell are skipped. Any other row must have at
			// least six entries, or indexing throws ArrayIndexOutOfBoundsException.
			if( pInfo[ bIndex ] != null && pInfo[ bIndex ][ 0 ] != null ) {
				// This two-character prefix lines the rows up with the two leading spaces of the
				// header lines.
				pBuffer.append( "> " );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 0 ], 61, ' ' ) );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 1 ], 21, ' ' ) );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 2 ], 11, ' ' ) );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 3 ], 6, ' ' ) );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 4 ], 6, ' ' ) );
				pBuffer.append( DSMMessageHelper.fillString( pInfo[ bIndex ][ 5 ], 4, ' ' ) );
				pBuffer.append( pPool );
				pBuffer.append( "\r\n" );
			}
		}
	}
}
