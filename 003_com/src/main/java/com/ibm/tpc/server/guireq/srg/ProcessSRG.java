/*
 * Turns a stored SRG into an SRGData and flattens its members into Group2Res rows for storage.
 * getSRGModel asks ViewerSRGL2 for the level-2 graph through a request/response pair and passes
 * the result to getSRGData. getSRGData moves the SRG's own entity into SRGData fields and keeps
 * the rest of the graph as planner input. getResourceList expands that planner input, pulling in
 * nested SRG members through TGroup2Res, and updateParentResource copies such rows into parent
 * groups. The remaining methods read single tables over the caller's JDBC connection.
 */
package com.ibm.tpc.server.guireq.srg;

import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.views.ViewerConstants;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL2;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup2Res;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ProcessSRG
{
	//generic info
	protected static String className = ProcessSRG.class.getName();
	
	/**
	 * GET_PROFILEID filters on this profile type, so getProfileId only sees rows of this one type.
	 */
	private static short PROVISION_PROFILE_TYPE = (short) 1;

	/**
	 * Writes the group id straight into the query text, so the statement prepared from it takes no
	 * parameters; group 42 gives "... WHERE group_id = 42 and profile_type = 1".
	 */
	private static String  GET_PROFILEID (int groupId)
	{
		StringBuffer sql = 	new StringBuffer();
		sql.append("SELECT group_id group_id, profile_type profile_type, profile_id profile_id");
		sql.append(" FROM t_group2profile WHERE group_id = ").append(groupId).append(" and ");
		sql.append("profile_type = ").append(PROVISION_PROFILE_TYPE);
		
		return((new String(sql)));
	}
	/**
	 * Selects the resource ids linked to the group, but only rows whose res_type is 179;
	 * getChildSRGIdsFromSRG reads the RESOURCE_ID column of this result.
	 */
	private static String GET_CHILD_SRGIDS(int groupId)
	{
		StringBuffer sql = 	new StringBuffer();
		sql.append("SELECT resource_id resource_id FROM t_group2res WHERE group_id = ").append(groupId);
		sql.append(" ").append("AND res_type = ").append(179);
		
		return((new String(sql)));
	}

	/**
	 * The focus ID is "srg:" plus the id, e.g. "srg:42", and must match the key getSRGData looks
	 * up later. The graph is read back from the response after getView and cast to GraphModel.
	 */
	public static SRGData getSRGModel(Connection con, int srgId) throws SQLException
	{
		//generic info
		String methodName = "getSRGModel";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
				
		//build the SRG level-2 view model
		GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(new GraphSRG("srg:"+srgId));
		gModelSRGL2ID.setFocusEntityID(new GraphSRG.ID("srg:"+srgId));
		gModelSRGL2ID.setFocusMode("SRGL2");

		ViewerRequest rqst = new ViewerRequestImpl();
		rqst.addRequest(gModelSRGL2ID, null);
		ViewerResponse resp = null;
		// constructResponse has to run before getView, because getView is handed this response
		// object and the model is read back from it afterwards.
		resp = rqst.constructResponse();
	
		rqst.addRequest(gModelSRGL2ID,null);
		new ViewerSRGL2().getView(con, rqst, resp);
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
		return getSRGData(srgId,(GraphModel) resp.getResponse());
	}
	
	
	/**
	 * Copies the fields of the entity keyed "srg:"+srgId into a new SRGData when that entity
	 * exists; otherwise only the id is set. The entity is then removed from the passed model
	 * itself, so the caller's model loses it and plannerInputModel holds only the remaining
	 * entities.
	 */
	public static SRGData getSRGData(int srgId, GraphModel graphModel)
	{
		// remove SRG from input models, then set to srg data
		GraphSRG.ID srgEntityId = new GraphSRG.ID("srg:"+srgId);
		GraphSRG srgEntity = (GraphSRG) graphModel.get( srgEntityId);
		SRGData srgData = new SRGData( srgId );
		if ( srgEntity != null )
		{
			srgData.creator = srgEntity.getCreator();
			srgData.setName( srgEntity.getDisplayName() );
			srgData.setDescription( srgEntity.getDescription() );
			srgData.defaultProfileID = srgEntity.getProvisioningProfileID();
			srgData.propagatedStatus = srgEntity.getHealthStatus();
			srgData.userAttrib1 = srgEntity.getUDP1();
			srgData.userAttrib2 = srgEntity.getUDP2();
			srgData.userAttrib3 = srgEntity.getUDP3();
			srgData.type = DBConstants.SRG_TYPE.getType( srgEntity.getFlags() );
		}
		graphModel.remove(srgEntityId);
		srgData.plannerInputs.plannerInputModel = graphModel;
		
		return srgData;
	}

	
	/**
	 * Returns -1 when no row matches; when several rows match, the last one read wins because the
	 * loop overwrites profileId. A failing query throws its SQLException after the finally block
	 * has closed the result set and statement; a failure while closing is only traced.
	 */
	public static int getProfileId(Connection con, int srgId) throws SQLException
	{
		//generic info
		String methodName = "getProfileId";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "con, srgId");
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int profileId = -1;
		try
		{
			
			String sqlStmt = GET_PROFILEID(srgId);
			
			stmt = con.prepareStatement(sqlStmt);
			resultSet = stmt.executeQuery();
			while (resultSet.next())
				profileId = ((Integer)resultSet.getObject("PROFILE_ID")).intValue();
		}
		finally
		{	
			try
			{
				if (resultSet != null) resultSet.close();
				if (stmt != null)      stmt.close();
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
		return profileId;
	}
	
	/**
	 * Appends each id as an Integer to the caller's vector without clearing it first, so ids left
	 * from earlier calls stay in it.
	 */
	public static void getChildSRGIdsFromSRG(Connection con, int srgId, Vector childSRGV) throws SQLException
	{
		//generic info
		String methodName = "getChildSRGIdsFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "con, srgId, childSRGV");
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try
		{
			
			String sqlStmt = GET_CHILD_SRGIDS(srgId);
			
			stmt = con.prepareStatement(sqlStmt);
			resultSet = stmt.executeQuery();
			while (resultSet.next())
				childSRGV.add(((Integer)resultSet.getObject("RESOURCE_ID")));
		}
		finally
		{	
			try
			{
				if (resultSet != null) resultSet.close();
				if (stmt != null)      stmt.close();
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
	}
	

	//Returns true if iFocusSRGId is a direct child SRG of iChildRGId,
	// i.e. making iChildRGId a child of iFocusSRGId would form a "circle"
	public static boolean check4CircularRelationship(Connection con, Integer iFocusSRGId, Integer iChildRGId)
	{
		//generic info
		String methodName = "check4CircularRelationship";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "con, iFocusSRGId, iChildRGId");
	
		Vector childSRGV = new Vector();
		// Example: focus 5 and child 9, where group 9 lists 5 and 12, gives true. A SQLException
		// is traced, and the method then returns false, the same answer as when no match is found.
		try
		{
			getChildSRGIdsFromSRG(con,iChildRGId, childSRGV);
			if (childSRGV.size() != 0)
			{
				for (int i=0; i<childSRGV.size(); i++)
				{
					int srgId = ((Integer)childSRGV.get(i)).intValue();
					
					if (iFocusSRGId.intValue() == srgId)
					{
						return true;
					}
				}
			}
		}
		catch (SQLException ex)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
		return false;
	}
	

	/**
	 * Builds one Group2Res per typed entity. Its group, parent and ancestors are the SRG's id, and
	 * its indicator is 3 for an SRG entity and 1 otherwise. For a member SRG, the rows from
	 * findChildResources are changed in place and appended: they move under this group, indicator
	 * 1 becomes 2 and 3 becomes 4, and the id is prefixed to their ancestors, so with id 10 "20"
	 * becomes "10:20".
	 */
	public static ArrayList getResourceList( TGroup2Res resAccessor, SRGData srgData) throws Exception
	{
		String methodName = "getResourceList";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName,
					"resAccessor, srgData");
		
		GraphModel model = srgData.plannerInputs.plannerInputModel;
		int srgId = srgData.ID ;
		ArrayList entityList = GraphModelUtilities.getEntityList(model);
		ArrayList resourceList = new ArrayList(entityList.size());
		for (int i=0;i < entityList.size();i++)
		{
			GraphEntity entity = (GraphEntity)entityList.get(i);
			GraphEntity.ID entityId = entity.getEntityID();
			
			String resType = (String)ViewerConstants.entityStr2IntH.get(entityId.getIDPrefix());
			// An entity whose prefix is missing from entityStr2IntH gets a type only if it is a
			// disk, chosen by its virtual flag, or a VM disk; any other such entity produces no
			// row.
			if( resType==null )
			{
				if( entity instanceof GraphDisk )
				{
					GraphDisk disk = (GraphDisk)entity;
					if(((GraphDisk) entity).getIsVirtual())
						resType = Integer.toString(197);
					else
						resType = Integer.toString(198);
				}
				else if( entity instanceof GraphVMDisk )
					resType = Integer.toString(196);
				else
					continue;
			}	
			
			boolean isSRG = false;
			Group2Res resItem = new Group2Res();
			// A non-numeric ID suffix throws NumberFormatException out of the method.
			resItem.g2resResourceID = Integer.parseInt(entityId.getIDSufix());
			resItem.g2resGroupID = srgId;
			resItem.g2resParentID = srgId;

			if (entity instanceof GraphSRG)
			{
				resItem.g2resIndicator = 3;
				isSRG = true;
			}
			else
				resItem.g2resIndicator = 1;

			resItem.g2resResourceType = (short) Integer.parseInt(resType);
			resItem.g2resAncestors = String.valueOf(srgId);
			resourceList.add(resItem);

			if( isSRG )
			{					
				ArrayList childResources = resAccessor.findChildResources( resItem.g2resResourceID, false, false );
				for( int j=0;j < childResources.size();j++)
				{
					Group2Res g2r = (Group2Res)childResources.get(j);
					g2r.g2resGroupID = srgId;
					if (g2r.g2resIndicator == 1)
						g2r.g2resIndicator = 2;
					else if (g2r.g2resIndicator == 3)
						g2r.g2resIndicator = 4;
					g2r.g2resAncestors = String.valueOf(srgId)+":"+g2r.g2resAncestors;
					resourceList.add(g2r);
				}
			}
		}
		if (TraceLogger.enableTrace)    TraceLogger.exit(className, methodName, "");	
		return resourceList;
	}

	
	/**
	 * Calls insertResources once per parentList entry, in order, under that entry's group id. Only
	 * the first entry seen for a group also carries copies of resourceList4Parent, moved under
	 * that group with indicator 1 set to 2, 3 set to 4 and the group id prefixed to ancestors.
	 * Entries for groups 7, 7 and 8 insert the row plus copies, then the row alone, then the row
	 * plus copies.
	 */
	public static void updateParentResource( TGroup2Res resAccessor, ArrayList parentList, ArrayList resourceList4Parent) throws Exception
	{
		String methodName = "updateParentResource";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName,
					"srgId, resAccessor, parentList, resourceList4Parent");

		HashMap groupMap = new HashMap();
		for (int i = 0; i < parentList.size(); i++) {
			ArrayList resourceList = new ArrayList();
			Group2Res resItem = (Group2Res) parentList.get(i);
			int parentSRGId = resItem.g2resGroupID;
			resourceList.add(resItem);

			if (groupMap.get(new Integer(parentSRGId)) == null) {
				for (int j = 0; j < resourceList4Parent.size(); j++) {
					// The fields are set on the object clone() returns rather than on the
					// resourceList4Parent entries, which every later parent reads again.
					Group2Res g2r = (Group2Res) ((Group2Res) resourceList4Parent.get(j)).clone();
					g2r.g2resGroupID = parentSRGId;
					if (g2r.g2resIndicator == 1)
						g2r.g2resIndicator = 2;
					else if (g2r.g2resIndicator == 3)
						g2r.g2resIndicator = 4;
					g2r.g2resAncestors = String.valueOf(parentSRGId)+":"+g2r.g2resAncestors;
					resourceList.add(g2r);
				}
				groupMap.put(new Integer(parentSRGId), resItem);
			}
			// child resources are copied only once per parent SRG
			resAccessor.insertResources(parentSRGId, resourceList);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "resourceList");
	}
}
