package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2DatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabase2TableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup2Database;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolume2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager;
import com.ibm.tpc.gui.topo.model.bean.GraphLogicalVolumeManager2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace2LogicalVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.gui.topo.widget.ITopoBackend;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Test backend that answers topology requests from an in-memory SampleGraphModel instead of a live
 * data source.
 */
public class SampleTopoDataManager implements ITopoBackend {
	static class BackendData {
		/**
		 * Single source graph shared by every generated view; views receive clones of its beans,
		 * so edits to a view leave this model untouched.
		 */
		private SampleGraphModel model = new SampleGraphModel();

		// 生成级别2的计算机视图
		private GraphModelComputerL2 generateComputerL2(GraphModelComputerL2.ID modelID) {
			// Every lookup below starts from this ID, so the focus entity must be a GraphComputer
			// in the model or the cast on the next lookup fails.
			GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
			boolean needZoneData = modelID.isNeedZoneData();
			
			// The returned view carries the requested ID and zone flag even when the focus
			// computer is missing and the view stays empty.
			GraphModelComputerL2 m = new GraphModelComputerL2(modelID);
			m.setWithZoneData(needZoneData);
			
			GraphComputer computer = null;
			GraphComputer.ID computerID = null;
			
			// A missing focus entity yields an empty view rather than an exception; a non-computer
			// entity with this ID raises ClassCastException.
			computer = (GraphComputer) model.get(focusEntityID); //通过传来的entityID，从数据源中获取具体直观的computer
			if (computer == null)
				return m;
			// The ID is read before cloning so later lookups use the model's own ID, not the
			// clone's.
			computerID = (GraphComputer.ID) computer.getEntityID();
			computer = (GraphComputer) computer.clone();
			m.put(computer);
			
			if(needZoneData) {	
				/*
				*  生成zone数据
				*/
				computerID = (GraphComputer.ID) computer.getEntityID();
				// Zone data is added right after the focus computer, before any neighbours, so the
				// zone step sees only the focus computer in the view.
				addZones_L2(model, m, computerID);
			}
			
			/*
			*  如果Computer里的IsHypervisor属性为true代表该Computer为服务器，需要寻找服务器的子节点进行连接
			*/
			if(computer.getIsHypervisor()) {
				// A hypervisor pulls in each of its virtual computers, their VM disks and the
				// VM-disk-to-disk edges, but not the disk nodes themselves.
				GraphComputer.ID hyperID = computerID;
				// 查找该 hypervisor 计算机关联的所有虚拟计算机，一个服务器可能有多个子节点
				Enumeration hypervisor2vmEnu = model.associator(GraphComputer2VirtualComputer.TYPE, hyperID);
				
				// A hypervisor with no virtual computers leaves this loop empty and adds nothing.
				while (hypervisor2vmEnu.hasMoreElements()) {
					GraphComputer vm = (GraphComputer) hypervisor2vmEnu.nextElement();
					GraphComputer.ID vmID = (GraphComputer.ID) vm.getEntityID();
					vm = (GraphComputer) vm.clone();
					m.put(vm);
					
					Enumeration vm2vmdisk = model.associator(GraphComputer2VMDisk.TYPE, vmID);
					while(vm2vmdisk.hasMoreElements()) {
						GraphVMDisk vmdisk = (GraphVMDisk) vm2vmdisk.nextElement();
						GraphVMDisk.ID vmdiskId = (GraphVMDisk.ID) vmdisk.getEntityID();
						vmdisk = (GraphVMDisk) vmdisk.clone();
						m.put(vmdisk);
						
						// Only edges are copied here; the physical disks they point at appear in
						// the view only if the focus computer's own disk step adds them.
						Enumeration vmdisk2diskEnu = model.reference(GraphVMDisk2Disk.TYPE, vmdiskId);
						while(vmdisk2diskEnu.hasMoreElements()){
							GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk) vmdisk2diskEnu.nextElement();
							vmdisk2disk = (GraphVMDisk2Disk) vmdisk2disk.clone();
							m.put(vmdisk2disk);
						}
					}
				}
			}
			/*
			*  如果Computer里的IsVirtual属性为true代表该Computer为虚拟机，需要寻找服务器和虚拟机的子节点进行连接
			*/
			
