package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Graph entity holding switch attributes and FC port counts, each with a V2 companion that only
 * merge fills from another GraphSwitch.
 */
public class GraphSwitch extends GraphEntity
{

// STATIC DATA ================================================================

   public static class ID extends GraphEntity.ID
   {
      //-----------------------------------------------------------------------
      public ID()
      {
         // Delegates with a null id, so the entity type is always TYPE; the id stays unset.
         this(null);
      }

      //-----------------------------------------------------------------------
      public ID(String id)
      {
         this(TYPE, id);
      }

      //-----------------------------------------------------------------------
      protected ID(Type entityType, String id)
      {
         super(entityType, id);
      }

      //-----------------------------------------------------------------------
      public Object clone() { return new ID((String)id); }
   }

   /**
    * Fixed serial version id, so serialized forms stay compatible as long as this value is not
    * changed.
    */
   static final long serialVersionUID = -9028605654798068287L;

   /**
    * The name string passed here is the entity type name carried by every ID built through the
    * public constructors.
    */
   public static final Type TYPE = new Type("GraphSwitch", false);

// MEMBERS ====================================================================

   // device attributes

   /** The device world wide node name. */
   protected String WWN;
   /**
    * Every V2 field in this class is written only by merge, from the other entity's matching
    * primary field.
    */
   protected String WWNV2;

   /** The device user defined name (the logical name). */
   protected String LogicalName;
   protected String LogicalNameV2;

   /** The device domain. */
   protected String Domain;
   protected String DomainV2;

   /** The IP address of the device. */
   protected String IPAddress;
   protected String IPAddressV2;

   /** The device vendor. */
   protected String Vendor;
   protected String VendorV2;

   /** The device vendor product model. */
   protected String Model;
   protected String ModelV2;

   /** The device vendor product serial number. */
   protected String SerialNumber;
   protected String SerialNumberV2;

   /** The device vendor product version. */
   protected String Version;
   protected String VersionV2;

   /** The device description */
   protected String Description;
   protected String DescriptionV2;

   /** The world wide name of the parent device. */
   protected String ParentWWN;
   protected String ParentWWNV2;

   /** The switch type. */
   protected String SwitchType;
   protected String SwitchTypeV2;

   /** The default element manager. */
   protected String DefaultElementManager;
   protected String DefaultElementManagerV2;

   /** The element manager. */
   protected String ElementManager;
   protected String ElementManagerV2;

   /** If the device has blades. */
   protected Boolean WithBlade;
   /**
    * Boolean object, so null stands for unknown, apart from true and false.
    */
   protected Boolean WithBladeV2;

   /** The number of FC ports in use. */
   protected Integer NumOfFCPortsInUse;
   /**
    * Counts are Integer objects, so null means the value was never set rather than zero.
    */
   protected Integer NumOfFCPortsInUseV2;

   /** The number of abnormal FC ports in use. */
   protected Integer NumOfAbnormalFCPortsInUse;
   protected Integer NumOfAbnormalFCPortsInUseV2;

   /** The number of FC ports empty. */
   protected Integer NumOfFCPortsEmpty;
   protected Integer NumOfFCPortsEmptyV2;

   /** The number of abnormal FC ports empty. */
   protected Integer NumOfAbnormalFCPortsEmpty;
   protected Integer NumOfAbnormalFCPortsEmptyV2;

// CONSTRUCTORS ===============================================================

   public GraphSwitch()
   {
      // The cast picks the String overload rather than the GraphEntity.ID one.
      this((String)null);
   }

   public GraphSwitch(String id)
   {
      this(new ID(id));
   }

   public GraphSwitch(GraphEntity.ID entityID)
   {
      super(entityID);
   }

// PUBLIC =====================================================================

