/*
 * Static helpers for the optimizer screens. Numeric IDs become typed graph keys that are looked up
 * in inputs.storageInputs.optimizerInputModel to read a display name, a subsystem type, or a
 * pool's solid-state and mix-pool flags. The heat-map legend splits the utilization threshold into
 * quarter bands, and updateHeatMapLegend relabels it in place, so it depends on the exact
 * component layout that getHeatMapLegend and getLegendLabel build. The other helpers join step
 * text, round utilization values and turn reason codes into localized messages; the class holds no
 * state beyond its constants.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Optimizer utility that provides methods for working with Optimizer graphs and general properties
 * 
 */
public class OptimizerUtil {

    public static final int DEFAULT_THRESHOLD = 80;
    /**
     * Entity-type codes passed as entityType; they pick the key prefix in getEntityName, and
     * getEntitySubsystemType acts only on OPT_SUBSYSTEM_TYPE.
     */
    public static final int OPT_SUBSYSTEM_TYPE = 1;
    public static final int OPT_POOL_TYPE = 2;
    public static final int OPT_VOLUME_TYPE = 3;
    
    public static final Color WARNING_COLOR = new Color(248, 104, 0);
    public static final Color RUNNING_COLOR = new Color(8, 26, 158);
    public static final Color SUCCESS_COLOR = new Color(64, 136, 96);
    public static final Color FAILED_COLOR = new Color(248, 0, 0);
    
    
    
    /*
     * @param volumeId
     * @return GraphVolume.ID
     */
    private static GraphEntity.ID getGraphVolumeID(Integer volumeId) {
 	   // The key is "volume:" plus the decimal id, so 42 gives "volume:42"; a lookup finds the
 	   // entity only if the model holds the same key text.
 	   GraphVolume.ID id = new GraphVolume.ID("volume:" + volumeId.toString());
 	   return id;
    }
    	
    /*
     * @param poolId
     * @return GraphPool.ID
     */
    private static GraphEntity.ID getGraphPoolID(Integer poolId) {
 	   GraphPool.ID id = new GraphPool.ID("storagepool:" + poolId.toString());
 	   return id;
    }
        
    /*
     * @param ssId
     * @return GraphSubsystem.ID
     */
    private static GraphEntity.ID getGraphSubSystemID(Integer ssId) {
 	   GraphSubsystem.ID id = new GraphSubsystem.ID("subsystem:" + ssId.toString());
 	   return id;
    }
    
    /**
     * Builds the key for the given type, looks it up, and falls back to "Unknown" when nothing is
     * found.
     */
    public static String getEntityName(OptimizerInvoker inputs, Integer entityId, int entityType) {
       
    	SelectionGraphModel storageInputs = inputs.storageInputs;
    	String entityName = new String("Unknown");
    	GraphEntity.ID geId = null;
    	
    	// An entityType outside the three codes matches no case and leaves geId null, which is
    	// then passed to the lookup as is.
    	switch(entityType){
    	case OPT_SUBSYSTEM_TYPE:
    		geId = getGraphSubSystemID(entityId);
    		break;
    	case OPT_POOL_TYPE:
    		geId = getGraphPoolID(entityId);
    		break;
    	case OPT_VOLUME_TYPE:
    		geId = getGraphVolumeID(entityId);
    		break;
    	}
        
        GraphEntity ge = storageInputs.optimizerInputModel.get(geId);
    	if (ge != null){
    		entityName = ge.getDisplayName();
    	}
    	
    	return entityName;
    }
    
    /**
     * entityType is not consulted: the id is always treated as a pool. The flag is narrowed to
     * short, and a missing pool or a null flag gives 0.
     */
    public static short getSolidStateValue(OptimizerInvoker inputs, Integer entityId, int entityType){

    	GraphPool.ID id = new GraphPool.ID("storagepool:" + entityId.toString());
    	
        GraphPool gp = (GraphPool)inputs.storageInputs.optimizerInputModel.get(id);
        if (gp != null && gp.getSolidState() != null) {
        	return (short) gp.getSolidState().intValue();
        }
        return 0;           
    }
    
    /**
     * Reads the pool's mix-pool flag the same way as getSolidStateValue, with 0 for a missing pool
     * or a null flag.
     */
    public static short getMixPoolValue(OptimizerInvoker inputs, Integer entityId, int entityType){

    	GraphPool.ID id = new GraphPool.ID("storagepool:" + entityId.toString());
    	GraphPool gp = (GraphPool)inputs.storageInputs.optimizerInputModel.get(id);
    	short isMixPoolIntValue = 0;
    	if (gp != null && gp.getIsMixPool() != null) {
        	isMixPoolIntValue = (short) gp.getIsMixPool().intValue();
        }
    	// Only a stored 2 is remapped, to 3; every other value, including 0 for a missing pool, is
    	// returned unchanged.
    	if(isMixPoolIntValue == 2){
    		/*
    		 * A stored value of 2 is reported as 3
    		 */
    		return 3;
    	}
        return isMixPoolIntValue;     
    }
    
    
    
