package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.data.api.SRG;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helper methods for group management.
 */
public class GroupManagerUtil
{
   private static final String className = GroupManagerUtil.class.getName();
   private static ILogger traceLogger;
   private static boolean TRACE;

   /**
    * Parameter Validity Checker
    * 
    * Check for validness of String attributes like name, description, user provided attributes etc
    * 
    * @param srgName: String - Group name
    * @param description: String - Group description
    * @param sUDP1: String - Group User Provided Attribute 1
    * @param sUDP2: String - Group User Provided Attribute 2
    * @param sUDP3: String - Group User Provided Attribute 3
    *  
    * @throws InvalidParameterException
    */
   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3) {

      // Labels are passed as empty strings, which pass both the length and character checks.
      checkParameterValidity(srgName, description, sUDP1, sUDP2, sUDP3,
            "", "", null);
   }

   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3,
         String groupLabel, String subtypeLabel) {
      checkParameterValidity(srgName, description, sUDP1, sUDP2, sUDP3,
            groupLabel, subtypeLabel, null);
   }

   /**
    * Names and labels are limited to 60 characters, and descriptions and user attributes to 255.
    * All length checks run before any character checks, so an overlong name containing a slash
    * reports the length error. srgName must not be null; the other fields may be.
    */
   public static void checkParameterValidity(String srgName, String description,
         String sUDP1, String sUDP2, String sUDP3,
         String groupLabel, String subtypeLabel, String parentGroupName) {
      int allowableLength = 60;
      
      if (srgName.length() > allowableLength)
         throw new InvalidParameterException(1,  new TPCMessage("HWNDA0013E", new String[]{   
               srgName, "NAME", Integer.toString(allowableLength)}));
      
      if(parentGroupName!=null && parentGroupName.length() > allowableLength)
         throw new InvalidParameterException(
               8,
               new TPCMessage("HWNDA0013E", new String[]{   
                     parentGroupName, "PARENT_NAME", Integer.toString(allowableLength)}));
      if(groupLabel!=null) {
         if(groupLabel.length() > allowableLength)
            throw new InvalidParameterException(
                  6,
                  new TPCMessage("HWNDA0013E",   new String[]{   
                        groupLabel, "GROUPLABEL", Integer.toString(allowableLength)}));
      }
      if(subtypeLabel!=null) {
         if (subtypeLabel.length() > allowableLength)
            throw new InvalidParameterException(
                  7,
                  new TPCMessage("HWNDA0013E", new String[]{   
                        subtypeLabel, "SUBLABEL", Integer.toString(allowableLength)}));
      }
      allowableLength = 255;
      if(description!=null) {
         if(description.length() > allowableLength)
            throw new InvalidParameterException(2, 
               new TPCMessage("HWNDA0013E", new String[]{
                     description, "DESCRIPTION", Integer.toString(allowableLength)}));
      }
      if(sUDP1 != null) {
         if(sUDP1.length() > allowableLength)
            throw new InvalidParameterException(3, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP1, "USER_ATTRIB1", Integer.toString(allowableLength)}));
      }
      if(sUDP2 != null) {
         if(sUDP2.length() > allowableLength)
            throw new InvalidParameterException(4, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP2, "USER_ATTRIB2", Integer.toString(allowableLength)}));
      }
      if(sUDP3 != null) {
         if(sUDP3.length() > allowableLength)
            throw new InvalidParameterException(5, 
               new TPCMessage("HWNDA0013E", new String[]{   
                     sUDP3, "USER_ATTRIB3", Integer.toString(allowableLength)}));
      }

      if (containInvalidChars(srgName))
         throw new InvalidParameterException(1, new TPCMessage("HWNDA0014E", new String[]{   
               srgName, "NAME"}));
      if (containInvalidChars(groupLabel))
         throw new InvalidParameterException(6, new TPCMessage("HWNDA0014E", new String[]{   
               groupLabel, "GROUPLABEL"}));
      if (containInvalidChars(subtypeLabel))
         throw new InvalidParameterException(7, new TPCMessage("HWNDA0014E", new String[]{   
               subtypeLabel, "SUBLABEL"}));
      if (containInvalidChars(description))
         throw new InvalidParameterException(2, new TPCMessage("HWNDA0014E", new String[]{   
               description, "DESCRIPTION"}));
      if (containInvalidChars(sUDP1))
         throw new InvalidParameterException(3, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP1, "USER_ATTRIB1"}));
      if (containInvalidChars(sUDP2))
         throw new InvalidParameterException(4, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP2, "USER_ATTRIB2"}));
      if (containInvalidChars(sUDP3))
         throw new InvalidParameterException(5, new TPCMessage("HWNDA0014E", new String[]{   
               sUDP3, "USER_ATTRIB3"}));
      if (containInvalidChars(parentGroupName))
         throw new InvalidParameterException(8, new TPCMessage("HWNDA0014E", new String[]{   
               parentGroupName, "PARENT_NAME"}));
   }
   
   
   /**
    * Check for the presence of certain special characters.
    * 
    * @param input: String 
    * 
    */
   private static boolean containInvalidChars(String input)
   {
      // Null counts as valid. The period is rejected too, so names such as "a.b" fail.
      boolean invalidChars = input != null &&
            (input.indexOf('\\') != -1  // backslash
                  || input.indexOf('/') != -1  // forward slash
                  || input.indexOf(':') != -1  // colon
                  || input.indexOf('*') != -1  // asterisk (star)
                  || input.indexOf('?') != -1 // question mark
                  || input.indexOf('\42') != -1 // double quote
                  || input.indexOf('<') != -1  // left angle bracket
                  || input.indexOf('>') != -1  // right angle bracket
                  || input.indexOf('|') != -1  // pipe (vertical bar)
                  || input.indexOf('.') >= 0  // period
                  );
      return invalidChars;
   }

   /**
    * Basic input parameter validator for wizards
    * 
    * @param param : Object - Value of the param that has to be validated 
    * @param paramName : String - Name of the param to be logged
    * @param paramNumber : int - The number of the invalid param to be passed with the message 
    * @param methodName : String - Entry method name for traces
    * 
    * @throws MissingParameterException
    * @throws InvalidParameterException
    */
   public static void checkMandatoryParam(Object param, String paramName,
         int paramNumber, String methodName)
         throws MissingParameterException, InvalidParameterException
   {
      // The empty-string test catches only String values. For other types, any non-null value is
      // accepted.
      if (param == null || param.equals(""))
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter "+paramName);
         }
         throw new MissingParameterException(paramNumber,  new TPCMessage("HWNDA0002E", new String[]{   
                  paramName}));
      }
      else
         if (param instanceof String)
         {
            if (containInvalidChars((String) param))
            {
               if (TRACE)
               {
                  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter "+paramName+" = "+(String) param);
               }
               throw new InvalidParameterException(paramNumber, new TPCMessage("HWNDA0014E", new String[]{   
                     (String) param, paramName}));
            }
         }
   }
   
   public static void checkMandatoryParam(String[] param, String paramName,
         int paramNumber, String methodName) throws MissingParameterException
   {
      // An array is checked only for presence, not its elements. Null and empty entries are
      // accepted.
      if (param == null || param.length == 0)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter "+paramName);
         }
         throw new MissingParameterException(paramNumber,  new TPCMessage("HWNDA0002E", new String[]{   
                  paramName}));
      }
   }

   public static String getUserID()
   {
      return getUserID(false);
   }
   
   public static String getUserID(boolean toLowerCase)
   {
      // The lookup order is TPC_USER, then USER, then the literal "TPCUser", so this never returns
      // null or an empty string.
      String user = (String) ServiceUtils.getUserProperties().get("TPC_USER"); //$NON-NLS-1$   
      if (user == null || user.length() < 1)
         user = (String) ServiceUtils.getUserProperties().get("USER"); //$NON-NLS-1$
      if (user == null || user.length() < 1)
         user = "TPCUser"; //$NON-NLS-1$

      // The user name is lowered only if the underlying OS is Windows.
      if (toLowerCase)
      {
         String os = System.getProperty("os.name"); //$NON-NLS-1$
         // Lowercasing applies only on Windows, so "Admin" stays "Admin" on other systems even
         // when toLowerCase is true.
         if (os != null && os.toLowerCase().contains("windows")) //$NON-NLS-1$
            user = user.toLowerCase();
      }

      return user;
   }
   
   public static void convertException(Exception e) throws TPCServerException
   {
      // Only the SRV0166E message is kept distinct. Every other exception becomes HWNDA0004E. This
      // method always throws.
      if(e.getMessage()!=null && e.getMessage().contains("SRV0166E"))  //$NON-NLS-1$
         throw new TPCServerException(new TPCMessage("SRV0166E", null), e);  //$NON-NLS-1$
      
      throw new TPCServerException(new TPCMessage("HWNDA0004E", null),e); //$NON-NLS-1$
   }
   
   /**
    * Get group elements given the group id and optionally the element type
    * 
    * @param groupAutoID : int - Database auto id for the group
    * @param elementsOfType : DBConstants.SRG_TYPE - The type of the elements
    *             or null if you want all elements in the group
    * @return  An array of SRGElement instances if elements are found with
    *             the specified criteria; an empty array if no elements are found matching the criteria
    * @throws TPCRemoteException
    *             TPCServerException
    */
   public static SRGElement[] getGroupElements(int groupAutoID,
         DBConstants.SRG_TYPE elementsOfType) throws TPCRemoteException,
         TPCServerException, MissingParameterException,
         InvalidParameterException
   {
      String methodName = "getGroupElements"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      ArrayList<SRGElement> srgElements = new ArrayList<SRGElement>();
      DBConnection dbCon = null;
      try
      {
         dbCon = ServiceUtils.getConnectionOrException();
         
         TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());
         ArrayList<Group2Res> children = null;
         if (elementsOfType != null)
         {
            children = g2rAccessor.findChildResourcesOfType(groupAutoID,
                  elementsOfType.getTypeId(), false, false);
         }
         else
            children = g2rAccessor.findChildResources(groupAutoID, false,
                  false);
         if (children != null)
         {
            for (Group2Res child : children)
            {
               SRGElement elem = new SRGElement();
               
               elem.elementType = child.g2resResourceType;
               elem.dbId = child.g2resResourceID;
               elem.elementName = child.groupName;
               elem.indicator = child.g2resIndicator;
               // This is the requested type, not the element's own type. It is null when all types
               // were requested.
               elem.elementGroupType = elementsOfType; 
               
               // Include only elements whose indicator is 1, 3 or 5.
               if(elem.indicator == 1 || elem.indicator == 3
                     || elem.indicator == 5)   
               {
                  srgElements.add(elem);
               }
            }
         }

      }
      catch (SQLException e)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      catch (GeneralException e)
      {
         if (TRACE)
         {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      finally
      {
         // Close failures are ignored so they cannot mask the result or the original exception.
         try
         {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

      // Returns an empty array, never null, when no rows match.
      return (SRGElement[]) srgElements.toArray(new SRGElement[0]);
   }
   
   /**
    * Get all groups of the given type.
    */
   public static SRG[] getAllSRGByType(DBConstants.SRG_TYPE srgType) throws TPCServerException {
      final String methodName = "getAllSRGByType";
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      
      ArrayList<SRG> srgs = new ArrayList<SRG>();
      DBConnection dbCon = null;
      
      try {
         dbCon = ServiceUtils.getConnectionOrException();

         TGroup accessor = new TGroup(dbCon.getConnection());
         // Any failure here, including a parent lookup, aborts the whole call. No partial list is
         // returned.
         Group[] groups = accessor.selectByType((short) 179, -1, Integer.valueOf(srgType.getTypeId()));
         if (groups != null) {
            for (Group group : groups) {
               SRG srg = new SRG(group.grpGroupID);

               srg.name = group.getGrpName();            
               srg.type = DBConstants.SRG_TYPE.getType(group.grpFlags);
               srg.hierarchy = accessor.getImmediateParents(group.grpGroupID, srg.type);   
               srg.description = group.getGrpDescription();
               srg.udp1 = group.grpUserAttrib1;
               srg.udp2 = group.grpUserAttrib2;
               srg.udp3 = group.grpUserAttrib3;
               srg.propagatedStatus = group.grpPropagatedStatus == null ? -1
                     : group.grpPropagatedStatus.intValue();
               srg.groupLabel = group.grpLabel;
               srg.subLabel = group.grpSubLabel;
               srg.flag = group.grpFlags;
               // For example, a department with auto ID 42 gets "/Department/42". Types other than
               // these two get "/42".
               srg.uri = getNameSpace(srg.type)+"/"+srg.getAutoId();
               srgs.add(srg);
            }
         }

      } catch (Exception e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); 
      }
      finally {
         try {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return srgs.toArray(new SRG[0]);
   }
   
   // return name space for the URI
   public static String getNameSpace(DBConstants.SRG_TYPE type)
   {
      // Any type other than the two cases below gets an empty namespace.
      String namespace = "";

      switch (type)
      {
         case USER_DEFINED_GROUP:
            namespace = "/Application"; //$NON-NLS-1$
            break;
         case DEPARTMENT:
            namespace = "/Department"; //$NON-NLS-1$
            break;
         default:
            break;
      }
      return namespace;
   }
   
   /**
    * Generic method to update groups for both Application Groups and Department Groups
    * 
    * @param grp - Object of the type Group
    * @param groupType - type of the group
    * @return boolean - true if OK else false
    * @throws InvalidParameterException, TPCServerException
    */
   public static boolean updateGroup(com.ibm.tpc.groups.Group grp, DBConstants.SRG_TYPE groupType) throws TPCRemoteException,
         TPCServerException, MissingParameterException,
         InvalidParameterException
   {
      String methodName = "updateGroup"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }

      boolean ret = false;
      DBConnection dbCon = null;

      try {
         dbCon = ServiceUtils.getConnectionOrException();

         int groupId = grp.getGroupId();
         String groupName = grp.getName();    
         String creator = grp.getCreator();
         // A missing creator falls back to the current user ID. The value is not written to the
         // group below.
         if(creator == null || creator.isEmpty())
            creator = GroupManagerUtil.getUserID();
         String groupDescription = grp.getDescription();
         String sUDP1 = grp.getUserProvidedAttribute1();
         String sUDP2 = grp.getUserProvidedAttribute2();
         String sUDP3 = grp.getUserProvidedAttribute3();
         String groupLabel = grp.getType();
         String subtypeLabel = grp.getSubType();
         short icon = grp.getIcon();

         TGroup gAccessor = new TGroup(dbCon.getConnection());

         Group originalGroup = gAccessor.selectByID(groupId);
         if(originalGroup == null)
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[]{new Integer(groupId).toString()}));
         // This rejects a null or empty name and the special characters before the sibling check
         // uses the name.
         checkMandatoryParam(groupName, "NAME", 1, methodName);
         
         // check if the name exists among the immediate parents
         if(!originalGroup.getName().equals(groupName)) {
            boolean nameExists = gAccessor.nameExistsInImmediateParent(groupName, groupId, groupType);
            // If the name exists but the group is neither an application nor a department group,
            // no error is raised and the update proceeds.
            if(nameExists)
            {
               if(TGroup.isApplicationGroup(originalGroup)) {
                  throw new InvalidParameterException(1, new TPCMessage("HWNDA0064E", null)); // name exists among the siblings of the application group
               }
               if(TGroup.isDepartmentGroup(originalGroup)) {
                  throw new InvalidParameterException(1, new TPCMessage("HWNDA0065E", null)); // name exists among the siblings of the department group
               }
            }
         }

         // The 60 and 255 length limits are checked after the lookup. Nothing is written until all
         // checks pass.
         GroupManagerUtil.checkParameterValidity(groupName, groupDescription, sUDP1, sUDP2, sUDP3, groupLabel, subtypeLabel);      

         originalGroup.setGrpName(groupName);
         originalGroup.setGrpDescription(groupDescription);
         originalGroup.grpUserAttrib1 = sUDP1;
         originalGroup.grpUserAttrib2 = sUDP2;
         originalGroup.grpUserAttrib3 = sUDP3;
         originalGroup.grpLabel = groupLabel;
         originalGroup.grpSubLabel = subtypeLabel;
         originalGroup.grpIcon = icon;

         gAccessor.updateGroup(originalGroup);

         // Commit happens only after updateGroup succeeds. Any exception before it skips the
         // commit, and ret stays false only if control returns normally.
         dbCon.commit(); 
         ret = true;

      } catch (SQLException e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$ 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
      }
      catch (GeneralException e) {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
         }
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); 
      }
      finally {
         try {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ret;
   }
   
   /**
    * Add/Remove a resource to the app groups.
    * 
    * @param - resourceID : resource ID of the resource.
    * 
    * @return - none
    */
   public static void addRemoveToApplicationGroups(String resourceID,
         short resourceMaskType) {
      addRemoveToApplicationGroups(resourceID, resourceMaskType, null);
   }

   /**
    * Add/Remove a resource to or from the app groups whose filters match it. Also updates the
    * group_to_resource mapping.
    * 
    * @param - resourceID : resource ID of the resource.
    *        resMaskFilterType : Type of mask (volume mask, share mask ..etc)
    *        attributes : attributes of the resource, or null to read them from the database
    * 
    * @return - none
    */
   public static void addRemoveToApplicationGroups(String resourceID,
         short resMaskFilterType, HashMap<String, String> attributes)
   {
      
      String methodName = "addRemoveToApplicationGroups"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }


      short groupType = 179;
      short groupFlag = (short) DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId();
      NameList resource_data = new NameList();
      // Throws NumberFormatException before the try block if resourceID is not an integer, so that
      // case is not wrapped in a TPCServerException.
      resource_data.nlID = Integer.parseInt(resourceID);
      resource_data.nlInfo = resMaskFilterType;
      DBConnection dbCon = null;
      
      try {
         short resourceType = 0;
         // Maps the mask filter type to the stored resource type. For example, mask type 266 maps
         // to resource type 187's sibling 194. Any other mask type leaves 0, and the method
         // returns before opening a connection.
         switch(resMaskFilterType)
         {
            case 95:
               resourceType = 187;
               break;
            case 266:
               resourceType = 194;
               break;
            case 267:
               resourceType = 12;
               break;
         }
         
         if(resourceType == 0)
            return;
         
         dbCon = ServiceUtils.getConnectionOrException();        
         
         // get list of groups with filters
         TGroup2Mask grp2MaskAccessor = new TGroup2Mask(dbCon.getConnection());
         int parameters[] = {groupType, groupFlag, resourceType};
         NameList maskList = grp2MaskAccessor.retrieveMasks("select g2m.group_id, masktype, mask from t_group2mask g2m, t_group g " +  //$NON-NLS-1$
         		"where g2m.group_id = g.group_id and g.group_type = ? and g.flags=? and g2m.masktype = ? ", parameters);   //$NON-NLS-1$
         // A null mask list means no application group has a filter for this resource type, and
         // the method returns without touching existing mappings.
         if(maskList == null)
            return;
         
         // get attributes of the resource
         switch(resMaskFilterType)
         {
            case 95:
               if(attributes == null)
                  attributes = getComputerResourceAttributes(resourceID);
               break;
            case 266:
               if(attributes == null)
                  attributes = getVolumeResourceAttributes(resourceID);
               break;
            case 267:
               if(attributes == null)
                  attributes = getShareResourceAttributes(resourceID);
               break;
         }

         // Attributes can still be null if the lookup finds nothing. In that case nothing is added
         // or removed.
         if(attributes == null)
            return;
         
         TGroup2Res grp2ResMapper = new TGroup2Res(dbCon.getConnection());
         
         // Get the list of groups matching the filtering criteria
         NameList matchingGroups = getGroupsMatchingFilter(resourceType, maskList, attributes);
         ArrayList<Integer> matchingGroupsList = new ArrayList<Integer>(); // to validate the list contains a particular element
         // The IDs are copied into a list so membership can be tested. matchingGroups itself is
         // walked again further below.
         for(NameList matchingGroupsCopy = matchingGroups; matchingGroupsCopy!=null; matchingGroupsCopy=matchingGroupsCopy.nlNext)
         {
            matchingGroupsList.add(matchingGroupsCopy.nlID);
         }
         
         // Get the old list of groups already existing in the DB and remove the resource from those that no longer match
         ArrayList<Group2Res> oldGroups = grp2ResMapper.getGroupsByResIDTypeAndIndicator(Integer.parseInt(resourceID), resourceType, (short) 5);
         ArrayList<Integer> oldGroupsList = new ArrayList<Integer>();
         boolean refreshMQT = false;
         if(oldGroups != null) {
            
            for(Group2Res grp : oldGroups) {
               oldGroupsList.add(grp.g2resGroupID);
               // Removes the resource from a group it belonged to whose filter no longer matches.
               // Groups that still match are left alone, so they are not re-added below.
               if (!matchingGroupsList.contains(grp.g2resGroupID)) {
                  grp2ResMapper.addRemoveResources(grp.g2resGroupID, groupType, null, resource_data, false, -1); 
                  refreshMQT = true;
               }
               
            }
         }
         
         // Add resource to the matching group(s) ONLY if it wasn't already in that group
         while(matchingGroups != null) 
         {
            // Skips groups the resource already belongs to, so running this twice for an unchanged
            // resource writes nothing and requests no refresh.
            if(!oldGroupsList.contains(matchingGroups.nlID))
            {
               grp2ResMapper.addRemoveResources(matchingGroups.nlID, groupType, resource_data, null, false, -1);
               refreshMQT = true;
            }
            matchingGroups = matchingGroups.nlNext;  
         }
         
         // refresh MQT service since we have updated the map
         if(refreshMQT) {
            IMQTRefresherService mqtService = MQTRefresher.getInstance();
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
         }
      }
      catch (Exception e)
      {
         // Every failure, including the SQL and parsing errors above, is rethrown as an unchecked
         // server exception. No trace is written and nothing is rolled back explicitly here.
         throw new TPCServerException(new TPCMessage(
               "HWNDA0004E", new String[] {}), //$NON-NLS-1$
               e);
      }
      finally
      {
         try
         {
            if (dbCon != null)
               dbCon.close();
         }
         catch (SQLException ignore)
         {}
      }
      if (TRACE) {
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
   }
   
   /**
    * Get a list of groups matching the filtering criteria
    * 
    * @param - maskType : Type of filter mask
    *        - maskList : list of filter masks from the database
    *        - attributes : attributes to filter by
    * 
    * @return - list of group IDs matching the criteria
    */
   public static NameList getGroupsMatchingFilter(short maskType, NameList maskList, HashMap<String, String> attributes)
   {
      String methodName = "getGroupsMatchingFilter"; //$NON-NLS-1$
      if (TRACE) {
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      }
      
      NameList matchingList = null;
      
      try
      {
         // Convert attributes to a GroupResourcesFilter object to compare with other GroupResourcesFilter objects
         String attributesAsMask = "";
         Iterator<Map.Entry<String,String>> it = attributes.entrySet().iterator();
         while (it.hasNext()) {
             Map.Entry<String, String> attribute = (Map.Entry<String, String>)it.next();
             // Keys and values are concatenated with no separator, in the map's iteration order,
             // into one string that is then decoded like a stored group filter mask.
             attributesAsMask += attribute.getKey()+attribute.getValue();
             // Each entry is removed as it is read, so the caller's attributes map is left empty
             // when this returns.
             it.remove();
         }
         GroupResourcesFilter attributesAsGrpResFilter = new GroupResourcesFilter( maskType, attributesAsMask);
         attributesAsGrpResFilter.decodeMask();
         
         NameList element = null;  // intermediate place holder for the element of type NameList
         // Iterate over the list of group_ids and their filters and Compare the filters with the attributes of the resource
         while(maskList != null) {
            GroupResourcesFilter filter = new GroupResourcesFilter(maskList.nlID, maskType, maskList.nlName);
            filter.decodeMask();
            if(matchFilters(filter, attributesAsGrpResFilter)) {
               element = new NameList();
               element.nlID = maskList.nlID;
               element.nlName = maskList.nlName;
               // New matches are pushed on the front, so the returned list is in reverse order of
               // maskList. A null return means no filter matched.
               element.nlNext = matchingList;
               matchingList = element;
            }
            maskList = maskList.nlNext;
         }
      }
      catch (Exception e)
      {
         if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); 
            traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e); 
         }
         // Any failure, including a null attributes map or a decode error, is reported as the same
         // server exception.
         throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);  //$NON-NLS-1$
      }
      finally {
         
         if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
      }
      return matchingList;
   }
}