   protected void merge(GraphEntity entity)
   {
      // A non-GraphSwitch argument throws ClassCastException here, before super.merge changes base
      // state.
      GraphSwitch o = (GraphSwitch)entity;
      super.merge(entity);
      // Each primary value of the other switch goes into the matching V2 field here; the primary
      // fields of this switch are left alone, so both values stay side by side. A null on the
      // other side clears the V2 value.
      setWWNV2(o.WWN);
      setLogicalNameV2(o.LogicalName);
      setDomainV2(o.Domain);
      setIPAddressV2(o.IPAddress);
      setVendorV2(o.Vendor);
      setModelV2(o.Model);
      setSerialNumberV2(o.SerialNumber);
      setVersionV2(o.Version);
      setDescriptionV2(o.Description);
      setParentWWNV2(o.ParentWWN);
      setSwitchTypeV2(o.SwitchType);
      setDefaultElementManagerV2(o.DefaultElementManager);
      setElementManagerV2(o.ElementManager);
      setWithBladeV2(o.WithBlade);
      setNumOfFCPortsInUseV2(o.NumOfFCPortsInUse);
      setNumOfAbnormalFCPortsInUseV2(o.NumOfAbnormalFCPortsInUse);
      setNumOfFCPortsEmptyV2(o.NumOfFCPortsEmpty);
      setNumOfAbnormalFCPortsEmptyV2(o.NumOfAbnormalFCPortsEmpty);
   }

   /**
    * Only primary fields are printed, after the base class text, each followed by a comma; V2
    * values are never shown.
    */
   protected void toString_helper(StringBuffer sb)
   {
      super.toString_helper(sb);
      sb.append("WWN=" + WWN + ",");
      sb.append("LogicalName=" + LogicalName + ",");
      sb.append("Domain=" + Domain + ",");
      sb.append("IPAddress=" + IPAddress + ",");
      sb.append("Vendor=" + Vendor + ",");
      sb.append("Model=" + Model + ",");
      sb.append("SerialNumber=" + SerialNumber + ",");
      sb.append("Version=" + Version + ",");
      sb.append("Description=" + Description + ",");
      sb.append("ParentWWN=" + ParentWWN + ",");
      sb.append("SwitchType=" + SwitchType + ",");
      sb.append("DefaultElementManager=" + DefaultElementManager + ",");
      sb.append("ElementManager=" + ElementManager + ",");
      sb.append("WithBlade=" + WithBlade + ",");
      sb.append("NumOfFCPortsInUse=" + NumOfFCPortsInUse + ",");
      sb.append("NumOfAbnormalFCPortsInUse=" + NumOfAbnormalFCPortsInUse + ",");
      sb.append("NumOfFCPortsEmpty=" + NumOfFCPortsEmpty + ",");
      sb.append("NumOfAbnormalFCPortsEmpty=" + NumOfAbnormalFCPortsEmpty + ",");
   }

   public Object clone()
   {
      // Cloning the ID keeps the copy from sharing the ID object with this switch.
      GraphSwitch o = new GraphSwitch((GraphSwitch.ID)entityID.clone());
      clone_helper(o);
      return o;
   }

   protected void clone_helper(GraphEntity entity)
   {
      // Base state is copied first, then the primary fields through the setters.
      super.clone_helper(entity);
      GraphSwitch o = (GraphSwitch)entity;
      // String, Boolean and Integer values are immutable, so copying the references is enough; V2
      // fields are not copied and start null in the clone.
      o.setWWN(WWN);
      o.setLogicalName(LogicalName);
      o.setDomain(Domain);
      o.setIPAddress(IPAddress);
      o.setVendor(Vendor);
      o.setModel(Model);
      o.setSerialNumber(SerialNumber);
      o.setVersion(Version);
      o.setDescription(Description);
      o.setParentWWN(ParentWWN);
      o.setSwitchType(SwitchType);
      o.setDefaultElementManager(DefaultElementManager);
      o.setElementManager(ElementManager);
      o.setWithBlade(WithBlade);
      o.setNumOfFCPortsInUse(NumOfFCPortsInUse);
      o.setNumOfAbnormalFCPortsInUse(NumOfAbnormalFCPortsInUse);
      o.setNumOfFCPortsEmpty(NumOfFCPortsEmpty);
      o.setNumOfAbnormalFCPortsEmpty(NumOfAbnormalFCPortsEmpty);
   }

