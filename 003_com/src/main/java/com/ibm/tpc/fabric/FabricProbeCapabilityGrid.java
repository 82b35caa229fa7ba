/*
 * Holds a fabric probe's grid of switches (rows) against named capabilities (columns) and turns it
 * into readable limitation text. The cells come from CapabilityGrid, and a 0 in a cell marks a
 * limited capability. printLimitations walks every cell, and for each 0 it joins the fabric
 * preamble, a per-switch preamble and a phrase from getLimitationText. The static or merges
 * several grids into a fresh copy of the first: for each cell, the first grid holding 1 or -1
 * decides the value. All methods share the static loggers set up at class load, and they trace
 * entry and exit only while the trace logger is logging.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.discovery.CapabilityGrid;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;

public class FabricProbeCapabilityGrid extends CapabilityGrid
{
    /**
     * Capability names double as column keys: getLimitationText compares the stored capability
     * strings against these values with equals, so changing a value changes which phrase a column
     * gets.
     */
    public final static String FabricTopologyCollectionCapability = "FabricTopologyCollection";
    public final static String SwitchBladeCollectionCapability = "SwitchBladeCollection";
    public final static String SwitchCIMInfoForPMCapabiltity = "SwitchCIMInfoForPM";
    public final static String CiscoPhysicalInfrastructureCapability = "CiscoPhysicalInfrastructure";
    public final static String ActiveZoningInfoCapability = "ActiveZoningInfo";
    public final static String FullZoneDBZoningInfoCapability = "FullZoneDBZoningInfo";
    public final static String ZoneAliasCapability = "ZoneAliasCapability";
    public final static String BrocadeTrunkCollectionCapability = "BrocadeTrunkCollection";
    public final static String CiscoEPortChannelCollectionCapability = "CiscoEPortChannelCollection";
    
    /**
     * TopologyAndZoningCapabilities holds these six plus the two zoning ones, in a different
     * order, and ZoneAliasCapability appears in none of the three arrays.
     */
    public final static String[] TopologyCapabilities = {
        FabricTopologyCollectionCapability,
        SwitchBladeCollectionCapability,
        SwitchCIMInfoForPMCapabiltity,
        CiscoPhysicalInfrastructureCapability,
        BrocadeTrunkCollectionCapability,
        CiscoEPortChannelCollectionCapability
    };
    
    public final static String[] ZoningCapabilities = {
        ActiveZoningInfoCapability,
        FullZoneDBZoningInfoCapability
    };
    
    public final static String[] TopologyAndZoningCapabilities = {
        FabricTopologyCollectionCapability,
        SwitchBladeCollectionCapability,
        SwitchCIMInfoForPMCapabiltity,
        CiscoPhysicalInfrastructureCapability,
        ActiveZoningInfoCapability,
        FullZoneDBZoningInfoCapability,
        BrocadeTrunkCollectionCapability,
        CiscoEPortChannelCollectionCapability
    }; 
    
    /**
     * Logger names looked up once by the static initializer below; the message logger gets its
     * message file from FabricManagerConstants.
     */
    final static String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    final static String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    final static String MSG_FILE = FabricManagerConstants.MSG_FILE;
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    private static final String className = FabricProbeCapabilityGrid.class.getName();
    
    static {
        // Runs at class load, so every static and instance method can use both loggers without
        // first checking for null.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }
    /**
     * @param numEntities
     * @param numCapabilities
     * @param entities
     * @param capabilities
     */
    public FabricProbeCapabilityGrid(int numEntities, int numCapabilities,
            String[] entities, String[] capabilities)
    {
        // Dimensions and labels are handled entirely by CapabilityGrid; this class adds no
        // instance state of its own.
        super(numEntities, numCapabilities, entities, capabilities);        
    }
    
    public FabricProbeCapabilityGrid() 
    {   
    	super(); 
    }

    /**
     * Copy constructor. 
     * @param grid - Grid that is being copied.
     */
    public FabricProbeCapabilityGrid(FabricProbeCapabilityGrid grid) 
    {
        // copy dimensions, cells and maps
        numRows = grid.numRows;
        // With no explicit super call, the superclass no-argument constructor runs first; the
        // cells are then copied value by value into a new array, so later changes to this grid's
        // cells never reach the source grid.
        numColumns = grid.numColumns;
        cell = new int[numRows][numColumns];
        int i = 0;
        int j = 0;
        for (i = 0; i < numRows; i++) 
        {
            for (j = 0; j < numColumns; j++) 
            {
                cell[i][j] = grid.cell[i][j];
            }
        }
        // Labels and lookup maps are assigned by reference, so the copy and the source share them,
        // and altering the contents of one grid's entities, capabilities or maps alters the
        // other's as well.
        entities = grid.entities;
        capabilities = grid.capabilities;
        entityToRowMap = grid.entityToRowMap;
        capabilityToColumnMap = grid.capabilityToColumnMap;      
    }

    
    
    /**
     * Maps the capability name at column capabilityIndex to a display phrase; a name matching no
     * branch yields an empty string, and an index outside the capabilities array throws. For
     * example a column named BrocadeTrunkCollection gives "ISL Trunk Information".
     */
    public String getLimitationText(int capabilityIndex) 
    {
    	String methodName = "getLimitationText";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        StringBuffer text = new StringBuffer();
    	// The trace text is concatenated only inside the isLogging guard, so no string is built
    	// when tracing is off.
    	if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "capabilityIndex is " + capabilityIndex);

    	if (capabilities[capabilityIndex].equals(FabricTopologyCollectionCapability)) 
    	{
            text.append("Topology Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(CiscoPhysicalInfrastructureCapability)) 
    	{
            text.append("Cisco Physical Infrastructure Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(SwitchBladeCollectionCapability)) 
    	{
            text.append("Switch Blade Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(SwitchCIMInfoForPMCapabiltity)) 
    	{
            text.append("Switch Performance Management Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(ActiveZoningInfoCapability)) 
    	{
            text.append("Active Zone Configuration Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(FullZoneDBZoningInfoCapability)) 
    	{
            text.append("Full Zone Database Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(ZoneAliasCapability)) 
    	{
            text.append("Zone Alias Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(BrocadeTrunkCollectionCapability)) 
    	{
            text.append("ISL Trunk Information");
    	} 
    	else if (capabilities[capabilityIndex].equals(CiscoEPortChannelCollectionCapability)) 
    	{
            text.append("E_Port Channel Information"); 
    	} 
       
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return text.toString();
    }
  
    /**
     * Returns the fabric header line used once by printLimitations; fabric is concatenated as
     * given, so a null fabric prints as "null".
     */
    public String getLimitationTextResourcePreamble(String fabric) 
    {
        String methodName = "getLimitationTextResourcePreamble";        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        StringBuffer text = new StringBuffer();
        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabric is " + fabric);

        }
        // The trailing newline makes the first switch line that printLimitations adds start on its
        // own line.
        text.append("Fabric probe for fabric " + fabric + " has some limitations.\n");   
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return text.toString();
    }

    public String getLimitationTextEntityPreamble(int entityIndex) 
    {        
        String methodName = "getLimitationTextEntityPreamble";        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        StringBuffer text = new StringBuffer();
        if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "entityIndex is " + entityIndex);
        // No trailing newline here, because printLimitations appends the capability phrases right
        // after this text and ends the line itself.
        text.append("Switch " + entities[entityIndex] + " limitations: ");  
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return text.toString();
    }
    
    
    /**
     * Print limitations currently stored in this grid.
     */
    public String printLimitations(String resource) {
        
        String methodName = "printLimitations";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        int j = 0;
        StringBuffer strBuf = new StringBuffer();
        boolean printedResourceInfo = false;  // whether fabric preamble info has been printed
        boolean printedEntityInfo = false;  // whether switch preamble info has been printed
        int numLimitations = 0;  // limitations printed for given switch so far
        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "resource is " + resource);
        }
       
        // Rows are visited in order and only cells equal to 0 are reported. The fabric preamble is
        // written once, before the first limitation anywhere, and each switch preamble only before
        // that row's first limitation, with later ones comma-separated. Example: capabilities
        // [FabricTopologyCollection, SwitchBladeCollection, ActiveZoningInfo], rows sw1 = [1, 0,
        // 0] and sw2 = [1, 1, 1], resource F give "Fabric probe for fabric F has some
        // limitations.\nSwitch sw1 limitations: Switch Blade Information, Active Zone
        // Configuration Information\n". A grid with no 0 returns an empty string.
        for (int i = 0; i < numRows; i++) 
        {
            // Reset per row so each switch gets its own preamble before its first limitation.
            printedEntityInfo = false;
            for (j = 0; j < numColumns; j++) 
            {
                if (cell[i][j] == 0) 
                {
                    if (!printedResourceInfo) 
                    {
                        strBuf.append(getLimitationTextResourcePreamble(resource));
                        printedResourceInfo = true;
                    }                    
                    if (!printedEntityInfo) 
                    {
                        strBuf.append(getLimitationTextEntityPreamble(i));
                        printedEntityInfo = true;
                        numLimitations = 0;
                    } 
                    else 
                    {  // separate limitations for given switch
                        strBuf.append(", "); 
                        numLimitations++;                        
                    }
                    strBuf.append(getLimitationText(j));
                }
            }
            // Only rows that printed a limitation get a closing newline, so switches without
            // limitations leave no blank lines.
            if (printedEntityInfo)
                strBuf.append("\n");
        }
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);       
        return strBuf.toString();
    }
    
    /**
     * Returns the OR of the given grids.
     * @param gridsList - Grids to be ORed together
     * @return - Grid whose ith row and jth column entry reflects whether capability j for entity i was limited
     * (value is 0) for ALL of the incoming grids, or null if there are no incoming grids.
     */
    public static FabricProbeCapabilityGrid or(ArrayList<FabricProbeCapabilityGrid> gridsList) 
    {        
        String methodName = "or";        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        // if no incoming grids, return null
        if (gridsList == null) 
        { 
            if (traceLogger.isLogging()) 
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return null;
        }
        // An empty list, like a null one, yields null rather than a grid, so callers must check
        // the result before use.
        if (gridsList.size() == 0) 
        { 
            if (traceLogger.isLogging()) 
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return null;
        }

        // create output grid
        int k = 0;  // grid index
        // The result starts as a copy of the first grid, so its dimensions drive the loops below;
        // every other grid must have at least as many rows and columns, or the cell lookup throws.
        FabricProbeCapabilityGrid grid = null;
        // initialize to first incoming grid
        grid = new FabricProbeCapabilityGrid(gridsList.get(0));

        for (int i = 0 ; i < grid.numRows; i++) 
        {
            for (int j = 0 ; j < grid.numColumns; j++) 
            {
                // Grids are scanned in list order, and the first one holding 1 or -1 fixes the
                // cell; if none does, the value copied from the first grid stays. For example cell
                // values 0, -1, 1 across three grids give -1, while 0, 0 give 0, so a cell stays 0
                // only when the first grid holds 0 and no grid holds 1 or -1.
                for (k = 0; k < gridsList.size(); k++)
                {
                    // the first grid holding 1 or -1 for this cell decides its value
                    if (gridsList.get(k).cell[i][j] == 1) 
                    { 
                        grid.cell[i][j] = 1;
                        break;
                    } 
                    else if (gridsList.get(k).cell[i][j] == -1) 
                    { 
                        grid.cell[i][j] = -1;
                        break;
                    }
                }
            }                
        }        
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);       
        // The returned grid shares its labels and lookup maps with the first input list entry
        // through the copy constructor.
        return grid;
    }
}
