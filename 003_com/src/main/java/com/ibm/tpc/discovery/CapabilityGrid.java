/*
 * Keeps a table of ints with one row per entity label and one column per capability label, where
 * each cell holds IsCapable, NotCapable or NotApplicable. The constructor builds two Hashtables
 * from label to index. The public String-keyed setters and getters translate labels through these
 * maps before calling private int-indexed versions, so unknown labels are ignored by the setters
 * and read as NotCapable by getCapability. Count methods total the IsCapable cells over the whole
 * grid, one row or one column. compareTo orders grids by size, then labels, then capability count,
 * then cell values, logging through two static loggers set up once when the class loads.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

/**
 * This class implements a capability grid for a list of devices. Grid cells
 * indicate whether a generic device is capable of doing a generic capability.
 * 
 */

public class CapabilityGrid implements Comparable {

    // Return values when accessing and setting capabilities
    public final static int IsCapable = 1;

    /**
     * IsCapable, NotCapable and NotApplicable are the only values the setters write into cells.
     */
    public final static int NotCapable = 0;

    /**
     * Counting methods test only for IsCapable, so a NotApplicable cell never adds to any count.
     */
    public final static int NotApplicable = -1;

    // Dimensions of capability grid: number of Entities x number of
    // Capabilities
    protected int cell[][];

    /**
     * Sizes cell and bounds every row loop; p_entities must hold at least this many labels, or the
     * map loop and toString index past the array.
     */
    protected int numRows;

    protected int numColumns;

    // Row and column names
    protected String entities[];
    
    protected String capabilities[];

    // Maps device entity names and capabilities names to row and column number,
    // respectively.
    protected Hashtable<String, Integer> entityToRowMap;

    /**
     * A duplicate label keeps only its last index, because Hashtable.put replaces the earlier
     * mapping.
     */
    protected Hashtable<String, Integer> capabilityToColumnMap;

    /**
     * Logger names passed to LogManagerFactory in the static block below.
     */
    static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    private static ILogger msgLogger = null;

    private static ILogger traceLogger = null;

    /**
     * Passed as the source class in every log call in this class.
     */
    private final static String className = CapabilityGrid.class.getName();

