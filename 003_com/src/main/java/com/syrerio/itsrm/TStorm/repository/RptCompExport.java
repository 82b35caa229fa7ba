/*
 * Builds the data for four report types: computer statistics (29), exports (3), the list from
 * UnmanagedCompHndlr (71) and guest VMs found by getVMsWithNoCimom (94). Each branch yields a
 * Packable linked list or null. When column filters are present, the list is rebuilt keeping only
 * the elements that pass. The result is then packed into an array of the matching kind.
 * getReportData stores the request in a field before packExports runs, because packExports reads
 * isBatchReport from it.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.BatchReportHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.UnmanagedCompHndlr;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Provides the data for the computer, export, unmanaged computer and
 * virtual machines without CIMOM reports.
 */
public class RptCompExport extends RepositoryAccess implements GuiDataProvider
{

    //-------------------------------------------------------------------------
    // Private
    //-------------------------------------------------------------------------

    private GuiReportReq grr; // the GUI report request object
	/**
	 * Read once per instance from the server; getComputerName uses it to turn an export's agent ID
	 * into a computer name.
	 */
	private AgentManager agentManager = Server.getAgentManager();


    /**
     * The constructor initializes the database connection.
     *
     * @param dbc   Connection to the database (never null)
     */
    public RptCompExport(Connection dbc)
    {
        super(dbc);
    }


