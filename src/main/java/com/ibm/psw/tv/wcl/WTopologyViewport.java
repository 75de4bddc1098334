package com.ibm.psw.tv.wcl;

import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.IRuRASData;
import com.ibm.psw.reuse.ras.IRuRASDataProvider;
import com.ibm.psw.reuse.ras.RuCounters;
import com.ibm.psw.reuse.ras.RuRASDataList;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.cmd.ATvCmd;
import com.ibm.psw.tv.cmd.TvCmdData;
import com.ibm.psw.tv.cmd.TvCmdSequence;
import com.ibm.psw.tv.cmd.TvCmdUtil;
import com.ibm.psw.uil.ras.IUilServiceability;
import com.ibm.psw.uil.ras.IUilServiceabilityProvider;
import com.ibm.psw.wcl.components.menu.DefaultMenuModel;
import com.ibm.psw.wcl.components.menu.IMenuCallback;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.MenuInfo;
import com.ibm.psw.wcl.components.menu.MenuItemInfo;
import com.ibm.psw.wcl.components.viewer.WImageViewport;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.scope.ScopeUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A WImageViewport rendering a topology viewer model on a WCL viewport.
 *<p>
 *The name of this viewport derives from the type of model that is rendered on
 *it.
 * 
 * @see TvScopedTopologyViewerModel
 */

public class WTopologyViewport extends WImageViewport implements ICommandListener, IMenuCallback, IRuRASDataProvider, IUilServiceabilityProvider {

	private static final String COPYRIGHT = "Example Corporation Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2006\nProperty of Example Corporation. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";
	/** Trace and RAS name for this class. */
	private static final String CN = RuRasUtil.traceNameFor(WTopologyViewport.class);
	/** Serviceability context for general purpose. */
	private static final IUilServiceability.Context SC_CON = new IUilServiceability.Context(1, CN, RuRasUtil.classOf(WTopologyViewport.class));
	/** Serviceability context for command execution. */
	private static final IUilServiceability.Context SC_XC = new IUilServiceability.Context(1, CN, "executeCommand");

	/** A component type */
	public static final int WTOPOLOGYVIEWPORT_TYPE = WComponent.getWComponentType();

	/** Counter index for executed commands. */
	private static final int I_EXEC_CMD = 0;
	/** Counter index for executed command sequences. */
	private static final int I_EXEC_CMDSEQ = 1;
	/** Number of statistics counters. */
	private static final int I_TOTAL = 2;
	/** Labels of the statistics counters. */
	private static final String[] cvItemLabels = {"Commands executed", "Command sequences executed"};
	/** Statistics counters for command execution. */
	private RuCounters stats_;
	/** The RAS data for IRuRASDataProvider support. */
	private RuRASDataList RDL_;
	/** The shared support for this viewport. */
	private TvScopedViewportSupport support_;

	/**
	 *Constructs a WTopologyViewport with a scoped topology viewer model for a
	 *specified viewport size.
	 * @param stvm        a scoped topology viewer model
	 * @param svs         scoped viewport model support for this viewport
	 * @param viewportSize the size of the viewport
	 */

	public WTopologyViewport(TvScopedTopologyViewerModel stvm, TvScopedViewportSupport svs, Dimension viewportSize) {
		// Delegates with feature bits 27, which leave bit 0x10 clear, so a viewport built this way
		// has no pop-up menu and is not registered as a command listener.
		this(stvm, svs, viewportSize, 27);
	} // end WTopologyViewport (TvScopedTopologyViewerModel, TvScopedViewportSupport, Dimension)

