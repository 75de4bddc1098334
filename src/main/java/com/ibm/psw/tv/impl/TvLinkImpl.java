package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.tv.api.ITvConstants;
import com.ibm.psw.tv.api.TvAdornmentSet;
import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.api.TvViewerInstanceProperties;
import com.ibm.psw.tv.cmd.TvLayer;
import com.ibm.psw.tv.data.ITvFieldAccessLinkData;
import com.ibm.psw.tv.data.TvResType;
import com.ibm.psw.tv.data.rendering.TvRenderingObject;
import com.ibm.psw.wcl.core.WComponent;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphic.IlvRectangle;
import ilog.views.graphlayout.labellayout.annealing.IlvAnnealingLabelLayout;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Class that creates a connection or attribute link on the Topology View.
 */
public class TvLinkImpl extends IlvPolylineLinkImage implements
		ITvConstants, ITvGraphicObject {
	static final long serialVersionUID = 3544154984477739512L;
	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n(C) Copyright Examplesoft Inc. 1990-2006\nProperty of Examplesoft. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Examplesoft Inc..\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	/**
	 * This class's property set's type
	 */
	public static final int TYPE_LINK_IMPL = WComponent.getWComponentType();

	/**
	 * The threshold used for zoom determination when drawing the arrows
	 */
	private static final float ARROW_ZOOM_THRESHOLD = 0.5F;

	/**
	 * A multiplier used on a link adornment size.
	 * Must be a float.
	 */
	private static final float ARROW_SIZE_MULTIPLIER = 7f;

	// angle constants
	private static final double HALF_PI = Math.PI / 2.0;

	private static final double TWO_PI = Math.PI * 2.0;

	private static final double THREE_HALVES_PI = HALF_PI * 3.0;

	/**
	 * Size of highlight when link is selected, in pixels
	 */
	static final int HIGHLIGHT_SIZE = 6;

	/**
	 * When zoomed below this value, draw dashed links differently
	 */
	private static final double LINK_STYLE_THRESHOLD = 2.4;

	private boolean ivDrawFromArrow;

	private boolean ivDrawToArrow;

	/**
	 * flag to indicate if the link is an attribute link or a connection
	 * 
	 */
	private final boolean ivIsLink;

	private BasicStroke ivLinkStroke;

	private TvTopoView ivTopoView;

	private TvLinkRenderInfo ivRenderInfo;

	private short ivArrowStyleFrom;

	private short ivArrowStyleTo;

	TvLinkImpl(IlvGraphic fromNode, IlvGraphic toNode, TvRenderingObject ro,
			TvTopoBridge topoView) {
		super(fromNode, toNode, false, null);
		ivTopoView = (TvTopoView) topoView;// this is the real topoView
		ivRenderInfo = new TvLinkRenderInfo(this, ro, ivTopoView);
		ivIsLink = (ro.getType() == TvRenderingObject.TYPE_LINK) ? true : false;
		setProperty("com.ibm.psw.tv.prop.ro", ro);
		// Insertion of bends are contributed by the model
		RuPointList bends = ((ITvFieldAccessLinkData) ro.getModelObject())
				.getBends();
		if (null != bends) {
			final IlvTransformer t = ivTopoView.getGrapher().getTransformer();
			// Walking the model bends from last to first and inserting each at index 1 leaves them
			// in model order between the two end points.
			final ListIterator li = bends.listIterator(bends.size());
			while (li.hasPrevious()) {
				final Point pt = (Point) li.previous();
				// Model bends are converted through the grapher's current transformer before
				// insertion.
				insertPoint(1, (float) pt.getX(), (float) pt.getY(), t);
			}
		}
		// Arrow flags, colors, line width, dash style and label must be set before the link is
		// added to the grapher.
		refresh();
		topoView.getGrapher().addLink(this, TvLayer.LINK.getIndex(), false);
		// Created last, so draw must not run before the constructor finishes or the adornments
		// field is still null.
		ivLinkAdornments = new LinkAdornments(ro);
	}

	/**
	 * A link is only of its own type
	 */
	public boolean isOfType(int type) {
		return type == TYPE_LINK_IMPL;
	}
	
	/**
	 * Allow points to be inserted into this link.
	 * 
	 * @return true
	 */
	public final boolean allowsPointInsertion() {
		return true;
	}

	/**
	 * @see ilog.views.IlvPolyPoints#allowsPointMove(int)
	 */
	public final boolean allowsPointMove(int index) {
		// The first and last points are attached to the end nodes, so only bend points may be
		// dragged.
		return index != 0 && index != getPointsCardinal() - 1;
	}

	/**
	 * draws this instance to grapher
	 * 
	 * @param g
	 *            graphics used for drawing
	 * @param t
	 *            current transformer of grapher
	 */
	public void draw(Graphics g, IlvTransformer t) {
		if (t == null)
			t = new IlvTransformer();
		ivRenderInfo.setRenderingContext(t);
		if (ivIsLink) {
			// need to set color for attribute based on current status
			Color statusColor = (t.zoomFactor() < ARROW_ZOOM_THRESHOLD) ? ivRenderInfo
					.getRO().getCurrentStatus().getColor()
					: ivRenderInfo.getDefaultLinkColor();
			setForeground(statusColor);
		}
		// The adornment position is a ratio along the polyline; shifting by half the adornment box
		// centers the icon on that point.
		IlvPoint p = getPolylinePosition(this, ivRenderInfo
				.getLinkAdornmentPosition(), null, null);
		IlvRect adornBB = ivLinkAdornments.boundingBox();
		float centerXDelta = (adornBB.width / 2.0f);
		float centerYDelta = (adornBB.height / 2.0f);
		p.x -= centerXDelta;
		p.y -= centerYDelta;
		// Visibility 0 draws normally, 1 draws faded or normally by hide scheme, and any other
		// value draws nothing.
		switch (ivRenderInfo.getUIStates().getVisibility()) {
		case UI_VIS_FULL:
			super.draw(g, t);
			ivLinkAdornments.move(p);
			ivLinkAdornments.draw(g, t);
			break;
		case UI_VIS_PARTIAL:
			if (ivRenderInfo.useTivoliHideScheme()) {
				Graphics2D g2D = (Graphics2D) g;
				Composite entryComposite = g2D.getComposite();
				g2D.setComposite(ivAlphaComposite);
				super.draw(g, t);
				ivLinkAdornments.move(p);
				ivLinkAdornments.draw(g, t);
				// The entry composite is restored so the faded alpha does not leak into later
				// drawing.
				g2D.setComposite(entryComposite);
			} else {
				super.draw(g, t);
				ivLinkAdornments.move(p);
				ivLinkAdornments.draw(g, t);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Method to draw the arrowhead on this link if appropriate
	 */
	protected void drawArrow(Graphics g, IlvPoint from, IlvPoint to,
			IlvTransformer t) {
		float zoomFactor = (float) t.zoomFactor();

		// Arrows are skipped below half zoom; at zoom 1 and line width 1 the head is (1 + 7) * 1 =
		// 8 pixels.
		if (zoomFactor >= ARROW_ZOOM_THRESHOLD) {
			Graphics2D g2 = (Graphics2D) g;

			// links which are to be drawn faded at this time draw their entire
			// figure in the context of an AlphaComposite, so nothing needs to
			// appear in here to deal with that hide scheme.

			/*
			 * Find size of arrowhead, make it proportional to Link size
			 */
			float size = (getLineWidth() + ARROW_SIZE_MULTIPLIER) * zoomFactor;
			if (ivDrawToArrow) {
				Shape arrow = createFillArrowShape(to, getAngleOfAttack(from,
						to), size, false);
				g2.fill(arrow);
			}
			if (ivDrawFromArrow) {
				// The from arrow points at the first link point, so the first segment is reversed
				// and its angle taken from point 1 toward point 0.
				to = getPointAt(0, t);
				from = getPointAt(1, t);
				Shape arrow = createFillArrowShape(to, getAngleOfAttack(from,
						to), size, true);
				g2.fill(arrow);
			}
		}
	}

	/**
	 * Given points from and to, determine the angle that the line from-to
	 * makes with the horizontal axis.
	 * 
	 * @param from
	 *            from point
	 * @param to
	 *            to point
	 * @return angle that line from-to makes with horizontal axis.
	 */
	public static final double getAngleOfAttack(IlvPoint from, IlvPoint to) {
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double theta;

		// Vertical and horizontal cases avoid dividing by zero; equal points give angle 0.
		if (dx == 0.0) { // infinite slope
			if (dy == 0.0)
				theta = 0.0;
			else if (dy > 0.0)
				theta = HALF_PI;
			else
				theta = THREE_HALVES_PI;
		} else if (dy == 0.0) { // slope=0
			if (dx > 0.0)
				theta = 0.0;
			else
				theta = Math.PI;
		} else { // real slope
			// Math.atan only covers -PI/2..PI/2, so the offset puts the result in 0..2PI; for
			// example dx=-1, dy=1 gives -PI/4 + PI = 3PI/4.
			double qDelta; // quadrant delta
			if (dx < 0.0)
				qDelta = Math.PI;
			else if (dy < 0.0)
				qDelta = TWO_PI;
			else
				qDelta = 0.0;
			theta = Math.atan(dy / dx) + qDelta;
		}
		return theta;
	}

	/**
	 * Makes a selection object for this link.
	 * 
	 */
	public final IlvSelection makeSelection() {
		return new TvLinkSelection(this);
	}

	/**
	 * Draws a translucent highlight as long as the link is selected
	 */
	public final void drawSelected(Graphics dst, IlvTransformer t) {
		Graphics2D g = (Graphics2D) dst;
		Stroke oldStroke = g.getStroke();
		g.setStroke(getLinkStroke(t));
		g.setColor(getVIC().getSelectionTranslucentColor());
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		// Lines are drawn between consecutive link points, so a link with fewer than two points
		// draws no highlight.
		IlvPoint[] linkPoints = getLinkPoints(t);
		for (int i = 0; i < (linkPoints.length - 1); i++) {
			g.drawLine(linkPoints[i].xFloor(), linkPoints[i].yFloor(),
					linkPoints[i + 1].xFloor(), linkPoints[i + 1].yFloor());
		}
		g.setStroke(oldStroke);
	}

	private BasicStroke getLinkStroke(IlvTransformer t) {
		// The stroke is built again whenever the zoom differs from the last draw, so its width
		// follows the zoom.
		if (ivLinkStroke == null || ivLastZoom != t.zoomFactor()) {
			ivLastZoom = t.zoomFactor();
			ivLinkStroke = new BasicStroke(getLineWidth(t) + HIGHLIGHT_SIZE);
		}
		return ivLinkStroke;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITvGraphicObject#refresh()
	 */
	public void refresh() {
		TvRenderingObject ro = getRO();
		TvViewerInstanceContext vic = getVIC();
		TvViewerInstanceProperties vp = vic.getVIP();
		TvResType resType = ro.getResType(vic.getGlobalSupport());

		ITvFieldAccessLinkData connOrLink = (ITvFieldAccessLinkData) ro
				.getModelObject();
		short arrowHeadsAt = connOrLink.getArrowHeadsAt().getValue();

		ivDrawToArrow = false;
		ivDrawFromArrow = false;

		// Arrow heads value 3 means both ends, 2 only the from end, 1 only the to end; anything
		// else means no arrows.
		if (arrowHeadsAt == ARROW_HEAD_AT_BOTH)
			ivDrawToArrow = ivDrawFromArrow = true;
		else if (arrowHeadsAt == ARROW_HEAD_AT_FROM)
			ivDrawFromArrow = true;
		else if (arrowHeadsAt == ARROW_HEAD_AT_TO)
			ivDrawToArrow = true;
		// do not need arrows

		if (ivDrawFromArrow)
			ivArrowStyleFrom = resType.getArrowHeadStyleAtFrom().getValue();

		if (ivDrawToArrow)
			ivArrowStyleTo = resType.getArrowHeadStyleAtTo().getValue();

		// the link is oriented only when it has an arrow at either end
		setOriented(ivDrawToArrow || ivDrawFromArrow);

		// Each link keeps the composite of its own view's context.
		ivAlphaComposite = vic.getHideAlphaCompositeForLinks();

		Color foregroundColor = ivIsLink ? vp.getColor(TvViewerInstanceProperties.VPC_LINK_LINE)
				: TvResType.getConnectionLineColor(resType, vp);
		setForeground(foregroundColor);

		float lineWidth = resType.getLineWidth();
		setLineWidth(lineWidth);
		updateLinkStyle();

		// The label is created only once and refreshed on later calls.
		if (getOwnedLabel() == null) {
			TvLabelFactory.createLabel(null, ivTopoView.getGrapher(),
					ivTopoView.getLabelLayout(), this, ro, getVIC());
		} else
			getOwnedLabel().refresh();
	}

	/**
	 * creates a filled arrow shape of given type, position, angle, and size
	 * 
	 * @param pos
	 *            point where arrow should be placed
	 * @param theta
	 *            angle of arrow placement
	 * @param size
	 *            size of arrowhead in onscreen pixels
	 * @param isFromArrow
	 *            true if from arrowhead
	 */
	protected Shape createFillArrowShape(IlvPoint pos, double theta,
			float size, boolean isFromArrow) {
		Shape arrow = null;

		long arrowStyle = isFromArrow ? ivArrowStyleFrom : ivArrowStyleTo;

		// Style 2 is a circle, 0 the normal arrow, 1 a diamond, and every other value a triangle.
		if (arrowStyle == ARROW_HEAD_STYLE_DOT)
			arrow = createCirArrowShape(pos, theta, size);
		else if (arrowStyle == ARROW_HEAD_STYLE_ARROW)
			arrow = createArrowShape(pos, theta, size);
		else if (arrowStyle == ARROW_HEAD_STYLE_DIAMOND)
			arrow = createDiaArrowShape(pos, theta, size);
		else
			arrow = createTriArrowShape(pos, theta, size);

		return arrow;
	}

	private Shape createCirArrowShape(IlvPoint pos, double theta, float size) {
		// The circle is centered on the end point; with size 12 the diameter is 8 and the radius
		// 4.
		float diameter = size / 1.5F;
		float radius = diameter / 2.0F;
		return new Ellipse2D.Float(pos.x - radius, pos.y - radius, diameter,
				diameter);
	}

	private Shape createDiaArrowShape(IlvPoint pos, double theta, float size) {
		float halfSize = size / 2.0F;

		// The path is reused, so the shape returned without rotation is overwritten by the next
		// arrow built.
		ivArrowPath.reset();
		// Each shape is built pointing along +x with its tip at pos, then rotated about pos by
		// theta.
		ivArrowPath.moveTo(pos.x - size, pos.y);
		ivArrowPath.lineTo(pos.x - halfSize, pos.y - halfSize);
		ivArrowPath.lineTo(pos.x, pos.y);
		ivArrowPath.lineTo(pos.x - halfSize, pos.y + halfSize);
		ivArrowPath.closePath();

		// check if we need to transform the path.
		return theta != 0.0 ? ivArrowPath
				.createTransformedShape(AffineTransform.getRotateInstance(theta,
						pos.x, pos.y))
				: ivArrowPath;
	}

	private Shape createTriArrowShape(IlvPoint pos, double theta, float size) {
		float halfSize = size / 2.0F;
		ivArrowPath.reset();
		ivArrowPath.moveTo(pos.x - size, pos.y - halfSize);
		ivArrowPath.lineTo(pos.x, pos.y);
		ivArrowPath.lineTo(pos.x - size, pos.y + halfSize);
		ivArrowPath.closePath();
		// check if we need to transform the path.
		return theta != 0.0 ? ivArrowPath
				.createTransformedShape(AffineTransform.getRotateInstance(theta,
						pos.x, pos.y))
				: ivArrowPath;
	}

	/**
	 * creates a filled arrow shape of normal style at given position, angle,
	 * and size
	 * 
	 * @param pos
	 *            point where arrow should be placed
	 * @param theta
	 *            angle of arrowhead
	 * @param size
	 *            size of arrowhead in pixels
	 */
	private Shape createArrowShape(IlvPoint pos, double theta, float size) {
		float halfSize = size / 2.0F;
		ivArrowPath.reset();
		ivArrowPath.moveTo(pos.x - halfSize, pos.y);
		ivArrowPath.lineTo(pos.x - size, pos.y - halfSize);
		ivArrowPath.lineTo(pos.x, pos.y);
		ivArrowPath.lineTo(pos.x - size, pos.y + halfSize);
		ivArrowPath.closePath();

		// check if we need to transform the path.
		return theta != 0.0 ? ivArrowPath
				.createTransformedShape(AffineTransform.getRotateInstance(theta,
						pos.x, pos.y))
				: ivArrowPath;
	}

	/**
	 * Retrieve this link's RO
	 * 
	 * @return the TvRenderingObject for this link
	 */
	public final TvRenderingObject getRO() {
		return (TvRenderingObject) getProperty("com.ibm.psw.tv.prop.ro");
	}

	/**
	 * Retrieve this link's VIC
	 * 
	 * @return the TvViewerInstanceContext for this link
	 */
	public final TvViewerInstanceContext getVIC() {
		return ivTopoView.getContext();
	}

	/**
	 * Retrieve this link's rendering information
	 * 
	 * @return the TvRenderInfo for this link
	 */
	public final TvRenderInfo getRenderInfo() {
		return ivRenderInfo;
	}

	/**
	 * Retrieve this link's label
	 * 
	 * @return the TvLabel for this link
	 */
	public final TvLabel getOwnedLabel() {
		return (TvLabel) getProperty("tv.owned.label");
	}

	/**
	 * Select/Unselect this Link's label
	 * 
	 * @param yes
	 *            true to select, false to unselect
	 * @param redraw
	 *            true to redraw the label
	 */
	public final void selectLabel(boolean yes, boolean redraw) {
		TvLabel l = getOwnedLabel();
		if (l != null)
			ivTopoView.getGrapher().setSelected(l, yes, redraw);
	}

	final TvTopoView getTopoView() {
		return ivTopoView;
	}

	/**
	 * cleanup method.
	 */
	public final void objectHouseKeeping() {
		// We take care of our label, so we need to unlink it.
		TvLabel label = getOwnedLabel();
		// The label is removed from the label layout and the grapher here, so removing the link
		// does not have to handle it.
		if (label != null) {
			// We will clean the label manually
			// and the graph will not have to worry about
			// removing it.
			IlvAnnealingLabelLayout labelLayout = ivTopoView.getLabelLayout();
			labelLayout
					.cleanLabel(labelLayout.getLabelingModel(), label);
			setProperty("tv.owned.label", null);
			label.objectHouseKeeping();
			// Failures while removing the label from the grapher are ignored so the rest of the
			// cleanup still runs.
			try {
				ivTopoView.getGrapher().removeObject(label, false);
			} catch (Exception e) {
			}
		}
		setProperty("com.ibm.psw.tv.prop.ro", null);
		ivLinkAdornments = null;
		ivTopoView = null;
		if (ivRenderInfo != null) {
			ivRenderInfo.objectHouseKeeping();
			ivRenderInfo = null;
		}
		ivArrowPath = null;
	}

	/**
	 * return: the handle on a specified percentage of length of a polyline
	 * ratio: must be a number between 0. and 1.
	 * 
	 * @param slope
	 *            If the array passed in is valid, it will return the slope of
	 *            the link at that point, so the polyline points need not be
	 *            computed a second time.
	 */
	public static IlvPoint getPolylinePosition(IlvPolylineLinkImage link,
			float ratio, double[] slope, IlvTransformer transformer) {
		// Ratio is clamped to 0..1; a ratio of 0.5 on segments of length 3 and 5 gives the point 1
		// unit into the second segment.
		ratio = Math.min(1.0f, Math.max(0.0f, ratio));
		IlvPoint[] points = link.getLinkPoints(transformer);
		double length = 0;
		// to store the last point:
		double dx = 0;
		double dy = 0;
		for (int i = 1, n = points.length; i < n; i++) {
			dx = points[i].x - points[i - 1].x;
			dy = points[i].y - points[i - 1].y;
			length += Math.sqrt(dx * dx + dy * dy);
		}

		double desiredlength = length * ratio;

		length = 0;
		for (int i = 1, n = points.length; i < n; i++) {
			dx = points[i].x - points[i - 1].x;
			dy = points[i].y - points[i - 1].y;
			double seglength = Math.sqrt(dx * dx + dy * dy);
			length += seglength;
			if (length >= desiredlength) {
				// rel is zero or negative, stepping back from the segment end; a zero-length
				// segment returns its end point.
				double rel = seglength == 0 ? 0
						: (desiredlength - length)
								/ seglength;
				// copy slope before returning:
				if (slope != null && slope.length > 0)
					slope[0] = Math.atan2(dy, dx);
				return new IlvPoint((float) (rel * dx + points[i].x),
						(float) (rel * dy + points[i].y));
			}
		}

		// Reached only when rounding keeps the summed length below the desired one; the last point
		// and last segment slope are used.
		if (slope != null && slope.length > 0)
			slope[0] = Math.atan2(dy, dx);

		return new IlvPoint(points[points.length - 1]);
	}

	static final double getLinkStyleThreshold() {
		return LINK_STYLE_THRESHOLD;
	}

	final void updateLinkStyle() {
		// the dash definition does not follow the zoom, so divide by the zoom
		// level; keep dashes the same if zoomed in > 240%

		TvResType resType = getRO().getResType(getVIC().getGlobalSupport());
		if (resType.hasDashDefinition()) {
			double zoomLevel = ivTopoView.getZoom();
			RuPointList dl = resType.getDashDefinition();
			float[] d = dl.toFloatArray();
			// Below 2.4 zoom each dash entry becomes entry / zoom + line width; at zoom 0.5 and
			// width 1 an entry 4 becomes 9.
			if (zoomLevel < LINK_STYLE_THRESHOLD) {
				float lineWidth = getLineWidth();
				for (int i = 0; i < d.length; i++) {
					// Adding the line width keeps dashes from merging as the stroke gets
					// relatively thicker.
					d[i] = (float) (d[i] / zoomLevel + lineWidth);
				}
			}
			setLineStyle(d);
		}
	}

	/**
	 * private instance for picture reuse
	 */
	private GeneralPath ivArrowPath = new GeneralPath();

	/**
	 * zoom of last draw call
	 */
	private double ivLastZoom;

	private Composite ivAlphaComposite;

	private class LinkAdornments extends IlvRectangle {
		public LinkAdornments(TvRenderingObject ro) {
			super(new IlvRect());
			setFillOn(true);
			setStrokeOn(true);
			Dimension size = ro.getDefaultIconSize();
			// The adornment box is sized from the default icon size at origin 0,0; draw moves it
			// before painting.
			drawrect.reshape(0, 0, size.width, size.height);
		}

		public void draw(Graphics g, IlvTransformer t) {
			Graphics2D g2D = (Graphics2D) g;
			IlvRect bb = boundingBox(t);
			Rectangle bbRect = new Rectangle(bb.xFloor(), bb.yFloor(), bb
					.widthFloor(), bb.heightFloor());
			// Each adornment set paints its own layout into the transformed adornment box.
			for (Iterator adorns = ivRenderInfo.getRO().getAdornmentSets()
					.iterator(); adorns.hasNext();) {
				TvAdornmentSet set = (TvAdornmentSet) adorns.next();
				ATvAdornmentLayout layout = set.getLayout();
				layout.paintLayout(g2D, set, bbRect, ivRenderInfo);
			}
		}
	}

	private LinkAdornments ivLinkAdornments;

}