    /**
     * returns the svc portion of the pseudo script
     * @param invoker
     * @param subsystemId
     * @param sourceVolumeName
     * @param targetPoolName
     * @return
     */
	public static String getSvcPseudoscript(OptimizerInvoker invoker, 
									int subsystemId,
									String sourceVolumeName,
									String targetPoolName){
		// The subsystem id is boxed because getEntitySubsystemType takes an Integer. An unknown
		// subsystem yields "Unknown", which never equals MODEL_SVC, so the result is then the
		// empty string.
		String type = getEntitySubsystemType(invoker, new Integer(subsystemId),
												OPT_SUBSYSTEM_TYPE);
		String svcScript = "";
		if(type.equals(GraphSubsystem.MODEL_SVC)){
			// The message arguments go in the order target pool, then source volume.
			svcScript = MessageLog.getMessageNoID("STG9361M", 
											new Object[]{targetPoolName, sourceVolumeName});
		}
		return svcScript;	
	}


    /**
     * Any entityType other than OPT_SUBSYSTEM_TYPE skips the lookup and returns "Unknown".
     */
    public static String getEntitySubsystemType(OptimizerInvoker inputs, Integer entityId, int entityType) {
       
    	SelectionGraphModel storageInputs = inputs.storageInputs;
    	String entitySubsystemType = new String("Unknown");
    	GraphEntity.ID geId = null;
    	String type = entitySubsystemType;
    	
    	if(entityType == OPT_SUBSYSTEM_TYPE){
    		geId = getGraphSubSystemID(entityId);
            GraphSubsystem ge = (GraphSubsystem)storageInputs.optimizerInputModel.get(geId);
            if (ge != null){
            	type = ge.getType();
            }
    	}
		return type;
    }   
    
    
    
	/**
	 * create heat map legend
	 * @param inputs
	 * @return
	 */
    public static JPanel getHeatMapLegend(OptimizerInvoker inputs) {
            
        // Four equal bands run up to the threshold; for example, 80 gives a spread of 20.0.
        double spread = inputs.perfInputs.threshold / 4.0;
         
        JPanel hmlPanel = new JPanel();
        
        // The nesting is outer panel, then box, then grid as the box's second child (after the
        // gray label); updateHeatMapLegend walks exactly this path.
        Box hml = Box.createHorizontalBox();
        JPanel hml2 = new JPanel();
        // One row of six cells holds the white, green, cyan, yellow, orange and red bands, in that
        // order.
        hml2.setLayout(new GridLayout(1, 6, 0, 0));
        
        hml.add(getLegendLabel(Color.LIGHT_GRAY, GuiUtil.getString("STG0019T")));
        

        hml2.add(getLegendLabel(Color.WHITE, "0" + GuiUtil.getString("STG9390L")));
        hml2.add(getLegendLabel(Color.GREEN, "0 - " + spread + GuiUtil.getString("STG9390L")));
        hml2.add(getLegendLabel(Color.CYAN, spread + " - " + 2 * spread + GuiUtil.getString("STG9390L")));
        hml2.add(getLegendLabel(Color.YELLOW, 2 * spread + " - " + 3 * spread + GuiUtil.getString("STG9390L")));
        hml2.add(getLegendLabel(Color.ORANGE, 3 * spread + " - " + inputs.perfInputs.threshold + GuiUtil.getString("STG9390L")));
        hml2.add(getLegendLabel(Color.RED, " > " + inputs.perfInputs.threshold + GuiUtil.getString("STG9390L")));
        hml2.setPreferredSize(hml2.getMinimumSize());

        hml.add(hml2);        

        hmlPanel.add(hml);
        
        return hmlPanel;    
    }         

