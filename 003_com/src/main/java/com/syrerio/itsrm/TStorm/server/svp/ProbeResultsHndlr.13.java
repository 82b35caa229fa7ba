package com.syrerio.itsrm.TStorm.server.svp;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.HBAProps;
import com.syrerio.itsrm.repository.TResHBA;
import com.syrerio.itsrm.repository.TResVendorModel;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class ProbeResultsHndlr implements RequestHandler {

	// Fields

	static final String className = ProbeResultsHndlr.class.getName();

	private Connection dbc;
	private Controller missingCtlrList; //cache list for missing HBAs
	private Controller discoveredCtlrList; //cache list for discovered HBAs
	private Controller rediscoveredCtlrList; //cache list for rediscovered HBAs

	private void saveHBA(Computer computer) throws GeneralException {
		String methodName = "saveHBA";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName, String.valueOf(computer.cmpID));
		}
		// The database clock is used, not the local one, so the timestamp written on each HBA and
		// port here matches the value processMissingHBA later compares against. Any row not
		// stamped in this pass is treated as missing.
		long lCurrentTime=0;
		Timestamp timestampCurrent=new Timestamp(System.currentTimeMillis());
		
		try {
			DBConnection dbConnection=DBConnection.getDBConnection(dbc);
			lCurrentTime=CurrentTime.getTimestamp(dbConnection).getTime();	
		} catch (SQLException e) {
			GeneralException ge=new GeneralException(e.getMessage());
			throw (ge);
		}
		
		TResVendorModel tResVendorModel = new TResVendorModel(dbc);
		TResHBA tResHBA = new TResHBA(dbc);
	
		// Without a scan ID no probe status can be recorded, so the whole save stops before any
		// HBA row is touched.
		String strSRAScanID=Server.agentMgr.getSRAScanID(computer.cmpID);
		if (strSRAScanID==null){
			TraceLogger.traceMessage(1,ProbeResultsHndlr.class.getName(),methodName,
					"SRA scan ID is null for computer: " + computer.cmpID);
			throw(new GeneralException(MessageLog.getMessage("SRV0940E")));
		}

		// This snapshot must be read before the controllers are written, since it is the baseline
		// for telling discovered, rediscovered and missing HBAs apart once the loop is done.
		HBAInfo hbaInitialList = tResHBA.getHBAFullList(computer.cmpID);
		
		for (Controller ctlrCurrent = computer.cmpController; ctlrCurrent != null; ctlrCurrent = ctlrCurrent.ctlrNext) {
			// Controllers with no node WWN, or only blanks, are skipped, so they never get HBA or
			// port rows or probe status.
			if (ctlrCurrent.ctlrHBANodeWWN != null && ctlrCurrent.ctlrHBANodeWWN.trim().length() > 0) {
				short sVendorID = tResVendorModel.getVendorID(ctlrCurrent.ctlrManufacturer);
				short sModelID = tResVendorModel.getModelID(ctlrCurrent.ctlrModel,ctlrCurrent.ctlrModelDescription);
				HBAProps hbaProps = tResHBA.getHBAProps(ctlrCurrent.ctlrHBANodeWWN, sVendorID, sModelID, ctlrCurrent.ctlrAdapterName,
						computer.cmpID, ctlrCurrent.ctlrSerialNumber, ctlrCurrent.ctlrDriverVersion,
						ctlrCurrent.ctlrHBADriverName, ctlrCurrent.ctlrOptionROMVersion, null, ctlrCurrent.ctlrFirmwareVersion, (short) 1, lCurrentTime);

				int iHBAID = hbaProps.getHbaID();
				String oldDriver = hbaProps.getOldDriver();
				String oldFirmware = hbaProps.getOldFirmware();				
				if (oldDriver != null && ctlrCurrent.ctlrDriverVersion != null &&
						!ctlrCurrent.ctlrDriverVersion.equals(oldDriver))
				{
					ctlrCurrent.ctrlOldDriverVersion = oldDriver;
				}
				if (oldFirmware != null && ctlrCurrent.ctlrFirmwareVersion != null &&
						!ctlrCurrent.ctlrFirmwareVersion.equals(oldFirmware))
				{
					ctlrCurrent.ctrlOldFirmwareVersion = oldFirmware;
				}
				ctlrCurrent.ctrlHBAID = iHBAID;
				
				// The numeric port WWN is stored as uppercase hex, for example 0x10000000c9abcdefL
				// becomes "10000000C9ABCDEF".
				String strPortWWN=Long.toHexString(ctlrCurrent.ctlrHBAPortWWN).toUpperCase();	

				int iPortID=tResHBA.getPortID(strPortWWN,(short)1,(short)1, ctlrCurrent.ctlrPortFcID, iHBAID, lCurrentTime);
				
				// Create/Update ElementProbeStatus for HBA and Port
				DBConnection con=null;
				// Probe status is written on a separate pooled connection with auto-commit, so
				// each HBA and port status row is committed on its own. An SQL failure is only
				// traced and the loop goes on to the next controller.
				try{
					DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
					con = (DBConnection)ds.getPooledConnection();	
					con.setAutoCommit(true);
					// Update HBA
					ElementProbeStatus epsHba = new ElementProbeStatus(iHBAID, (short)12, strSRAScanID, timestampCurrent, (short)1);
					boolean res = epsHba.retrieve(con);
					if(res) {
						epsHba.setFound((short)1);
						epsHba.setUpdateTimestamp(timestampCurrent);
						epsHba.update(con);
					} else {
						//means it doesn't exist, need insert first
						epsHba.insert(con);
					}	
					// Update Port
					ElementProbeStatus epsPort = new ElementProbeStatus(iPortID, (short)20, strSRAScanID, timestampCurrent, (short)1);
					res = epsPort.retrieve(con);
					if(res) {
						epsPort.setFound((short)1);
						epsPort.setUpdateTimestamp(timestampCurrent);
						epsPort.update(con);
					} else {
						//means it doesn't exist, need insert first
						epsPort.insert(con);
					}					
				}catch(SQLException sqle){
					if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);				
				}finally{
					try{
						// If getting the pooled connection failed, con is still null here. The
						// resulting exception is swallowed by the empty catch.
						con.close();
					}catch(Exception e){}
				}
			}
		}
		
		/*
		 * Now let's take care of "Missing" HBAs and ports (those whose update timestamp does not match
		 * the current timestamp).
		 */
		processMissingHBA(computer.cmpID, lCurrentTime, true);
				
		HBAInfo hbaUpdatedList = tResHBA.getHBAFullList(computer.cmpID);
		// The three caches are rebuilt on every call, so they only ever describe the most recent
		// probe of this computer.
		missingCtlrList = null;
		rediscoveredCtlrList = null;
		discoveredCtlrList = null;
		
		// Each HBA after the probe is matched by hba_id against the list read before the probe. An
		// id absent from the earlier list is new, so it goes to the discovered list.
		while (hbaUpdatedList != null) {
			boolean found = false;
			HBAInfo hbaCrt = hbaInitialList;
			while (hbaCrt != null && !found) {
				if (hbaUpdatedList.hba_id == hbaCrt.hba_id) {
					found = true;
					// detectable counts up when a missing HBA is found again and down when a found
					// HBA goes missing; a difference of 0 means no change and adds nothing to any
					// list.
					int det = hbaUpdatedList.detectable - hbaCrt.detectable;
					if (det > 0) {
						//HBA was missing and now it has been discovered
						Controller ctlr = new Controller();
						ctlr.ctlrAdapterName = hbaUpdatedList.name;
						ctlr.ctlrType = 5;
						rediscoveredCtlrList = addToList(ctlr, rediscoveredCtlrList);
					} else if (det < 0) {
						//HBA was discovered and now it is missing.
						Controller ctlr = new Controller();
						ctlr.ctlrAdapterName = hbaCrt.name;
						ctlr.ctlrType = 5;
						missingCtlrList = addToList(ctlr, missingCtlrList);
					}
				}
				hbaCrt = hbaCrt.hbaNext;
			}
			if (!found) {
				Controller ctlr = new Controller();
				ctlr.ctlrAdapterName = hbaUpdatedList.name;
				ctlr.ctlrType = 5;
				discoveredCtlrList = addToList(ctlr, discoveredCtlrList);
			}
			hbaUpdatedList = hbaUpdatedList.hbaNext;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName, String.valueOf(computer.cmpID));
		}
	}
	
	/**
	 * Handles the HBAs of a computer whose update timestamp is not lUpdateTimeStamp. Each one is
	 * passed to FabricDbAccess, and the call returns false as soon as one of them fails. Because
	 * bSuccess starts false, an empty list also returns false.
	 */
	public static boolean processMissingHBA(int iComputerID, long lUpdateTimeStamp, boolean bRemoveAllReferences) 
	throws GeneralException {

		
		String methodName = "processMissingHBA"; 
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName, new String[] { "iComputerID", "lUpdateTimeStamp", "bRemoveAllReferences"}, new Object[] { new Integer(iComputerID), new Long(lUpdateTimeStamp), new Boolean(bRemoveAllReferences)});
		}
		int iHBA_ID = 0;
		String strScanID=Server.agentMgr.getSRAScanID(iComputerID);
		if (strScanID==null){
			throw (new GeneralException(MessageLog.getMessage("SRV0940E")));
		}

		Connection dbc = Server.getConnection();
		TResHBA tResHBA = new TResHBA(dbc);
		boolean bSuccess = false;
		Vector vctHBA = null;
		// The connection goes back to the pool in finally. On a GeneralException it is also
		// returned in the catch, so it is returned twice on that path.
		try {
			vctHBA = tResHBA.getHBAID(iComputerID, lUpdateTimeStamp);		
		} catch(GeneralException ge) {
			Server.returnConnection(dbc);
			throw ge;
		}
		finally {
			Server.returnConnection(dbc);
			dbc = null;
		}
		// Processing stops at the first failed HBA. Later HBAs in the list are not handled, but
		// processDuplicateHBA still runs on the whole list.
		for (int i = 0; i < vctHBA.size(); i++) {
			iHBA_ID = ((Integer) vctHBA.elementAt(i)).intValue();
			// skip the first four characters of the scan ID
			String ipAddress=strScanID.substring(4);
			
			bSuccess = FabricDbAccess.processMissingHBA(iHBA_ID, ipAddress, bRemoveAllReferences);
			if (!bSuccess) {
				break;
			}
		}
		
		// delete duplicate records from T_RES_HBA
		processDuplicateHBA(iComputerID, vctHBA);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, bSuccess);
		}
		return bSuccess;
	}
	
	/*
	 * Remove the port related elements of the given HBAs whose port WWN is not found in T_RES_CONTROLLER
	 */
	private void processResidualHba(Vector<Integer> hbaVector, String sraIpAddress) {
		String methodName = "processResidualHba";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, new String[] {"hbaVector", "sraIpAddress"}, new Object[] { hbaVector, sraIpAddress});
		}
		
		DBConnection con = null;
	    PreparedStatement hbaWwnPs = null;
	    PreparedStatement noOfWwnPortsPs = null;
	    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	    String hbaWwnSql = "SELECT PORT_ID, NAME FROM T_RES_PORT WHERE HBA_ID=?";
	    String noOfWwnPortsSql = "SELECT COUNT(1) FROM T_RES_CONTROLLER WHERE WWN_STR=?";
	    try {
		    con = (DBConnection) ds.getPooledConnection();
		    hbaWwnPs = con.getConnection().prepareStatement(hbaWwnSql);
		    noOfWwnPortsPs = con.getConnection().prepareStatement(noOfWwnPortsSql);
		    
		    for (int crtHbaId : hbaVector) {
		    	hbaWwnPs.setInt(1, crtHbaId);
		    	ResultSet rs = hbaWwnPs.executeQuery();
		    	while (rs.next()) {
		    		try {
		    			int portId = rs.getInt("PORT_ID");
		    			String hbaPortWwn = rs.getString("NAME");
		    			noOfWwnPortsPs.setString(1, hbaPortWwn);
		    			ResultSet rs2 = noOfWwnPortsPs.executeQuery();
			    		if (rs2.next() && rs2.getInt(1) == 0) {
			    			deletePortRelatedElements(con, sraIpAddress, portId);
			    		}
		    		} catch (SQLException sqle) {
		    			sqle.printStackTrace();
		    		}
		    	}
		    }
	    } catch(SQLException sqle){
	    	if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);
	    	return;
	    }finally{
	    	if(hbaWwnPs != null){
	    		try{hbaWwnPs.close();}catch(SQLException sqle2){}
	    	}
	    	if(con != null){
	    		try{con.close();}catch(SQLException sqle2){}
	    	}
	    	if(TraceLogger.enableTrace)TraceLogger.exit(className, methodName);
	    }
	    
	}
	
	/*
	 * Remove the related elements for a residual wwn
	 */
	private void deleteResidualPortRelatedElements(String sraIpAddress, String wwnString) {
		String methodName = "deleteResidualPortRelatedElements";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, new String[] {"sraIpAddress", "wwnString"}, new Object[] { sraIpAddress, wwnString});
		}
		
		DBConnection con = null;
   	 	PreparedStatement stm = null;
		
		int portId = -1;
		
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			con = (DBConnection)ds.getPooledConnection();
			
			// retrieve the port id 
			String getPortIdSql = "SELECT PORT_ID FROM T_RES_PORT WHERE NAME=?";
			stm = con.getConnection().prepareStatement(getPortIdSql);
			stm.setString(1, wwnString);
			ResultSet rs = stm.executeQuery();
			
			// Only the first port with that name is used. If there is no match, portId stays at -1
			// and nothing is deleted.
			if (rs.next()) {
				portId = rs.getInt(1);
			}
			
			if (portId > -1) {
				deletePortRelatedElements(con, sraIpAddress, portId);
			}
			rs.close();
		} catch(SQLException sqle) {
			TraceLogger.exception(className, methodName, sqle);
		} finally {
			try {
				if (stm != null) {
					stm.close();
				}
				if (con != null) {
					con.close();
				}
			} catch(SQLException sqle2) {}
		} 
	}
	
	/** given a vector of hba_id, delete each HBA (entry in t_res_hba)
	 *  whose HBA_WWN occurs more than once in t_res_hba
	 * 
	 * @param iComputerID
	 * @param vHBA
	 */
	public static void processDuplicateHBA(int iComputerID, Vector<Integer> vHBA) {

		String methodName = "processDuplicateHBA";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName);
		}

		PreparedStatement ps1 = null;
		ResultSet rs1 = null;
		DBConnection con = null;
		int hba_id = 0;
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			con = (DBConnection)ds.getPooledConnection();
			for (int i = 0; i < vHBA.size(); i++) {
				String selectStmt = "select HBA_WWN from t_res_hba where HBA_ID=?";
				hba_id = ((Integer) vHBA.elementAt(i)).intValue();
				try {
					ps1 = con.getConnection().prepareStatement(selectStmt);
					ps1.setInt(1, hba_id);
					rs1 = ps1.executeQuery();
					if (rs1 != null) {
						PreparedStatement ps2 = null;
						ResultSet rs2 = null;
						try {
							while (rs1.next()) {
								String hba_wwn = rs1.getString("HBA_WWN");
								String countStmt = "SELECT count(1) from T_RES_HBA where HBA_WWN=?";
								try {
									ps2 = con.getConnection().prepareStatement(countStmt);
									ps2.setString(1, hba_wwn);
									rs2 = ps2.executeQuery();
									if (rs2 != null) {
										// count(1) always returns one row, so next() is safe to
										// ignore here.
										rs2.next();
										int count = rs2.getInt(1);
										if (count > 1) {
											// delete
											String deleteStmt = "DELETE from T_RES_HBA where HBA_ID=?";
											PreparedStatement ps3 = null;
											try {
												ps3 = con.getConnection().prepareStatement(deleteStmt);
												ps3.setInt(1, hba_id);
												ps3.executeUpdate();
											} finally {
												if (ps3 != null) {
													try {
														ps3.close();
													} catch (SQLException e) {
													}
												}
											}
										}
									}
								}finally {
									if (ps2 != null) {
										try {
											ps2.close();
										} catch (SQLException e) {
										}
									}
									if (rs2 != null) {
										try {
											rs2.close();
										} catch (SQLException e) {
										}
									}
								}
							}
						}finally {
							if (ps1 != null) {
								try {
									ps1.close();
								} catch (SQLException e) {
								}
							}
							if (rs1 != null) {
								try {
									rs1.close();
								} catch (SQLException e) {
								}
							}
						}
					}
				} catch (Exception e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, e);
				}
			}
		} catch(SQLException sqle){
			if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);
		} finally {
			if(con != null){
				try{
					con.close();
				}catch(SQLException sqle2){}
			}
			if(TraceLogger.enableTrace)TraceLogger.exit(className, methodName);
		}
	}
	
	/**
	 * Update the user provided information in the hosts table for the requested computer.
	 * 
	 * @param nativeComputer
	 * @param cmpID
	 */
	private void updateUserProvidedInformation(NativeComputer nativeComputer, int cmpID) {
		String methodName = "updateUserProvidedInformation";
		
		String updateStatement = "UPDATE " + TResHostTable.getTablename() + 
				" SET " + "USER_PROVIDED_LOCATION" +  " = ?," +
					"USER_ATTRIB1" + " = ?," +
					"USER_ATTRIB2" + " = ?," +
					"USER_ATTRIB3" + " = ?" +
				" WHERE " + "COMPUTER_ID"  + " = ?";
		
		if(TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),methodName);
		
		// A null, or a value that is neither null nor empty, still takes part in the update. Once
		// any one field is filled, all four columns are overwritten, so empty fields clear what
		// was stored.
		if(nativeComputer != null && (
				(nativeComputer.getUserProvidedLocation() != null && !nativeComputer.getUserProvidedLocation().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty1() != null && !nativeComputer.getUserProvidedProperty1().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty2() != null && !nativeComputer.getUserProvidedProperty2().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty3() != null && !nativeComputer.getUserProvidedProperty3().isEmpty()))) {
			/*
			 *  We should update the information only if at least one value is not null and not empty
			 */
			Connection mConnection = null;
			PreparedStatement stmt = null;
			
			try {
				mConnection = Server.getConnection();
				// Auto-commit is turned off for this single update and the connection goes back to
				// the pool without being reset. On an SQL error there is no rollback.
				mConnection.setAutoCommit(false); // needed transactionally do the update operation.				
				stmt = mConnection.prepareStatement(updateStatement);
				stmt.setString(1, nativeComputer.getUserProvidedLocation());
				stmt.setString(2, nativeComputer.getUserProvidedProperty1());
				stmt.setString(3, nativeComputer.getUserProvidedProperty2());
				stmt.setString(4, nativeComputer.getUserProvidedProperty3());
				stmt.setInt(5, cmpID);
				stmt.executeUpdate();
				mConnection.commit(); // commit whatever we have done. 	
			} catch(SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, "updateUserProvidedInformation", e);
			} finally {
				try {
					if(stmt != null)
						stmt.close();
					if(mConnection != null)
						Server.returnConnection(mConnection);
				} catch(SQLException e) {
					if (TraceLogger.enableTrace) TraceLogger.exception(className, "updateUserProvidedInformation", e);
				}
			}
		}
			
		if(TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),methodName);
	}
}