	/**
	 *Constructs a WTopologyViewer viewport with a scoped topology viewer model,
	 *a specified viewport size, and a feature bit field.
	 * @param stvm        a scoped topology viewer model
	 * @param svs         scoped viewport model support for this viewport
	 * @param viewportSize the viewport size
	 * @param features    the feature bit field; bit 0x10 enables the pop-up menu
	 */
	public WTopologyViewport(TvScopedTopologyViewerModel stvm, TvScopedViewportSupport svs, Dimension viewportSize, int features) {
		// The model must be set in the superclass before anything else, since getModel and the
		// global support are reached through it.
		super(stvm, viewportSize, features);
		support_ = svs;

		// ----- Set up the statistics counters -------------------------------
		stats_ = new RuCounters(I_TOTAL, RuSeqNumber.nextTag(), CN + " Statistics", cvItemLabels);

		// ----- Set up the RAS data list -------------------------------------
		RDL_ = new RuRASDataList("Topology Viewport");
		// The statistics counters are the only entry in the RAS data returned by provideRASData.
		RDL_.add(stats_);

		// ----- Force the mouse mode -----------------------------------------
		setMouseMode((byte) 2);

		// ----- Register the pop-up menu callback and command listener -------
		if ((features & 0x10) != 0) {
			setMenuCallback(this);
			addCommandListener(this);
		}
	} // end WTopologyViewport (TvScopedTopologyViewerModel, TvScopedViewportSupport, Dimension, int)

	/**
	 * Return true if the given type is supported.
	 * @param componentType A type in question
	 */
	@Override
	public boolean isOfType(int componentType) {
		// Matches this class's own type before deferring to the superclass chain, so a viewport
		// also answers to every WImageViewport type.
		return WTOPOLOGYVIEWPORT_TYPE == componentType ? true : super.isOfType(componentType);
	} // end isOfType(int)

	/**
	 * Returns the topology model being viewed.
	 * @return The model
	 */
	public final TvTopologyViewerModel getModel() {
		// The viewport model is always the one passed to the constructor, a
		// TvScopedTopologyViewerModel, which is why this cast holds.
		return (TvTopologyViewerModel) (Object) getViewportModel();
	} // end getModel()

	/**
	 * Returns the registered global support.
	 */
	public final TvGlobalSupport getGlobalSupport() {
		return getModel().getGlobalSupport();
	} // end getGlobalSupport()

	/**
	 * Converts the mousePoint from the WComponent coordinate to the viewer model coordinate.
	 * @param mousePoint the point in the WComponent coordinate
	 * @return           the point in the viewer model coordinate
	 */
	public final Point convertToViewportCoordinate(Point mousePoint) {
		TvTopologyViewerModel vm = getModel();
		Dimension rDim = vm.getRenderedSize();
		Rectangle vRect = vm.getViewRectangle();
		// Scales a component pixel into the model's view rectangle by the ratio view size over
		// rendered size and offsets it by the view rectangle's origin; e.g. x=100 with rendered
		// width 400, view width 800 and view x 50 gives 250. A zero rendered width or height
		// divides by zero in double arithmetic, so the cast yields an extreme int.
		return new Point(vRect.x + (int) (mousePoint.getX() / rDim.getWidth() * vRect.width), vRect.y + (int) (mousePoint.getY() / rDim.getHeight() * vRect.height));
	} // end convertToViewportCoordinate (Point)

	//=============================================================================
	//------------------ Pop-up Menu Support ------------------------------------
	//=============================================================================