	/**
	 * to update the heat map legend values
	 * @param threshold : utilization threshold value
	 * @param hml : heat map legend panel
	 */
    public static void updateHeatMapLegend(int threshold, JPanel hml) {

    		// A threshold of 80 gives a spread of 20.0 and the labels "0 - 20.0", "20.0 - 40.0",
    		// "40.0 - 60.0", "60.0 - 80" and " > 80", each followed by the unit text.
    		double spread = threshold / 4.0;

		JLabel jl;
		// These casts assume a panel built by getHeatMapLegend; any other structure throws
		// ClassCastException or ArrayIndexOutOfBoundsException.
		Component [] components = hml.getComponents();
        	Component [] boxComponents = ((Box)components[0]).getComponents();
		Component [] legendPanels = ((JPanel)boxComponents[1]).getComponents();


		for (int i = 0; i < legendPanels.length; i++) {
			// Bands are matched by reference to the Color constants that getLegendLabel stored,
			// not by position. The label to update is the panel's first child.
			if (((JPanel)legendPanels[i]).getBackground() == Color.WHITE) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText("0" + GuiUtil.getString("STG9390L"));			
			} else if (((JPanel)legendPanels[i]).getBackground() == Color.GREEN) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText("0 - " + spread + GuiUtil.getString("STG9390L"));			
			} else if (((JPanel)legendPanels[i]).getBackground() == Color.CYAN) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText(spread + " - " + 2 * spread + GuiUtil.getString("STG9390L"));			
			} else if (((JPanel)legendPanels[i]).getBackground() == Color.YELLOW) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText(2 * spread + " - " + 3 * spread + GuiUtil.getString("STG9390L"));			
			} else if (((JPanel)legendPanels[i]).getBackground() == Color.ORANGE) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText(3 * spread + " - " + threshold + GuiUtil.getString("STG9390L"));			
			} else if (((JPanel)legendPanels[i]).getBackground() == Color.RED) {
				jl = (JLabel)(((JPanel)legendPanels[i]).getComponent(0));
				jl.setText(" > " + threshold + GuiUtil.getString("STG9390L"));			
			} 
		}
         
	   return;    
    }
    
    /**
     * Entries are separated by newlines, with none after the last; an empty array gives an empty,
     * read-only, line-wrapping area.
     */
    public static OptimizerTextArea getSteps(String[] steps) {

        OptimizerTextArea stepsArea = new OptimizerTextArea();
        stepsArea.setEditable(false);
        stepsArea.setLineWrap(true);
         
        int length = steps.length;
        for (int i = 0; i < length; i++) {
            stepsArea.append(steps[i]);
            if (length - i != 1) {
                stepsArea.append("\n");
            }
        }
        
        return stepsArea;
    }
    
    
	/**
	 * trim to 3 decimal places
	 * 
	 * @param value
	 *            a double value
	 * @return a double value
	 */
	public static double getTrimValue(double value) {
		// trim to 3 decimal places
		NumberFormat nf = NumberFormat.getInstance();
		// The formatter uses the default locale, and the same instance both formats and parses, so
		// its grouping and decimal separators round-trip. For example, 12.34567 formats as
		// "12.346" and parses back as 12.346.
		DecimalFormat df = (DecimalFormat)nf;
		df.setMaximumFractionDigits(3);
		String val = df.format(value);
		double utilValue = 0.0;
		try {
			utilValue = df.parse(val).doubleValue();
		}
		catch (ParseException pe) {
			// A parse failure is only printed, and the method then returns 0.0.
			pe.printStackTrace();
		}
		// Values above 100 are capped, so 123.4 returns 100.0; negative values are not raised.
		if (utilValue > 100.00) {
			utilValue = 100.00;
		}
		
		return utilValue;
	}    
    
    /**
     * Each legend band is a panel whose background is the given Color constant and whose only
     * child, at index 0, is the label; updateHeatMapLegend relies on both facts.
     */
    private static JPanel getLegendLabel(Color color, String text)
    {
        JPanel legendPanel = new JPanel();
        legendPanel.setBackground(color);
        JLabel legendLabel = new JLabel(text);
        legendPanel.add(legendLabel);
        
        return legendPanel;
    }

    /**
     * Get the reason display
     * @param reasonId
     * @return
     */
    public static String getReason(String reasonId)
    {
    	// A null reasonId returns the empty string.
    	String reason = "";
    	
    	if(reasonId != null)
    	{
    		// Input is expected as "CODE:value". Only the first two parts are read, so any text
    		// after a second colon is ignored.
    		String [] parts = reasonId.split(":");
    		if(parts.length >= 2)
    		{
    			String util = parts[1];
    			// Strips the localized unit text before parsing; replaceAll treats that text as a
    			// regular expression.
    			util = util.replaceAll(GuiUtil.getString("STG9390L"),"");
    			
    			double util_val = 0.0;
    			 try
    	            {
    	                // For example, "HDD:120" parses as 120.0, is clamped to "100", and gets
    	                // the unit text appended; an in-range value keeps its original digits.
    	                util_val = Double.parseDouble(util);
    	                if (util_val > 100.0)
    	                {
    	                	util = "100";
    	                }
    	                else if (util_val < 0.0)
    	                {
    	                	util = "0";
    	                }
    	                util = util + GuiUtil.getString("STG9390L");
    	            }
    	            catch (NumberFormatException nfe)
    	            {
    	            	// A value that does not parse is shown raw, including any unit text it
    	            	// carried.
    	            	util = parts[1];
    	            }
    	            

    	        
    			if(parts[0].equals("SMP"))
        		{
    				reason = GuiUtil.getString("STG9382M", util);
        		}
        		else if(parts[0].equals("HDD"))
        		{
        		 	reason = GuiUtil.getString("STG9383M", util);
        		}
        		else if(parts[0].equals("HA"))
        		{
        		 	reason = GuiUtil.getString("STG9384M", util);
        		}
        		else if(parts[0].equals("DA"))
        		{
        		 	reason = GuiUtil.getString("STG9385M", util);
        		}
                else 
                {
                    // A code that is not one of the four known codes returns the whole reasonId
                    // unchanged.
                    reason = reasonId;
                }

    		}
            else if (parts.length == 1 && parts[0].equals("EOL"))
            {
        			// The bare code "EOL", with no value part, has its own message.
        			reason = GuiUtil.getString("STG9372M");
            }
    		else
    		{
    		 	// Unexpected ...
    		 	reason = reasonId;
    		}
    	}
    	
    	return reason;
    }

}
