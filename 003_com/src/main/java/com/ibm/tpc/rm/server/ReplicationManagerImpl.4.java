package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class turns planner output into CopySet arrays. The session type selects which sync roles
 * are followed and how many volumes each copy set holds.
 */
public class ReplicationManagerImpl implements RMConstants {

	/**
	 * Builds the copy sets for a replication plan, covering both virtual-disk and
	 * storage-volume sessions.
	 */
	public CopySet[] getCopySets(boolean virtual, int sessionType, PlannerData plan) throws RMException, CSMException, SQLException {
		// Copy sets are kept in the order they were built, which follows the order of the plan's
		// syncs or volumes.
		ArrayList<CopySet> copySetList = new ArrayList<>();
		// This initial value is never returned on its own. Every branch replaces it with a fresh
		// CopySet before adding elements.
		CopySet aCopySet = new CopySet();
		// The client is declared outside the try so that the finally block can shut it down.
		CSMClient client = null;
		try {
			client = getCSMClient();
			if ( virtual ) {
				Planner_SVCVdiskSynchronized[] vSyncs;
				ArrayList<Planner_SVCVdisk> allH1DRs;
				Planner_SVCVdiskSynchronized aVSync;
				// Each pair-based session type (1, 3, 5, 7, 9) produces one two-element copy set
				// per sync, with the antecedent first and the dependent second. Types 4 and 8
				// instead start from syncs with one chosen role and follow a chain.
				switch (sessionType) {
					case 1:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							// Volume IDs are passed to the database lookup as decimal strings.
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 3:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 4:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						allH1DRs = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Only syncs whose role is 3 supply start points, and the antecedent
							// of each one becomes an H1. Each H1 yields exactly one three-element
							// copy set.
							if ( aVSync.getRole()==3 ) {
								Planner_SVCVdisk aVol = aVSync.getAntecedent();
								allH1DRs.add(aVol);
							}
						}
						for ( int i=0; i<allH1DRs.size(); i++ ) {
							Planner_SVCVdisk aStartPoint = allH1DRs.get(i);
							// The chain is walked in two hops: from the start point along role 3
							// to I2, then from I2 along role 4 to H2. The second hop depends on
							// the first, so the calls cannot be reordered.
							Planner_SVCVdisk nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 3);
							Planner_SVCVdisk nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 4);
							RMVolumeBean h1VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							// The volume info is fetched as H1, H2, I2 and added to the copy set
							// in the same order, even though I2 was found before H2.
							RMVolumeBean h2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1VDisk));
							aCopySet.addElement(getElement(client, h2VDisk));
							aCopySet.addElement(getElement(client, i2VDisk));
							copySetList.add(aCopySet);
						}
						break;
					case 5:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 7:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 8:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						allH1DRs = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Only syncs whose role is 7 supply start points for this session
							// type.
							if ( aVSync.getRole()==7 ) {
								Planner_SVCVdisk aVol = aVSync.getAntecedent();
								allH1DRs.add(aVol);
							}
						}
						for ( int i=0; i<allH1DRs.size(); i++ ) {
							Planner_SVCVdisk aStartPoint = allH1DRs.get(i);
							// This is the same two-hop walk as session type 4, but with roles 7
							// and 9.
							Planner_SVCVdisk nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							Planner_SVCVdisk nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							RMVolumeBean h1VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1VDisk));
							aCopySet.addElement(getElement(client, h2VDisk));
							aCopySet.addElement(getElement(client, i2VDisk));
							copySetList.add(aCopySet);
						}
						break;
					case 9:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					// An unlisted session type is not an error. It simply returns an empty array.
					default:
						break;
				}
			} else {
				Planner_StorageVolumeSynchronized vSyncs[];
				ArrayList<Planner_StorageVolume> allH1s;
				Planner_StorageVolumeSynchronized aVSync;
				// For storage volumes, the source is placed before the target. Session type
				// numbers here do not mean the same layout as in the virtual branch; for example,
				// 6 and 10 to 12 exist only in this branch.
				switch (sessionType) {
					case 1:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 3:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 4:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Only syncs whose role is 3 supply start points. The source of each
							// one becomes an H1.
							if ( aVSync.getRole()==3 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 3);
							// H2 is reached from I2, not from H1, so a role-4 sync must hang off
							// the I2 found in the first hop.
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 4);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 5:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 6:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Start points come from role-7 syncs. Each one yields a six-element
							// copy set.
							if ( aVSync.getRole()==7 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							// H2 and J2 are both reached from I2, along roles 9 and 8
							// respectively.
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextI2, (short) 8);
							// I1 is reached from the H1 start point, not from I2, so the H1 side
							// and the second-site side form two separate chains that share only
							// the start volume.
							Planner_StorageVolume nextI1 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 10);
							Planner_StorageVolume nextJ1 = getConnectedSyncChain(vSyncs, nextI1, (short) 11);

							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							RMVolumeBean i1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI1.getId()));
							RMVolumeBean j1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ1.getId()));

							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							// The elements are added as H1, J1, I1, H2, J2, I2, which differs from
							// the order in which they were looked up. Keep this order unless
							// whatever reads the copy set changes with it.
							aCopySet.addElement(getElement(client, j1Vol));
							aCopySet.addElement(getElement(client, i1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 7:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Start points come from role-5 syncs. J2 is then looked up from H2
							// along role 6.
							if ( aVSync.getRole()==5 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 5);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextH2, (short) 6);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							// the J2 volume is optional in this session type
							RMVolumeBean j2Vol = null;
							// When no J2 is linked, the copy set holds just H1 and H2. Otherwise
							// J2 is appended as a third element.
							if ( nextJ2!=null ) {
								j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							}
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							if ( j2Vol!=null ) {
								aCopySet.addElement(getElement(client, j2Vol));
							}
							copySetList.add(aCopySet);
						}
						break;
					case 8:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==7 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							// This walk is the same as the second-site half of session type 6: I2
							// along role 7, then H2 and J2 from I2. The copy set order is H1, H2,
							// J2, I2.
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextI2, (short) 8);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 9:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// This uses the same start role and chain as session type 7, but J2 is
							// always looked up and added, giving three elements.
							if ( aVSync.getRole()==5 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 5);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextH2, (short) 6);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 10:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// Start points come from role-12 syncs. The chain runs H1 to H2 (role
							// 12), H2 to I3 (role 13), then I3 to both H3 (role 15) and J3 (role
							// 14).
							if ( aVSync.getRole()==12 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 12);
							Planner_StorageVolume nextI3 = getConnectedSyncChain(vSyncs, nextH2, (short) 13);
							Planner_StorageVolume nextH3 = getConnectedSyncChain(vSyncs, nextI3, (short) 15);
							Planner_StorageVolume nextJ3 = getConnectedSyncChain(vSyncs, nextI3, (short) 14);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean h3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH3.getId()));
							RMVolumeBean i3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI3.getId()));
							RMVolumeBean j3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ3.getId()));
							aCopySet = new CopySet();
							// The elements are added as H1, H2, H3, I3, J3, which is not the order
							// in which they were found along the chain.
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, h3Vol));
							aCopySet.addElement(getElement(client, i3Vol));
							aCopySet.addElement(getElement(client, j3Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 11:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							// This uses the same start role as session type 10, but the chain goes
							// H1 to H2 (role 12), H2 to H3 (role 16), then H3 to J3 (role 17),
							// with no I3.
							if ( aVSync.getRole()==12 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 12);
							Planner_StorageVolume nextH3 = getConnectedSyncChain(vSyncs, nextH2, (short) 16);
							Planner_StorageVolume nextJ3 = getConnectedSyncChain(vSyncs, nextH3, (short) 17);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean h3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH3.getId()));
							RMVolumeBean j3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ3.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, h3Vol));
							aCopySet.addElement(getElement(client, j3Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 12:
						// one copy set per storage volume in the plan
						Planner_StorageVolume a1sv[] = plan.getAllStorageVolumes();
						for (int ii = 0; ii < a1sv.length; ii++) {
							RMVolumeBean rmv = RMDBManager
									.getVolumeTPCInfo(String.valueOf(a1sv[ii]
											.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, rmv));
							copySetList.add(aCopySet);
						}
						break;
					default:
						// An unlisted session type returns an empty array, not an exception.
						break;
				}
			}
		} finally {
			// The client is shut down on every exit, including when a lookup throws. It stays null
			// only if getCSMClient itself failed.
			if (client!=null) client.shutdown();
		}
		// When nothing matched, for example a plan with no syncs, the result is an empty array
		// rather than null.
		return copySetList.toArray(new CopySet[copySetList.size()]);
	}

}
