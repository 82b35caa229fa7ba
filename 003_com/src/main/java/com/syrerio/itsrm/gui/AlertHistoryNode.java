package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * A leaf or branch node used to represent alerts in the AlertManager tree.
 * Each node identifies: <ul>
 * <li>the product for which the alert is being raised</li>
 * <li>the entity type for which the alert is being raised</li>
 * <li>an optional sub-product that further categorizes the alert</li>
 * <li>an optional set of types of change (a <code>productMask</code>)
 *     that further categorize the alert</li></ul> 
 * <br>
 * @see AlertLogDDI
 */
public class AlertHistoryNode extends Alertable
{
    /** This alert node's product code value. **/
    protected short productCode;
    /** This alert node's product type code value. **/
    protected short objectType;
    /** This alert node's subproduct code value. **/
    protected byte  subProduct;
    /** This alert node's product mask for specifying the types of changes. **/
    protected boolean[] productMask;

    /**
     * Creates a new alert node representing the requested product,
     * product-type and subproduct combination.
     * <br>Only leaf nodes manage alerts.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     * @param pObjectType  The product type value, such as <code>ENT_DEVICE</code>.
     * @param pSubProduct The subproduct value, or -1 if unknown.
     * @param isRoot true is this is the root of the tree
     */
    public AlertHistoryNode(short pProductCode, short pObjectType, byte pSubProduct, boolean isRoot)
    {
        // Only the root allows children; every other node is a leaf that shows alert data.
        setAllowsChildren(isRoot);
        productCode = pProductCode;
        subProduct  = pSubProduct;
        objectType  = pObjectType;
        String label;
        // Label order: the root gets a fixed label, a node with no object type (negative) gets
        // another, otherwise the object type's name.
        if (allowsChildren)
          label = MessageLog.getMessageNoID("STG1303L");
        else if (objectType < 0)
          label = MessageLog.getMessageNoID("STG0005T");
        else
          label = CreateOrEditDDI.getObjectTypeName(objectType);
        setUserObject(label);
        // Every node registers itself with AlertManager under its product, object type and
        // subproduct, whatever constructor is used.
        AlertManager.register(productCode, objectType, subProduct, this);
    }    

    /**
     * Creates a new alert node for the requested product and subproduct,
     * labelled with the given message.
     * <br>Only leaf nodes manage alerts.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     * @param msgID  The message ID of the node's label.
     * @param pSubProduct The subproduct value, or -1 if unknown.
     * @param isRoot true is this is the root of the tree
     */
    public AlertHistoryNode(short pProductCode, String msgID, byte pSubProduct, boolean isRoot)
    {
        setAllowsChildren(isRoot);
        productCode = pProductCode;
        subProduct  = pSubProduct;
        // Message-labelled nodes always have objectType -1, so select() builds a log display
        // without a NameList.
        objectType  = -1;
        setUserObject(MessageLog.getMessageNoID(msgID));
        AlertManager.register(productCode, objectType, subProduct, this);
    }
    
    /**
     * Creates a new alert node representing the requested product
     * and product-type combination.
     * <br>Only leaf nodes manage alerts.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     * @param pObjectType  The product type value, such as <code>ENT_DEVICE</code>.
     * @param isRoot true is this is the root of the tree
     */
    public AlertHistoryNode(short pProductCode, short pObjectType, boolean isRoot)
    {
        this(pProductCode, pObjectType, (byte)-1, isRoot);
    }    

    /**
     * Creates a new alert node for the requested product,
     * labelled with the given message.
     * <br>Only leaf nodes manage alerts.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     * @param msgID  The message ID of the node's label.
     * @param isRoot true is this is the root of the tree
     */
    public AlertHistoryNode(short pProductCode, String msgID, boolean isRoot)
    {
        this(pProductCode, msgID, (byte)-1, isRoot);
    }
    
    /**
     * Creates a new alert leaf node for the requested product.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     */
    public AlertHistoryNode(short pProductCode)
    {
        this(pProductCode, (short)-1, (byte)-1, false);
    }    

    /**
     * Creates a new alert leaf node for the requested product and subproduct.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     */
    public AlertHistoryNode(short pProductCode, byte pSubProduct)
    {
        this(pProductCode, (short)-1, pSubProduct, false);
    }    

    /**
     * Creates a new alert leaf node for the requested product and product type.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     */
    public AlertHistoryNode(short pProductCode, short pObjectType)
    {
        this(pProductCode, pObjectType, (byte)-1, false);
    }    

    /**
     * Creates a new alert leaf node for the requested product,
     * product type and subproduct.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     */
    public AlertHistoryNode(short pProductCode, short pObjectType, byte pSubProduct)
    {
        this(pProductCode, pObjectType, pSubProduct, false);
    }    

    /**
     * Creates a new alert node for the requested product.
     * @param pProductCode The product code value, such as <code>PRD_ITSRM</code>.
     * @param isRoot true is this is the root of the tree
     */
    public AlertHistoryNode(short pProductCode, boolean isRoot)
    {
        this(pProductCode, (short)-1, (byte)-1, isRoot);
    }    


    /** See if this node should display data or expand. May be overridden. */
    public void select(TreeSelectionEvent e)
    {
      if (allowsChildren)  // A branch just becomes selectable
        selectable = true;
      else
      {
        // Else, if it's a leaf, display its data
        DataDisplayInfo DDI;
        // A negative object type means no entity filter. Otherwise a NameList with ID -1 carries
        // the object type as nlInfo. productMask is never set in this class, so it is whatever a
        // subclass assigns, otherwise null.
        if(objectType < 0)
          DDI = new AlertLogDDI(productCode, subProduct, productMask, true);
        else
        {
    	  NameList obj = new NameList();
    	  obj.nlID = -1;
    	  obj.nlInfo = objectType;
          DDI = new AlertLogDDI(obj, productCode, subProduct, productMask, true);
        }
        DDI.reDisplay();
      }
    }
    
}  // EOF class AlertHistoryNode
