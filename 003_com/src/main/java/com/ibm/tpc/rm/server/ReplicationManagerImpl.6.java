package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ReplicationManagerImpl implements RMConstants {

	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Collects the volumes of the second element of each copy set of a FlashCopy session
	 * 
	 * @param sessionName name of the session
	 * @return the volumes found in the TPC database
	 */

	public RMVolumeBean[] getVolumesForRoleT1(String sessionName) throws RMException, CSMException, SQLException {
		
		if (TraceLogger.enableTrace) TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleT1", sessionName);
		logger.fine("Checking session: " + sessionName);
		
		// prepare result
		RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
    	// Open a CSM Client
		CSMClient client = getCSMClient();

		DBConnection dbCon = null;
		DBPreparedStatement dbPS = null;
		DBResultSet dbRS = null;
		DBPreparedStatement dbPS2 = null;
		DBResultSet dbRS2 = null;
		
        try {
        	// get TPC-R database connection
        	dbCon = ServiceUtils.getConnection();
	        // get the sessions manager interface
	        SessionMgrInterface sesMgrInterface = client.getSessionMgr();
	        SessionInfo sessionInfo = sesMgrInterface.getSessionInfo(sessionName);
	        if (sessionInfo!=null) {
	        	CopyRules copyRules = sessionInfo.getCopyRules();
	        	if (copyRules!=null) {
		        	String copyRule = copyRules.getShortName();
		        	// Only the copy rule "FC" is handled; any other rule, a missing session or
		        	// missing copy rules gives an empty array rather than an error.
		        	if (copyRule.equals("FC")) {
	        			CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
						if (copysetInfo!=null) {
		        			CopySet copysets[] = copysetInfo.getCopysets();	            
		        			if (copysets!=null) {
		        				for (int idx = 0; idx < copysets.length; idx++) {
		        					CopySet aCopyset = copysets[idx];
		        					List<Element> elements = aCopyset.getElements();
		        					// Copy sets with fewer than two elements are skipped; element
		        					// index 1 is the volume this method reports.
		        					if (elements.size() >= 2) {
		        						Element aElement = elements.get(1);
		        						String elementID = aElement.getElementID();
		        						// Element IDs with any other prefix are skipped silently.
		        						if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") || elementID.startsWith("ESS800")) {
		        							
		    	        					// DS8000
		    	        					// the subsystem serial follows the last '.' of the super parent ID
		        							String tmpElID = aElement.getSuperParentID();
		        							
		        							// If the super parent ID has no '.', lastIndexOf
		        							// returns -1 and the whole ID is used as the serial.
		        							String subsystemSerial = tmpElID.substring(tmpElID.lastIndexOf(".")+1);
		        						    String subsystemQuery = "SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER "
		                                    	+ "FROM T_RES_STORAGE_SUBSYSTEM SS "
		                                    	+ "WHERE SS.SERIAL_NUMBER LIKE ?";
		                                    // Statements and result sets are reassigned on each
		                                    // copy set without being closed here; only the
		                                    // connection is handed to finallyCheckDBConnection.
		                                    dbPS = dbCon.prepareStatement(subsystemQuery);
		                                    // The leading % lets a subsystem whose stored serial
		                                    // carries extra leading characters still match; only
		                                    // the first matching row is used, so two subsystems
		                                    // ending in the same digits resolve to whichever the
		                                    // database returns first.
		                                    dbPS.setString(1, "%" + subsystemSerial);
		                                    dbRS = dbPS.executeQuery();
		                                    if (dbRS.next()) {
			        							// The serial is replaced by the stored, full form so
			        							// the bean carries the database value rather than
			        							// the suffix parsed from the super parent ID.
			        							subsystemSerial = dbRS.getString("SERIAL_NUMBER");
		                                        int subsystemID = dbRS.getInt("SUBSYSTEM_ID");

			        							
												// the volume serial follows the last ':' of the element ID
			        							String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
					                			String volumeSerialShort = null;
					                			// Only up to three leading zeros are dropped,
					                			// longest prefix first, e.g. "0012" becomes "12" and
					                			// "000A" becomes "A"; a serial of "000" becomes an
					                			// empty string.
					                			if (volumeSerial.startsWith("000")) { volumeSerialShort = volumeSerial.substring(3); } else 
							                		if (volumeSerial.startsWith("00")) { volumeSerialShort = volumeSerial.substring(2); } else
							                			if (volumeSerial.startsWith("0")) { volumeSerialShort = volumeSerial.substring(1); } else 
							                				{ volumeSerialShort = volumeSerial; }
			        							
			        							RMVolumeBean aVolBean = new RMVolumeBean();
			        							aVolBean.setSubSystemSerial(subsystemSerial);
			        							aVolBean.setSubSystemId(Integer.toString(subsystemID));
			        							aVolBean.setSubSystemType("DS8000");
				                                aVolBean.setVolumeSerial(volumeSerial);
												StringBuffer volBuff = new StringBuffer();
												volBuff.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
												volBuff.append("FROM T_RES_STORAGE_VOLUME SV ");
												volBuff.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? ");
												volBuff.append("UNION ");
												volBuff.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
												volBuff.append("FROM T_RES_STORAGE_VOLUME SV ");
												volBuff.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
												// The same short serial is bound in lower and in
												// upper case, so a stored serial in either case is
												// found; UNION also folds the two branches into one
												// row when the serial has no letters.
												dbPS2 = dbCon.prepareStatement(volBuff.toString());
												dbPS2.setInt(1, subsystemID);
												String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
												dbPS2.setString(2, volumeSerialShortLowerCase);
												dbPS2.setInt(3, subsystemID);
												String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
												dbPS2.setString(4, volumeSerialShortUpperCase);
												dbRS2 = dbPS2.executeQuery();
												if (dbRS2.next()) {
				                                	aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
				                                	aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
				                                	logger.fine("Vol T1 " + aVolBean.getVolumeId() + " " + aVolBean.getVolumeSerial());
												}
			        							// done for T1 volume
			        							volBeansList.add(aVolBean);
					                		}
		        							
		        						} else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) {
			        							// the internal name holds the subsystem name alias and the vdisk number
			        							String tmpElID = aElement.getInternalName();
			        							logger.fine(tmpElID);
			        							// The internal name must hold at least four
			        							// ':'-separated fields; fewer throws
			        							// ArrayIndexOutOfBoundsException, which is not
			        							// caught here and ends the whole call.
			        							String[] split = tmpElID.split(":");
		        								String subsystemSerialNumber = split[2];
		        								String vDiskNumber = split[3];
		        								logger.fine(split[2] + " " + split[3]);
		        								StringBuffer sqlddd = new StringBuffer();
		        								sqlddd.append("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM ");
		        								sqlddd.append("T_RES_STORAGE_SUBSYSTEM SS, ");
		        								sqlddd.append("T_RES_STORAGE_VOLUME SV, ");
		        								sqlddd.append("T_RES_IO_GROUP IO ");
		        								// Only volumes that belong to an IO group are
		        								// returned, because the join requires a matching
		        								// T_RES_IO_GROUP row.
		        								sqlddd.append("WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
		        								dbPS = dbCon.prepareStatement(sqlddd.toString());
		        								dbPS.setString(1, subsystemSerialNumber);
		        								dbPS.setString(2, vDiskNumber);
		        								dbRS = dbPS.executeQuery();
		        								if (dbRS.next()) {
		        									int subsystemID = dbRS.getInt("SS_ID");
		        									int svID = dbRS.getInt("SV_ID");
		        									RMVolumeBean aVolBean = new RMVolumeBean();
		        									aVolBean.setSubSystemSerial(subsystemSerialNumber);
		        									aVolBean.setSubSystemId(Integer.toString(subsystemID));
		        									aVolBean.setSubSystemType("SVC");
		        									aVolBean.setVolumeSerial(vDiskNumber);
		        									aVolBean.setVolumeId(Integer.toString(svID));
		        									// This overwrites the vdisk number set a few lines
		        									// above with the VOLUME_ID column, which the query
		        									// matched against that same number.
		        									aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
		        									aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
		        			    					// Unlike the DS8000 branch, no bean is added when
		        			    					// the lookup finds no row.
		        			    					volBeansList.add(aVolBean);
		        								}
		        							}
		        					} // IF element.size() >= 2
		        				} // for each copy set
		        			}
	        			} 
	        		}
			    } // IF COPY RULES
	        } // if session
		} catch (SQLException sqlEx) {
			// SQL errors are rethrown unchanged, after the finally block has released the
			// connection and shut the client down.
			throw sqlEx;
		} finally {
			finallyCheckDBConnection(dbCon);
			
	    	// The CSM client is shut down on every exit, so it must not be reused once this method
	    	// returns.
	    	if (client!=null) client.shutdown();
		}
		
		// The result is never null; it is empty when nothing matched.
		volumeBeans = new RMVolumeBean[volBeansList.size()];
		volumeBeans = (RMVolumeBean[])volBeansList.toArray(volumeBeans);

		return volumeBeans;		
	}
	


	/**
	 * Collects the volumes of the second element of each copy set of a Metro or Global Mirror session
	 * 
	 * @param sessionName name of the session 
	 * @return the volumes found in the TPC database
	 */
	public RMVolumeBean[] getVolumesForRoleH2(String sessionName) throws RMException, CSMException, SQLException {

		if (TraceLogger.enableTrace) TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleH2", sessionName);
		logger.fine("Checking session: " + sessionName);
		
		// prepare result
		RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
        
        DBConnection dbCon = null;
		DBPreparedStatement dbPS = null;
		DBResultSet dbRS = null;
		DBPreparedStatement dbPS2 = null;
		DBResultSet dbRS2 = null;

    	// Open a CSM Client
		CSMClient client = getCSMClient();
        try {
        	
        	// get TPC-R database connection
        	dbCon = ServiceUtils.getConnection();
	        // get the sessions manager interface
	        SessionMgrInterface sesMgrInterface = client.getSessionMgr();
	        SessionInfo sessionInfo = sesMgrInterface.getSessionInfo(sessionName);
	        if (sessionInfo!=null) {
	        	CopyRules copyRules = sessionInfo.getCopyRules();
	        	if (copyRules!=null) {
		        	String copyRule = copyRules.getShortName();
			        // The rule name must match one of these short names exactly and
			        // case-sensitively; any other rule yields an empty array.
			        if (copyRule.equals("MM") || copyRule.equals("GM") || copyRule.equals("MMBasic") ||
			        	copyRule.equals("MMPracticeOneSite") || copyRule.equals("MMPracticeOneSiteSVC") || copyRule.equals("MMXIV") ||
			        	copyRule.equals("GMSVC") || copyRule.equals("GMPracticeTwoSite") || copyRule.equals("GMPracticeOneSiteSVC") || copyRule.equals("GMPracticeOneSite") || copyRule.equals("GMBasicSVC") || copyRule.equals("GMXIV")  ||
			        	copyRule.equals("MGM") || copyRule.equals("MGMPracticeOneSite") )
			        {
	        			CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
						if (copysetInfo!=null) {
		        			CopySet copysets[] = copysetInfo.getCopysets();	            
		        			if (copysets!=null) {
		        				for (int idx = 0; idx < copysets.length; idx++) {
		        					CopySet aCopyset = copysets[idx];
		        					List<Element> elements = aCopyset.getElements();
		        					if (elements.size() >= 2) {
		        						
		        						Element aElement = elements.get(1);
		        						String elementID = aElement.getElementID();
		        							
		        						if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") || elementID.startsWith("ESS800")) { // DS8000
		        							
		    	        					// DS8000
		    	        					// the subsystem serial follows the last '.' of the super parent ID
		        							String tmpElID = aElement.getSuperParentID();
		        							// If the super parent ID has no '.', lastIndexOf
		        							// returns -1 and the whole ID is used as the serial.
		        							String subsystemSerial = tmpElID.substring(tmpElID.lastIndexOf(".")+1);
									        String subsystemQuery = "SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER "
	                                            + "FROM T_RES_STORAGE_SUBSYSTEM SS "
	                                            + "WHERE SS.SERIAL_NUMBER LIKE ?";
	                                        dbPS = dbCon.prepareStatement(subsystemQuery);
	                                        // The leading % matches stored serials that end in the
	                                        // parsed suffix; only the first row returned is used.
	                                        dbPS.setString(1, "%" + subsystemSerial);
	                                        logger.fine("SS serial " + subsystemSerial);
	                                        dbRS = dbPS.executeQuery();
	                                        if (dbRS.next()) {
			        							subsystemSerial = dbRS.getString("SERIAL_NUMBER");
			        							int subsystemID = dbRS.getInt("SUBSYSTEM_ID");
						                
					                			// the volume serial follows the last ':' of the element ID
					                			String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
					                			logger.fine("Vol H2 tpc-r serial " + volumeSerial);
					                			String volumeSerialShort = null;
					                			// Up to three leading zeros are dropped, e.g. "0012"
					                			// becomes "12"; the full serial stays on the bean
					                			// until a database match replaces it.
					                			if (volumeSerial.startsWith("000")) { volumeSerialShort = volumeSerial.substring(3); } else 
							                		if (volumeSerial.startsWith("00")) { volumeSerialShort = volumeSerial.substring(2); } else
							                			if (volumeSerial.startsWith("0")) { volumeSerialShort = volumeSerial.substring(1); } else 
							                				{ volumeSerialShort = volumeSerial; }
							                
							                	//here we have the serial ID filled in with a subsystem serial-number
					                			RMVolumeBean volBean = new RMVolumeBean();
					                			volBean.setSubSystemSerial(subsystemSerial);
					                            volBean.setSubSystemId(Integer.toString(subsystemID));
					                            volBean.setSubSystemType("DS8000");
					                            volBean.setVolumeSerial(volumeSerial);
					                            logger.fine("Vol H2 serial " + volumeSerialShort);
					                            // look up the volume by its serial without leading zeros, in lower and upper case

					            				StringBuffer aSql = new StringBuffer();
					                            aSql.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
					                            aSql.append("FROM T_RES_STORAGE_VOLUME SV ");
					                            aSql.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? ");
					                            aSql.append("UNION ");
					                            aSql.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
					                            aSql.append("FROM T_RES_STORAGE_VOLUME SV ");
					                            aSql.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
					    						// The serial is bound in both cases so a stored
					    						// value in either case matches; UNION folds
					    						// duplicate rows.
					    						dbPS2 = dbCon.prepareStatement(aSql.toString());
					    						dbPS2.setInt(1, subsystemID);
					    						String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
					    						dbPS2.setString(2, volumeSerialShortLowerCase); 
					    						dbPS2.setInt(3, subsystemID);
					    						String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
					    						dbPS2.setString(4, volumeSerialShortUpperCase);
					    						dbRS2 = dbPS2.executeQuery();
					    						if (dbRS2.next()) {
						                			volBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
						                			volBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
						                			logger.fine("Vol H2 " + volBean.getVolumeId() + " " + volBean.getVolumeSerial());
					    						}
												// done for one the H2 volume
					            				volBeansList.add(volBean);
	                                        } // if subsystemID found
		        							
		        						} else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) { // SVC volume
		        							
			        							// the internal name holds the subsystem name alias and the vdisk number
			        							String tmpElID = aElement.getInternalName();
			        							logger.fine(tmpElID);
			        							
			        							// Fewer than four ':'-separated fields throws
			        							// ArrayIndexOutOfBoundsException and ends the whole
			        							// call.
			        							String[] split = tmpElID.split(":");
		        								String subsystemSerialNumber = split[2];
		        								String vDiskNumber = split[3];
		        								logger.fine(split[2] + " " + split[3]);
		        								StringBuffer sqlddd = new StringBuffer();
		        								sqlddd.append("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM ");
		        								sqlddd.append("T_RES_STORAGE_SUBSYSTEM SS, ");
		        								sqlddd.append("T_RES_STORAGE_VOLUME SV, ");
		        								sqlddd.append("T_RES_IO_GROUP IO ");
		        								// The join drops volumes without an IO group row.
		        								sqlddd.append("WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
		        								dbPS = dbCon.prepareStatement(sqlddd.toString());
		        								dbPS.setString(1, subsystemSerialNumber);
		        								dbPS.setString(2, vDiskNumber);
		        								dbRS = dbPS.executeQuery();
		        								if (dbRS.next()) {
		        									int subsystemID = dbRS.getInt("SS_ID");
		        									int svID = dbRS.getInt("SV_ID");
		        									RMVolumeBean aVolBean = new RMVolumeBean();
		        									aVolBean.setSubSystemSerial(subsystemSerialNumber);
		        									aVolBean.setSubSystemId(Integer.toString(subsystemID));
		        									aVolBean.setSubSystemType("SVC");
		        									aVolBean.setVolumeSerial(vDiskNumber);
		        									aVolBean.setVolumeId(Integer.toString(svID));
		        									// The VOLUME_ID column replaces the vdisk number set
		        									// above; the query matched it against that number.
		        									aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
		        									aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
		        			    					volBeansList.add(aVolBean);
		        								}
		        							
		        						} else if (elementID.startsWith("XIV")) {
		        							// the third ':'-separated field of the element ID is the subsystem serial
		        							String[] split = elementID.split(":");
		        							String subsystemSerialNumber = split[2];
		        							String elementName = aElement.getNickname();

									        RMVolumeBean volBean = new RMVolumeBean();			        							
		        							volBean.setSubSystemSerial(subsystemSerialNumber);
		        							volBean.setSubSystemType("XIV");
		        							volBean.setVolumeElementName(elementName);
		        							
		        							//find out SUBSYSTEM_ID
		        							StringBuffer aSqSl = new StringBuffer();
		        							aSqSl.append("SELECT s.SUBSYSTEM_ID ");
		        							aSqSl.append("FROM T_RES_STORAGE_SUBSYSTEM s ");
		        							aSqSl.append("WHERE ");
		        							aSqSl.append("s.SERIAL_NUMBER=? ");
		        							aSqSl.append("AND ");
		        							aSqSl.append("s.TYPE='XIV'");
		        							dbPS = dbCon.prepareStatement(aSqSl.toString());
		        							dbPS.setString(1, subsystemSerialNumber);
		        							dbRS = dbPS.executeQuery();
		        							// -1 stays when no XIV subsystem matches, so the
		        							// volume query below then looks under subsystem id -1
		        							// and the subsystem id on the bean stays unset.
		        							int subsystemId = -1;
		        							if (dbRS.next()) {
		        								subsystemId = dbRS.getInt("SUBSYSTEM_ID");
		        								volBean.setSubSystemId(Integer.toString(subsystemId));
		        							}

		        							//find T_RES_STORAGE_VOLUME volume
		        							aSqSl = new StringBuffer();
		        							aSqSl.append("SELECT v.SVID, v.SERIAL_NUMBER ");
		        							aSqSl.append("FROM T_RES_STORAGE_VOLUME v ");
		        							aSqSl.append("WHERE v.SUBSYSTEM_ID=?");
		        							aSqSl.append(" AND ");
		        							aSqSl.append("v.ELEMENT_NAME=?");
		        							// This replaces the statement from the subsystem
		        							// lookup without closing it first; only the second
		        							// statement is closed below.
		        							dbPS = dbCon.prepareStatement(aSqSl.toString());
		        							dbPS.setInt(1, subsystemId);
		        							dbPS.setString(2, elementName);
		        							dbRS = dbPS.executeQuery();
		        							if (dbRS.next()) {
		        								int volId = dbRS.getInt("SVID");
		        								volBean.setVolumeId(Integer.toString(volId));
		        								String volSerial = dbRS.getString("SERIAL_NUMBER");
		        								volBean.setVolumeSerial(volSerial);
		        							}
		        				    		logger.fine("Vol H2 " + volBean.getVolumeId() + " " + volBean.getVolumeSerial());
		        					        // The XIV bean is added whether or not either lookup
		        					        // found a row.
		        					        volBeansList.add(volBean);
		        					        if(dbRS !=null)
		        					        	dbRS.close();
		        					        if(dbPS !=null )
		        					        	dbPS.close();
		        						}
		        					} // IF element.size() >= 2
		        				} // FOR each copy set
		        			}
	        			} 
	        		}
			    } // IF COPY RULES
	        } // if session
		} catch (SQLException sqlEx) {
			// SQL errors are rethrown unchanged after the finally block releases the connection
			// and client.
			throw sqlEx;
		} finally {
			finallyCheckDBConnection(dbCon);
			
	    	// The client is shut down on every exit and must not be reused afterwards.
	    	if (client!=null) client.shutdown();
		}
		
		// The result is never null; it is empty when the session has no matching volumes.
		volumeBeans = new RMVolumeBean[volBeansList.size()];
		volumeBeans = (RMVolumeBean[])volBeansList.toArray(volumeBeans);

		return volumeBeans;		
	}

}
