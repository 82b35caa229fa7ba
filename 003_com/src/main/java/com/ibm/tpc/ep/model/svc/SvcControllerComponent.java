package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StorageContainerModelComponent;
import com.ibm.tpc.ep.model.components.StorageUnitModelComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Model SVC Controller components.
 */
public class SvcControllerComponent extends StorageContainerModelComponent {
    private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.CONTROLLER;
    private List<SvcControllerPathComponent> paths = null;
    
    /**
     * Creates an instance of SvcControllerComponent.
     */
    public SvcControllerComponent() {
        this(null);
    }

    /**
     * Creates an instance of SvcControllerComponent.
     */
    public SvcControllerComponent(SvcStorageSystemComponent system) {
        setSystem(system);
        initialize();
    }
    
    public void setSystem(SvcStorageSystemComponent system) {
        this.topLevelParentModelComponent = system;
    }
    
    public SvcStorageSystemComponent getSystem() {
        return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
    }
    
    /*
     * This should be called during construction of the controller.
     */
    private void initialize() {
        // Insertion-ordered maps keep properties and storage units in file order, which
        // generateTextForOutputFile and getAllMdisks rely on.
        this.modelComponentProperties = new LinkedHashMap<String, String>();
        this.storageUnitsByName = new LinkedHashMap<String, StorageUnitModelComponent>();
        this.paths = new ArrayList<SvcControllerPathComponent>();
    }
    
    /**
     * Gets the component type of the controller
     * 
     * @return componentType
     */
    public static SvcModelConstants.SvcComponentType getComponentType() {
        return componentType;
    }

    /**
     * Set the unique name of the controller based on the specified uniqueName.
     *
     * @param uniqueName
     */
    public void setUniqueName(String uniqueName) {
        // A null uniqueName throws here; an empty one leaves the current unique name in place, so
        // a blank id value never clears it.
        if (!uniqueName.isEmpty()) {
            this.uniqueName = uniqueName;
        }
    }