   /** Get the device world wide node name. */
   public String getWWN()
   {
      return WWN;
   }

   public String getWWNV2()
   {
      return WWNV2;
   }

   /** Set the device world wide node name. */
   public void setWWN(String value)
   {
      WWN = value;
   }

   public void setWWNV2(String value)
   {
      WWNV2 = value;
   }

   /** Get the device user defined name (the logical name). */
   public String getLogicalName()
   {
      return LogicalName;
   }

   public String getLogicalNameV2()
   {
      return LogicalNameV2;
   }

   /** Set the device user defined name (the logical name). */
   public void setLogicalName(String value)
   {
      LogicalName = value;
   }

   public void setLogicalNameV2(String value)
   {
      LogicalNameV2 = value;
   }

   /** Get the device domain. */
   public String getDomain()
   {
      return Domain;
   }

   public String getDomainV2()
   {
      return DomainV2;
   }

   /** Set the device domain. */
   public void setDomain(String value)
   {
      Domain = value;
   }

   public void setDomainV2(String value)
   {
      DomainV2 = value;
   }

   /** Get the IP address of the device. */
   public String getIPAddress()
   {
      return IPAddress;
   }

   public String getIPAddressV2()
   {
      return IPAddressV2;
   }

   /** Set the IP address of the device. */
   public void setIPAddress(String value)
   {
      IPAddress = value;
   }

   public void setIPAddressV2(String value)
   {
      IPAddressV2 = value;
   }

   /** Get the device vendor. */
   public String getVendor()
   {
      return Vendor;
   }

   public String getVendorV2()
   {
      return VendorV2;
   }

   /** Set the device vendor. */
   public void setVendor(String value)
   {
      Vendor = value;
   }

   public void setVendorV2(String value)
   {
      VendorV2 = value;
   }

   /** Get the device vendor product model. */
   public String getModel()
   {
      return Model;
   }

   public String getModelV2()
   {
      return ModelV2;
   }

   /** Set the device vendor product model. */
   public void setModel(String value)
   {
      Model = value;
   }

   public void setModelV2(String value)
   {
      ModelV2 = value;
   }

   /** Get the device vendor product serial number. */
   public String getSerialNumber()
   {
      return SerialNumber;
   }

   public String getSerialNumberV2()
   {
      return SerialNumberV2;
   }

   /** Set the device vendor product serial number. */
   public void setSerialNumber(String value)
   {
      SerialNumber = value;
   }

   public void setSerialNumberV2(String value)
   {
      SerialNumberV2 = value;
   }

   /** Get the device vendor product version. */
   public String getVersion()
   {
      return Version;
   }

   public String getVersionV2()
   {
      return VersionV2;
   }

   /** Set the device vendor product version. */
   public void setVersion(String value)
   {
      Version = value;
   }

   public void setVersionV2(String value)
   {
      VersionV2 = value;
   }

   /** Get the device description */
   public String getDescription()
   {
      return Description;
   }

   public String getDescriptionV2()
   {
      return DescriptionV2;
   }

   /** Set the device description */
   public void setDescription(String value)
   {
      Description = value;
   }

   public void setDescriptionV2(String value)
   {
      DescriptionV2 = value;
   }

   /** Get the world wide name of the parent device. */
   public String getParentWWN()
   {
      return ParentWWN;
   }

   public String getParentWWNV2()
   {
      return ParentWWNV2;
   }

   /** Set the world wide name of the parent device. */
   public void setParentWWN(String value)
   {
      ParentWWN = value;
   }

   public void setParentWWNV2(String value)
   {
      ParentWWNV2 = value;
   }

   /** Get the switch type. */
   public String getSwitchType()
   {
      return SwitchType;
   }

   public String getSwitchTypeV2()
   {
      return SwitchTypeV2;
   }

