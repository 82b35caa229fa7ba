/*
 * Builds a read-only Swing tree that summarizes the settings chosen for a provisioning plan, with
 * up to three sections under one root: storage volumes or vdisks, multipathing, and zoning. The
 * constructor creates the root, tree and renderer, then calls the three draw methods in a fixed
 * order, so the root's children appear as volume, path, zone. Each draw method reads one section
 * of the invoker and either adds a single "not selected" node or a branch of "label value" leaves.
 * The convert methods turn integer option codes into display labels. The finished tree sits in a
 * fixed-size scroll pane that fills the panel.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class PlannerProvOutputLog extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Built once in the constructor over the root node; the draw methods attach children directly
	 * to the root node rather than through a tree model.
	 */
	JTree tree;
	DefaultTreeModel model;
	DefaultMutableTreeNode root;
	String rootLabel = GuiUtil.getString("PLAN_PROV_SETTINGS");
	PlannerWizard planWizard = null;
	IntegratedPlannerInvoker invoker = null;
	PlannerData plan;
	GraphModel graphModel;
	Font plainFont;
	Font boldFont;
	ProvLogTreeCellRenderer renderer;

	/**
	 * Pixel size used for both the preferred and the minimum size of the scroll pane, so layouts
	 * cannot shrink the log below 460 by 120.
	 */
	public static final int PLANNER_OUTPUTLOG_WIDTH = 460;
	public static final int PLANNER_OUTPUTLOG_HEIGHT = 120;
	// Zone Planner
	String zonesNotSelectedLabel = GuiUtil
			.getString("PLAN_LABEL_ZONE_NOT_SELECTED");
	String specifyNumOfPathsLabel = GuiUtil
			.getString("PLAN_LABEL_NUM_OF_PATHS");
	String zonesLabel = GuiUtil.getString("PLAN_LABEL_ZONES");
	String forAutoZoneLabel = GuiUtil.getString("PLAN_LABEL_FOR_AUTOZONE");
	String forEachHostLabel = GuiUtil.getString("PLAN_LABEL_FOR_HOST");
	String forEachHBALabel = GuiUtil.getString("PLAN_LABEL_FOR_HBA");
	String forEachPortLabel = GuiUtil.getString("PLAN_LABEL_FOR_PORT");
	String automaticallyCreateZoneNoDotsLabel = GuiUtil
			.getString("PLAN_LABEL_AUTO_CREATE_ZONE_NO_DOTS");
	String specifyMaxNumOfZonesLabel = GuiUtil.getString("PLAN_LABEL_MAX_ZONES");
	String specifyMaxNumZoneMemberLabel = GuiUtil
			.getString("PLAN_LABEL_MAX_ZONEMEMBER");
	String zoneNotInZoneSetLabel = GuiUtil
			.getString("PLAN_LABEL_NOT_ZONE_IN_ZONESET");
	String noDifferentHbaVendorsLabel = GuiUtil
			.getString("PLAN_LABEL_NO_DIFFERENT_HBA_VENDORS");
	String noDifferentControllerTypesLabel = GuiUtil
			.getString("PLAN_LABEL_NO_DIFFERENT_CONTROLLER_TYPES");
	String useActiveZonesetLabel = GuiUtil
			.getString("PLAN_LABEL_USE_ACTIVE_ZONESET");
	String appendZoneAliasPrefixLabel = GuiUtil
			.getString("PLAN_LABEL_USE_ZONE_ALIAS_PREFIX");
	String everyServerInZoneLabel = GuiUtil
			.getString("PLAN_LABEL_EVERY_SERVER_IN_ZONE");
	String customString = GuiUtil.getString("PLAN_CUSTOM");

	// Path Planner
	String pathsNotSelectedLabel = GuiUtil
			.getString("PLAN_LABEL_PATH_NOT_SELECTED");
	String multipathLabel = GuiUtil.getString("PLAN_LABEL_USE_MULTIPATH");
	String useMultiPathOptionLabel = GuiUtil
			.getString("PLAN_LABEL_MULTIPATH_OPTION");
	String fullyRedundantPathsLabel = GuiUtil
			.getString("PLAN_LABEL_FULLY_REDUNDANT");
	String failOverLabel = GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
	String roundRobingLabel = GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
	String loadBalancingLabel = GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");
	/**
	 * Shown in place of a number when the path planner leaves the number of paths unset (null).
	 */
	public final String autoLabel = GuiUtil.getString("PLAN_LABEL_AUTO");

	// Volume or vdisk Planner
	String provisionNotSelectedLabel = GuiUtil
			.getString("PLAN_LABEL_PROVISION_NOT_SELECTED");
	String provisionLabel = GuiUtil.getString("PLAN_LABEL_PROVISION");
	String provisionVDisksLabel = GuiUtil.getString("PLAN_LABEL_VDISK");
	String totalVolumeSizeLabel = GuiUtil.getString("PLAN_LABEL_TOTAL_VOLUME_SIZE");
	String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");
	String workloadProfileLabel = GuiUtil.getString("PLAN_LABEL_WORKLOAD_PROFILE");
	String batchSequentialLabel = GuiUtil.getString("PLAN_LABEL_BATCH_SEQUENTIAL");
	String dataWarehouseLabel = GuiUtil.getString("PLAN_LABEL_DATA_WAREHOUSE");
	String documentArchivalLabel = GuiUtil.getString("PLAN_LABEL_DOCUMENT_ARCHIVAL");
	String oltpHighLabel = GuiUtil.getString("PLAN_LABEL_OLTP_HIGH");
	String oltpLowLabel = GuiUtil.getString("PLAN_LABEL_OLTP_LOW");
	String raidLevelLabel = GuiUtil.getString("PLAN_LABEL_RAID_LEVEL");
	String raid1 = GuiUtil.getString("PLAN_LABEL_RAID1");
	String raid5 = GuiUtil.getString("PLAN_LABEL_RAID5");
	String raid6 = GuiUtil.getString("PLAN_LABEL_RAID6");
	String raid10 = GuiUtil.getString("PLAN_LABEL_RAID10");
	String volNamePrefixLabel = GuiUtil.getString("PLAN_LABEL_VOLUME_NAME_PREFIX");
	String useUnassignedVolLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VOLUMES");
	String storageControllerTypeLabel = GuiUtil.getString("PLAN_LABEL_CONTROLLER_TYPE");
	String systemDefinedLabel = GuiUtil.getString("PLAN_LABEL_SYSTEM_SELECTED");
	String perfCollectionRange = GuiUtil.getString("PLAN_PERF_DATA_RANGE");
	String perfCollectionRangeTo = GuiUtil.getString("PLAN_PERF_DATA_RANGE_TO");
	String encryptionGroupLabel = GuiUtil.getString("PLAN_LABEL_ENCRYPTION_GROUP");
	String noneSelectedLabel = GuiUtil.getString("PLAN_LABEL_NONE_SELECTED");
	String thinProvLabelStr = GuiUtil.getString("PLAN_THIN_PROVISIONING_LABEL");
	String thinProvIgnore = GuiUtil.getString("PLAN_THIN_PROVISIONING_IGNORE");
	String thinProvDefaultLabel = GuiUtil.getString("PLAN_THIN_PROVISIONING_DEFAULT");
	String diskEncryptLabelStr = GuiUtil.getString("PLAN_DISK_ENCRYPTION_LABEL");
	String diskEncryptUnencrypted = GuiUtil.getString("PLAN_DISK_ENCRYPTION_UNENCRYPTED");
	String diskEncryptEncrypted = GuiUtil.getString("PLAN_DISK_ENCRYPTION_ENCRYPTED");
	String dontCareLabel = GuiUtil.getString("PLAN_DONT_CARE_LABEL");
	String ssdLabelStr = GuiUtil.getString("PLAN_SDD_LABEL");
	String ssdDontUse = GuiUtil.getString("PLAN_SDD_DONT_USE");
	String ssdUse = GuiUtil.getString("PLAN_SDD_USE");
	String numVdisksLabel = GuiUtil.getString("PLAN_NUMBER_VDISKS");
	String numVolsLabel = GuiUtil.getString("PLAN_NUMBER_VOLUMES_LABEL");
	String vdiskNamePrefixLabel = GuiUtil.getString("PLAN_LABEL_VDISK_NAME_PREFIX");
	String useUnassignedVdiskLabel = GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VDISKS");

	/**
	 * Display text for boolean settings; FALSE is also shown when a numeric zone limit or the
	 * alias prefix is null.
	 */
	String TRUE = MessageLog.getMessageNoID("GUI0119T");
	String FALSE = MessageLog.getMessageNoID("GUI0120T");
	
	/**
	 * planWizard must be non-null because drawVolumePlanner queries it before any null check; a
	 * null invoker is allowed and leaves only the root node.
	 */
	public PlannerProvOutputLog(PlannerWizard planWizard,
			IntegratedPlannerInvoker inv) {
		this.planWizard = planWizard;
		invoker = inv;
		root = new DefaultMutableTreeNode(rootLabel);
		tree = new JTree(root);
		tree.setShowsRootHandles(true);
		tree.setRootVisible(true);

		/* Create a Tree Renderer */
		renderer = new ProvLogTreeCellRenderer();
		tree.setCellRenderer(renderer);
		// The fonts come from a fresh JTree's default font, so they match the look and feel's tree
		// font in plain and bold weights.
		this.plainFont = new JTree().getFont().deriveFont(Font.PLAIN);
		this.boldFont = new JTree().getFont().deriveFont(Font.BOLD);

		// Volume Planner
		drawVolumePlanner(invoker);
		// Path Planner
		drawPathPlanner(invoker);
		// Zone Planner
		drawZonePlanner(invoker);

		// expand the root.
		TreePath rootPath = new TreePath(tree.getModel().getRoot());
		// Expanding the root shows the section nodes; the sections themselves stay collapsed until
		// the user opens them.
		tree.expandPath(rootPath);

		// Only the scroll pane is added to the panel, placed in the BorderLayout center so it
		// takes all the panel's space.
		JScrollPane panel = new JScrollPane(tree);
		panel.setPreferredSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH,
				PLANNER_OUTPUTLOG_HEIGHT));
		panel
				.setMinimumSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH,
						PLANNER_OUTPUTLOG_HEIGHT));

		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);

	}

	private void drawZonePlanner(IntegratedPlannerInvoker invoker) {

		// With no invoker or no security section, nothing is added, so the zone section is left
		// out entirely rather than shown as "not selected".
		if (invoker == null || invoker.security == null) {
			return;
		}

		// Zoning switched off gives one leaf directly under the root and no zoning branch.
		if (invoker.security.useSecurity == false) {
			DefaultMutableTreeNode noZoning = new DefaultMutableTreeNode(
					zonesNotSelectedLabel);
			root.add(noZoning);
			return;
		}
		DefaultMutableTreeNode zoning = new DefaultMutableTreeNode(zonesLabel);
		root.add(zoning);
				
		// Create zone guidance string and item
		String zoneGuideText = automaticallyCreateZoneNoDotsLabel + " "
				+ convertZoneGuidance(invoker.security.zoneGuidance);

		// The guidance code picks the sub-label through convertZoneGuidance; for example, code 2
		// gives the auto-create label, a space, then the per-HBA label. A code outside 0 to 3
		// makes the helper return null, which string concatenation renders as "null".
		DefaultMutableTreeNode autoCreateZones = new DefaultMutableTreeNode(
				zoneGuideText);
		zoning.add(autoCreateZones);

		// Create the maximum number of zones string and item
		String maxZone = null;
		
		// A null zone limit is shown with the FALSE text instead of a number; a value such as 8
		// shows as the label followed by " 8".
		if (invoker.security.maxNumZones == null)
			maxZone = FALSE;
		else
			maxZone = invoker.security.maxNumZones.toString();

		String maxZonesText = specifyMaxNumOfZonesLabel + " "
				+ maxZone;

		DefaultMutableTreeNode maxNumZones = new DefaultMutableTreeNode(
				maxZonesText);
		zoning.add(maxNumZones);

		// Create the maximum number of zone members string and item
		String maxZoneMember = null;
		
		// Same null rule as the zone limit, applied to the maximum number of zone members.
		if (invoker.security.maxNumZoneMembers == null)
			maxZoneMember = FALSE;
		else
			maxZoneMember = invoker.security.maxNumZoneMembers.toString();
		
		String maxZonePathText = specifyMaxNumZoneMemberLabel + " "
				+ maxZoneMember;
		DefaultMutableTreeNode maxZonePaths = new DefaultMutableTreeNode(
				maxZonePathText);
		zoning.add(maxZonePaths);

		// Boolean settings are written as "label: TRUE/FALSE text", while the numeric limits above
		// use only a space after the label.
		String noDiffControllerText = noDifferentControllerTypesLabel + ": "
				+ ((invoker.security.noDifferentControllerTypes) ? TRUE
						: FALSE);
		DefaultMutableTreeNode noDiffController = new DefaultMutableTreeNode(
				noDiffControllerText);
		zoning.add(noDiffController);

		String useActiveText = useActiveZonesetLabel + ": "
				+ ((invoker.security.useActiveZoneSet) ? TRUE : FALSE);
		DefaultMutableTreeNode useActive = new DefaultMutableTreeNode(
				useActiveText);
		zoning.add(useActive);

		// Create the zone alias prefix string and item
		String zoneAliasPrefix = null;
		
		// A null alias prefix is shown with the FALSE text; otherwise the prefix value is appended
		// after a space.
		if (invoker.security.zoneAliasPrefix == null)
			zoneAliasPrefix = FALSE;
		else
			zoneAliasPrefix = invoker.security.zoneAliasPrefix.toString();
		
		String zoneAliasText = appendZoneAliasPrefixLabel + " "
				+ zoneAliasPrefix;
		DefaultMutableTreeNode zoneAlias = new DefaultMutableTreeNode(
				zoneAliasText);
		zoning.add(zoneAlias);
	}

	/**
	 * Maps the zone guidance code: 0 automatic, 1 per host, 2 per HBA, 3 per port; any other value
	 * yields null.
	 */
	private String convertZoneGuidance(int item) {
		switch (item) {
		case 0:
			return forAutoZoneLabel;
		case 1:
			return forEachHostLabel;
		case 2:
			return forEachHBALabel;
		case 3:
			return forEachPortLabel;
		default:
			return null;
		}
	}

	private void drawPathPlanner(IntegratedPlannerInvoker invoker) {
		// As with zoning, a missing invoker or multipath section adds nothing to the tree.
		if (invoker == null || invoker.multipath == null) {
			return;
		}
		if (invoker.multipath.usePathPlanner == false) {
			DefaultMutableTreeNode noMultipath = new DefaultMutableTreeNode(
					pathsNotSelectedLabel);
			root.add(noMultipath);
			return;
		}

		DefaultMutableTreeNode multipathing = new DefaultMutableTreeNode(
				multipathLabel);
		root.add(multipathing);
		// The option code goes through convertPathOption, so 1 gives "option label round-robin
		// label"; unknown codes print "null".
		String useMultipathStr = useMultiPathOptionLabel
				+ " "
				+ convertPathOption(invoker.multipath.multipathOption);
		DefaultMutableTreeNode useMultipath = new DefaultMutableTreeNode(
				useMultipathStr);
		multipathing.add(useMultipath);

		String pathInfo = null;

		// A null path count is shown as the auto label, so the leaf reads "label: auto text"; a
		// count of 4 reads "label: 4".
		if (invoker.multipath.numberOfPaths == null ) 
			pathInfo = autoLabel;
		else
			pathInfo = invoker.multipath.numberOfPaths.toString();

		String numPathsStr = specifyNumOfPathsLabel + ": " + pathInfo;
		DefaultMutableTreeNode numPaths = new DefaultMutableTreeNode(
				numPathsStr);
		multipathing.add(numPaths);
		String redundantPathStr = fullyRedundantPathsLabel
				+ ": "
				+ ((invoker.multipath.fullyRedundantPaths == true) ? TRUE
						: FALSE);
		DefaultMutableTreeNode redundantPaths = new DefaultMutableTreeNode(
				redundantPathStr);
		multipathing.add(redundantPaths);

	}

	/**
	 * Maps the multipath option code: 0 load balancing, 1 round robin, 2 failover; any other value
	 * yields null.
	 */
	private String convertPathOption(int item) {
		switch (item) {
		case 0:
			return loadBalancingLabel;
		case 1:
			return roundRobingLabel;
		case 2:
			return failOverLabel;
		default:
			return null;
		}
	}

	private void drawVolumePlanner(IntegratedPlannerInvoker invoker) {
		boolean spaceOnly = false;
		// Decides the wording for the whole storage branch: volume labels when true, vdisk labels
		// otherwise. The encryption leaf is also added only when this is true.
		boolean volPlanner = planWizard.isVolPlanning();
		
		if (invoker == null || invoker.storage == null)
			return;

		// Uses the default locale's grouping and decimal symbols, with up to ten fraction digits,
		// so a capacity of 1500.25 prints as "1,500.25" in a US locale and 100.0 prints as "100".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(10);

		// planning task type 3 is not shown as a provisioning plan
		if (invoker.storage.useCapacityPlanner == true && invoker.storage.planningTaskType.intValue() != 3) {
			String provLabel;
			if (volPlanner)
				provLabel = provisionLabel;
			else 
				provLabel = provisionVDisksLabel;
			
			DefaultMutableTreeNode volPlan = new DefaultMutableTreeNode(
					provLabel);
			root.add(volPlan);

			// Capacity is dereferenced unconditionally here, so it must be set whenever the
			// capacity planner is used.
			String volSizeStr = totalVolumeSizeLabel + " (" + gbUnitsLabel
					+ "): "
					+ nf.format(invoker.storage.capacity.doubleValue());

			DefaultMutableTreeNode volSize = new DefaultMutableTreeNode(
					volSizeStr);
			volPlan.add(volSize);

			if (volPlanner) {
				// The same lowEndNumVol value is reported under the volume count label or the
				// vdisk count label, depending on the planning mode.
				String numVolsStr = numVolsLabel + " " + invoker.storage.lowEndNumVol;

				DefaultMutableTreeNode numVols = new DefaultMutableTreeNode(
						numVolsStr);
				volPlan.add(numVols);
			} else {
				String numVDisksStr = numVdisksLabel + " " + invoker.storage.lowEndNumVol;

				DefaultMutableTreeNode numVDisks = new DefaultMutableTreeNode(
						numVDisksStr);
				volPlan.add(numVDisks);
			}

			// perfProfileName is a key that is resolved to display text. The space-only check
			// below compares this resolved text with the resolved PERF_PROF6_NAME text, not the
			// keys.
			String profileName = GuiUtil.getString(invoker.storage.perfProfileName);
			String workloadStr = workloadProfileLabel + " " + profileName;
			DefaultMutableTreeNode workload = new DefaultMutableTreeNode(
					workloadStr);
			volPlan.add(workload);

			String spaceOnlyStr = GuiUtil.getString("PERF_PROF6_NAME");
			if (profileName.equals(spaceOnlyStr)) {
				spaceOnly = true;
			}
			
			// RAID codes map through convertRaidLevel: 0 system-selected, 1 RAID 1, 2 RAID 5, 3
			// RAID 6, 4 RAID 10; others print "null".
			String raidLevelStr = raidLevelLabel + " "
			 + convertRaidLevel(invoker.storage.RAIDLevel);
			DefaultMutableTreeNode raidLevel = new DefaultMutableTreeNode(
					raidLevelStr);
			volPlan.add(raidLevel);

			String prefixLabel;
			if (volPlanner)
				prefixLabel = volNamePrefixLabel;
			else 
				prefixLabel = vdiskNamePrefixLabel;
			
			String volPrefixStr = prefixLabel + " "
					+ invoker.storage.userDefinedVolumeLabelPrefix;

			DefaultMutableTreeNode volPrefix = new DefaultMutableTreeNode(
					volPrefixStr);
			volPlan.add(volPrefix);

			String useUnassignedLabel;
			if (volPlanner)
				useUnassignedLabel = useUnassignedVolLabel;
			else 
				useUnassignedLabel = useUnassignedVdiskLabel;
			
			// Reports whether existing unassigned volumes or vdisks may be reused, shown with the
			// same TRUE/FALSE text as the zoning booleans.
			String unassignedVolStr = useUnassignedLabel
					+ ": " + ((invoker.storage.useUnassignedVol == true) ? TRUE
							: FALSE);
			DefaultMutableTreeNode unassignedVol = new DefaultMutableTreeNode(
					unassignedVolStr);
			volPlan.add(unassignedVol);

			// The performance data range is shown only for non-space-only profiles. In that case
			// both analysis time fields must be non-null, since each is dereferenced to get its
			// Date.
			if (spaceOnly == false) {
				// If the volume planning is based on past performance analysis, then show
				// the date time range used for the collection.
				Date startDate = invoker.storage.startTimeForPerfAnalysis.getTime();
				Date endDate = invoker.storage.endTimeForPerfAnalysis.getTime();

				String perfCollectionStr = perfCollectionRange + " "
					+ Util.formatDateTime(startDate)
					+ " " + perfCollectionRangeTo + " "
					+ Util.formatDateTime(endDate);

				DefaultMutableTreeNode perfRange = new DefaultMutableTreeNode(perfCollectionStr);
				volPlan.add(perfRange);
			}
			// thin provisioning
			String thinProvStr;
			// A null thin-provisioning profile name shows the "ignore" text; otherwise the name is
			// used as a lookup key for its display text.
			if( invoker.storage.thinProvisioningProfileName == null ){
				thinProvStr = thinProvLabelStr + " " + thinProvIgnore;
			}else{
				thinProvStr = thinProvLabelStr + " " + GuiUtil.getString(invoker.storage.thinProvisioningProfileName);				
			}
			
			DefaultMutableTreeNode thinProv = new DefaultMutableTreeNode(thinProvStr);
			volPlan.add(thinProv);
			
			// ssds
			String ssdStr;
			// A true excludeSolidStateDisks flag shows the "don't use" text, and false shows the
			// "use" text.
			if( invoker.storage.excludeSolidStateDisks ){
				ssdStr = ssdLabelStr + ": " + ssdDontUse;
			}else{
				ssdStr = ssdLabelStr + ": " + ssdUse;
			}
			
			DefaultMutableTreeNode ssd = new DefaultMutableTreeNode(ssdStr);
			volPlan.add(ssd);
			
			// encryption
			if (volPlanner) {
				String encryptionGroupStr;
				// With no encryption group, the leaf uses the disk-encryption label plus the
				// none-selected text. With a group, it uses the encryption-group label and the
				// group value itself.
				if (invoker.storage.encryptionGroup == null) {
					encryptionGroupStr = diskEncryptLabelStr + ": " + noneSelectedLabel;
				} else {
					encryptionGroupStr = encryptionGroupLabel + ": " + invoker.storage.encryptionGroup;
				}
	
				DefaultMutableTreeNode encryptGroup = new DefaultMutableTreeNode(encryptionGroupStr);
				volPlan.add(encryptGroup);
			}
		} else {
			// Reached when the capacity planner is off or the task type is 3. Because &&
			// short-circuits, planningTaskType is only unboxed when the planner is on.
			DefaultMutableTreeNode noVolPlan = new DefaultMutableTreeNode(
					provisionNotSelectedLabel);
			root.add(noVolPlan);
			return;
		}
	}

	/**
	 * Maps the RAID level code: 0 system-selected, 1 RAID 1, 2 RAID 5, 3 RAID 6, 4 RAID 10; any
	 * other value yields null.
	 */
	private String convertRaidLevel(int level) {
		switch (level) {
		case 0:
			return systemDefinedLabel;
		case 1:
			return raid1;
		case 2:
			return raid5;
		case 3:
			return raid6;
		case 4:
			return raid10;
		default:
			return null;
		}
	}

	/**
	 * Draws every row as text only. It clears the leaf, closed and open icons before delegating,
	 * and then returns itself, since the default renderer is the label that super configured with
	 * the node's text.
	 */
	class ProvLogTreeCellRenderer extends DefaultTreeCellRenderer {

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {

			Icon icon = null;

			setLeafIcon(icon);
			setClosedIcon(icon);
			setOpenIcon(icon);

			super.getTreeCellRendererComponent(tree, value, sel, expanded,
					leaf, row, hasFocus);

			return this;
		}
	}
}
