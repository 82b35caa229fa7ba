/*
 * Renders an audit resource as " ; "-separated "Label:value" text, listing name, id, type URI and
 * domain, then the host's fields in parentheses, and omitting nulls. AuditContext uses this text
 * for the observer, initiator and target.
 */
package com.ibm.srm.utils.audit;

import com.ibm.cadf.model.Resource;

public class SIResource extends Resource {
    /**
     * These prefixes have no space after the colon, unlike SIMeasurement's, so a name gives
     * "Name:u1".
     */
    public static final String NAME = "Name:";
    public static final String ID = "Id:";
    public static final String URI = "URI:";
    public static final String DOMAIN = "Domain:";
    public static final String HOST = "Host:";
    public static final String ADDRESS = "Address:";
    public static final String AGENT = "Agent:";
    public static final String PLATFORM = "Platform:";


    private static final long serialVersionUID = 1L;
    public SIResource(){
    	super();
    }

    /**
     * Runs the superclass no-argument constructor implicitly, then sets only the id.
     */
    public SIResource(String Id){
    	super.setId(Id);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (null != getName()) {
            sb.append(NAME).append(getName()).append(" ; ");
        }

        if (null != getId()) {
            sb.append(ID).append(getId()).append(" ; ");
        }

        if (null != getTypeURI()) {
            sb.append(URI).append(getTypeURI()).append(" ; ");
        }

        if (null != getDomain()) {
            sb.append(DOMAIN).append(getDomain()).append(" ; ");
        }

        // The separator before "Host:" is kept, and only the last one inside the parentheses is
        // trimmed. For example, name "u1" with host id "h" gives "Name:u1 ; Host:(Id:h)".
        if (null != getHost()) {
            sb.append(HOST).append("(");
            if (null != getHost().getId()) {
                sb.append(ID).append(getHost().getId()).append(" ; ");
            }
            if (null != getHost().getAddress()) {
                sb.append(ADDRESS).append(getHost().getAddress()).append(" ; ");
            }
            if (null != getHost().getAgent()) {
                sb.append(AGENT).append(getHost().getAgent()).append(" ; ");
            }
            if (null != getHost().getPlatform()) {
                sb.append(PLATFORM).append(getHost().getPlatform()).append(" ; ");
            }
            sb = AuditUtils.removeTrailingSemiColon(sb);
            sb.append(")");
        } else {
            // Without a host, the final separator is the last one, so "Name:u1 ; Id:t1 ; " becomes
            // "Name:u1 ; Id:t1".
            sb = AuditUtils.removeTrailingSemiColon(sb);
        }
        return sb.toString();
    }
}