			if(computer.getIsVirtual()) {
				// The same association is walked from the virtual side, so here it yields the
				// hypervisors hosting this VM.
				GraphComputer.ID vmID = computerID;
				Enumeration hypervisor2vmEnu = model.associator(GraphComputer2VirtualComputer.TYPE, vmID);
				
				GraphComputer hypervisor = null;
				GraphComputer.ID hypervisorID = null;
				
				while (hypervisor2vmEnu.hasMoreElements()) {
					hypervisor = (GraphComputer) hypervisor2vmEnu.nextElement();
					hypervisorID = (GraphComputer.ID) hypervisor.getEntityID();
					hypervisor = (GraphComputer) hypervisor.clone();
					m.put(hypervisor);
					// Switch edges and switches of every hosting hypervisor are added so the VM
					// can be drawn reaching the fabric through its host.
					Enumeration sw2hypervisorEnu = model.reference(GraphSwitch2Computer.TYPE, hypervisorID);
					while (sw2hypervisorEnu.hasMoreElements()) {
						GraphSwitch2Computer sw2hypervisor = (GraphSwitch2Computer) sw2hypervisorEnu.nextElement();
						sw2hypervisor = (GraphSwitch2Computer) sw2hypervisor.clone();
						m.put(sw2hypervisor);
					}
					Enumeration swEnu = model.associator(GraphSwitch2Computer.TYPE, hypervisorID);
					while (swEnu.hasMoreElements()) {
						GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
						sw = (GraphSwitch) sw.clone();
						m.put(sw);
					}
				}
				
				Enumeration vm2vmdisk = model.associator(GraphComputer2VMDisk.TYPE, vmID);
				while(vm2vmdisk.hasMoreElements()) {
					GraphVMDisk vmdisk = (GraphVMDisk) vm2vmdisk.nextElement();
					GraphVMDisk.ID vmdiskId = (GraphVMDisk.ID) vmdisk.getEntityID();
					vmdisk = (GraphVMDisk) vmdisk.clone();
					m.put(vmdisk);
					
					Enumeration vmdisk2diskEnu = model.reference(GraphVMDisk2Disk.TYPE, vmdiskId);
					while(vmdisk2diskEnu.hasMoreElements()) {
						GraphVMDisk2Disk vmdisk2disk = (GraphVMDisk2Disk) vmdisk2diskEnu.nextElement();
						
						GraphDisk.ID diskId = vmdisk2disk.getDiskID();
						
						boolean isPhysicalDisk = false;
						// A disk owned by any hypervisor counts as physical; only disks with no
						// hypervisor owner get their edge and disk node added to the VM view.
						Enumeration computer2diskEnu = model.associator(GraphComputer2Disk.TYPE, diskId);
						while(computer2diskEnu.hasMoreElements()) {
							GraphComputer comp = (GraphComputer) computer2diskEnu.nextElement();
							if(comp.getIsHypervisor()) {
								isPhysicalDisk = true;
								break;
							}
						}
						// When no computer owns the disk at all, the flag stays false and the disk
						// is still added.
						if(!isPhysicalDisk) {
							vmdisk2disk = (GraphVMDisk2Disk) vmdisk2disk.clone();
							m.put(vmdisk2disk);
							
							GraphDisk disk = (GraphDisk) model.get(diskId);
							// This disk bean is put without cloning, unlike every other bean, so
							// the view holds the source model's own instance.
							m.put(disk);
						}
					}
				}
			}
			
			/*
			*  以下为主机与fcport之间的映射
			*/

			//从focusEntity出发找单层距离的邻集，如果要获得s层距离就需要在上层继续找邻集
			Enumeration computer2fcportEnu = model.reference(GraphComputer2FCPort.TYPE, focusEntityID);						
			
