/*
 * Describes an HBA node: eight text attributes and four port counts, each with a V2 twin. merge
 * leaves this object's own values in place and copies the other adapter's primary values into the
 * V2 twins, so one object can hold the current and the incoming reading together. toString_helper
 * and clone_helper deal only with the primary values, and clone builds a new ID before copying
 * them. Getters and setters read or write single fields and do no checks.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphHBA extends GraphEntity
{
    /**
     * Type marker shared by every GraphHBA and by IDs built through the public ID constructors;
     * the false flag matches the other entity type, GraphFilesystemGroup, while the link classes
     * pass true.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphHBA", false);

    /**
     * Each field has a V2 twin declared right after it; within this class only merge writes the
     * twins, through their setters, and only their getters read them.
     */
    protected String WWN;
    protected String WWNV2;
    protected String Vendor;
    protected String VendorV2;
    protected String Model;
    protected String ModelV2;
    protected String SerialNumber;
    protected String SerialNumberV2;
    protected String FirmwareVersion;
    protected String FirmwareVersionV2;
    protected String DriverName;
    protected String DriverNameV2;
    protected String DriverVersion;
    protected String DriverVersionV2;
    protected String APIVersion;
    protected String APIVersionV2;
    /**
     * Boxed counts that may be null, which toString_helper prints as "null"; no arithmetic is done
     * on them here.
     */
    protected Integer NumOfFCPortsInUse;
    protected Integer NumOfFCPortsInUseV2;
    protected Integer NumOfAbnormalFCPortsInUse;
    protected Integer NumOfAbnormalFCPortsInUseV2;
    protected Integer NumOfFCPortsEmpty;
    protected Integer NumOfFCPortsEmptyV2;
    protected Integer NumOfAbnormalFCPortsEmpty;
    protected Integer NumOfAbnormalFCPortsEmptyV2;

    public GraphHBA()
    {
        this((String)null);
    }

    public GraphHBA(String id)
    {
        this(new ID(id));
    }

    public GraphHBA(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast makes a merge with an entity of another class throw ClassCastException before
        // super.merge runs, leaving this object unchanged.
        GraphHBA o = (GraphHBA)entity;

        super.merge(entity);

        // Reads the other adapter's primary fields, not its V2 fields. Example: this WWN "a" and
        // the other's WWN "b" give WWN "a" and WWNV2 "b"; a null in the other adapter overwrites
        // any earlier V2 value with null.
        this.setWWNV2(o.WWN);
        this.setVendorV2(o.Vendor);
        this.setModelV2(o.Model);
        this.setSerialNumberV2(o.SerialNumber);
        this.setFirmwareVersionV2(o.FirmwareVersion);
        this.setDriverNameV2(o.DriverName);
        this.setDriverVersionV2(o.DriverVersion);
        this.setAPIVersionV2(o.APIVersion);
        this.setNumOfFCPortsInUseV2(o.NumOfFCPortsInUse);
        this.setNumOfAbnormalFCPortsInUseV2(o.NumOfAbnormalFCPortsInUse);
        this.setNumOfFCPortsEmptyV2(o.NumOfFCPortsEmpty);
        this.setNumOfAbnormalFCPortsEmptyV2(o.NumOfAbnormalFCPortsEmpty);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Prints primary values only, in declaration order, each as name=value followed by a
        // comma, so the output ends with a trailing comma and V2 values never appear.
        sb.append("WWN=" + WWN + ",");
        sb.append("Vendor=" + Vendor + ",");
        sb.append("Model=" + Model + ",");
        sb.append("SerialNumber=" + SerialNumber + ",");
        sb.append("FirmwareVersion=" + FirmwareVersion + ",");
        sb.append("DriverName=" + DriverName + ",");
        sb.append("DriverVersion=" + DriverVersion + ",");
        sb.append("APIVersion=" + APIVersion + ",");
        sb.append("NumOfFCPortsInUse=" + NumOfFCPortsInUse + ",");
        sb.append("NumOfAbnormalFCPortsInUse=" + NumOfAbnormalFCPortsInUse + ",");
        sb.append("NumOfFCPortsEmpty=" + NumOfFCPortsEmpty + ",");
        sb.append("NumOfAbnormalFCPortsEmpty=" + NumOfAbnormalFCPortsEmpty + ",");
    }

    @Override
    public Object clone()
    {
        // The cast requires entityID to be a GraphHBA.ID; an object built with some other
        // GraphEntity.ID subclass cannot be cloned this way.
        GraphHBA o = new GraphHBA((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        // Base state is copied first, then the twelve primary fields; Strings and Integers are
        // immutable, so sharing the references is enough.
        super.clone_helper(entity);

        GraphHBA o = (GraphHBA)entity;

        // V2 twins are not copied, so a clone starts with all twelve V2 fields null even if the
        // source was merged.
        o.setWWN(WWN);
        o.setVendor(Vendor);
        o.setModel(Model);
        o.setSerialNumber(SerialNumber);
        o.setFirmwareVersion(FirmwareVersion);
        o.setDriverName(DriverName);
        o.setDriverVersion(DriverVersion);
        o.setAPIVersion(APIVersion);
        o.setNumOfFCPortsInUse(NumOfFCPortsInUse);
        o.setNumOfAbnormalFCPortsInUse(NumOfAbnormalFCPortsInUse);
        o.setNumOfFCPortsEmpty(NumOfFCPortsEmpty);
        o.setNumOfAbnormalFCPortsEmpty(NumOfAbnormalFCPortsEmpty);
    }

    // Methods corresponding to fields

    public String getWWN()
    {
        return WWN;
    }

    /**
     * Holds the WWN most recently received from merge, not this adapter's own value, which getWWN
     * returns.
     */
    public String getWWNV2()
    {
        return WWNV2;
    }

    public void setWWN(String value)
    {
        WWN = value;
    }

    public void setWWNV2(String value)
    {
        WWNV2 = value;
    }

    public String getVendor()
    {
        return Vendor;
    }

    public String getVendorV2()
    {
        return VendorV2;
    }

    public void setVendor(String value)
    {
        Vendor = value;
    }

    public void setVendorV2(String value)
    {
        VendorV2 = value;
    }

    public String getModel()
    {
        return Model;
    }

    public String getModelV2()
    {
        return ModelV2;
    }

    public void setModel(String value)
    {
        Model = value;
    }

    public void setModelV2(String value)
    {
        ModelV2 = value;
    }

    public String getSerialNumber()
    {
        return SerialNumber;
    }

    public String getSerialNumberV2()
    {
        return SerialNumberV2;
    }

    public void setSerialNumber(String value)
    {
        SerialNumber = value;
    }

    public void setSerialNumberV2(String value)
    {
        SerialNumberV2 = value;
    }

    public String getFirmwareVersion()
    {
        return FirmwareVersion;
    }

    public String getFirmwareVersionV2()
    {
        return FirmwareVersionV2;
    }

    public void setFirmwareVersion(String value)
    {
        FirmwareVersion = value;
    }

    public void setFirmwareVersionV2(String value)
    {
        FirmwareVersionV2 = value;
    }

    public String getDriverName()
    {
        return DriverName;
    }

    public String getDriverNameV2()
    {
        return DriverNameV2;
    }

    public void setDriverName(String value)
    {
        DriverName = value;
    }

    public void setDriverNameV2(String value)
    {
        DriverNameV2 = value;
    }

    public String getDriverVersion()
    {
        return DriverVersion;
    }

    public String getDriverVersionV2()
    {
        return DriverVersionV2;
    }

    public void setDriverVersion(String value)
    {
        DriverVersion = value;
    }

    public void setDriverVersionV2(String value)
    {
        DriverVersionV2 = value;
    }

    public String getAPIVersion()
    {
        return APIVersion;
    }

    public String getAPIVersionV2()
    {
        return APIVersionV2;
    }

    public void setAPIVersion(String value)
    {
        APIVersion = value;
    }

    public void setAPIVersionV2(String value)
    {
        APIVersionV2 = value;
    }

    public Integer getNumOfFCPortsInUse()
    {
        return NumOfFCPortsInUse;
    }

    public Integer getNumOfFCPortsInUseV2()
    {
        return NumOfFCPortsInUseV2;
    }

    public void setNumOfFCPortsInUse(Integer value)
    {
        NumOfFCPortsInUse = value;
    }

    public void setNumOfFCPortsInUseV2(Integer value)
    {
        NumOfFCPortsInUseV2 = value;
    }

    public Integer getNumOfAbnormalFCPortsInUse()
    {
        return NumOfAbnormalFCPortsInUse;
    }

    public Integer getNumOfAbnormalFCPortsInUseV2()
    {
        return NumOfAbnormalFCPortsInUseV2;
    }

    public void setNumOfAbnormalFCPortsInUse(Integer value)
    {
        NumOfAbnormalFCPortsInUse = value;
    }

    public void setNumOfAbnormalFCPortsInUseV2(Integer value)
    {
        NumOfAbnormalFCPortsInUseV2 = value;
    }

    public Integer getNumOfFCPortsEmpty()
    {
        return NumOfFCPortsEmpty;
    }

    public Integer getNumOfFCPortsEmptyV2()
    {
        return NumOfFCPortsEmptyV2;
    }

    public void setNumOfFCPortsEmpty(Integer value)
    {
        NumOfFCPortsEmpty = value;
    }

    public void setNumOfFCPortsEmptyV2(Integer value)
    {
        NumOfFCPortsEmptyV2 = value;
    }

    public Integer getNumOfAbnormalFCPortsEmpty()
    {
        return NumOfAbnormalFCPortsEmpty;
    }

    public Integer getNumOfAbnormalFCPortsEmptyV2()
    {
        return NumOfAbnormalFCPortsEmptyV2;
    }

    public void setNumOfAbnormalFCPortsEmpty(Integer value)
    {
        NumOfAbnormalFCPortsEmpty = value;
    }

    public void setNumOfAbnormalFCPortsEmptyV2(Integer value)
    {
        NumOfAbnormalFCPortsEmptyV2 = value;
    }

    /**
     * Key type for GraphHBA objects; the public constructors tie it to TYPE, and the no-argument
     * constructor passes a null id string.
     */
    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            // Copies only the id string and rebuilds with TYPE, so a type given to the protected
            // constructor is not kept.
            return new ID((String)id);
        }
    }
}