   /** Set the switch type. */
   public void setSwitchType(String value)
   {
      SwitchType = value;
   }

   public void setSwitchTypeV2(String value)
   {
      SwitchTypeV2 = value;
   }

   /** Get the default element manager. */
   public String getDefaultElementManager()
   {
      return DefaultElementManager;
   }

   public String getDefaultElementManagerV2()
   {
      return DefaultElementManagerV2;
   }

   /** Set the default element manager. */
   public void setDefaultElementManager(String value)
   {
      DefaultElementManager = value;
   }

   public void setDefaultElementManagerV2(String value)
   {
      DefaultElementManagerV2 = value;
   }

   /** Get the element manager. */
   public String getElementManager()
   {
      return ElementManager;
   }

   public String getElementManagerV2()
   {
      return ElementManagerV2;
   }

   /** Set the element manager. */
   public void setElementManager(String value)
   {
      ElementManager = value;
   }

   public void setElementManagerV2(String value)
   {
      ElementManagerV2 = value;
   }

   /** Get if the device has blades. */
   public Boolean getWithBlade()
   {
      return WithBlade;
   }

   public Boolean getWithBladeV2()
   {
      return WithBladeV2;
   }

   /** Set if the device has blades. */
   public void setWithBlade(Boolean value)
   {
      WithBlade = value;
   }

   public void setWithBladeV2(Boolean value)
   {
      WithBladeV2 = value;
   }

   /** Get the number of FC ports in use. */
   public Integer getNumOfFCPortsInUse()
   {
      return NumOfFCPortsInUse;
   }

   public Integer getNumOfFCPortsInUseV2()
   {
      return NumOfFCPortsInUseV2;
   }

   /** Set the number of FC ports in use. */
   public void setNumOfFCPortsInUse(Integer value)
   {
      NumOfFCPortsInUse = value;
   }

   public void setNumOfFCPortsInUseV2(Integer value)
   {
      NumOfFCPortsInUseV2 = value;
   }

   /** Get the number of abnormal FC ports in use. */
   public Integer getNumOfAbnormalFCPortsInUse()
   {
      return NumOfAbnormalFCPortsInUse;
   }

   public Integer getNumOfAbnormalFCPortsInUseV2()
   {
      return NumOfAbnormalFCPortsInUseV2;
   }

   /** Set the number of abnormal FC ports in use. */
   public void setNumOfAbnormalFCPortsInUse(Integer value)
   {
      NumOfAbnormalFCPortsInUse = value;
   }

   public void setNumOfAbnormalFCPortsInUseV2(Integer value)
   {
      NumOfAbnormalFCPortsInUseV2 = value;
   }

   /** Get the number of FC ports empty. */
   public Integer getNumOfFCPortsEmpty()
   {
      return NumOfFCPortsEmpty;
   }

   public Integer getNumOfFCPortsEmptyV2()
   {
      return NumOfFCPortsEmptyV2;
   }

   /** Set the number of FC ports empty. */
   public void setNumOfFCPortsEmpty(Integer value)
   {
      NumOfFCPortsEmpty = value;
   }

   public void setNumOfFCPortsEmptyV2(Integer value)
   {
      NumOfFCPortsEmptyV2 = value;
   }

   /** Get the number of abnormal FC ports empty. */
   public Integer getNumOfAbnormalFCPortsEmpty()
   {
      return NumOfAbnormalFCPortsEmpty;
   }

   public Integer getNumOfAbnormalFCPortsEmptyV2()
   {
      return NumOfAbnormalFCPortsEmptyV2;
   }

   /** Set the number of abnormal FC ports empty. */
   public void setNumOfAbnormalFCPortsEmpty(Integer value)
   {
      NumOfAbnormalFCPortsEmpty = value;
   }

   public void setNumOfAbnormalFCPortsEmptyV2(Integer value)
   {
      NumOfAbnormalFCPortsEmptyV2 = value;
   }
}