    /**
     * Adds this controller component to its parent component.
     */
    private void addSelfToParent() {
        if (this.topLevelParentModelComponent != null) {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent) this.topLevelParentModelComponent;
            system.addComponent(this);
        }
    }

    /**
     * Generates the text representing this object in the specified file type .
     * 
     * @param type
     * @return A string
     */
    @Override
    public String generateTextForOutputFile(ModelComponent.OutputFileType type) {
        StringBuffer buffer = new StringBuffer();

        // Any type other than probe yields an empty string.
        if (type.equals(ModelComponent.OutputFileType.probe)) {
            buffer.append(componentType.getSection()).append(SvcModelConstants.NEWLINE);
            // The header line carries the current time from generateTimeStamp, so two calls on the
            // same data produce different text.
            buffer.append(componentType.getCli())
                  .append(getModelComponentProperty("id"))
                  .append(" ")
                  .append(SvcModelConstants.generateTimeStamp())
                  .append(SvcModelConstants.NEWLINE);
            // Add each property to the buffer in the format:
            // key,value
            for ( Map.Entry<String, String> property : this.modelComponentProperties.entrySet()) {
                //Add subcomponents
                if (property.getKey().equalsIgnoreCase("WWPN") && !paths.isEmpty()) {
                        // The WWPN key in the property map holds only the last WWPN read, so it is
                        // replaced here by one block per path with its own counts. This keeps
                        // every WWPN when the text is loaded again.
                        for (SvcControllerPathComponent path : paths) {
                            buffer.append(path.generateTextForOutputFile(type));
                        }
                } else if ((property.getKey().equalsIgnoreCase("path_count") || property.getKey().equalsIgnoreCase("max_path_count")) && !paths.isEmpty()) {
                    // These keys hold only the last value read, which is already written under its
                    // path, so they are skipped to avoid duplicate lines.
                    continue;
                }
                else {
                    buffer.append(property.getKey())
                          .append(",")
                          .append(property.getValue())
                          .append(SvcModelConstants.NEWLINE);
                }
            }
        }

        return buffer.toString();
    }

    /**
     * Loads the data for this object from the probe file content that is 
     * passed in.
     * 
     * @param data
     * @param type
     */
    @Override
    public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type) {
        // Null or blank data, or a non-probe type, leaves the controller unchanged.
        if (data != null && !data.trim().isEmpty()) {
            if (type.equals(ModelComponent.OutputFileType.probe)) {
                String line = null;
                StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);

                while (lines.hasMoreTokens()) {
                    line = lines.nextToken();
                    // The section header and CLI command lines written by
                    // generateTextForOutputFile are skipped, so only key,value lines are parsed.
                    if (line != null && !line.trim().isEmpty() && 
                            !line.startsWith(componentType.getSection()) && 
                            !line.startsWith(componentType.getCli())) {
                        // Property line is in the format:
                        // key,value
                        String[] property = line.split(",", 2);
                        // Only the first comma splits, so a value that itself holds commas stays
                        // whole. A line with no comma throws ArrayIndexOutOfBoundsException on
                        // property[1].
                        setModelComponentProperty(property[0], property[1]);
                        if (property[0].equalsIgnoreCase("id")) {
                            // The unique name is "<type>,<id>", for example with an id of 0 it is
                            // the type name followed by ",0". The parent stores the controller
                            // under this key, so it must be set before addSelfToParent is called.
                            setUniqueName(componentType.getType() + "," + property[1]);
                            // This runs on every "id" line, so a block with two id lines re-adds
                            // the controller under the later id.
                            addSelfToParent();
                        } else if (property[0].equalsIgnoreCase("WWPN")) {  
                            // Each WWPN line opens a new path. The path_count and max_path_count
                            // lines that follow it attach to the most recent path, so the order of
                            // lines in the file matters.
                            SvcControllerPathComponent path = new SvcControllerPathComponent(property[1]);
                            paths.add(path);
                        } else if (property[0].equalsIgnoreCase("path_count") && !paths.isEmpty()) {
                            SvcControllerPathComponent path = paths.get(paths.size() - 1);
                            path.setPathCount(property[1]);
                        } else if (property[0].equalsIgnoreCase("max_path_count") && !paths.isEmpty()) {
                            SvcControllerPathComponent path = paths.get(paths.size() - 1);
                            path.setMaxPathCount(property[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a component to the map containing the components of this controller.
     * SvcControllerComponent currently supports adding an SvcMdiskComponent,
     * other components will be ignored.
     * 
     * @return boolean, true if the component was successfully added, otherwise false
     */
    protected boolean addComponent(ModelComponent component) {
        boolean componentAdded = false;

        if (component != null) {
            String componentName = component.getUniqueName();
            if (componentName != null && !componentName.isEmpty()) {
                // Only mdisks with a non-empty unique name are stored; anything else is ignored
                // and false is returned. A second mdisk with the same unique name replaces the
                // first.
                if (component instanceof SvcMdiskComponent) {
                    this.storageUnitsByName.put(componentName, (SvcMdiskComponent)component);
                    componentAdded = true;
                }
            }
        }

        return componentAdded;
    }

    /**
     * Retrieves all SvcMdiskComponents accessed by this SvcControllerComponent
     * as a list.
     * 
     * @return List of SvcMdiskComponents accessed by this SvcControllerComponent
     */
    public List<SvcMdiskComponent> getAllMdisks() {
        List<SvcMdiskComponent> mdisks = new ArrayList<SvcMdiskComponent>();
        Iterator<StorageUnitModelComponent> storageUnits = this.storageUnitsByName.values().iterator();

        while ( storageUnits.hasNext()) {
            StorageUnitModelComponent storageUnit = storageUnits.next();
            if (storageUnit instanceof SvcMdiskComponent) {
                mdisks.add((SvcMdiskComponent) storageUnit);
            }
        }

        return mdisks;
    }

    /**
     * Retrieves SvcMdiskComponent with the given unique name, id, or name
     * 
     * @return SvcMdiskComponent from this SvcControllerComponent's collection of storage units
     *            with the given uniquename, id or name, or null if none were found
     */
    public SvcMdiskComponent getMdisk(String identifier) {
        SvcMdiskComponent mdisk = null;
        // Identifier could be UniqueName, ID of the mdisk, or name of the mdisk
        StorageUnitModelComponent storageUnit = this.storageUnitsByName.get(identifier);
        // The lookup first tries the unique name as a map key, then falls back to a linear scan
        // comparing id and name without regard to case. The first match in insertion order wins.
        if (storageUnit == null || !(storageUnit instanceof SvcMdiskComponent)){
            // try by id or name, have to iterate thru collection
            Iterator<StorageUnitModelComponent> storageUnits = this.storageUnitsByName.values().iterator();
            while( storageUnits.hasNext()) {
                storageUnit = storageUnits.next();
                if (storageUnit instanceof SvcMdiskComponent) {
                    // An mdisk that lacks an id or name property makes this throw, if
                    // getModelComponentProperty returns null for a missing key.
                    if ((storageUnit.getModelComponentProperty("id").equalsIgnoreCase(identifier) ||
                         (storageUnit.getModelComponentProperty("name").equalsIgnoreCase(identifier)))) {
                    mdisk = (SvcMdiskComponent)storageUnit;
                    break;
                    }
                 }
            }
        } else {
            mdisk = (SvcMdiskComponent)storageUnit;
        }

        return mdisk;
    }

    /**
     * Override of Object's toString() method. The 'toString' format is:
     *   SvcControllerComponent:id=0,controller_name=controller0,WWNN=5005076802202780,TopLevelParent(SystemComponent:id=000002027845FC5C,name=cluster0)
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(componentType.getType()).append(":");

        String id = getId();
        buffer.append("id").append("=").append(id).append(",");

        String name = getName();
        buffer.append("controller_name").append("=").append(name).append(",");

        String wwnn = getWwnn();
        buffer.append("WWNN").append("=").append(wwnn);

        if (this.topLevelParentModelComponent != null && 
            this.topLevelParentModelComponent instanceof SvcStorageSystemComponent) {

            buffer.append(",").append("TopLevelParent").append("(");
            buffer.append(SvcStorageSystemComponent.getComponentType().getType()).append(":");
            String systemId = ((SvcStorageSystemComponent) this.topLevelParentModelComponent).getId();
            buffer.append("id").append("=").append(systemId).append(",");
            String systemName = ((SvcStorageSystemComponent) this.topLevelParentModelComponent).getName();
            buffer.append("name").append("=").append(systemName);

            buffer.append(")");
        }

        return buffer.toString();
    }

    public String getId() {
        return getModelComponentProperty("id");
    }
    
    public String getName() {
        return getModelComponentProperty("controller_name");
    }
    
    public String getWwnn() {
        return getModelComponentProperty("WWNN");
    }
    
    /**
     * @param filterRegex
     * @return true if any component property matches the argument, otherwise false
     */
    @Override
    public boolean matchesFilter(String filterRegex) {
        boolean match = super.matchesFilter(filterRegex);
        // Each check runs only while nothing has matched yet, and only for non-null values. The
        // regex must match the whole string, as String.matches requires.
        if (!match && getId() != null && filterRegex != null) {
            match = getId().matches(filterRegex);
        }
        if (!match && getName() != null && filterRegex != null) {
            match = getName().matches(filterRegex);
        }
        if (!match && getWwnn() != null && filterRegex != null) {
            match = getWwnn().matches(filterRegex);
        }
        
        return match;
    }
    
    // Models a WWPN of the controller output together with its path count info
    public class SvcControllerPathComponent {
        String wwpn = null;
        String pathCount = null;
        String maxPathCount = null;
        
        public SvcControllerPathComponent(String wwpn) {
            this.wwpn = wwpn;
        }
        
        public String getWwpn() {
            return wwpn;
        }
        
        public String getPathCount() {
            return pathCount;
        }
        
        public String getMaxPathCount() {
            return maxPathCount;
        }
        
        public void setPathCount(String pathCount) {
            this.pathCount = pathCount;
        }
        
        public void setMaxPathCount(String maxPathCount) {
            this.maxPathCount = maxPathCount;
        }
    
        public String generateTextForOutputFile(ModelComponent.OutputFileType type) {
            StringBuffer buffer = new StringBuffer();
    
            if (type.equals(ModelComponent.OutputFileType.probe)) {
                buffer.append("WWPN").append(",").append(getWwpn()).append(SvcModelConstants.NEWLINE);
                // The count lines are written only when set, so a WWPN with no counts reloads the
                // same way.
                if (getPathCount() != null) {
                    buffer.append("path_count").append(",").append(getPathCount()).append(SvcModelConstants.NEWLINE);
                }
                if (getMaxPathCount() != null) {
                    buffer.append("max_path_count").append(",").append(getMaxPathCount()).append(SvcModelConstants.NEWLINE);
                }
            }

            return buffer.toString();
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            
            buffer.append("WWPN").append("=").append(getWwpn());
            if (getPathCount() != null) {
                buffer.append(",").append("path_count").append("=").append(getPathCount());
            }
            if (getMaxPathCount() != null) {
                buffer.append(",").append("max_path_count").append("=").append(getMaxPathCount());
            }
            
            
            return buffer.toString();
        }
    }
}
