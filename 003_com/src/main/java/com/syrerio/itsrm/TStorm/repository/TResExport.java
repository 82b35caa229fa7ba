package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 Class used to access the T_RES_EXPORT table and 
 the T_RES_EXPORT_PROTOCOL table.
 */
public class TResExport extends RepositoryAccess {

		// Timestamp to be given to all exports on current discover/update
		private long currentTime = 0;

	    //////////////////////////////////////////////////////////////////////
	    // Private constants
	    //////////////////////////////////////////////////////////////////////
	    
	    // =================
	    // select
	    // =================
		private static final String SELECT =
			"select ex.export_id, ex.computer_id, protocol_type, " +
				"path, export_name, ex.discovered_time  " +
			"from t_res_export ex, t_res_export_protocol p " +
			" where ex.export_id = p.export_id  ";
	
		/**
		 * Starts with "and" without a leading space; it relies on SELECT ending in whitespace.
		 */
		private static final String BY_COMPUTER =
			"and ex.computer_id = ?";
		
	    private static final String BY_PROTOCOL =
	    	" and protocol_type = ?";
	    
		private static final String ORDER_BY_NAME =
			" order by export_name desc";
		
		/**
		 * No leading space; it relies on SELECT ending in whitespace, as it is appended directly
		 * to it.
		 */
		private static final String ORDER_BY_COMPUTER =
			"order by ex.computer_id desc, " +
				"export_name desc";
	    
	    // =================
	    // insert
	    // =================
	    private static final String INSERT_EXPORT =
	    	"insert into t_res_export " +
	    		"( export_id, computer_id, " +
	    		"export_name, path, discovered_time, " +
	    		"state, detectable)  " +
				"values (?,?,?,?,?,?, 1)";
        
	    private static final String INSERT_PROTOCOL = 
	    	"insert into t_res_export_protocol " + 
	    		"( export_protocol_id, export_id,  " + 
	    		"protocol_type) " +
	    		"values (?,?,?)";
	    
	    // =================
	    // update
	    // =================
	    private static final String UPDATE_EXPORT =
	    	"update t_res_export set export_name = ?, path = ? " +
	    	"where export_id = ?";
	    
	    private static final String UPDATE_EXPORT_DETECTABILITY =
	    	"update t_res_export set detectable = ? " +
	    	"where export_id = ?";
	    
	    private static final String UPDATE_PROTOCOL = 
	    	"update t_res_export_protocol set protocol_type = ? " +
	    	"where export_id = ?";
	    
	    // =================
	    // delete
	    // =================
	    private static final String DELETE_EXPORT = 
	    	"delete from t_res_export " +
	    	"where export_id = ?";
	    
	    private static final String DELETE_PROTOCOL =
	    	"delete from t_res_export_protocol " +
	    	"where export_id = ?";
	    
	    private static final String DELETE_PROTOCOL_OPTIONS = 
	    	"delete from t_res_protocol_options " +
	    	" where export_protocol_id in " + 
	    	" (select export_protocol_id from t_res_export exp, " +
	    	"  t_res_export_protocol prot where exp.export_id = prot.export_id " + 
	    	"  and exp.export_id = ?)";


		  private static final String SELECT_FILESYSTEM_BY_COMPUTERID =
		    	" select filesystem_id, mount_point from t_res_filesystem where computer_id = ? ";
		    
		    private static final String SELECT_EXPORTS_BY_COMPUTERID =
		    	" select export_id, path from t_res_export where computer_id = ? ";
		    
