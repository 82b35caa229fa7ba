/*
 * Lists the performance counters available for either a fabric or a subsystem, as rows holding the
 * counter name and counter type. getInstances checks that exactly one of the two targets is
 * selected, then fetches the ICounter list from the matching performance proxy. It passes the
 * level and component type taken from the command. buildResultSet turns each counter into a row.
 * execute can narrow the rows to given target names, matched on the GUID property, before
 * printing.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.perf.api.ICounter;

import java.util.ArrayList;
import java.util.Vector;

public class ListCounters extends BasicHandler implements CustomHandler{
	
	public ListCounters() {
		super();
	}

	/**
	 * When target names are given, only rows whose GUID matches them are added; otherwise every
	 * row is added. getInstances returns an empty array rather than null, so the unfiltered loop
	 * always has an array to walk.
	 */
	public void execute(MetaMethod mm
						) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance oinst[] = getInstances(mc, mml, mm,tpcc);
		String tNames[] = mm.getTargetNames( true );
		if(tNames != null){
		    Vector finst = filterOnTargetNames(oinst, tNames , "GUID");
		    for (int i = 0; i < finst.size(); i++){
			frm.addItem( (MetaInstance)finst.get(i) );
		    }
		}
		else
		    for (int i = 0; i < oinst.length; i++){
			frm.addItem( oinst[i] );
		    }
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}

	/**
	 * Both validation errors are thrown inside the try block, so they also pass through
	 * createMetaProcessException before leaving this method.
	 */
	private MetaInstance[] getInstances( MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, TpcCliClient tpcc ) throws MetaProcessException
	{
		ArrayList      resultSet  = new ArrayList();
		
		try
		{
			
			// check if wrong parameters specified 
			if( PerfUtils.fabricSelected( metaMethod ) && PerfUtils.subsysSelected( metaMethod ) )
			{
				// Selecting both a fabric and a subsystem is rejected with the message key
				// reporting.too_many_parameters and code 7.
				throw createMetaProcessException( "reporting.too_many_parameters", 7, tpcc );
			}
			
			// retrieve counters for fabric or subsystem, depending on user selection on command line
			
			ICounter metricList[] = null;
			// The fabric is checked before the subsystem. If neither is selected, the
			// missing-parameter error shows the hint text for the two choices.
			if( PerfUtils.fabricSelected( metaMethod ) )
			{
				metricList = getFabricCounters( metaMethod );
			}
			else if( PerfUtils.subsysSelected( metaMethod ) )
			{
				metricList = getDiskCounters( metaMethod );
			}
			else
			{
				throw new MetaProcessException( metaMethod,
									"syntax.missingreqiredparameter",
									new Object[] { "{ -fabric fabric|-subsys subsys }" } );
			}

			// create the result set
			buildResultSet( metaClass, metaMessageListener, metaMethod, resultSet, metricList );
		}
		catch( Exception e )
		{
			throw createMetaProcessException( e,tpcc );
		}

		// When no counters come back, this yields a zero-length array.
		return ( MetaInstance[] )resultSet.toArray( new MetaInstance[ 0 ] );
	}
	
	/**
	 * Creates one instance per counter, in list order, and appends it to resultSet. Counter is the
	 * quoted metric name and Value is the counter type as a decimal string.
	 */
	private void buildResultSet( MetaClass metaClass, MetaMessageListener metaMessageListener, MetaMethod metaMethod, ArrayList resultSet, ICounter metricList[] ) throws MetaProcessException
	{
	    String qsch = metaMethod.getParamByName("QuoteCharacter").getValue();
	   
	    for (int i=0; i<metricList.length ; i++ )
	    {	    
	    	MetaInstance   m             = null;
	    	m = new MetaInstance( metaClass, null, metaMessageListener );
	    	// add Counter property, which is the name of the metric
	
	    	m.addProperty( metaClass.getPropertyByName( "Counter" ), PerfUtils.wrapString(metricList[i].getName(), qsch));
	
	    	// add Value property, which is the counter type of the metric
	    	m.addProperty( metaClass.getPropertyByName( "Value" ), String.valueOf(metricList[i].getCounterType()));
	
	    	resultSet.add( m );
	    }
	}
	
	private ICounter[] getDiskCounters( MetaMethod metaMethod ) throws TPCRemoteException, MetaProcessException
	{
	    // Asks the disk performance proxy for counters of the subsystem named by the subsys
	    // parameter, at the level and component type read by PerfUtils.
	    return PerfUtils.getDiskPerformanceProxy( metaMethod ).getDiskCounterList( PerfUtils.getLevel( metaMethod ), PerfUtils.getComponentType( metaMethod ), metaMethod.getParamByName( "subsys" ).getValue() );
	}
	
	private ICounter[] getFabricCounters( MetaMethod metaMethod ) throws TPCRemoteException, MetaProcessException
	{
	    // Same request against the fabric performance proxy, using the fabric parameter value.
	    return PerfUtils.getFabricPerformanceProxy( metaMethod ).getFabricCounterList( PerfUtils.getLevel( metaMethod ), PerfUtils.getComponentType( metaMethod ), metaMethod.getParamByName( "fabric" ).getValue() );
	}
}