	public final IMenuModel getMenuModel(WComponent comp, AContext aContext, int x, int y) {
		// A menu request can arrive while the viewport is disassembled; it is reassembled first so
		// the model and scoped support are usable. A failed reassembly is ignored and the menu is
		// still built from whatever state remains.
		if (isDisassembled()) {
			try {
				reassemble(aContext);
			} catch (ReassembleException re) {
			}
		}

		TvPopup.ContextAtRequest cr = getModel().getContext(x, y);
		TvGlobalSupport gs = getGlobalSupport();
		TvPopup.CommandContext cc = gs.calculatePopupCommandContext(cr);
		MenuInfo root = generatePopupMenu(cc, aContext);

		// add parameters to the action context, so we can pick them
		// at the time the command is executed
		ScopeUtil.setAttribute(aContext, getCommandContextID(), cc, "s");

		// The viewport support may return no menu; an empty root keeps the steps below uniform.
		if (root == null) {root = new MenuInfo();} // end if

		// ----- If the menu model doesn't have any items, add an item specifying
		// -----  that the menu is empty.
		int nItems = root.getChildCount();
		// An empty menu still gets one item, a localized "empty" text, so the user always sees a
		// menu rather than nothing.
		if (nItems == 0) {
			String text = gs.getExternalString("com.ibm.psw.tv.popup.empty", getModel().getVIC().getCurrentLocale()); //$NON-NLS-1$
			root.addChild(new MenuItemInfo(text));
		} // end if

		// ----- Finally, create and return the menu model. ---------------------
		return new DefaultMenuModel(root);
	} // end getMenuModel (WComponent, AContext, int, int)

	/**
	 * Return the scope attribute key under which the pop-up command context is stored.
	 */
	private String getCommandContextID() {return getID() + "COMMAND_CONTEXT";}

	/**
	 * Invoked when a command is performed on the viewport's popup menu
	 * (see getMenuModel method).<br><br>
	 * This method looks up the target command in the stored pop-up command
	 * context. If found, the command is executed with prepared command data.
	 * The stored command context is removed afterwards.
	 **/
	public final void commandPerformed(CommandEvent ce) {
		String name = ce.getCommandName();
		String commandContextId = getCommandContextID();
		TvPopup.CommandContext popupCmdContext = (TvPopup.CommandContext) ScopeUtil.getAttribute(ce.getTriggerContext(), commandContextId, "s");
		// popupCmdContext is whatever getMenuModel stored under this viewport's key; if no menu
		// was built in this scope first, the lookup returns nothing and this call fails before the
		// attribute is removed.
		TvCommand c = popupCmdContext.findTargetCommand(name);
		if (c != null) {
			// Fresh command data is built for each menu command, then filled with the view
			// context, the converted model coordinate, the raw mouse position and the whole pop-up
			// context.
			TvCmdData cd = prepareCmdData(null);
			TvCmdUtil.setVC(cd, popupCmdContext.context_); // Store the view context
			TvCmdUtil.setCoordinateValue(cd, convertToViewportCoordinate(popupCmdContext.mousePos_)); // Store the Point coordinate
			TvCmdUtil.setMouseCoordinateValue(cd, popupCmdContext.mousePos_);
			TvCmdUtil.setPopupCommandContext(cd, popupCmdContext);
			c.executeCmd(this, cd, ce);
		} // end if

		// ----- Remove the stored command context.
		ScopeUtil.removeAttribute(ce.getTriggerContext(), commandContextId, "s");
	} // end commandPerformed (CommandEvent)

	/**
	 * Prepares a command data object for executing root commands.  This fills in the current
	 * viewer and this viewport.
	 * @param data if null, this constructs a command data
	 */
	public final TvCmdData prepareCmdData(TvCmdData data) {
		if (data == null) {
			data = new TvCmdData();
			// Only newly created data is reset to not-in-sequence with return code 0; data passed
			// in keeps its own state, and both kinds get the viewer and viewport set below.
			data.setInCmdSequence(false).setRC(0L);
		} // end if
		data.putData("cd.icu.viewer", getModel().getInternalViewer()).setViewport(this);
		return data;
	} // end prepareCmdData (TvCmdData)

	/**
	 * Executes a ATvCmd with newly prepared command data.
	 * @return The same command data that contains information from the command.
	 */
	public final TvCmdData executeCmd(ATvCmd cmd) {
		return executeCommand(cmd, prepareCmdData(null));
	} // end executeCmd (ATvCmd)

