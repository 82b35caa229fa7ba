package com.syrerio.itsrm.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;
import com.syrerio.itsrm.install.resources.SRMLPResources;

import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * This class starts or stop SRM server or agent for the selected component type
 */
public class SRMStartStopServerAgent extends ProductAction
{
    
	/**
	 * Values STOP 0 and START 1 are the choices offered by the BeanInfo editor for both action
	 * properties.
	 */
	public static final short STOP = 0;
	public static final short START = 1;
	boolean installSuccess = true ;
	/**
	 * Defaults: START on install, STOP on uninstall.
	 */
	private int iInstallAction = 1;
	private int iUnInstallAction = 0;
	// 4 = server, 2 = agent
	private int iCompType = 4;
	private SRMLPInstallInitialize SRMLPInit = new SRMLPInstallInitialize(); 

	
	/**
     * Returns the specified installation action
     */
	public int getInstallAction() {
	    return iInstallAction;
	} 

	/**
     * Sets the specified installation action
	 * @param installAction
     */
	public void setInstallAction( int installAction) {
	    this.iInstallAction = installAction ;
	}


	/**
     * Returns the specified unInstallAction
     */
	public int getUnInstallAction() {
	    return iUnInstallAction;
	} 

	/**
     * Sets the specified unInstallAction
	 * @param unInstallAction
     */
	public void setUnInstallAction( int unInstallAction) {
	    this.iUnInstallAction = unInstallAction ;
	}

	/**
     * Returns the specified Component type
     */
	public int getCompType() {
	    return iCompType;
	} 

	/**
     * Sets the specified compType
	 * @param compType
     */
	public void setCompType( int compType) {
	    this.iCompType = compType ;
	}
	
	/**
     * When the installation is started this method executes the following things.<p>
	 * 1. Starts or stops the selected component of the type 
     */
	public void install( ProductActionSupport support ) throws ProductException
	{	
		// installSuccess becomes true only once the call returns without throwing, so uninstall
		// skips undoing an install that failed.
		installSuccess = false ;
		
		startStopServerAgent(getInstallAction(), getCompType());

		installSuccess = true;	
	}

	/**
	 * A replace is handled exactly like a new install.
	 */
	public void replace( ProductAction paOldAction, ProductActionSupport support ) throws ProductException
	{
		install( support );
	}
	
	
	public void uninstall( ProductActionSupport support ) throws ProductException
	{

		// Skips the uninstall action when the earlier install did not complete.
		if( installSuccess == false )
		return;
		startStopServerAgent(getUnInstallAction(), getCompType());
	}
	
	
	/**
     * Starts or stops the given component type; does nothing here.
	 * @param iAction
	 * @param iCompType
     */
	void startStopServerAgent( int iAction, int iCompType)	
	{

	}
	
    /**
     * Builds the properties for this bean.
	 * @param support
     */    
	public void build( ProductBuilderSupport support )
	{
		try
		{
	 	   support.putResourceBundles( SRMLPResources.class.getName() );
		   support.putClass(AgentServerControl.class.getName() );
		}
		catch( IOException e ) 
		{
			logEvent( this, "err", e );
			new JOptionPane();
			JOptionPane.showMessageDialog(null,"BUILD Error: "+ e.getMessage());
		}
    }

	/**
	 * Clean up of stored files; does nothing here.
	 * @param strActSrcDir
	 * @param strTmpDest
	 */
	public void doCleanup(String strActSrcDir, String strTmpDest){
	}

	
	/**
     * Returns the value of the resource for the specified key
	 * @param strKeyName
     */
	public String getResValue(String strKeyName)
	{
		String strResValue = LocalizedStringResolver.resolve(SRMLPResources.class.getName(), strKeyName);

		if ((strResValue == null) || (strResValue.length() == 0)){
			ISMPInterface.MessageBox("ERROR", strKeyName);
		}
		
		return strResValue;	
	}
	
	/**
     * Returns the value of the resource for the specified key
	 * @param strKeyName
	 * @param strParams
     */ 
	public String getResValue(String strKeyName, String [] strParams)
	{
		String strResValue = LocalizedStringResolver.resolve(SRMLPResources.class.getName(), strKeyName, strParams);

		if ((strResValue == null) || (strResValue.length() == 0)){
			ISMPInterface.MessageBox("ERROR", strKeyName);
		}
		
		return strResValue;	
	}	
}