    /**
     * Retrieves report data.
     *
     * @param grr   A GUI report request object (never null)
     *
     * @return An object representing the report data
     *
     * @throws GeneralException
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException
    {
    	if (TraceLogger.enableTrace) TraceLogger.entry(RptCompExport.class.getName(), "getReportData", "grr");
        // Initialize

        this.grr = grr;
        Serializable dataReturned = null;
        Packable result = null;
        
        // When selectedObjects is non-null it takes precedence, and grrID1, idSubtype and
        // bySubtype are ignored.
        if (grr.reportType==29)
        {   // Load the computer stats
            TStatComputer statComputerAccessor = new TStatComputer(dbc);
            Computer statComputersList = new Computer();
            boolean excludeUnmanagedServers = grr.excludeUnmanagedServers;

            if (grr.selectedObjects != null) 
            { 	// Get selected systems stats
            	statComputerAccessor.getGuiComputerStatsList(statComputersList, grr.selectedObjects);
            	result = statComputersList;
        
            }
            else 
            {
            	if (grr.grrID1 != 0) statComputersList.cmpID = grr.grrID1;
            	else statComputersList.cmpID = -2;
            	if (grr.idSubtype == 0)
            	{   // Load stats for all computers or for the requested computer
            		if (grr.bySubtype == 177)
            		{
            			// bySubtype 177 passes true for both flags and any other value passes
            			// false. result stays null when the accessor returns false.
            			if (statComputerAccessor.getGuiComputerStats(statComputersList, true, true, excludeUnmanagedServers))
            			{
            				result = statComputersList;
            			}
            		}
            		else
            		{
            			if (statComputerAccessor.getGuiComputerStats(statComputersList, false, false, excludeUnmanagedServers))
            			{
            				result = statComputersList; 
            			}
            		}
            		//get display os type
            		TResComputer resComputerAccessor = new TResComputer(dbc);
            		// Runs even when the stats load failed, over whatever the list head holds. The
            		// prepared select is reused for every SoNAS entry and released by closeSelect
            		// after the loop.
            		resComputerAccessor.prepGetSonasDisplayOSType();
            		
            	    for (Computer s = statComputersList; s != null; s = s.cmpNext)
         	    	   if (Constants.isSoNasBox(s.cmpOSType))
         	    	   {
         	    		   s.cmpOSType = resComputerAccessor.getSonasDisplayOSType(s.cmpID);
         	    	   }
            	    resComputerAccessor.closeSelect();
        	    }
                else
                {
                    // Load stats by the requested type
                	if (statComputerAccessor.getGuiComputerStatsByType(statComputersList, grr.idSubtype))
                	{
                		result = statComputersList;
                	}
                }
            }
        }
        else if (grr.reportType==3)
        {
            // Load data for export
            TResExport resExportAccessor = new TResExport(dbc);
            result = resExportAccessor.selectByComputer( -2 );
        }
        else if (grr.reportType==71)
        {
            // Load data for unmanaged computers
            UnmanagedCompHndlr unmanagedScan = 
                new UnmanagedCompHndlr(dbc);
            
            FoundComputer[] unmanagedArray = unmanagedScan.getUnmanaged();
            // unpack yields the Packable form that the shared filter loop below walks through
            // getNext.
            result = FoundComputer.unpack(unmanagedArray);
        }
        else if (grr.reportType==94)
        {   // Load guest vms with no CIMOM host names
			TStatComputer statComputerAccessor = new TStatComputer(dbc);
			Computer cmp = new Computer();
			if(statComputerAccessor.getVMsWithNoCimom(cmp))
			{
				result = cmp;
			}
			
		}
        
        

        // The list is rebuilt in place in its original order. For A->B->C where only B fails the
        // filter, result becomes A and A's next becomes C. When no element passes, result ends as
        // null.
        if ((grr.columnFilters != null) && (result != null))
        {   // Filters exist for this report; apply them to the result
            ReportFilter reportFilter = new ReportFilter(grr, result);
            Packable prev = null;
            Packable next = result;
            result = null;
            Computer statClone = null;
            
            for (Packable p = next; p != null; p = next)
            {
                // The successor must be read before setNext(null) below cuts the link, or the rest
                // of the list would be lost.
                next = p.getNext();
                if ((grr.reportType == 29)||(grr.reportType == 94))
                {
                	// For computer reports the filter is given a clone, so anything isSelected
                	// changes on it does not reach the element kept in the list.
                	statClone = (Computer) ((Computer)p).clone();
                }
                else if (grr.reportType == 3)
                {
                	// Fills the export's computer name before filtering so that a filter on that
                	// column has a value to test.
                	getComputerName ((Export)p);
                }           	
                
                Object toBeFiltered = ((grr.reportType==29)||(grr.reportType == 94))?statClone:p;

                if (reportFilter.isSelected(toBeFiltered))
                {   // The element passed the filters
                    // Detaching each kept node stops rejected successors from staying reachable;
                    // the next kept node re-links it through prev.
                    p.setNext(null);

                    if (prev == null) result = p;
                    else prev.setNext(p);
                    prev = p;
                }
            }
        }

        // Every type other than 29, 94 and 3, including 71, falls through to FoundComputer.pack.
        if ((grr.reportType == 29)||(grr.reportType == 94))
        {
            dataReturned = (Serializable) BatchReportHndlr.packComps((Computer)result);
        }
        else if (grr.reportType == 3)
        {
        	dataReturned = packExports((Export) result);
        }
        else dataReturned = FoundComputer.pack((FoundComputer)result);

        Serializable toTrace = dataReturned;        
        if (TraceLogger.enableTrace) TraceLogger.exit(RptCompExport.class.getName(), "getReportData",toTrace);
        return dataReturned;
    }



// Get the computer name based on the agent ID
private void getComputerName (Export xp)
{
	// Overwrites any name already set with the agent manager's name for xpComputerID.
	xp.xpComputerName = agentManager.getAgentName(xp.xpComputerID);
}    

    /**
     * Counts the nodes, then moves each into the array in list order and clears its link. An empty
     * or null list returns null rather than a zero-length array. It depends on the grr field set
     * by getReportData.
     */
    private Serializable packExports(Export xp)
    {
    	if (TraceLogger.enableTrace) 
			TraceLogger.entry(RptCompExport.class.getName(), "packExports", "export");
		
		Export[] myExports = null;
		int numItems = 0;
		Export xc;
		int i;
		
		// Count the nodes
		for (xc = xp; xc != null; xc = xc.xpNext) numItems++;
		
		if (numItems > 0) 
		{
			myExports = new Export[numItems];
		
			for (i = 0; i < numItems; i++)
			{
				// The successor is saved before the link is cleared so the walk can continue.
				xc = xp.xpNext;
				xp.xpNext = null;
				myExports[i] = xp;
				// For batch reports the name is looked up only when still missing, so names
				// already filled during filtering are not fetched again.
				if (!grr.isBatchReport)
					// The computer name is only needed for batch reports
					xp.xpComputerName = null;
				else
				if (xp.xpComputerName == null)
					getComputerName (xp);

				xp = xc;
			}
		}
		
		Export[] toReturn = myExports;
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(RptCompExport.class.getName(), "packExports", toReturn);
		
		return toReturn;
    }
    
}
