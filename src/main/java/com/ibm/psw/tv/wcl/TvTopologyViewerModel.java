/*
 * Renders a topology graph held by a TvTopoView into images for a web image viewport and turns
 * clicks into selection changes. getView draws the current view rectangle at the rendered size
 * through MSS. getOverview draws the whole world rectangle, shrunk to fit the requested bounds,
 * through MSSOverview. Both go through generateImage, which counts requests, sets the viewer's
 * rendering state while drawing and falls back to a default image on failure. select uses
 * getContext to find the graphic and label under a point, updates the manager's selection and
 * announces the result to named property listeners. updateModel recomputes the world rectangle and
 * fires a content-change event while the content flag is set.
 */
package com.ibm.psw.tv.wcl;

import com.ibm.psw.reuse.data.RuBitSet;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.gen.RuUilSingletons;
import com.ibm.psw.reuse.ras.IRuRASData;
import com.ibm.psw.reuse.ras.IRuRASDataProvider;
import com.ibm.psw.reuse.ras.RuCounters;
import com.ibm.psw.reuse.ras.RuRASDataList;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.api.ITvGlobalProperties;
import com.ibm.psw.tv.api.ITvViewerInstanceProperties;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.ITvDataModel;
import com.ibm.psw.tv.data.TvDataModel;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.tv.impl.ITvGraphicObject;
import com.ibm.psw.tv.impl.TvLabel;
import com.ibm.psw.tv.impl.TvRectUtil;
import com.ibm.psw.tv.impl.TvTopoUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;
import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.uil.util.threadsafe.IUilNamedPropertyChangeSource;
import com.ibm.psw.wcl.components.viewer.ImageViewportModel;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.PropertyChangeHandler;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.markup.IJPEGQualityProvider;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvUtil;
import ilog.views.servlet.IlvManagerServletSupport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 Model for the Topology Viewer component on the Web Component Library.<br>
 */
