/*
 * Models one virtual disk in a storage-system model, keeping its attributes in an
 * insertion-ordered property map and tracking its copy and host child components. It also links
 * itself to its system, preferred node, I/O group and pools. loadDataFromOutputFile parses
 * probe-format text into properties, hands each copy block to a new copy component, and registers
 * with related components as their ids are read. generateTextForOutputFile writes the same layout
 * back in property insertion order. The system must be set before loading, because id lookups go
 * through it, and the "id" line must precede the lines that link to the I/O group, pool or node.
 */
package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.emulation.EPDeviceEmulation;
import com.ibm.tpc.ep.model.components.DeliveryUnitModelComponent;
import com.ibm.tpc.ep.model.components.ModelComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class SvcVdiskComponent extends DeliveryUnitModelComponent
{
    /**
     * Supplies the section header, CLI prefix and unique-name prefix shared by parsing, output and
     * every id lookup key.
     */
    private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.VDISK;
    private List<SvcVCopyComponent> vcopies = null;
    /**
     * The copy currently being filled by createVCopyInstance; it is replaced whenever a block
     * starting with copy_id is seen.
     */
    private SvcVCopyComponent vcopy = null;
    private List<SvcHostComponent> hosts = null;
    
    public SvcVdiskComponent()
    {
        this(null, null, null);
    }

    public SvcVdiskComponent(SvcStorageSystemComponent system)
    {
        this(system, null, null);
    }

    public SvcVdiskComponent(SvcStorageSystemComponent system, SvcNodeComponent node)
    {
        this(system, node, null);
    }

    public SvcVdiskComponent(SvcStorageSystemComponent system, List<SvcMdiskGroupComponent> mdiskgroups)
    {
        this(system, null, mdiskgroups);
    }

    /**
     * The setters only store parents or register this object with them, and do not touch
     * properties, so initialize can safely create the property map and child lists afterwards.
     */
    public SvcVdiskComponent(SvcStorageSystemComponent system, SvcNodeComponent node, List<SvcMdiskGroupComponent> mdiskgroups)
    {
        setSystem(system);
        setNode(node);
        setMdiskGroups(mdiskgroups);

        initialize();
    }

    public void setSystem(SvcStorageSystemComponent system)
    {
        topLevelParentModelComponent = system;
    }

    public SvcStorageSystemComponent getSystem()
    {
        return (SvcStorageSystemComponent)topLevelParentModelComponent;
    }

    /**
     * Sets the node as the direct parent and registers this volume with it; passing null clears
     * the parent without unregistering from any earlier node.
     */
    public void setNode(SvcNodeComponent node)
    {
        parentModelComponent = node;
        
        if (node != null)
        {
            node.addComponent(this);
        }
    }

    public SvcNodeComponent getNode()
    {
        return (SvcNodeComponent)parentModelComponent;
    }

    /**
     * Without a node parent, the I/O group is looked up by the key "<type>,<IO_group_id>", so
     * IO_group_id "0" gives the key "<type>,0". With a node parent, the node's own parent is
     * returned.
     */
    public SvcIoGroupComponent getIoGroup()
    {
        SvcIoGroupComponent iogroup = null;
        String iogroupid = null;

        if (parentModelComponent == null)
        {
            iogroupid = getModelComponentProperty("IO_group_id");
            if (iogroupid!=null && !iogroupid.isEmpty() && topLevelParentModelComponent!=null)
            {
                SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
                iogroup = (SvcIoGroupComponent)system.getIoGroup(SvcIoGroupComponent.getComponentType().getType()+","+iogroupid);
                return iogroup;
            }
            return null;
        }
        return (SvcIoGroupComponent)parentModelComponent.getParentModelComponent();
    }

    /**
     * Registers this volume with every non-null pool in the list; a null or empty list does
     * nothing.
     */
    public void setMdiskGroups(List<SvcMdiskGroupComponent> mdiskgroups)
    {
        if (mdiskgroups==null || mdiskgroups.isEmpty())
        {
            return;
        }

        for (SvcMdiskGroupComponent mdiskgroup:mdiskgroups)
        {
            if (mdiskgroup != null)
            {
                mdiskgroup.addComponent(this);
            }
        }
    }
    
    private void initialize()
    {
        // Replaces any existing map with a LinkedHashMap, so properties keep their load order,
        // which is the order generateTextForOutputFile prints them.
        this.modelComponentProperties = new LinkedHashMap<String, String>();
        vcopies = new ArrayList<SvcVCopyComponent>();
        hosts = new ArrayList<SvcHostComponent>();
    }

    public static SvcModelConstants.SvcComponentType getComponentType()
    {
        return componentType;
    }

    /**
     * Empty names are ignored, so an earlier name is kept; a null argument throws, because isEmpty
     * is called on it.
     */
    public void setUniqueName(String uniqueName)
    {
        if (!uniqueName.isEmpty())
        {
            this.uniqueName = uniqueName;
        }
    }

    /**
     * Derives the unique name, id, volume_id and vdisk_UID from one numeric id. The id must parse
     * as an int, or Integer.valueOf throws NumberFormatException. For example, id "5" gives
     * vdisk_UID genWWID(5)+genWWID(6).
     */
    public void setUniqueNameAndIDs(String id)
    {
        if (id == null || id.isEmpty())
        {
            return;
        }

        uniqueName = componentType.getType() + "," + id;

        setModelComponentProperty("id", id);
        setModelComponentProperty("volume_id", id);
        
        int tempId = Integer.valueOf(id).intValue();
        setModelComponentProperty("vdisk_UID",
                                  EPDeviceEmulation.genWWID(tempId) + EPDeviceEmulation.genWWID(tempId+1));
    }

    /**
     * Adds this volume to the system's collection, and to the parent only when the parent is a
     * pool; a node parent is left alone here.
     */
    private void addSelfToParent()
    {
        if (this.topLevelParentModelComponent != null)
        {
            ((SvcStorageSystemComponent)this.topLevelParentModelComponent).addComponent(this);
        }
        if (this.parentModelComponent instanceof SvcMdiskGroupComponent)
        {
            ((SvcMdiskGroupComponent)this.parentModelComponent).addComponent(this);
        }
    }

    /**
     * Only the probe type produces text; any other type yields an empty string. The layout is the
     * section line, then the CLI prefix with the id and a timestamp, then one "key,value" line per
     * property, then each copy's text. This is the layout loadDataFromOutputFile skips and reads
     * back.
     */
    @Override
    public String generateTextForOutputFile(ModelComponent.OutputFileType type)
    {
        StringBuffer buf = new StringBuffer();

        if (type.equals(ModelComponent.OutputFileType.probe))
        {
            buf.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
            buf.append(componentType.getCli()).append(getModelComponentProperty("id")).append(" ").append(SvcModelConstants.generateTimeStamp()).append(SvcModelConstants.NEWLINE);
            for (Map.Entry<String, String> property : modelComponentProperties.entrySet())
            {
                buf.append(property.getKey()).append(",").append(property.getValue()).append(SvcModelConstants.NEWLINE);
            }
            for (SvcVCopyComponent vcopy: vcopies)
            {
                buf.append(SvcModelConstants.NEWLINE).append(vcopy.generateTextForOutputFile(type));
            }
        }
        return buf.toString();
    }

    /**
     * Collects the given line and the following lines up to the next copy_id line or the end, then
     * loads them into a copy. It returns that copy_id line when tokens remain after it, and null
     * otherwise, so the caller knows whether another copy block has started.
     */
    private String createVCopyInstance(StringTokenizer st, String line, ModelComponent.OutputFileType type)
    {
        // A new copy is created only for a line starting with copy_id; any other first line is
        // appended to the existing vcopy field.
        if (line.startsWith("copy_id"))
        {
            vcopy = new SvcVCopyComponent(this);
        }

        StringBuffer buf = new StringBuffer();
        buf.append(line).append(SvcModelConstants.NEWLINE);
        while (st.hasMoreTokens())
        {
            line = st.nextToken();
            if ((line != null) && (!line.startsWith("copy_id")))
            {
                buf.append(line).append(SvcModelConstants.NEWLINE);
            }
            else
            {
                break;
            }
        }
        vcopy.loadDataFromOutputFile(buf.toString(), type);
        
        if (st.hasMoreTokens())
            return line;    // line starts with copy_id
        else
            return null;
    }
    
    @Override
    public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type)
    {
        if (data==null || data.trim().isEmpty())
        {
            return;
        }

        if (type.equals(ModelComponent.OutputFileType.probe))
        {
            // StringTokenizer treats each NEWLINE character as a delimiter and drops empty tokens,
            // so blank lines between blocks never reach the loop body.
            StringTokenizer st = new StringTokenizer(data, SvcModelConstants.NEWLINE);
            String line = null;

            while (st.hasMoreTokens())
            {
                line = st.nextToken();
                if ((line == null) || (line.trim().isEmpty()) ||
                    (line.startsWith(componentType.getSection())) ||
                    (line.startsWith(componentType.getCli())))
                {
                    continue;
                }

                // The first copy block and at most one following block are handed to
                // createVCopyInstance here. A non-null line that comes back after that is then
                // treated as an ordinary property line.
                if (line.startsWith("copy_id"))
                {
                    line = createVCopyInstance(st, line, type);
                    if (line != null && line.startsWith("copy_id"))
                    {
                        line = createVCopyInstance(st, line, type);
                    }
                    if (line == null)
                    {
                        continue;
                    }
                }

                // The split limit of 2 keeps later commas in the value: "name,vol,a" gives key
                // "name" and value "vol,a".
                String[] property = line.split(",", 2);
                setModelComponentProperty(property[0], property[1]);

                // The unique name is set here, and the I/O group, pool and node helpers return
                // early while it is null, so "id" must appear before their lines.
                if (property[0].equalsIgnoreCase("id"))
                {
                    setUniqueName(componentType.getType()+","+property[1]);
                    // Registers with the system, and with the parent when it is an
                    // SvcMdiskGroupComponent; a node parent set earlier is skipped here.
                    addSelfToParent();
                }
                else if (property[0].equalsIgnoreCase("IO_group_id"))
                {
                    setIoGroup(property[1]);
                }
                else if (property[0].equalsIgnoreCase("mdisk_grp_id"))
                {
                    // "many" means the volume spans several pools, so no single pool is registered
                    // from this line; the copies' pools are used after the loop.
                    if (!property[1].equalsIgnoreCase("many"))
                    {
                        setMdiskGroup(property[1]);
                    }
                }
                else if (property[0].equalsIgnoreCase("preferred_node_id"))
                {
                    setNode(property[1]);
                }
            }

            // With two or more distinct pools, for example mdisk_grp_id "many" and copies in pools
            // 0 and 1, the volume registers with each one; a single pool was already handled by
            // setMdiskGroup.
            List<SvcMdiskGroupComponent> mdiskgroups = getAllMdiskGroups();
            if (mdiskgroups.size() > 1)
            {
                setMdiskGroups(mdiskgroups);
            }
        }
    }

    /**
     * Accepts only copy and host components; it returns false for null, for other types, and for
     * an element already present according to equals.
     */
    public boolean addComponent(ModelComponent component)
    {
        if (component == null)
        {
            return false;
        }
        
        if (component instanceof SvcVCopyComponent)
        {
            if (!vcopies.contains(component))
            {
                vcopies.add((SvcVCopyComponent)component);
                return true;
            }
        }
        else if (component instanceof SvcHostComponent)
        {
            if (!hosts.contains(component))
            {
                hosts.add((SvcHostComponent)component);
                return true;
            }
        }
        return false;
    }

    /**
     * The system is cast and dereferenced without a null check, so a system must be set before
     * this is reached; an unknown I/O group id is ignored.
     */
    private void setIoGroup(String iogroupid)
    {
        SvcIoGroupComponent iogroup = null;
        if ((getUniqueName()==null || iogroupid==null || iogroupid.isEmpty()))
            return;

        SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
        iogroup = (SvcIoGroupComponent)system.getIoGroup(SvcIoGroupComponent.getComponentType().getType()+","+iogroupid);

        if (iogroup == null)
        {
            return;
        }
        else
        {
            iogroup.addComponent(this);
        }
    }

    /**
     * The "many" check repeats the caller's case-insensitive one, but case-sensitively; a pool id
     * missing from the system is ignored.
     */
    private void setMdiskGroup(String mdiskgroupid)
    {
        SvcMdiskGroupComponent mdiskgroup = null;
        if ((getUniqueName()==null || mdiskgroupid==null || mdiskgroupid.isEmpty() || mdiskgroupid.equals("many")))
            return;

        SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
        mdiskgroup = (SvcMdiskGroupComponent)system.getMdiskGroup(SvcMdiskGroupComponent.getComponentType().getType()+","+mdiskgroupid);

        if (mdiskgroup == null)
        {
            return;
        }
        else
        {
            mdiskgroup.addComponent(this);
        }
    }

    /**
     * Resolves the preferred node id through the system and, when found, makes that node the
     * parent via setNode, which also registers this volume with it.
     */
    private void setNode(String nodeid)
    {
        if ((getUniqueName()==null) || (nodeid == null) || (nodeid.isEmpty()))
        {
            return;
        }

        SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
        SvcNodeComponent node = (SvcNodeComponent)system.getNode(SvcNodeComponent.getComponentType().getType()+","+nodeid);

        if (node != null)
        {
            setNode(node);
        }
    }

    /**
     * Returns the pool from mdisk_grp_id first, then each distinct copy pool in copy order. The
     * mdisk_grp_id pool is skipped when the id is empty or no system is set.
     */
    public List<SvcMdiskGroupComponent> getAllMdiskGroups()
    {
        SvcMdiskGroupComponent mdiskgroup = null;
        List<SvcMdiskGroupComponent> mdiskgroups = new ArrayList<SvcMdiskGroupComponent>();

        String mdiskgroupid = getModelComponentProperty("mdisk_grp_id");
        if (mdiskgroupid!=null && !mdiskgroupid.isEmpty() && !mdiskgroupid.equalsIgnoreCase("many") && getTopLevelParentModelComponent()!=null)
        {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
            mdiskgroup = (SvcMdiskGroupComponent)system.getMdiskGroup(SvcMdiskGroupComponent.getComponentType().getType()+","+mdiskgroupid);

            if (mdiskgroup != null)
            {
                mdiskgroups.add(mdiskgroup);
            }
        }

        // The contains check lets two copies in the same pool add only one entry, so the list size
        // counts distinct pools.
        for (SvcVCopyComponent copy : vcopies)
        {
            mdiskgroup = copy.getMdiskGroup();
            if (mdiskgroup != null && !mdiskgroups.contains(mdiskgroup))
            {
                mdiskgroups.add(mdiskgroup);
            }
        }
        return mdiskgroups;
    }

    /**
     * Returns the internal list itself, so callers that change it change this volume's copies.
     */
    public List<SvcVCopyComponent> getAllVCopies()
    {
        return vcopies;
    }

    public List<SvcHostComponent> getAllHosts()
    {
        return hosts;
    }

    /**
     * Returns the first copy whose copy_id equals the argument, or null if none does; a null
     * argument never matches.
     */
    public SvcVCopyComponent getVCopy(String copyid)
    {
        SvcVCopyComponent returnCopy = null;
        String vcopyId = null;
        
        for(SvcVCopyComponent copy : vcopies)
        {
            vcopyId = copy.getModelComponentProperty("copy_id");
            if (vcopyId != null && vcopyId.equals(copyid))
            {
                returnCopy = copy;
                break;
            }
        }
        return returnCopy;
    }

    /**
     * Only "many" and a missing property are excluded, so an empty mdisk_id is still looked up,
     * with a key ending in a comma.
     */
    public SvcMdiskComponent getMdisk()
    {
        SvcMdiskComponent mdisk = null;
        String mdiskId = getModelComponentProperty("mdisk_id");

        if (mdiskId!=null && !mdiskId.equalsIgnoreCase("many") && getTopLevelParentModelComponent()!=null)
        {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent)getTopLevelParentModelComponent();
            mdisk = (SvcMdiskComponent)system.getMdisk(SvcMdiskComponent.getComponentType().getType() + "," + mdiskId);
        }

        return mdisk;
    }
    
    /**
     * The one-line summary is followed by the system's id and name when a system is set, and the
     * parent's when the parent is an I/O group. Each copy's summary follows on its own line.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append(componentType.getType()).append(":");
        String id = getId();
        buf.append("id").append("=").append(id).append(",");
        String name = getName();
        buf.append("name").append("=").append(name).append(",");
        String vdiskUID = getUid();
        buf.append("vdisk_UID").append("=").append(vdiskUID).append(",");
        String capacity = getModelComponentProperty("capacity");
        buf.append("capacity").append("=").append(capacity);

        if (topLevelParentModelComponent != null)
        {
            buf.append(",").append("TopLevelParent").append("(");
            buf.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
            String systemId = ((SvcStorageSystemComponent)topLevelParentModelComponent).getId();
            buf.append("id").append("=").append(systemId).append(",");
            String systemName = ((SvcStorageSystemComponent)topLevelParentModelComponent).getName();
            buf.append("name").append("=").append(systemName);
            buf.append(")");
        }

        if (parentModelComponent!=null && parentModelComponent instanceof SvcIoGroupComponent)
        {
            buf.append(",").append("Parent").append("(");
            buf.append(SvcIoGroupComponent.getComponentType().getType()).append(":");
            String ioGroupId = ((SvcIoGroupComponent)parentModelComponent).getId();
            buf.append("id").append("=").append(ioGroupId).append(",");
            String ioGroupName = ((SvcIoGroupComponent)parentModelComponent).getName();
            buf.append("name").append("=").append(ioGroupName);
            buf.append(")");
        }

        for (SvcVCopyComponent vcopy : vcopies)
        {
            buf.append(SvcModelConstants.NEWLINE).append(vcopy.toString());
        }

        return buf.toString();
    }

    public String getId()
    {
        return getModelComponentProperty("id");
    }

    public String getName()
    {
        return getModelComponentProperty("name");
    }

    public String getUid()
    {
        return getModelComponentProperty("vdisk_UID");
    }

    /**
     * Tries the superclass match first, then the id, name and UID in turn. String.matches needs
     * the whole value to match, so the filter "vol.*" matches "vol1" but not "myvol1".
     */
    public boolean matchesFilter(String filterRegex)
    {
        boolean match = super.matchesFilter(filterRegex);
        if (!match && this.getId()!=null && filterRegex!=null )
        {
            match = (this.getId().matches(filterRegex));
        }
        if (!match && this.getName()!=null && filterRegex!=null)
        {
            match = (this.getName().matches(filterRegex));
        }
        if (!match && this.getUid()!=null && filterRegex!=null )
        {
            match = (this.getUid().matches(filterRegex));
        }
        return match;
    }

    /**
     * Removal uses equals and reports whether a copy or host was actually removed; other types
     * always give false.
     */
    protected boolean removeComponent(ModelComponent component)
    {
        if (component instanceof SvcVCopyComponent)
        {
            if (vcopies.remove(component))
            {
                return true;
            }
        }
        else if (component instanceof SvcHostComponent)
        {
            if (hosts.remove(component))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing or empty count counts as zero; a non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public boolean hasCompressedCopies() {
        int compressedCopyCount = 0;
        String strCompressedCopyCount = getModelComponentProperty("compressed_copy_count");
        if (strCompressedCopyCount != null && !strCompressedCopyCount.isEmpty()) {
            compressedCopyCount = Integer.valueOf(strCompressedCopyCount);
        }
        return (compressedCopyCount > 0);
    }
    
    /**
     * A missing or empty capacity returns 0; the stored string must otherwise parse as a long.
     */
    public long getCapacity() {
        long capacity = 0;
        String strCapacity = getModelComponentProperty("capacity");
        if (strCapacity != null && !strCapacity.isEmpty()) {
            capacity = Long.valueOf(strCapacity);
        }
        return capacity;
    }
    
    public void setCapacity(long capacity) {
        setModelComponentProperty("capacity", Long.toString(capacity));
    }
    
    /**
     * Only the pool name and id properties are copied; the volume is not registered with the pool,
     * and a null pool throws.
     */
    public void setParentStoragePool(SvcMdiskGroupComponent pool) {
      String poolName = pool.getName();
      String poolID = pool.getId();
      this.setModelComponentProperty("mdisk_grp_name", poolName);
      this.setModelComponentProperty("mdisk_grp_id", poolID);
    } 
    
    /**
     * Builds a standalone volume with no system, node or pools, so getIoGroup, getMdisk and
     * getAllMdiskGroups find nothing until a system is set. The put order below is the order these
     * properties are written out.
     */
    public static SvcVdiskComponent createVdisk (String name) 
    {
        SvcVdiskComponent vdisk = new SvcVdiskComponent();
        vdisk.modelComponentProperties.put("id", "<ID>");
        vdisk.modelComponentProperties.put("name", name);
        vdisk.modelComponentProperties.put("volume_name", name);
        vdisk.modelComponentProperties.put("IO_group_id", "");
        vdisk.modelComponentProperties.put("IO_group_name", "");
        vdisk.modelComponentProperties.put("status", "online");
        vdisk.modelComponentProperties.put("mdisk_grp_id", "");
        vdisk.modelComponentProperties.put("mdisk_grp_name", "");
        vdisk.modelComponentProperties.put("capacity", "0");
        vdisk.modelComponentProperties.put("type", "striped");
        vdisk.modelComponentProperties.put("formatted", "no");
        vdisk.modelComponentProperties.put("formatting", "no");
        vdisk.modelComponentProperties.put("mdisk_id", "");
        vdisk.modelComponentProperties.put("mdisk_name", "");
        vdisk.modelComponentProperties.put("FC_id", "");
        vdisk.modelComponentProperties.put("FC_name", "");
        vdisk.modelComponentProperties.put("RC_id", "");
        vdisk.modelComponentProperties.put("RC_name", "");
        vdisk.modelComponentProperties.put("vdisk_UID", "<VDiskUID>" );
        vdisk.modelComponentProperties.put("throttling", "0");
        vdisk.modelComponentProperties.put("preferred_node_id", "");
        vdisk.modelComponentProperties.put("fast_write_state", "empty");
        vdisk.modelComponentProperties.put("cache", "readwrite");
        vdisk.modelComponentProperties.put("udid", "");
        vdisk.modelComponentProperties.put("fc_map_count", "0");
        vdisk.modelComponentProperties.put("sync_rate", "50");
        vdisk.modelComponentProperties.put("copy_count", "0");
        vdisk.modelComponentProperties.put("se_copy_count", "0");
        vdisk.modelComponentProperties.put("filesystem", "");
        vdisk.modelComponentProperties.put("mirror_write_priority", "latency");
        vdisk.modelComponentProperties.put("RC_change", "no");
        vdisk.modelComponentProperties.put("compressed_copy_count", "0");
        vdisk.modelComponentProperties.put("access_IO_group_count", "");
        vdisk.modelComponentProperties.put("last_access_time", "");
        vdisk.modelComponentProperties.put("parent_mdisk_grp_id", "");
        vdisk.modelComponentProperties.put("parent_mdisk_grp_name", "");
        vdisk.modelComponentProperties.put("owner_type", "none");
        vdisk.modelComponentProperties.put("owner_id", "");
        vdisk.modelComponentProperties.put("owner_name", "");
        vdisk.modelComponentProperties.put("encrypt", "no");
        
        return vdisk;
    }
}