		    private static final String UPDATE_FSID =
		       	" update t_res_export set filesystem_id = ? where export_id = ? ";
    
	    
	    /**
	     *  Constructor
	     *
	     *@param dbc   database connection
	     */
	    public TResExport(Connection dbc) {
		
	    	super(dbc);
	    	
	    	if (TraceLogger.enableTrace) {
	    		TraceLogger.entry(TResExport.class.getName(),
	    		"TResExport", "dbc");
	    	}
	
	    	// If the database timestamp cannot be read, construction ends early: currentTime stays
	    	// 0 and tableName is left unset.
	    	try {
	    		// Initialize current time
	    		currentTime = SQLUtil.getTimestamp(dbc).getTime();
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    		if (TraceLogger.enableTrace) {
	    			TraceLogger.exception(TResExport.class.getName(),
	    				"TResExport", e);
	    		}
	    		
	    		return;
	    	}
	
	    	// Used when reporting an SQLException from this object.
	    	tableName = "t_res_export"; // for SQLException
	
	    	if (TraceLogger.enableTrace) {
	    		TraceLogger.exit(TResExport.class.getName(),
	    		"TResExport");
	    	}
	    }
	
	    /**
	     *  This method returns the list of exports for all protocols
	     *
	     *@param computerID	-2 = all systems in the repository
	     *
	     * @return 	The list of exports or null if none found.
	     */
	    public Export selectByComputer(int computerID)
	    	throws GeneralException {
			// all protocols
			return selectByComputer(computerID, (byte) -1);
	    } 
	    /**
	     *  This method returns the list of exports
	     *
	     *@param computerID	-2 = all systems in the repository
	     *@param protocol	negative = all protocols
	     *
	     * @return 	The list of exports or null if none found.
	     */
	    public Export selectByComputer(int computerID, byte protocol)
	    	throws GeneralException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResExport.class.getName(),
				"selectByComputer",
				"computerID, protocol");
		}

		try {
		    // For -2 the statement has no parameters and BY_PROTOCOL is never appended, so the
		    // protocol filter is ignored when selecting all systems.
		    if (computerID == -2) {
		    	// all systems
				selectStmt = prepareStmt(
					SELECT + ORDER_BY_COMPUTER);
		    } else {
		    	StringBuffer buffer = new StringBuffer(128);
		    	buffer.append(SELECT);
			
		    	// by computerID
		    	buffer.append(BY_COMPUTER);
			
			// condition on protocol
			if (protocol >= 0)
			    buffer.append(BY_PROTOCOL);
			
		    	// name order
		    	buffer.append(ORDER_BY_NAME);
			
		    	selectStmt = prepareStmt(buffer.toString());
			// The parameter setters must be called in the order of the '?' markers: computer ID
			// first, then the optional protocol.
			stmtPhase = 1;
			colIndex = 1;
			
		    	// set the computer ID
		    	setInt(selectStmt, computerID);

			// set the protocol
			if (protocol >= 0) {
			    setShort(selectStmt, (short) protocol);
			}
		    }

		    // Execute the query and get the result set
		    Export exportList = getResultSet();
	
		    // close the select
		    closeSelect();
	
		    // The same list is returned; it is null when no rows matched.
		    Export traceResult = exportList;

		    if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TResExport.class.getName(),
			"selectByComputer",
			traceResult);
		    }
		    return traceResult;
		} catch (SQLException e) {
		    if (TraceLogger.enableTrace) {
			TraceLogger.exception(TResExport.class.getName(),
				"selectByComputer", e);
		    }
		    // stmtType tells sqlError which kind of statement failed: 0 select, 1 insert, 2
		    // update, 3 delete.
		    stmtType = 0;
		    sqlError(e);
		    Export traceResult = null;
	
		    if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TResExport.class.getName(),
			"selectByComputer",
			traceResult);
		    }
		    return traceResult;
		}
	    }
	    
	    /**
	     *  This method gets the result set after query execution.
	     *
	     * @return 	The list of exports or null if none found.
	     */
	    private Export getResultSet() throws SQLException,
	    	GeneralException {
			if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResExport.class.getName(),
				"getResultSet",
				"");
			}
	
			Export exportList = null;
	
		    // Execute the query and get the result set
		    stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		    
		    // Iterate through the rows in the result set adding elements
	        // to the linked list
		    while (resultSet.next()) {
		    	
			// process the row to create the object
			Export export = new Export();
			
			// Each row is read positionally: stmtPhase and colIndex are reset so that
			// getInt/getShort/getString/getTimestamp read columns 1..6 in the order of the SELECT
			// list; reordering either the SELECT columns or these calls swaps fields.
			stmtPhase = 1;
			colIndex = 1;
			export.xpExportID = getInt(resultSet);
			export.xpComputerID = getInt(resultSet);
			export.xpProtocol = (byte) getShort(resultSet);
			export.xpPath = getString(resultSet);
			export.xpExportName = getString(resultSet);
			export.xpDiscoveredTime = getTimestamp(resultSet);
	
			// add element to exports list
			export.xpNext = exportList;
			exportList = export;
		    }
		    // Close the result set
		    closeResultSet();

		    Export traceResult = exportList;

		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(TResExport.class.getName(),
		    		"getResultSet",
		    		traceResult);
		    }
	
		    return traceResult;
	    }
	    
	    
		/**
		 * For NAS systems, strips a drive prefix ("X:") from the path and
		 * turns backslashes into forward slashes.
		 */
		private String normalizePath(String path, short osType){
			
			String normalizedPath = path; 
			
			// -2 means "unknown OS type" here and skips the NAS check entirely.
			if(osType != -2 && Constants.isNAS(osType)){				
				// Only paths with a drive letter are changed, e.g. "C:\vol\a" becomes "/vol/a"; a
				// path without ':' at index 1 keeps its backslashes.
				if(path.length() > 1 && path.charAt(1)==':'){				
					// cut off the drive prefix
					normalizedPath = path.substring(2);
					// change \ to / 
					normalizedPath = normalizedPath.replace("\\", "/");					
				}									
			}			
			return normalizedPath;			
		}
		
		/**
		 * Rewrites xpPath in place for every element of the list; a null list is a no-op.
		 */
		public void normalizeExportPaths(Export cmpExport, short osType){
			
			if(cmpExport == null)
				return;
			
			Export exp = cmpExport;
			while(exp != null){
				exp.xpPath = normalizePath(exp.xpPath, osType);
				exp = exp.xpNext;
			}
		}	    
	
	    
	    /**
	     *  This method inserts an export in both the t_res_export and the 
	     *     t_res_export_protocol tables
	     *
	     * @param exportList The export LL to insert
	     */
	    public void insert(Export exportList)
	    	throws GeneralException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResExport.class.getName(),
				"insert",
				"exportList");
		}

		int identifier = 0;
	
	
		// count the number of exports 
		int numExports = 0;
		Export export = exportList;
		while (export != null) {
			numExports++;
			export = export.xpNext;
		}

		// obtain enough identifiers for new exports
		identifier = getIdentifier(1,
			numExports, dbc);

		try {
		    // insert into the t_res_export table
		    insertStmt = prepareStmt(INSERT_EXPORT);

		    export = exportList;

		    while (export != null) {
				stmtPhase = 0;
				// assign an identifier
				export.xpExportID = identifier++;
				colIndex = 1;
				setInt(insertStmt, export.xpExportID);
				
				setInt(insertStmt, export.xpComputerID);
				setString(insertStmt, export.xpExportName);
				setString(insertStmt, export.xpPath);
				setTimestamp(insertStmt, currentTime);
				// Sixth parameter is the state column, always -1 on insert; detectable is fixed to
				// 1 in the SQL text.
				setShort(insertStmt, (short) -1);
				
				executeUpdate(insertStmt);
				// send insert to database
				dbc.commit();
				export = export.xpNext;
		    }
		    closeInsert();
	
		    // still have the export list intact (with identifiers)
		    // Create the protocol records in the t_res_export_protocol
		    // table
		    List<Integer> protocolIdList = new ArrayList<Integer>();
		    // The export rows are committed before any protocol row is inserted, so a failure here
		    // leaves exports without protocol rows.
		    insertStmt = prepareStmt(INSERT_PROTOCOL);
		    // get identifiers for the protocol records
		    identifier = getIdentifier(1,
			    numExports, dbc);
		    export = exportList;

		    while (export != null) {
			stmtPhase = 0;
			colIndex = 1;

			// protocolIdList collects the protocol identifiers but is not read afterwards within
			// this method.
			protocolIdList.add(identifier);
			setInt(insertStmt, identifier++);
			
			setInt(insertStmt, export.xpExportID);
			setShort(insertStmt, (short) export.xpProtocol);
			
			executeUpdate(insertStmt);
			// send insert to database
			dbc.commit();
			
			export = export.xpNext;
		    }
		    closeInsert();
		} catch (SQLException e) {
		    if (TraceLogger.enableTrace) {
			TraceLogger.exception(TResExport.class.getName(),
				"insert", e);
		    }
		    stmtType = 1;
		    sqlError(e);
		}
	
		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TResExport.class.getName(),
			    "insert");
		}	
		return;
	    }

	    /**
	     *  This method is used to update an export
	     *
	     * @param exportList The export list to update
	     */
	    public void update(Export exportList)
	    	throws GeneralException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResExport.class.getName(),
				"update",
				"exportList");
		}

		try {
		    // Update the t_res_export table
		    updateStmt = prepareStmt(UPDATE_EXPORT);

		    Export export = exportList;

		    while (export != null) {
			stmtPhase = 0;
			colIndex = 1;
			setString(updateStmt, export.xpExportName);
			setString(updateStmt, export.xpPath);
			setInt(updateStmt, export.xpExportID);	
			
			executeUpdate(updateStmt);
			// send update to database
			dbc.commit();
			
			export = export.xpNext;
		    }
		    closeUpdate();

		    // Update the t_res_export_protocol table
		    updateStmt = prepareStmt(UPDATE_PROTOCOL);

		    export = exportList;

		    while (export != null) {
		    	stmtPhase = 0;
		    	colIndex = 1;
		    	setShort(updateStmt, (short) export.xpProtocol);
		    	setInt(updateStmt, export.xpExportID);
		    	executeUpdate(updateStmt);
		    	// send update to database
		    	dbc.commit();
		    	export = export.xpNext;
		    }
		    closeUpdate();
		} catch (SQLException e) {
		    if (TraceLogger.enableTrace) {
			TraceLogger.exception(TResExport.class.getName(),
				"update", e);
		    }
		    stmtType = 2;
		    sqlError(e);
		}
	
		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TResExport.class.getName(),
			    "update");
		}	
		return;
	    } 
	    
	    /**
	     *  This method is used to update the detectability of an export
	     *
	     * @param exportList The export list to update
	     */
	    public void updateDetectability(Export exportList, boolean detectable)
	    	throws GeneralException {
			if (TraceLogger.enableTrace) {
			    TraceLogger.entry(TResExport.class.getName(),
				    "updateDetectability",
				    "exportList");
			}
	
			try {
			    // Update the t_res_export table
			    updateStmt = prepareStmt(UPDATE_EXPORT_DETECTABILITY);
	
			    Export export = exportList;
	
			    while (export != null) {
				stmtPhase = 0;
				colIndex = 1;
				setShort(updateStmt, detectable ? (short)1 : (short)0);
				setInt(updateStmt, export.xpExportID);	
				
				executeUpdate(updateStmt);
				// send update to database
				dbc.commit();
				
				export = export.xpNext;
			    }
			    closeUpdate();
			} catch (SQLException e) {
			    if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResExport.class.getName(),
					"updateDetectability", e);
			    }
			    stmtType = 2;
			    sqlError(e);
			}
		
			if (TraceLogger.enableTrace) {
			    TraceLogger.exit(TResExport.class.getName(),
				    "updateDetectability");
			}
		 
			return;
		    } 
	    
	    /**
	     *  This method deletes an export from both the
	     *  t_res_export and t_res_export_protocol tables
	     *
	     * @param exportList The export list to delete
	     */
	    public void delete(Export exportList)
	    	throws GeneralException {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResExport.class.getName(),
				"delete",
				"exportList");
		}
	
		try {
		    // Delete all persistent protocol options
		    deleteStmt = prepareStmt(DELETE_PROTOCOL_OPTIONS);

		    Export export = exportList;

		    while (export != null) {
				stmtPhase = 0;
				colIndex = 1;
				setInt(deleteStmt, export.xpExportID);
				executeUpdate(deleteStmt);
				// send delete to database
				dbc.commit();
				export = export.xpNext;
		    }
		    closeDelete();
	
		    // Delete from t_res_export
		    deleteStmt = prepareStmt(DELETE_EXPORT);
	
		    export = exportList;
	
		    while (export != null) {
			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, export.xpExportID);
	
			executeUpdate(deleteStmt);

			// send delete to database
			dbc.commit();
			
			export = export.xpNext;
		    }
		    closeDelete();
	
		    // Delete from t_res_export_protocol
		    deleteStmt = prepareStmt(DELETE_PROTOCOL);
	
		    export = exportList;
	
		    while (export != null) {
				stmtPhase = 0;
				colIndex = 1;
				setInt(deleteStmt, export.xpExportID);
				executeUpdate(deleteStmt);
				// send delete to database
				dbc.commit();
				export = export.xpNext;
		    }
		    closeDelete();
	
		} catch (SQLException e) {
		    if (TraceLogger.enableTrace) {
			TraceLogger.exception(TResExport.class.getName(),
				"delete", e);
		    }
		    stmtType = 3;
		    sqlError(e);
		}
	
		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TResExport.class.getName(),
			    "delete");
		}	
		return;
	    }  
	    
	      
	    ///////////////////////////////////////////////////////////////////////////////
			// 
			// Associate the Export to Filesystem based on the name
			// that the export is having and the mount point of the filesystem
			//
			///////////////////////////////////////////////////////////////////////////////
			
			public void associateExportToFilesystem(int computerID, short osType)
					throws GeneralException {
				if (TraceLogger.enableTrace) {
					TraceLogger.entry(TResExport.class.getName(),
							"associateExportToFilesystem", "computerID");
				}
				try {
										
					selectStmt = prepareStmt(SELECT_FILESYSTEM_BY_COMPUTERID);
					
					stmtPhase = 1;
					colIndex = 1;
					setInt(selectStmt, computerID);
					Hashtable<Integer, String> fsHT = getFSorExports();
					closeSelect();
					
					selectStmt = prepareStmt(SELECT_EXPORTS_BY_COMPUTERID);
					
					stmtPhase = 1;
					colIndex = 1;
					setInt(selectStmt, computerID);
					Hashtable<Integer, String> exportHT = getFSorExports();
					closeSelect();
	
					// Nothing can be matched if either side is empty, so no update is issued.
					if (fsHT.isEmpty() || exportHT.isEmpty()) {
						
						if (TraceLogger.enableTrace) {
							TraceLogger.exit(TResExport.class.getName(),
							"associateExportToFilesystem");
						}
						
						return;
					}
								
					// Non-NAS exports match a filesystem when the lowercased, slash-normalized
					// path starts with the lowercased mount point; NAS exports need an exact
					// case-insensitive match.
					boolean isNAS = Constants.isNasBox(osType);
					
					Hashtable<Integer, Integer> expTofsIDsHT = new Hashtable<Integer, Integer>();
					
					Enumeration<Integer> fsIDs = fsHT.keys();
					while (fsIDs.hasMoreElements()) {
						Integer fsID = fsIDs.nextElement();
						String mountPoint = fsHT.get(fsID).toLowerCase();
	
						Enumeration<Integer> exportIDs = exportHT.keys();
						while (exportIDs.hasMoreElements()) {
							Integer exportID = exportIDs.nextElement();
							String expPath = exportHT.get(exportID);
							if (!isNAS) {								
								// Only the export path is slash-converted; the mount point is only
								// lowercased, so a mount point containing backslashes never
								// matches.
								String _expPath = expPath.toLowerCase().replace('\\', '/');
								
								if (_expPath.startsWith(mountPoint)
										&& (_expPath.length() == mountPoint.length() || mountPoint.endsWith("/")
												|| _expPath.charAt(mountPoint.length()) == '/')){
									// When several mount points prefix the same path, the longest
									// one wins; e.g. "/" and "/data" both match "/data/x", and
									// "/data" is kept.
									Integer prevFsID = expTofsIDsHT.get(exportID);
									if (prevFsID == null || fsHT.get(prevFsID).length() < mountPoint.length())
										expTofsIDsHT.put(exportID, fsID);
								}
							} else if (isNAS && (expPath.compareToIgnoreCase(mountPoint) == 0)) {
								expTofsIDsHT.put(exportID, fsID);								
							}
						} 
					}
					
					updateExpToFSIDs(expTofsIDsHT);
				
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						// The trace reports this failure under "selectByComputer".
						TraceLogger.exception(TResExport.class.getName(),
								"selectByComputer", e);
					}
					stmtType = 0;
					sqlError(e);
				}
			}

			/**
			 *  This method gets the result set of either filesystem or exports.
			 *
			 * @return 	A table of identifiers to mount points or paths; empty if none found.
			 */
		  
			private Hashtable<Integer, String> getFSorExports() throws SQLException,
			  GeneralException {
				if (TraceLogger.enableTrace) {
					TraceLogger.entry(TResExport.class.getName(),
					"getFSorExports",
					"");
				}
	
				// Keys are the first column (filesystem_id or export_id), values the second
				// (mount_point or path); a duplicate ID keeps the last row read. Hashtable rejects
				// null values, so a null mount point or path throws here.
				Hashtable<Integer, String> fsHT = new Hashtable<Integer, String>();
					
					// Execute the query and get the result set
				  stmtPhase = 3;
				  // The result set is closed in finally so that a failure while reading rows does
				  // not leave it open.
				  resultSet = selectStmt.executeQuery();
				  
				  try {
					  // iterate through resultSet adding elements to the table
					  while (resultSet.next()) {
		
			    	stmtPhase = 1;
			    	colIndex = 1;
			    	int id = getInt(resultSet);  
			    	String name = getString(resultSet);
			    	fsHT.put(new Integer(id), name);
			    }
			 } finally {
				   // close the result set
				   closeResultSet();
			 }
	
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TResExport.class.getName(),
					"getFSorExports", fsHT);
				}
				
				return fsHT;
		  }
		  
		  private void updateExpToFSIDs(Hashtable<Integer, Integer> expTofsIDsHT) throws GeneralException {
				if (TraceLogger.enableTrace) {
					TraceLogger.entry(TResExport.class.getName(),
					"updateExpToFSIDs", "Hashtable<Integer, Integer>expTofsIDsHT");
				}
	
				// Returns without the exit trace when there is nothing to update.
				if (expTofsIDsHT.isEmpty()){ 
					return;
				}
				
				try {
					updateStmt = prepareStmt(UPDATE_FSID);
					
					Enumeration<Integer> expIDs = expTofsIDsHT.keys();
					
					while (expIDs.hasMoreElements()) {
						
						Integer expID = expIDs.nextElement();
						Integer fsID = expTofsIDsHT.get(expID);
						
						stmtPhase = 0;
						colIndex = 1;
						setInt(updateStmt, fsID);
						setInt(updateStmt, expID);
						executeUpdate(updateStmt);
						// send update to database
						dbc.commit();
					}					
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(TResExport.class.getName(),
							"updateExpToFSIDs", e);
						}
		    	stmtType = 2;
		      sqlError(e);
				} finally {
		      // close the update statement
		      closeUpdate();
	    	}
			
				if (TraceLogger.enableTrace) {
				    TraceLogger.exit(TResExport.class.getName(),
					    "updateExpToFSIDs");
				}	
		}
} /* end CLASS */
