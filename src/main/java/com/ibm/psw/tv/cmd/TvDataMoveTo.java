package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.wcl.TvPopup;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Point;
import java.util.Iterator;

/**
 * This command moves the currently selected nodes so that their
 * combined bounding box is centered on the mouse coordinate.
 */
public class TvDataMoveTo extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDataMoveTo()
	{
		super();
	}

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		// find out what node was selected....
		TvPopup.CommandContext cmdCtx = TvCmdUtil.getPopupCommandContext(data);
		// Without a popup command context there is no selection to move, so the command does
		// nothing.
		if(cmdCtx == null) return;
		TvViewerContent vcSelected = cmdCtx.selected_;
		if(vcSelected.hasNode())
		{
			// target coordinate...
			TvTopoView tv = TvInternalCmdUtil.getTopoView(data);
			Point mousePt = TvCmdUtil.getMouseCoordinateValue(data);
			// The mouse point arrives in view coordinates; it is copied into an IlvPoint so the
			// transformer can convert it in place.
			IlvPoint pt = new IlvPoint(mousePt.x, mousePt.y);
			IlvManagerView mv = data.getModel().getManagerView();
			IlvTransformer t = mv.getTransformer();
			
			// inverse() mutates pt, so from here on pt is in manager coordinates, the same space
			// as the bounding boxes below.
			t.inverse(pt); // view coordinates to manager coordinates
			
			// Only the nodes of the selection are collected, so links and other content neither
			// widen the bounding box nor get moved.
			TvViewerContent vcNodes = new TvViewerContent();
			vcNodes.add(vcSelected.getNodeList());

			IlvRect bbox = tv.getBBoxOfVC(vcNodes);
			
			// One offset for the whole selection keeps the nodes' relative layout; e.g. a box
			// centered at (100,50) with the target at (130,40) moves every node by (+30,-10).
			float deltaX = (float)(pt.getX() - bbox.getCenterX());
			float deltaY = (float)(pt.getY() - bbox.getCenterY());

			IlvGrapher grapher = tv.getGrapher();
			for(Iterator iter = vcNodes.getNodeList().iterator(); iter.hasNext(); )
			{
				TvNode node = (TvNode)iter.next();
				IlvGraphic g = tv.getImplementation(node.getTag(), true);
				// Nodes with no graphic are skipped, but they still counted toward the bounding
				// box above.
				if(g == null) continue; // no graphic for this node
				IlvRect bb = g.boundingBox();
				
				// shift each node by the offset between the selection center and the target point
				grapher.moveObject(g, bb.x + deltaX, bb.y + deltaY, false);
			}
		}
	}
}