    static {
        // Runs once at class load, so both loggers are assigned before any method logs.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * Constructor
     */
    public CapabilityGrid(int p_numEntities, int p_numCapabilities,
            String[] p_entities, String[] p_capabilities) {
        int i;
        int j;

        // save the array contents into this capability grid
        numRows = p_numEntities;
        numColumns = p_numCapabilities;
        // Java already zeroes a new int array, so the loop below only restates NotCapable (0) as
        // the starting value.
        cell = new int[numRows][numColumns];

        // initialize grid cells to not capable
        for (i = 0; i < numRows; i++) {
            for (j = 0; j < numColumns; j++) {
                cell[i][j] = NotCapable;
            }
        }

        // save labels
        entities = p_entities;
        // The arrays are kept by reference, not copied, so later changes to the caller's arrays
        // show in toString and compareTo but not in the maps built below.
        capabilities = p_capabilities;

        // map entities and capabilities to row and column numbers
        entityToRowMap = new Hashtable<String, Integer>();
        for (i = 0; i < numRows; i++) {
            // Each label maps to its array index; a null label makes Hashtable.put throw
            // NullPointerException.
            entityToRowMap.put(p_entities[i], new Integer(i));
        }
        capabilityToColumnMap = new Hashtable<String, Integer>();
        for (j = 0; j < numColumns; j++) {
            capabilityToColumnMap.put(p_capabilities[j], new Integer(j));
        }

    }

    /**
     * Constructor for an empty grid without rows or columns.
     * 
     */
    public CapabilityGrid() {
        int i;
        int j;

        // save the array contents into this capability grid
        numRows = 0;
        numColumns = 0;
        cell = new int[numRows][numColumns];

        // initialize grid cells to not capable
        for (i = 0; i < numRows; i++) {
            for (j = 0; j < numColumns; j++) {
                cell[i][j] = NotCapable;
            }
        }

        // save labels
        entities = null;
        capabilities = null;

        // map entities and capabilities to row and column numbers
        entityToRowMap = new Hashtable<String, Integer>();
        for (i = 0; i < numRows; i++) {
            entityToRowMap.put(entities[i], new Integer(i));
        }
        capabilityToColumnMap = new Hashtable<String, Integer>();
        for (j = 0; j < numColumns; j++) {
            capabilityToColumnMap.put(capabilities[j], new Integer(j));
        }

    }

    /**
     * Copy Constructor
     * 
     * @param p_grid
     */
    public CapabilityGrid(CapabilityGrid p_grid) {
        int i;
        int j;

        // copy entries from array used to create this grid
        numRows = p_grid.numRows;
        numColumns = p_grid.numColumns;
        // A fresh cell array, so setting or unsetting a cell on the copy leaves p_grid's cells
        // unchanged.
        cell = new int[numRows][numColumns];
        for (i = 0; i < numRows; i++) {
            for (j = 0; j < numColumns; j++) {
                cell[i][j] = p_grid.cell[i][j];
            }
        }

        // copy labels
        entities = p_grid.entities;
        capabilities = p_grid.capabilities;

        // copy maps for entities and capabilities
        entityToRowMap = p_grid.entityToRowMap;
        capabilityToColumnMap = p_grid.capabilityToColumnMap;
    }

    /**
     * Grid access methods
     */
    public void setCapability(String p_entity, String p_capability) {
        // Both labels must be known; otherwise the call does nothing and logs nothing.
        if ((entityToRowMap.get(p_entity) != null)
                && (capabilityToColumnMap.get(p_capability) != null)) {
            setCapability(entityToRowMap.get(p_entity).intValue(),
                    capabilityToColumnMap.get(p_capability).intValue());
        }
    }

    private void setCapability(int p_row, int p_column) {
        // Writes IsCapable (1); the int overloads do no range check, so they are reached only with
        // indices taken from the maps.
        cell[p_row][p_column] = 1;
    }

    /**
     * Marks a known pair NotApplicable (-1), which keeps it out of every count; unknown labels are
     * ignored.
     */
    public void setNotApplicableCapability(String p_entity, String p_capability) {
        if ((entityToRowMap.get(p_entity) != null)
                && (capabilityToColumnMap.get(p_capability) != null)) {
            setNotApplicableCapability(
                    entityToRowMap.get(p_entity).intValue(),
                    capabilityToColumnMap.get(p_capability).intValue());
        }
    }

    private void setNotApplicableCapability(int p_row, int p_column) {
        cell[p_row][p_column] = -1;
    }

    /**
     * Resets a known pair to NotCapable (0), undoing either setter.
     */
    public void unsetCapability(String p_entity, String p_capability) {
        if ((entityToRowMap.get(p_entity) != null)
                && (capabilityToColumnMap.get(p_capability) != null)) {
            unsetCapability(
                    entityToRowMap.get(p_entity).intValue(),
                    capabilityToColumnMap.get(p_capability).intValue());
        }
    }

    private void unsetCapability(int p_row, int p_column) {
        cell[p_row][p_column] = 0;
    }

    public int getCapability(String p_entity, String p_capability) {
        String methodName = "getCapability";
        int rowEntity = 0;
        int columnCapability = 0;
        try
        {
        	// An unknown or null entity makes this line throw NullPointerException, either from
        	// intValue on a null lookup or from Hashtable.get itself. The catch logs the exception
        	// and sets -1, which the int overload treats as out of range. For example, an unknown
        	// entity with a known capability logs once and returns NotCapable (0).
        	rowEntity = entityToRowMap.get(p_entity).intValue();
        }
        catch (Exception e)
        {
        	//log it
        	rowEntity = -1;
        	msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        try
        {
        	columnCapability = capabilityToColumnMap.get(p_capability).intValue();
        }
        catch (Exception e)
        {
        	//log it
        	columnCapability = -1;
        	msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        // out-of-range indices are reported as not capable
        return getCapability(rowEntity, columnCapability);
 	}

    private int getCapability(int p_row, int p_column) {
        // Any index outside 0..numRows-1 or 0..numColumns-1, including the -1 set for unknown
        // labels, reads as NotCapable instead of throwing.
        if ((p_row < 0) || (p_column < 0) || (p_row >= numRows)
                || (p_column >= numColumns)) {
            return NotCapable;
        } else {
            return cell[p_row][p_column];
        }
    }

    /**
     * 
     * @return Returns the number of capabilities represented in the capability
     *         grid.
     */
    public int getNumCapabilities() {
        String methodName = "getNumCapabilities";
        // Entry and exit records are written only while trace logging is on.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        int i, j;
        int numCapabilitites = 0;
        // Counts only cells equal to IsCapable. For a 2x3 grid with cells 1, -1, 0 in the first
        // row and 1, 0, 0 in the second, the result is 2, since -1 is not counted.
        for (i = 0; i < numRows; i++) {
            for (j = 0; j < numColumns; j++) {
                if (cell[i][j] == IsCapable) {
                    numCapabilitites++;
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "numCapabilities is " + numCapabilitites);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return numCapabilitites;
    }

    /**
     * 
     * @param p_entity
     * @return Returns the number of capabilties for a given entity
     */
    public int getNumCapabilitiesForEntity(String p_entity) {
        String methodName = "getNumCapabilitiesForEntity";
        int j = 0;
        int numCapabilitites = 0;

        // Get the index for the p_entity
        int i = entityToRowMap.get(p_entity).intValue();

        for (j = 0; j < numColumns; j++) {
            if (cell[i][j] == IsCapable) {
                numCapabilitites++;
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "numCapabilities is " + numCapabilitites);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return numCapabilitites;
    }

    /**
     * 
     * @param p_capability
     * @return Returns the number of entities for a given capability.
     */
    public int getNumCapabilitiesForCapability(String p_capability) {
        String methodName = "getNumCapabilitiesForCapability";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        int i, j;
        int numCapabilitites = 0;

        // Get the index for the p_capability
        j = capabilityToColumnMap.get(p_capability).intValue();

        for (i = 0; i < numRows; i++) {
            if (cell[i][j] == IsCapable) {
                numCapabilitites++;
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "numCapabilities is " + numCapabilitites);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return numCapabilitites;
    }

    /**
     * Create and return a printable string of the capability grid. String
     * contains rows and columns labels, in addition to capability settings
     */
    @Override
    public String toString() {
    	String methodName = "toString";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        int i, j;
        // Output starts with three spaces, then each capability label plus two spaces, then one
        // line per entity with each cell value followed by 25 spaces. For the empty grid both
        // loops are skipped and the result is three spaces and a newline.
        StringBuffer line = new StringBuffer("   ");

        // Print the column headings
        for (j = 0; j < numColumns; j++) {
            line.append(capabilities[j] + "  ");
        }
        line.append("\n");

        for (i = 0; i < numRows; i++) {
            // Print the row heading
            line.append(entities[i]);
            line.append(" ");

            // Print the capabilities for entities in this row
            for (j = 0; j < numColumns; j++) {
                line.append(cell[i][j]);
                line.append("                         ");
            }
            line.append("\n");
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return line.toString();
    }

    public String getLimitationText(int columnNumber) {
        return null;
    }

    public String getLimitationTextResourcePreamble(String resource) {
        return null;
    }

    public String getLimitationTextEntityPreamble(int rowNumber) {
        return null;
    }

    public int compareTo(Object _other) {
        String methodName = "compareTo";
        int retValue = 0;
        int j = 0;
	    // A non-grid argument throws ClassCastException here; a null argument casts fine and is
	    // handled just below, returning 1.
	    CapabilityGrid other = (CapabilityGrid)_other;
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	if (other == null) {
    		retValue = 1;
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "other is null  ");
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	// A grid with more rows sorts first (fewer rows returns 1, more returns -1), and columns
    	// then break ties the same way.
    	if (numRows < other.numRows) {
    		retValue = 1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	if (numRows > other.numRows) {
    		retValue = -1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	if (numColumns < other.numColumns) {
    		retValue = 1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	if (numColumns > other.numColumns) {
    		retValue = -1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	// Label-length checks are skipped when either label array is null. The label loops below
    	// skip a null label array on this grid, so two grids from the empty constructor compare
    	// without throwing.
    	if ((entities!=null)&&(other.entities!=null)&&(entities.length < other.entities.length)) {
    		retValue = 1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	// Here a shorter capability array returns -1, the opposite sign to the entity-length check
    	// above.
    	if ((capabilities!=null)&&(other.capabilities!=null)&&(capabilities.length < other.capabilities.length)) {
    		retValue = -1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	// A label that differs at the same index returns -1 whichever grid is the argument, so
    	// grids with different labels never compare as 0.
    	for (int i = 0; entities != null && i < entities.length; i++) {
    		if (!entities[i].equals(other.entities[i])) {
    			retValue = -1;
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
    			return retValue;
    		}
    	}
    	for (int i = 0; capabilities != null && i < capabilities.length; i++) {
    		if (!capabilities[i].equals(other.capabilities[i])) {
    			retValue = -1;
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
    			return retValue;
    		}
    	}
    	// With equal size and labels, the grid with more IsCapable cells sorts first.
    	if (getNumCapabilities() < other.getNumCapabilities()) {
    		retValue = 1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	if (getNumCapabilities() > other.getNumCapabilities()) {
    		retValue = -1;
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
    		return retValue;
    	}
    	// Cells are read through the bounds-checked int getter; any difference returns -1, so 0 is
    	// returned only when every cell matches.
    	for (int i = 0; i < numRows; i++) {
    		for (j = 0; j < numColumns; j++) {
    			if (getCapability(i, j) != other.getCapability(i, j)) {
    				retValue = -1;
                    if (traceLogger.isLogging()) {
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
    				return retValue;
    			}
    		}
    	}
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    	return retValue;
    }
}