			// 考虑computer到其直接相连的FCPort的关系
			while (computer2fcportEnu.hasMoreElements()) {
				// 从Computer引用关系查找到的结果为computer2fcport，是canvas模型中连接computer和fcport的边，所以拷贝computer2fcport
				GraphComputer2FCPort computer2fcport = (GraphComputer2FCPort) computer2fcportEnu.nextElement();
				// Edges are cloned before being put so the view never shares mutable beans with
				// the source model.
				computer2fcport = (GraphComputer2FCPort) computer2fcport.clone();
				// 加入到model中
				m.put(computer2fcport);
				
				// 获取到computer2fcport这条关系里直接关联的fcport
				GraphFCPort.ID fcportID = computer2fcport.getFCPortID();
				// Assumes every referenced FC port exists in the source model; a dangling ID
				// throws NullPointerException at the clone.
				GraphFCPort fcport = (GraphFCPort) model.get(fcportID);
				// 将fcport加入model
				fcport = (GraphFCPort) fcport.clone();
				m.put(fcport);
			}
			// 考虑computer到其所有HBA的关系
			Enumeration computer2hbaEnu = model.reference(
					GraphComputer2HBA.TYPE, focusEntityID);
			// Each HBA is added with its HBA-to-port edges, but the ports behind those edges are
			// added only if reached from the computer directly.
			while (computer2hbaEnu.hasMoreElements()) {
				GraphComputer2HBA computer2hba = (GraphComputer2HBA) computer2hbaEnu.nextElement();
				computer2hba = (GraphComputer2HBA) computer2hba.clone();
				m.put(computer2hba);
				GraphHBA.ID hbaID = computer2hba.getHBAID();
				GraphHBA hba = (GraphHBA) model.get(hbaID);
				hba = (GraphHBA) hba.clone();
				m.put(hba);
				
				// 考虑所有HBA到其所有FCPort的关系
				Enumeration hba2fcportEnu = model.reference(GraphHBA2FCPort.TYPE, hbaID);
				while (hba2fcportEnu.hasMoreElements()) {
					GraphHBA2FCPort hba2fcport = (GraphHBA2FCPort) hba2fcportEnu.nextElement();
					hba2fcport = (GraphHBA2FCPort) hba2fcport.clone();
					m.put(hba2fcport);
				}
			}

			
			// 对端fcport集合及其ID集合
			HashSet fcportHS = new HashSet();
			// Holds the far-end port IDs so the switch step below keeps only switch edges that end
			// at a port linked to this computer.
			HashSet fcportIDHS = new HashSet();
			
			//获得computer下的所有fcport存入到EntityID枚举中以列表的形式
			Enumeration computerfcportIDEnu = m.enumerateID(GraphFCPort.TYPE); //返回一个EntityID的列表Enumeration
			
			//遍历fcport2FCPort，找到与computer端口相连的对端fcport
			while (computerfcportIDEnu.hasMoreElements()) {
				
				// Only ports already in the view are walked, so far ends are found one hop out and
				// never searched further.
				GraphFCPort.ID computerfcportID = (GraphFCPort.ID) computerfcportIDEnu.nextElement();
				// 从focusEntity出发找单级关系邻集
				Enumeration fcport2fcportEnu = model.reference(GraphFCPort2FCPort.TYPE, computerfcportID);
				// 从Computer引用关系查找到的结果为fcport2fcport，是model模型中连接fcport和fcport的边，所以拷贝fcport2fcport
				while (fcport2fcportEnu.hasMoreElements()) {
					GraphFCPort2FCPort fcport2fcport = (GraphFCPort2FCPort) fcport2fcportEnu.nextElement();
					fcport2fcport = (GraphFCPort2FCPort) fcport2fcport.clone();
					m.put(fcport2fcport);
					// 获取到联通两fcport的fcport2fcport这条关系里与computer连着的fcport
					GraphFCPort.ID fcportID = fcport2fcport.getFCPort1ID();
					// An FC link stores its ends in either order; whichever end is not the
					// computer's port is taken as the far end.
					if (fcportID.equals(computerfcportID))
						fcportID = fcport2fcport.getFCPort2ID();
					// 根据id获取到对应的fcport对数据
					GraphFCPort fcport = (GraphFCPort) model.get(fcportID);
					// 将fcport加入临时集合
					fcportHS.add(fcport);
				}
			}
			
			// Far-end ports are gathered first and put afterwards so the view is not changed while
			// its port IDs are being enumerated.
			Iterator it = fcportHS.iterator();
			//遍历fcport对集合将端口逐个添加到模型里
			while(it.hasNext()) {
				GraphFCPort fcport = (GraphFCPort) it.next();
				fcport = (GraphFCPort) fcport.clone();
				m.put(fcport);
				GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
				// Records the far end IDs only; the computer's own ports are not in this set.
				fcportIDHS.add(fcportID);
			}
			