public class TvTopologyViewerModel extends ImageViewportModel implements IJPEGQualityProvider, 
			IRuRASDataProvider, IUilNamedPropertyChangeSource, IUilServiceabilityProvider {

	private static final String COPYRIGHT = "Acme Licensed Internal Code (See Note)\n(C) Copyright Acme Widgets 1990-2006\nProperty of Acme Widgets. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Acme Widgets.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

	// ////////////////////////////////////////////////////////
	// Constants
	// ////////////////////////////////////////////////////////

	private static final String CN = RuRasUtil.traceNameFor(TvTopologyViewerModel.class);

	// Tracing Constants
	private static final IUilServiceability.Context SC_CON, SC_GI, SC_GO, SC_GV, SC_SEL;
	static {
		// The first argument is 1 for construction and image generation and 2 for the per-request
		// view, overview and selection paths. The last argument names the traced class or method.
		SC_CON = new IUilServiceability.Context(1, TvTopologyViewerModel.CN, RuRasUtil.classOf(TvTopologyViewerModel.class));
		SC_GI  = new IUilServiceability.Context(1, TvTopologyViewerModel.CN, "generateImage");
		SC_GO  = new IUilServiceability.Context(2, TvTopologyViewerModel.CN, "getOverview");
		SC_GV  = new IUilServiceability.Context(2, TvTopologyViewerModel.CN, "getView");
		SC_SEL  = new IUilServiceability.Context(2, TvTopologyViewerModel.CN, "select");
	}

	// Property Names
	public static final String 	NP_READY_TO_DRAW = 
			TvTopologyViewerModel.CN + ".readyToDraw",
				
			NP_CONTENT_CHANGED = 
			TvTopologyViewerModel.CN + ".contentChanged",
				
			NP_SELECTION_CHANGED = 
			TvTopologyViewerModel.CN + ".selectionChanged";
			
	// RAS Constants
	private static final int I_GET_PRIMARY = 0;
	/**
	 * Indexes into stats_. generateImage increments index 0 for rendering state 1 and index 1 for
	 * any other state. I_TOTAL is the counter count, and cvItemLabels must give one label per
	 * index in the same order.
	 */
	private static final int I_GET_OVERVIEW = 1;
	private static final int I_TOTAL = 2;
	private static final String[] cvItemLabels = {"Primary view requests",	"Overview requests"};
	
	static {
		// Runs once, when the class loads, before any model is constructed.
		IlvUtil.SetDeltaLine(5f);
	}
	
	// ////////////////////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////////////////////

	public TvTopologyViewerModel(TvGlobalSupport gs, TvViewerInstanceContext vic) {
		super(null);

		// Tracing
		boolean tracing = gs.isServiceabilityActive();
		// The flag is read once so that every traced entry is paired with an exit, even if tracing
		// is switched on or off midway.
		if (tracing) {
			gs.getServiceability().entry(TvTopologyViewerModel.SC_CON);
		}

		// Store Global Support and Viewer Instance Context
		this.GS_ = gs;
		// Both are kept as fields, but getVIC and getGlobalSupport read the context back from
		// viewer_, which is built from the same vic below.
		this.VIC_ = vic;

		// Create Topology Viewer
		this.viewer_ = new TvTopoView(vic);
		// viewer_ must exist before the RAS setup below, because getTopologyDataModel reaches the
		// data model through it.
		this.viewer_.setVisible(true);
		this.viewer_.setRedrawMode(1);

		// Setup RAS
		this.stats_ = new RuCounters(I_TOTAL, RuSeqNumber.nextTag(), CN + " Statistics", cvItemLabels);
		
		this.RDL_ = new RuRASDataList("Topology Viewer Model");
		this.RDL_.add(this.stats_);
		// The cast requires the viewer's data model to be a TvDataModel; any other ITvDataModel
		// makes construction fail with a ClassCastException.
		this.RDL_.add(((TvDataModel) this.getTopologyDataModel()).provideRASData());

		// Tracing
		if (tracing) {
			gs.getServiceability().exit(TvTopologyViewerModel.SC_CON, this);
		}
	}
	
	/**
	 * Returns the list built in the constructor: this model's counters followed by the data
	 * model's own RAS data.
	 */
	public final IRuRASData provideRASData() {
		return RDL_;
	}

	// ////////////////////////////////////////////////////
	// Construction Support
	// ////////////////////////////////////////////////////

	final TvTopoView getInternalViewer() {
		return this.viewer_;
	}

	
	/**
	 * mss_ is transient, so after deserialization it is null and is rebuilt here on first use.
	 */
	private final MSS getMSS() {
		if (mss_ == null) {
			mss_ = new MSS();
		}
		return mss_;
	}
	/**
	 * Each new MSSOverview owns a fresh overview IlvManagerView, so rebuilding it after
	 * deserialization also replaces that view.
	 */
	private final MSSOverview getMSS_Overview() {
		if (mss_overview == null) {
			mss_overview = new MSSOverview();
		}
		return mss_overview;
	}
	
	// ////////////////////////////////////////////////////
	// Utility Methods
	// ////////////////////////////////////////////////////

	public final ITvDataModel getTopologyDataModel() {
		return this.viewer_.getModel();
	}

	/**
	 * Read from viewer_ rather than the VIC_ field.
	 */
	public final TvViewerInstanceContext getVIC() {
		return this.viewer_.getContext();
	}

	public final TvGlobalSupport getGlobalSupport() {
		return this.getVIC().getGlobalSupport();
	}

	/**
	 * ofViewer selects the visibility set: true for the primary view, false for the overview. Only
	 * bits 0 to TvLayer.getDefinedCount()-1 are checked, and each set bit becomes the manager
	 * layer name at that index. For example, with four defined layers and bits 0 and 2 set, the
	 * result is the names of layers 0 and 2.
	 */
	private final String[] getVisibleLayers(boolean ofViewer) {
		RuBitSet bs = this.getVIC().getVIP().getLayerVisibility(ofViewer);
		Vector layers = new Vector(TvLayer.getDefinedCount());
	
		for (int i=0; i < TvLayer.getDefinedCount(); i++) {
			if (bs.get(i)) {
				layers.addElement(this.viewer_.getManager().getLayerName(i));
			}
		}
	
		// Gives an empty array when no layer is visible.
		String[] sLayers = new String[layers.size()];
		layers.toArray(sLayers);
	
		return sLayers;
	}
	
	// ////////////////////////////////////////////////////////
	// Rendering
	// ////////////////////////////////////////////////////////

	// JPEG Quality Provider property
	private float quality_ = 0.8f;

	/**
	 * Returns 0.8 until the first getView or getOverview call. After that it holds the value set
	 * by whichever of the two ran last.
	 */
	public final float getJPEGQuality() {
		return this.quality_;
	}

	/**
	 * jqIndex is a viewer instance property key; its double value is narrowed to float.
	 */
	private final void setQuality(byte jqIndex) {
		this.quality_ = (float) this.viewer_.getContext().getVIP().getDouble(jqIndex);
	}
	
	// Manager view of the primary rendering, obtained lazily in getView
	private IlvManagerView 	managerView_;

	public final Object getView(AContext rc) {
		// Tracing
		boolean tracing = this.isServiceabilityActive();
		if (tracing) {
			this.getServiceability().entry(TvTopologyViewerModel.SC_GV, rc);
		}

		// Fired before any drawing so listeners can prepare the content. It has no effect until a
		// listener has been added.
		this.firePC(NP_READY_TO_DRAW);

		// Set Quality
		this.setQuality(ITvViewerInstanceProperties.VPD_JPEG_QUALITY);

		// Generate Image
		Object result = this.generateImage(
			(byte) 1,
			rc,
			TvRectUtil.make(this.getViewRectangle()),
			this.getRenderedWidth(),
			this.getRenderedHeight(),
			this.getVisibleLayers(true),
			this.getMSS()
		);
		
		// Cached on the first successful call. MSS.getManagerView returns viewer_ itself, so
		// getManagerView() answers null until getView has run. A failure is traced under the
		// generateImage context and retried on the next call.
		if (managerView_ == null) {
			try {
				managerView_ = this.getMSS().getManagerView((HttpServletRequest) rc.getRequest());
			} catch (Exception e) {
				if (this.isServiceabilityAvailable()) {
					this.getServiceability().exception(TvTopologyViewerModel.SC_GI, e);
				}
			}
		}
		
		// Tracing
		if (tracing) {
			this.getServiceability().exit(TvTopologyViewerModel.SC_GV);
		}

		return result;
	}

	/**
	 * The overview always covers the whole world rectangle and uses the overview layer visibility
	 * and quality, rendering through its own MSSOverview view.
	 */
	public final Object getOverview(AContext rc, int width, int height) {
		Rectangle worldRect = getWorldRectangle();
		// worldRect_ is set only by updateModel, so calling it here lets an overview be drawn
		// before the first update. This may also fire the pending content-change event.
		if (worldRect == null) {
			updateModel(rc);
			worldRect = getWorldRectangle();
		}

		// Tracing
		boolean tracing = this.isServiceabilityActive();
		if (tracing) {
			this.getServiceability().entry(TvTopologyViewerModel.SC_GO, rc, worldRect);
		}

		// Set Quality
		this.setQuality(ITvViewerInstanceProperties.VPD_JPEG_QUALITY_OVERVIEW);

		// Calculate Overview dimensions
		Dimension dimension = getOverviewDimension(width, height);

		// Generate Image
		Object result = this.generateImage(
			(byte) 2,
			rc,
			TvRectUtil.make(worldRect),
			dimension.width,
			dimension.height,
			this.getVisibleLayers(false),
			this.getMSS_Overview()
		);

		// Tracing
		if (tracing) {
			this.getServiceability().exit(TvTopologyViewerModel.SC_GO, dimension);
		}

		return result;
	}

	/**
	 * rs is the rendering state set on the viewer for the duration of the draw: 1 for the primary
	 * view and 2 for the overview. ss supplies the servlet-support renderer and its manager view.
	 */
	private final Image generateImage(
		byte rs,
		AContext rc,
		IlvRect bbox, 
		int width, 
		int height, 
		String[] layers,
		ITvServletSupport ss) {
				
		// Tracing
		boolean tracing = this.isServiceabilityActive();
		if (tracing) {
			this.getServiceability().entry(
				TvTopologyViewerModel.SC_GI,
				UilMessageFormat.format(
					"Rendering={0}, qual={4}, {2}x{3}, bbox=[{1}]",
					new Object[] {
						Byte.toString(rs), 
						bbox.toString(),
						Integer.toString(width),
						Integer.toString(height),
						Float.toString(this.getJPEGQuality())
					}
				)
			);
		}

		// Increment RAS counters
		this.stats_.increment(rs == 1 ? I_GET_PRIMARY : I_GET_OVERVIEW);

		Image result = null;
		try {
			// Set before drawing so graphics can tell a primary render from an overview render.
			this.viewer_.setRenderingState(rs);
			TvViewerInstanceProperties vip = this.viewer_.getContext().getVIP();

			// The background comes from the instance property VPC_BKG. Output is always opaque
			// because transparent is false.
			result = ss.generateImage(rc, bbox, width, height, layers, vip.getColor(ITvViewerInstanceProperties.VPC_BKG), false);
		} catch (Exception e) {
			if (this.isServiceabilityAvailable()) {
				this.getServiceability().exception(TvTopologyViewerModel.SC_GI, e);
			}

			// Any exception, including a ServletException from the support class, is traced and
			// answered with the shared default image, so callers never receive null from this
			// path.
			result = RuUilSingletons.getDefaultImage().getImage();

		} finally {
			// Always reset to 0, even after a failure, so the viewer is not left in a rendering
			// state.
			this.viewer_.setRenderingState((byte) 0);
		}

		// Tracing
		if (tracing) {
			this.getServiceability().exit(TvTopologyViewerModel.SC_GI, result);
		}

		return result;
	}

	/**
	 * Only the longer rendered edge is bound to its maximum; the other edge follows the aspect
	 * ratio and is not compared with its own maximum. For example, rendered 800x400 with bounds
	 * 200x200 gives a height of round(200/800*400)=100, so 200x100. Rendered 300x600 with bounds
	 * 200x150 gives a width of round(150/600*300)=75, so 75x150. A square rendering takes the
	 * height branch.
	 */
	private final Dimension getOverviewDimension(int maxWidth, int maxHeight) {

		double rW = this.getRenderedWidth();
		double rH = this.getRenderedHeight();

		// Fit to longer edge
		if (rW > rH) {
			rH = Math.round(maxWidth / rW * rH);
			rW = maxWidth;
		} else {
			rW = Math.round(maxHeight / rH * rW);
			rH = maxHeight;
		}

		return new Dimension((int) rW, (int) rH);
	}

	/**
	 * Read from the global properties on each call, so changes there take effect immediately.
	 */
	public final double getZoomIncrement() {
		return this.getVIC().getGlobalSupport().getGlobalProperties().getDouble(ITvGlobalProperties.GPD_ZOOM_DELTA);
	}

	public final int getPanIncrement() {
		return this.getVIC().getGlobalSupport().getGlobalProperties().getNumber(ITvGlobalProperties.GPN_PAN_DELTA);
	}
	
	// ////////////////////////////////////////////////////////
	// Selection Support
	// ////////////////////////////////////////////////////////

	//
	// Sets the current selection in the associated TvTopoView (viewer_) and updating the model's selection state.
	//
	public void select(AContext aContext, int x, int y) {
		IlvManager m = this.viewer_.getManager();
	
		// Selection state before we are done
		TvViewerContent vcSel = new TvViewerContent();
	
		// Get context for coordinates
		xContext context = this.getContext(x, y);

		// Tracing
		boolean tracing = this.getGlobalSupport().isServiceabilityActive();
		if (tracing) {
			this.getGlobalSupport().getServiceability().entry(
				TvTopologyViewerModel.SC_SEL,
				UilMessageFormat.format(
					"mouse={0}; over obect?={1}",
					new Object[] {RuEncode.asString(context.mousePos_), RuEncode.asString(context.onObject())}
				)
			);
		}

		// A background click clears every selection. vcSel stays empty, so listeners are told that
		// nothing is selected.
		if (context.onBackground()) {
			// Deselect everything
			m.deSelectAll(false);
	
		} else {
			// Deselect Previously Selected
			if (this.isSingleSelect()) {
				// In single-select mode the earlier selection is cleared and vcSel starts empty.
				// Otherwise it starts from the selection captured by getContext before this click.
				m.deSelectAll(false);
			} else {
				vcSel = context.selected_;
			}
	
			if (context.ro_.getUIStates().isSelectable()) {
				// Toggles the hit object: clicking an object that is already selected deselects it
				// together with its label.
				boolean newSelection = !context.isSelected_;
				
				// Select/Deselect the hit object and label if selectible
				if (context.topology_ != null) {
					m.setSelected((IlvGraphic) context.topology_, newSelection, false);
				} 
				if (context.label_ != null) {
					m.setSelected(context.label_, newSelection, false);
				}
					
				// Update VC
				if (newSelection) {
					// In multi-select mode this adds to the snapshot taken before the click. In
					// single-select mode it is the only entry.
					vcSel.addInstance(context.getModelObject());
				} else {
					// Retrieve from herein the specialized "getCurrentlySelected"
					vcSel = this.getCurrentlySelected();
				}
			}
		}
		
		// Fire select change
		this.selectionChanged(vcSel, aContext);
		
		// Tracing
		if (tracing) {
			this.getGlobalSupport().getServiceability().exit(TvTopologyViewerModel.SC_SEL, vcSel);
		}
	}

	// SingleSelect Property
	private boolean isSingleSelect_;

	/**
	 * Defaults to false, so without setSingleSelect(true) clicks add to the existing selection.
	 */
	public final boolean isSingleSelect() {
		return this.isSingleSelect_;
	}

	public final void setSingleSelect(boolean isSingleSelect) {
		this.isSingleSelect_ = isSingleSelect;
	}

	/**
	 * Carries the topology graphic and its label found under a point, alongside the fields
	 * inherited for popup handling.
	 */
	static class xContext extends TvPopup.ContextAtRequest {
		ITvGraphicObject topology_; // Corresponding topology node
									// representing the graphic object
		TvLabel label_; // Label of the topology node
		
		xContext(int x, int y, TvViewerContent selected) {
			super(x, y, selected);
		}
	}

	//
	// Determine if we are over an object such as a Topology node graphic or the label of same.
	//	
	final xContext getContext(int x, int y) {

		// The context is seeded with the selection as it stands before any change, which select
		// later uses as the base for multi-selection.
		xContext result = new xContext(x, y, this.getCurrentlySelected());
		IlvPoint p = new IlvPoint(x, y);
		IlvManager m = this.viewer_.getManager();
		IlvGraphic go = m.getObject(p, this.viewer_);
		if (go != null) {
		
			if (go instanceof ITvGraphicObject) {
				TvRenderingObject ro = TvTopoUtil.getGraphicRO(go);
				// The hit fields are filled only for an ITvGraphicObject that has no rendering
				// object or a selectable one. Any other hit leaves them at their defaults.
				if (ro == null || ro.getUIStates().isSelectable()) {
					// Within object
					result.isSelected_ = m.isSelected(go);
	
					if (go instanceof TvLabel) {
						result.label_ = (TvLabel) go;
						// A hit on a label resolves to its owning node through the
						// "tv.label.owner" property, and the rendering object is taken from that
						// owner.
						result.topology_ = (ITvGraphicObject) go.getProperty("tv.label.owner");
						result.ro_ = result.topology_.getRO();
					} else {
						// A hit on a node looks up its label through "tv.owned.label"; this is
						// null when the node has no label.
						result.label_ = (TvLabel) go.getProperty("tv.owned.label");
						result.topology_ = (ITvGraphicObject) go;
						result.ro_ = ro;
					}
	
				}
			}
		}
	
		return result;
	}

	public final TvViewerContent getCurrentlySelected() {
		return this.viewer_.getCurrentlySelected();
	}

	// ////////////////////////////////////////////////////////
	// Zoom Support
	// ////////////////////////////////////////////////////////

	public final double getTopologyZoomLevel() {
		// The topology zoom level is the inverse of the inherited viewport zoom: level 2
		// corresponds to an inherited zoom of 0.5.
		return 1d / this.getZoom();
	}

	public final void setTopologyZoomLevel(double zoom) {
		this.setZoom(1d / zoom);
	}

	public final void setTopologyMaxZoomLevel(double zoom) {
		// Because the two scales are inverted, a maximum topology zoom becomes the inherited
		// minimum: a maximum of 4 sets a minimum of 0.25.
		this.setMinZoom(1d / zoom);
	}

	// ////////////////////////////////////////////////////////
	// Accessible Data
	// ////////////////////////////////////////////////////////
	
	public final IlvManagerView getManagerView() {
		// Null until the first successful getView call.
		return managerView_;
	}
	
	// ////////////////////////////////////////////////////////
	// Topology Model Updating
	// ////////////////////////////////////////////////////////

	private Rectangle worldRect_;

	public Rectangle getWorldRectangle() {
		return worldRect_;
	}
	
	/**
	 * The world rectangle is recomputed on every call. The content event fires only while
	 * contentChanged_ is true and then clears the flag, so the first call after construction, or
	 * after setContentChanged(true), fires once.
	 */
	public final void updateModel(AContext rc) {
		HttpServletRequest req = (HttpServletRequest) rc.getRequest();
		worldRect_ = calculateWorldRectangle(req);
		
		if (contentChanged_) {
			this.firePC(NP_CONTENT_CHANGED);
			this.setContentChanged(false);
		}
	}

	/**
	 * The bounding box comes from the primary MSS, measured against viewer_, and is used for both
	 * the view and the overview. The box is at least 100 by 100 and is then widened or heightened
	 * to the rendered aspect ratio, keeping the box centred. For example, a box of 60x300 at
	 * (10,20) rendered at 400x300 becomes 100x300. nW is then 300/300*400=400, so xDiff=150 and
	 * the result is (-140,20,400,300).
	 */
	private Rectangle calculateWorldRectangle(HttpServletRequest req) {
		Rectangle worldRect = getMSS().getManagerBBox(req);
		
		// Establish a minimal size
		double wW = Math.max(100, worldRect.getWidth());
		double wH = Math.max(100, worldRect.getHeight());
		
		// Adjust to maintain aspect ratio
		double rW = this.getRenderedWidth();
		double rH = this.getRenderedHeight();
		double nW = 0;
		double nH = 0;
			
		double wFactor = wH / rH;
		double hFactor = wW / rW;
			
		// Scale based on maintaining aspect ratio
		nH = wH;
		nW = wFactor * rW;

		// If the new width doesn't overlap the graphic, then the height is
		// too short, our other assumption is correct - recalculate
		if (nW < wW) {
			nW = wW;
			nH = hFactor * rH;
		}

		int xDiff = (int) Math.abs((nW - wW) / 2);
		int yDiff = (int) Math.abs((nH - wH) / 2);

		worldRect = new Rectangle(
			worldRect.x - xDiff,
			worldRect.y - yDiff,
			(int) nW,
			(int) nH);
		return worldRect;
	}

	// Indicates that there is new content
	private boolean contentChanged_ = true;

	/**
	 * Set to true to make the next updateModel fire NP_CONTENT_CHANGED.
	 */
	public final void setContentChanged(boolean changed) {
		contentChanged_ = changed;
	}

	///////////////////////////////////////////////////
	// Instance Members
	///////////////////////////////////////////////////

	// Statistics
	private final RuCounters stats_;
	
	/**
	 * Built once in the constructor and returned by provideRASData.
	 */
	private final RuRASDataList RDL_;
	
	// PCH
	private PropertyChangeHandler PCH_;

	// Overall contained UI component
	private final TvTopoView viewer_;

	// Global Support
	private final TvGlobalSupport GS_;

	// Viewer Instance Context
	private final TvViewerInstanceContext VIC_;

	// Used to generate images of the view and of the overview
	private transient MSS mss_;
	/**
	 * The nested support objects reach this model's viewer_, so each serves only this instance.
	 */
	private transient MSSOverview mss_overview;
	
	///////////////////////////////////////////////////
	// Nested Classes
	///////////////////////////////////////////////////
	
	//Default ManagerServletSupport. 
	private class MSS extends IlvManagerServletSupport implements ITvServletSupport  {
		
		/**
		 * Adapts the AContext to the servlet request the library method expects.
		 */
		public BufferedImage generateImage(
				AContext context,
				IlvRect corridor,
				int mapWidth,
				int mapHeight,
				String[] layers,
				Color bgColor,
				boolean transparent) throws ServletException {
			return super.generateImage(
					(HttpServletRequest)context.getRequest(),
					corridor, 
					mapWidth, 
					mapHeight, 
					layers,
					bgColor,
					transparent);
		}
			
			
		/**
		 * It returns the IlvManagerView where the image has to be generated
		 */
		public final IlvManagerView getManagerView(HttpServletRequest request)
				throws ServletException {
			// Primary images are drawn through the live viewer view itself.
			return viewer_;
		}
		
		public Rectangle getManagerBBox(HttpServletRequest req) {
			Rectangle worldRect = null;
			try {
				// The library computes the manager's bounding box as seen through this class's
				// view.
				IlvRect world = super.getManagerBBox(req, getManagerView(req));
				worldRect = TvRectUtil.make(world);
			}
			catch (Exception e) {
				// On failure the trace is printed and null is returned.
				e.printStackTrace();
			}
			return worldRect;
		}
	}
	
	///////////////////////////////////////////////////////////////

	private class MSSOverview extends IlvManagerServletSupport implements ITvServletSupport {
		
		/**
		 * A second view over viewer_'s manager, so the overview shares the graphics but not the
		 * view.
		 */
		private IlvManagerView view_;
		
		
		public BufferedImage generateImage(
				AContext context,
				IlvRect corridor,
				int mapWidth,
				int mapHeight,
				String[] layers,
				Color bgColor,
				boolean transparent) throws ServletException {
			return super.generateImage(
					(HttpServletRequest)context.getRequest(),
					corridor, 
					mapWidth, 
					mapHeight, 
					layers,
					bgColor,
					transparent);
		}
			
			
		/**
		 * It returns the IlvManagerView where the image has to be generated
		 */
		public final IlvManagerView getManagerView(HttpServletRequest request)
				throws ServletException {
			// Created once per MSSOverview instance and reused for every overview render.
			if (view_ == null) {
				view_ = new IlvManagerView(viewer_.getManager());
			}
			return view_;
		}
		
		public Rectangle getManagerBBox(HttpServletRequest req) {
			Rectangle worldRect = null;
			try {
				IlvRect world = super.getManagerBBox(req, getManagerView(req));
				worldRect = TvRectUtil.make(world);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return worldRect;
		}
	}
	
	///////////////////////////////////////////////////
	// RAS Support
	///////////////////////////////////////////////////

	public final boolean isServiceabilityAvailable() {
		// All serviceability calls go through the global support reached from viewer_'s context.
		return this.getGlobalSupport().isServiceabilityAvailable();
	}

	public final boolean isServiceabilityActive() {
		return this.getGlobalSupport().isServiceabilityActive();
	}

	public final IUilServiceability getServiceability() {
		return this.getGlobalSupport().getServiceability();
	}

	///////////////////////////////////////////////////
	// Serialization Support
	///////////////////////////////////////////////////

	public void disassemble(AContext context) {
		// Handler state is taken apart before the superclass, and reassemble restores it in the
		// reverse order.
		if (this.hasPCH()) {
			this.getPCH().disassemble(context);
		}
		super.disassemble(context);
	}

	public void reassemble(AContext context) throws ReassembleException {
		super.reassemble(context);
		if (this.hasPCH()) {
			this.getPCH().reassemble(context);
		}
	}
	
	///////////////////////////////////////////////////
	// INamedPropertyChangeSource Impl
	///////////////////////////////////////////////////

	public final void addPropertyChangeListener(
		String propertyName,
		PropertyChangeListener listener) {
		// The only method that creates the handler. Removing, querying and firing all do nothing
		// until a listener has been added here.
		this.getPCH().addPropertyChangeListener(propertyName, listener);
	}

	public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		if (this.hasPCH()) {
			this.getPCH().removePropertyChangeListener(propertyName, listener);
		}
	}

	public final boolean hasListeners(String propertyName) {
		return this.hasPCH() ? this.getPCH().hasListeners(propertyName) : false;
	}

	private final PropertyChangeHandler getPCH() {
		if (this.PCH_ == null) {
			this.PCH_ = new PropertyChangeHandler(this);
		}
		return this.PCH_;
	}

	private final boolean hasPCH() {
		return this.PCH_ != null;
	}
	
	private final void firePC(String propertyName) {
		// Sends a null new value, and the old value becomes the property name itself.
		this.firePC(propertyName, null);
	}

	private final void firePC(String propertyName, Object newValue) {
		this.firePC(propertyName, newValue, propertyName);
	}
	/**
	 * The parameters are new value then old value, but the handler receives old value then new
	 * value.
	 */
	private final void firePC(String propertyName, Object newValue, Object oldValue) {
		if (this.hasPCH()) {
			this.getPCH().firePropertyChange(propertyName, oldValue, newValue);
		}
	}
	/**
	 * The selection content travels as the new value, and the AContext fills the old-value slot.
	 */
	public final void selectionChanged(TvViewerContent selVC, AContext context) {
		this.firePC(NP_SELECTION_CHANGED, selVC, context);	
	}
}
