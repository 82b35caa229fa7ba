package com.ibm.tpc.ep.brocade.payload;

import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * License entry from the switch; the feature strings map to FeatureType through the XmlEnumValue
 * names.
 */
public class LicensePayload extends ProtobufCreator {

    public static final String FEATURES = "features"; //$NON-NLS-1$

    public static final String FEATURE = "feature"; //$NON-NLS-1$

    @XmlType(name = FEATURES)
    @XmlEnum
    // NOTE: that in order to check to see if a switch has any of the fabric vision features, the fabric vision
    // and fabric vision and io insight are what we are interested in.
    public enum FeatureType {
        @XmlEnumValue("Ports on Demand")
        PORTS_ON_DEMAND, @XmlEnumValue("Fabric Vision")
        FABRIC_VISION, @XmlEnumValue("Fabric Vision and IO Insight")
        FABRIC_VISION_AND_IO_INSIGHT, @XmlEnumValue("Extended Fabric")
        EXTENDED_FABRIC, @XmlEnumValue("Trunking")
        TRUNKING
    };

    private String           name = null;

    private List<FeatureType> features = new ArrayList<>();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    @XmlElementWrapper(name = FEATURES)
    @XmlElement(name = FEATURE)
    public List<FeatureType> getFeatures() {
        return features;
    }


    /**
     * returns true if the one or more of the licenses for this switch has a fabric vision capability
     * @return true if the one or more of the licenses for this switch has a fabric vision capability, otherwise false.
     */
    public boolean hasFabricVisionCapabilities() {
        if (this.features != null && !this.features.isEmpty()) {
            for(FeatureType feature : this.getFeatures()) {
                if (feature == null) {
                    continue;
                }
                switch (feature) {
                    case FABRIC_VISION :
                    case FABRIC_VISION_AND_IO_INSIGHT : {
                        return true;
                    }
                    default : {
                        break;
                    }
                }
            }
        }
        return false;
    }

}