			// 从focusEntity出发找所有的交换机
			// 一个Computer可能由多个FCPort连接多个交换机，所以交换机可能不止1个
			Enumeration swEnu = model.associator(GraphSwitch2Computer.TYPE, focusEntityID);
			// Only switches directly associated with the focus computer are used; switches reached
			// only through far-end ports are not added.
			while (swEnu.hasMoreElements()) {
				GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
				sw = (GraphSwitch) sw.clone();
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
				m.put(sw);
				
				// 找出该交换机直接相连的所有的与主机连接的FCPort
				Enumeration sw2fcportEnu = model.reference(GraphSwitch2FCPort.TYPE, swID);
				while (sw2fcportEnu.hasMoreElements()) {
					GraphSwitch2FCPort sw2fcport = (GraphSwitch2FCPort) sw2fcportEnu.nextElement();
					sw2fcport = (GraphSwitch2FCPort) sw2fcport.clone();
					
					GraphFCPort.ID fcportID = sw2fcport.getFCPortID();
						
					// A switch edge to a port that is not a far end of this computer is dropped,
					// which keeps the view from showing unrelated ports of a shared switch.
					if(fcportIDHS.contains(fcportID)) {
						m.put(sw2fcport);
					}
				}
			}
			
			// 从Switch出发找所有的Fabric
			// 一个Computer可能由多个FCPort连接到多个交换机，多个交换机就有可能属于不同的Fabric
			Enumeration swIDEnu = m.enumerateID(GraphSwitch.TYPE);
			
			//用于fabric->switch的映射
			while (swIDEnu.hasMoreElements()) {
				//获取switch的id
				GraphSwitch.ID swID = (GraphSwitch.ID)swIDEnu.nextElement();
				
				// Runs over every switch now in the view, including those added for a hosting
				// hypervisor, so each of their fabrics is added too.
				Enumeration fabric2swEnu = model.reference(GraphFabric2Switch.TYPE, swID);
				while (fabric2swEnu.hasMoreElements()) {
					GraphFabric2Switch fabric2sw = (GraphFabric2Switch) fabric2swEnu.nextElement();
					fabric2sw = (GraphFabric2Switch) fabric2sw.clone();
					m.put(fabric2sw);
					GraphFabric.ID fabricID = fabric2sw.getFabricID();
					// Assumes each referenced fabric exists; a missing one throws
					// NullPointerException at the clone.
					GraphFabric fabric = (GraphFabric) model.get(fabricID);
					fabric = (GraphFabric) fabric.clone();
					m.put(fabric);
				}
				
			}

			
			/*
			 * 以下部分为添加儿子视图和孙子视图的步骤
			 */
			// 考虑computer到其所有DISK的关系
			//遍历模型中从这个类型出发的所有DISK
			Enumeration diskEnu = model.associator(GraphComputer2Disk.TYPE, focusEntityID);
			// Disks are the next level below the computer; controllers and volumes found from them
			// form the level beneath.
			while (diskEnu.hasMoreElements()) {
				GraphDisk disk = (GraphDisk) diskEnu.nextElement();
				GraphDisk.ID diskID = (GraphDisk.ID) disk.getEntityID();
				disk = (GraphDisk) disk.clone();
				m.put(disk);
				
				// 考虑所有DISK到其所有controller的关系及controller
				Enumeration controller2diskEnu = model.reference(GraphController2Disk.TYPE, diskID);
				// A controller shared by several disks is put once per disk; this relies on put
				// replacing an entry with the same ID.
				while (controller2diskEnu.hasMoreElements()) {
					GraphController2Disk controller2disk = (GraphController2Disk) controller2diskEnu.nextElement();
					controller2disk = (GraphController2Disk) controller2disk.clone();
					m.put(controller2disk);
					GraphController.ID controllerID = controller2disk.getControllerID();
					GraphController controller = (GraphController) model.get(controllerID);
					controller = (GraphController) controller.clone();
					m.put(controller);
				}
				
				//考虑所有Disks到其所有Volume的关系及Volume
				Enumeration volume2diskEnu = model.reference(GraphVolume2Disk.TYPE, diskID);
				while (volume2diskEnu.hasMoreElements()) {
					GraphVolume2Disk volume2disk = (GraphVolume2Disk) volume2diskEnu.nextElement();
					volume2disk = (GraphVolume2Disk) volume2disk.clone();
					m.put(volume2disk);
					GraphVolume.ID volumeID = volume2disk.getVolumeID();
					GraphVolume volume = (GraphVolume) model.get(volumeID);
					volume = (GraphVolume) volume.clone();
					m.put(volume);
				}							
			}
					
