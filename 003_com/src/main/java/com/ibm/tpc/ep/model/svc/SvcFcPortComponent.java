package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.components.StoragePortModelComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Model SVC SvcFcPort components.
 */
public class SvcFcPortComponent extends StoragePortModelComponent {
    private static final SvcModelConstants.SvcComponentType componentType = SvcModelConstants.SvcComponentType.FCPORT;

    /**
     * Creates an instance of SvcFcPortComponent.
     */
    public SvcFcPortComponent() {
        this(null, null);
    }

    /**
     * Creates an instance of SvcFcPortComponent.
     */
    public SvcFcPortComponent(SvcStorageSystemComponent system) {
        this(system, null);
    }
    
    /**
     * Creates an instance of SvcFcPortComponent.
     * 
     * @param system
     * @param node
     */
    public SvcFcPortComponent(SvcStorageSystemComponent system, SvcNodeComponent node) {
        setSystem(system);
        setNode(node);
        initialize();
    }
    
    public void setSystem(SvcStorageSystemComponent system) {
        this.topLevelParentModelComponent = system;
    }
    
    public SvcStorageSystemComponent getSystem() {
        return (SvcStorageSystemComponent) this.topLevelParentModelComponent;
    }
    
    public void setNode(SvcNodeComponent node) {
        this.parentModelComponent = node;

        // A port with no unique name yet is not registered with the node, because the node keys
        // ports by unique name. addSelfToParent registers it once the id line has been read.
        if ((node != null) && (getUniqueName() != null)) {
            node.addComponent(this);
        }
    }
    
    public SvcNodeComponent getNode() {
        return (SvcNodeComponent)this.parentModelComponent;
    }
    
    /*
     * This should be called during construction of the SvcFcPort.
     */
    private void initialize() {
        this.modelComponentProperties = new LinkedHashMap<String, String>();
    }

    /**
     * Gets the component type for the SvcFcPort.
     * 
     * @return componentType
     */
    public static SvcModelConstants.SvcComponentType getComponentType() {
        return SvcFcPortComponent.componentType;
    }
    
    /**
     * Set the unique name of the port based on the specified uniqueName.
     * 
     * @param uniqueName, ignored if empty
     */
    public void setUniqueName(String uniqueName) {
        // A null uniqueName throws; an empty one is ignored, so the previous unique name is kept.
        if (!uniqueName.isEmpty()) {
            this.uniqueName = uniqueName;
        }
    }

    /**
     * Adds this component to its parent.
     */
    private void addSelfToParent() {
        if (this.topLevelParentModelComponent != null) {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent) this.topLevelParentModelComponent;
            system.addComponent(this);
        }

        if (this.parentModelComponent != null) {
            SvcNodeComponent node = (SvcNodeComponent) this.parentModelComponent;
            node.addComponent(this);
        }
    }
    
    @Override
    public String getWWPN() {
        return getModelComponentProperty("WWPN");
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

        // Any type other than probe yields an empty string. The header line includes a fresh
        // timestamp on every call.
        if (type.equals(ModelComponent.OutputFileType.probe)) {
            buffer.append(SvcFcPortComponent.componentType.getSection()).append(SvcModelConstants.NEWLINE);
            buffer.append(SvcFcPortComponent.componentType.getCli())
                  .append(getModelComponentProperty("id"))
                  .append(" ")
                  .append(SvcModelConstants.generateTimeStamp())
                  .append(SvcModelConstants.NEWLINE);
            // Add each property to the buffer in the format:
            // key,value
            for ( Map.Entry<String, String> property : this.modelComponentProperties.entrySet()) {
                buffer.append(property.getKey())
                          .append(",")
                          .append(property.getValue())
                          .append(SvcModelConstants.NEWLINE);
            }
        }

        return buffer.toString();
    }

    /**
     * Loads the data for this object from the probe file.
     * 
     * @param data
     * @param type
     */
    @Override
    public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type) {
        if (data != null && !data.trim().isEmpty()) {
            if (type.equals(ModelComponent.OutputFileType.probe)) {
                String line = null;
                StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);

                while (lines.hasMoreTokens()) {
                    line = lines.nextToken();
                    if (line != null && !line.trim().isEmpty() && 
                        !line.startsWith(componentType.getSection()) && 
                        !line.startsWith(componentType.getCli())) {
                        // Property line is in the format:
                        // key,value
                        String[] property = line.split(",", 2);
                        // Only the first comma splits. A line with no comma throws
                        // ArrayIndexOutOfBoundsException.
                        setModelComponentProperty(property[0], property[1]);
                        // Set this object's unique name from the id property
                        if (property[0].equalsIgnoreCase("id")) {
                            // The unique name is "<type>,<id>", and parents key the port under it.
                            // The id line has to come before node_id, because setNode(String) does
                            // nothing until the unique name is set.
                            setUniqueName(componentType.getType() + "," + property[1]);
                            // This registers the port with the system, and with a node if one was
                            // already given to the constructor.
                            addSelfToParent();
                        } else if (property[0].equalsIgnoreCase("node_id") ) {
                            // A node_id line that appears before the id line is ignored for
                            // linking, but it is still stored as a property.
                            setNode(property[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Set the node on the SvcFcPortComponent given the node id, looked up in the system.
     * 
     * @param nodeId
     */
    private void setNode(String nodeId) {
        // The node key is built the same way as unique names: the node type, a comma, then the id.
        // getTopLevelParentModelComponent is cast and used without a null check, so a port with no
        // system throws here once its unique name is set.
        if (getUniqueName() != null) {
            SvcStorageSystemComponent system = (SvcStorageSystemComponent) getTopLevelParentModelComponent();
            SvcNodeComponent node = system.getNode(SvcNodeComponent.getComponentType().getType() + "," + nodeId);

            // An unknown node id leaves the current parent unchanged.
            if (node != null) {
                setNode(node);
            }
        }
    }

    /**
     * Override of Object's toString() method. The 'toString' format is:
     *   SvcFcPortComponent:id=5,WWPN=12345678AABBCCDD,TopLevelParent(SystemComponent:id=000002027845FC5C,name=cluster0),Parent(NodeComponent:id=2,name=node1,WWNN=222222222222222)
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(SvcFcPortComponent.componentType.getType()).append(":");

        String id = getId();
        buffer.append("id").append("=").append(id).append(",");

        String wwpn = getWwpn();
        buffer.append("WWPN").append("=").append(wwpn);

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

        if (this.parentModelComponent != null && this.parentModelComponent instanceof SvcNodeComponent) {
            buffer.append(",").append("Parent").append("(");
            buffer.append(SvcNodeComponent.getComponentType().getType()).append(":");
            String nodeId = ((SvcNodeComponent) this.parentModelComponent).getId();
            buffer.append("id").append("=").append(nodeId).append(",");
            String nodeName = ((SvcNodeComponent) this.parentModelComponent).getName();
            buffer.append("name").append("=").append(nodeName).append(",");
            String nodeWwnn = ((SvcNodeComponent) this.parentModelComponent).getWwnn();
            buffer.append("WWNN").append("=").append(nodeWwnn);

            buffer.append(")");
        }

        return buffer.toString();
    }
    
    /**
     * @return This SVC FC Port port's id (its number, i.e. 1,2,3,...)
     */
    public String getId() {
        return getModelComponentProperty("id");
    }

    /**
     * @return This SVC FC Port port's WWPN 
     */
    public String getWwpn() {
        return getModelComponentProperty("WWPN");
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
        if (!match && getWwpn() != null && filterRegex != null) {
            match = getWwpn().matches(filterRegex);
        }
        
        return match;
    }
    
}
