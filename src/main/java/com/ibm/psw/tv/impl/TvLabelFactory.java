/*
 * Builds a text label for a rendering object and adds it to a grapher layer chosen by the object's
 * type. Node and link labels are also registered with the annealing label layout: a point or
 * polyline descriptor is built and handed to setLabelLayoutInfo, which marks the label in the
 * layout's labeling model and attaches the descriptor. The target graphic keeps a back-reference
 * to its label under OWNED_LABEL.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.TvUIStates;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.graphlayout.labellayout.IlvDefaultLabelingModel;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelDescriptor;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelLayout;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingPointLabelDescriptor;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingPolylineLabelDescriptor;

public class TvLabelFactory implements ITvViewerInstanceProperties
{

	// Each label associated to an object is added
	// to the property list of this object under the property id 
	public static final String LABEL_OWNER = "tv.label.owner" ;
	/**
	 * Property key that createLabel sets on the target graphic, holding the TvLabel created for
	 * it.
	 */
	public static final String OWNED_LABEL = "tv.owned.label" ;


	/**
	 * Returns null, and adds nothing to the grapher, when the object's UI state is secure or the
	 * label text is blank after trimming (for example "   ").
	 */
	public static final TvLabel createLabel(String labelTxt,
	                         IlvGrapher grapher, 
	                         IlvAnnealingLabelLayout layout, 
	                         IlvGraphic target, 
	                         TvRenderingObject ro, 
	                         TvViewerInstanceContext vic)
	{		
		// A null text falls back to the object's name, which then must not be null because the
		// text is trimmed below.
		if( labelTxt == null )
			labelTxt = ro.getName();
			
		TvLabel label = null;
		
		final TvUIStates uis = ro.getUIStates();
		if ( !uis.isSecure() && labelTxt.trim().length()!=0 )
		{
			label = new TvLabel(new IlvPoint(), labelTxt, ro, target, vic);
			// The target may be null, in which case no back-reference is stored.
			if( target != null )
				target.setProperty(OWNED_LABEL, label) ;
			
			switch(ro.getType()) 
			{
				case TvRenderingObject.TYPE_NODE : // node
				{
					// Node and link labels take their visibility from the UI state; free text
					// labels keep the label's own default visibility.
					label.setVisible( uis.isLabelRenderable() );
					grapher.addObject(label, TvLayer.NODE_LABELS.getIndex(), false);
					setNodeLabelLayoutInfo(layout, target, label);
					break ;
				}
				case TvRenderingObject.TYPE_LINK : // links
				case TvRenderingObject.TYPE_CONN :
				{
					label.setVisible( uis.isLabelRenderable() );
					grapher.addObject(label, TvLayer.LINK_LABELS.getIndex(), false);
					setLinkLabelLayoutInfo(layout, target, label);
					break ;
				}
				// Any other type is free text: it is placed at the object's own point and never
				// registered with the label layout, so the layout does not move it.
				default:
				{	
					grapher.addObject(label, TvLayer.FREE_TEXT.getIndex(), false);
					final RuPoint pos = ro.getPoint();
					label.move( pos.x, pos.y );
				}
			}                     		
					            	
			// Repaints the whole grapher, because each addObject call above passed false for
			// redraw.
			grapher.invalidateRegion(grapher.boundingBox());
		}							
		return label;
	}
	     
	private static void setLinkLabelLayoutInfo( IlvAnnealingLabelLayout layout, 
	                                            IlvGraphic link, 
	                                            TvLabel   label)
	{
	    // The target must be a TvLinkImpl for both link and connection types, or the cast throws
	    // ClassCastException.
	    IlvAnnealingPolylineLabelDescriptor ld = new IlvAnnealingPolylineLabelDescriptor( label, (TvLinkImpl)link, 0 );  
	    setLabelLayoutInfo( layout, label, ld);
	}
	
	private static void setNodeLabelLayoutInfo( IlvAnnealingLabelLayout layout, 
	                                            IlvGraphic node, 
	                                            TvLabel   label)
	{
	    IlvAnnealingPointLabelDescriptor ld = new IlvAnnealingPointLabelDescriptor( label, node, 1, 8 );  
	    setLabelLayoutInfo( layout, label, ld);
	}
	
	
	private static void setLabelLayoutInfo(IlvAnnealingLabelLayout labelLayout, 
	                                       TvLabel label, 
	                                       IlvAnnealingLabelDescriptor labelDesc)
	{
	    try {
	        		    
		    // The cast requires the layout to use an IlvDefaultLabelingModel; that failure, and
		    // any other, is printed and swallowed, leaving the label in the grapher without layout
		    // information.
		    IlvDefaultLabelingModel m = (IlvDefaultLabelingModel)labelLayout.getLabelingModel();
			m.setLabel(label, true);
			labelLayout.setLabelDescriptor(label, labelDesc);
			
	    } catch (Exception ex) {
	        ex.printStackTrace(); // RAS
	    }
	}



}