			//考虑所有Volumes到其所有Subsystem的关系及Subsystem
			Enumeration volumeIDEnu = m.enumerateID(GraphVolume.TYPE);
			// Subsystems are found from volumes already in the view, so only volumes reached
			// through this computer's disks bring in a subsystem.
			while (volumeIDEnu.hasMoreElements()) {
				GraphVolume.ID volumeID = (GraphVolume.ID) volumeIDEnu.nextElement();
				Enumeration subsystem2volumeEnu = model.reference(GraphSubsystem2Volume.TYPE, volumeID);
				while (subsystem2volumeEnu.hasMoreElements()) {
					GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) subsystem2volumeEnu.nextElement();
					subsystem2volume = (GraphSubsystem2Volume) subsystem2volume.clone();
					m.put(subsystem2volume);
					GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
					GraphSubsystem subsystem = (GraphSubsystem) model.get(subsystemID);
					subsystem = (GraphSubsystem) subsystem.clone();
					m.put(subsystem);
				}
			}		
			
			//寻找computer下的逻辑卷集合
			Enumeration logicalVolumeEnu = model.associator(GraphComputer2LogicalVolume.TYPE, focusEntityID);
			// Logical-volume-to-disk edges are added, but their disks appear only if the
			// computer's own disk step added them.
			while(logicalVolumeEnu.hasMoreElements()) {
				GraphLogicalVolume logicalVolume = (GraphLogicalVolume) logicalVolumeEnu.nextElement();
				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID)logicalVolume.getEntityID();
				logicalVolume = (GraphLogicalVolume) logicalVolume.clone();
				m.put(logicalVolume);
				