	/**
	 *Executes a command object (can be a TvCmdSequence) for the given data object.
	 * @return The same command data that contains information from the command.
	 */
	public TvCmdData executeCmd(ATvCmd cmd, TvCmdData data) {
		return executeCommand(cmd, prepareCmdData(data));
    } // end executeCmd(ATvCmd, TvCmdData)

	/**
	 * This is an internal method to actually execute the given command.
	 */
	private final TvCmdData executeCommand(ATvCmd cmd, TvCmdData data) {
		// Tracing is sampled once so entry and exit records stay paired even if the mode changes
		// while the command runs.
		boolean tracing = isServiceabilityActive();
		if (tracing) {getServiceability().entry(SC_XC, cmd, data);}
		// Sequences and single commands are counted separately; a sequence counts once here
		// regardless of how many commands it holds.
		stats_.increment(cmd instanceof TvCmdSequence ? I_EXEC_CMDSEQ : I_EXEC_CMD);
		// If the command throws, no exit trace is written and the exception reaches the caller,
		// while the counter has already been incremented.
		cmd.execute(data);
		if (tracing) {getServiceability().exit(SC_XC, data);}
		return data;
	} // end executeCommand (ATvCmd, TvCmdData)

	/**
	 * Generates a popup menu for the specified command context.
	 * @param  cmdContext the command context for the menu
	 * @return            the menu info object
	 */
	public MenuInfo generatePopupMenu(TvPopup.CommandContext cmdContext, AContext aContext) {
		MenuInfo root = null;
		// The background flag from the pop-up context chooses between the background and object
		// menus of the viewport support.
		if (cmdContext.onBackground_) {
			root = getViewportSupport().generateBackgroundPopupMenu(this, cmdContext, aContext);
		} else {
			root = getViewportSupport().generateObjectPopupMenu(this, cmdContext, aContext);
		} // end if
		return root;
	} // end generatePopupMenu (TvPopup:CommandContext, AContext)

	//=============================================================================
	//===== Serviceability blocks =================================================
	//=============================================================================

	/**
	 * Returns whether or not serviceability is available to the caller.
	 * @return Whether serviceability services are available
	 */
	public final boolean isServiceabilityAvailable() {
		return getGlobalSupport().isServiceabilityAvailable();
	} // end isServiceabilityAvailable()

	/**
	 * Returns whether or not the serviceability in a mode that it could be so reliable
	 * for the caller. This basically means that tracing is on or off and when it is on
	 * then trace entry and exits, exceptions, and audit points work.
	 * @return Whether the serviceability is in reliable mode
	 */
	@Override
	public final boolean isServiceabilityActive() {
		return getGlobalSupport().isServiceabilityActive();
	} // end isServiceabilityActive()

	/**
	 * Returns the serviceability interface if it is available. To test for whether some
	 * serviceability facility is actually considered active for the interface you get, use
	 * the isServiceabilityActive method.
	 * @return An available serviceability interface or null
	 */
	@Override
	public final IUilServiceability getServiceability() {
		return getGlobalSupport().getServiceability();
	} // end getServiceability()

	/**
	 * Returns the internal RAS data object for this component.
	 */
	public final IRuRASData provideRASData() {
		return RDL_;
	} // end provideRASData()

	@Override
	public void disassemble(AContext context) {
		// The superclass is disassembled before the scoped support and reassembled before it, so
		// the support always sees the base viewport in a usable state.
		super.disassemble(context);
		//-----  Let the scoped support disassemble.
		support_.disassemble(context);
	} // end disassemble(AContext)

	@Override
	public void reassemble(AContext context) throws ReassembleException {
		super.reassemble(context);
		//-----  Let the scoped support reassemble.
		support_.reassemble(context);
	} // end reassemble(AContext)

	/** Returns the scoped viewport support provided for this viewport. */
	public final TvScopedViewportSupport getScopedViewportSupport() {return support_;}

	/** Returns the viewport support provided for this viewport. */
	public final ITvViewportSupport getViewportSupport() {return support_.getSupport();}
} // end class WTopologyViewport