				//考虑所有逻辑卷到其所有Disk的关系
				Enumeration logicalVolume2diskEnu = model.reference(GraphLogicalVolume2Disk.TYPE, logicalVolumeID);
				while (logicalVolume2diskEnu.hasMoreElements()) {
					GraphLogicalVolume2Disk logicalVolume2disk = (GraphLogicalVolume2Disk) logicalVolume2diskEnu.nextElement();
					logicalVolume2disk = (GraphLogicalVolume2Disk) logicalVolume2disk.clone();
					m.put(logicalVolume2disk);
				}
				
			}
			
			//考虑所有逻辑卷到其所有LVM的关系及LVM
			Enumeration logicalVolumeIDEnu = m.enumerateID(GraphLogicalVolume.TYPE);
			// LVMs are taken from the logical volumes in the view, so these must be added before
			// this step runs.
			while (logicalVolumeIDEnu.hasMoreElements()) {
				GraphLogicalVolume.ID logicalVolumeID = (GraphLogicalVolume.ID) logicalVolumeIDEnu.nextElement();
				Enumeration volume2diskEnu = model.reference(GraphLogicalVolumeManager2LogicalVolume.TYPE, logicalVolumeID);
				while (volume2diskEnu.hasMoreElements()) {
					GraphLogicalVolumeManager2LogicalVolume lvm2logicalVolume = (GraphLogicalVolumeManager2LogicalVolume) volume2diskEnu.nextElement();
					lvm2logicalVolume = (GraphLogicalVolumeManager2LogicalVolume) lvm2logicalVolume.clone();
					m.put(lvm2logicalVolume);
					GraphLogicalVolumeManager.ID lvmID = lvm2logicalVolume.getLogicalVolumeManagerID();
					GraphLogicalVolumeManager lvm = (GraphLogicalVolumeManager) model.get(lvmID);
					lvm = (GraphLogicalVolumeManager) lvm.clone();
					m.put(lvm);
				}	
			}
			
			//寻找computer下的文件系统集合
			Enumeration filesystemEnu = model.associator(GraphComputer2Filesystem.TYPE, focusEntityID);
			// File-system-to-logical-volume edges are added without adding logical volumes that
			// the computer does not own.
			while (filesystemEnu.hasMoreElements()) {
				GraphFilesystem filesystem = (GraphFilesystem) filesystemEnu.nextElement();
				GraphFilesystem.ID filesystemID = (GraphFilesystem.ID)filesystem.getEntityID();
				filesystem = (GraphFilesystem) filesystem.clone();
				m.put(filesystem);
				
				//考虑所有文件系统到其所有逻辑卷的关系 
				Enumeration filesystem2logicalVolumeEnu = model.reference(GraphFilesystem2LogicalVolume.TYPE, filesystemID);
				while(filesystem2logicalVolumeEnu.hasMoreElements()) {
					GraphFilesystem2LogicalVolume filesystem2logicalVolume = (GraphFilesystem2LogicalVolume) filesystem2logicalVolumeEnu.nextElement();
					filesystem2logicalVolume = (GraphFilesystem2LogicalVolume) filesystem2logicalVolume.clone();
					m.put(filesystem2logicalVolume);
				}
			}
			
			//考虑computer的所有数据库组 
			Enumeration databaseGroupEnu = model.associator(GraphComputer2DatabaseGroup.TYPE, focusEntityID);
			// Database groups lead to databases and then table spaces, each reached one reference
			// deeper from the previous level.
			while(databaseGroupEnu.hasMoreElements()) {
				GraphDatabaseGroup databaseGroup = (GraphDatabaseGroup)databaseGroupEnu.nextElement();
				GraphDatabaseGroup.ID databaseGroupID = (GraphDatabaseGroup.ID)databaseGroup.getEntityID();
				databaseGroup = (GraphDatabaseGroup) databaseGroup.clone();
				m.put(databaseGroup);
				
				//考虑这个数据库组的所有数据库
				Enumeration databaseGroup2databaseEnu = model.reference(GraphDatabaseGroup2Database.TYPE, databaseGroupID);
				while(databaseGroup2databaseEnu.hasMoreElements()) {
					GraphDatabaseGroup2Database databaseGroup2database = (GraphDatabaseGroup2Database) databaseGroup2databaseEnu.nextElement();
					databaseGroup2database = (GraphDatabaseGroup2Database) databaseGroup2database.clone();
					m.put(databaseGroup2database);
					GraphDatabase.ID databaseID = databaseGroup2database.getDatabaseID();
					GraphDatabase database = (GraphDatabase) model.get(databaseID);
					database = (GraphDatabase) database.clone();
					m.put(database);
					
					//考虑这个数据库下的表空间
					Enumeration database2tableSpaceEnu = model.reference(GraphDatabase2TableSpace.TYPE, databaseID);
					while(database2tableSpaceEnu.hasMoreElements()) {
						GraphDatabase2TableSpace database2tableSpace = (GraphDatabase2TableSpace) database2tableSpaceEnu.nextElement();
						database2tableSpace = (GraphDatabase2TableSpace) database2tableSpace.clone();
						m.put(database2tableSpace);
						GraphTableSpace.ID tableSpaceID = database2tableSpace.getTableSpaceID();
						GraphTableSpace tableSpace = (GraphTableSpace) model.get(tableSpaceID);
						tableSpace = (GraphTableSpace) tableSpace.clone();
						m.put(tableSpace);
					}
				}
			}
						
			//考虑所有表空间到其所有文件系统和逻辑卷的关系
			Enumeration tableSpaceIDEnu = m.enumerateID(GraphTableSpace.TYPE);
			// Table space edges to file systems and logical volumes are added as edges only; the
			// ends are shown only if earlier steps put them.
			while (tableSpaceIDEnu.hasMoreElements()) {
				GraphTableSpace.ID tableSpaceID = (GraphTableSpace.ID) tableSpaceIDEnu.nextElement();
				Enumeration tableSpace2filesystemEnu = model.reference(GraphTableSpace2Filesystem.TYPE, tableSpaceID);
				while (tableSpace2filesystemEnu.hasMoreElements()) {
					GraphTableSpace2Filesystem tableSpace2filesystem = (GraphTableSpace2Filesystem) tableSpace2filesystemEnu.nextElement();
					tableSpace2filesystem = (GraphTableSpace2Filesystem) tableSpace2filesystem.clone();
					m.put(tableSpace2filesystem);
				}
				
				Enumeration tableSpace2logicalVolumeEnu = model.reference(GraphTableSpace2LogicalVolume.TYPE, tableSpaceID);
				while (tableSpace2logicalVolumeEnu.hasMoreElements()) {
					GraphTableSpace2LogicalVolume tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume) tableSpace2logicalVolumeEnu.nextElement();
					tableSpace2logicalVolume = (GraphTableSpace2LogicalVolume) tableSpace2logicalVolume.clone();
					m.put(tableSpace2logicalVolume);
				}
			}
			// The view holds clones, apart from the VM-side disk noted above, and may hold edges
			// whose far end is absent.
			return m;
		}
	}
}
