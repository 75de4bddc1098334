package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvViewerInstanceContext;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;

import java.io.File;
import java.io.PrintWriter;

/**
 * This command will snapshot (as text in a file) the Viewer model containing viewed model content and
 * viewer configuration/looking parameters.</br>
 * </br>
 * The snapshot is taken after updateDataModel, to incorporate any pending changes to the model.
 * <p>
 * The file written has the format: 'snapshot.ts.viewer', where 'ts' is
 * the 'time' in millis.
 */
public class TvDebugSnapshotViewerData extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDebugSnapshotViewerData()
	{ super(); }

	/**
	 * Quick snapshot to out.
	 * @return <code>this</code>.
	 */
	public final TvDebugSnapshotViewerData toOut()
	{
		toOut_ = true;
		return this;
	}

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		// Large hard-coded initial buffer; this is an internal debugging tool only.
		TvTopoView tv = TvInternalCmdUtil.getTopoView(data);
		// Pending view changes are pushed into the data model first; without this the snapshot
		// could show stale content.
		tv.updateDataModel(); // bring the data model up to date before taking the snapshot

		TvViewerInstanceContext vic = data.getModel().getVIC();
		TvViewerContent vc = vic.getDM().getContents();
		StringBuffer snapshot = new StringBuffer(50000);
		// The model content comes first, then the viewer parameters (VIP), in one text.
		snapshot.append(vc.asString()).append("\n").append(vic.getVIP().asString());

		if(toOut_)
			System.out.println(snapshot.toString()); // don't want any logging stuff, so ship down...
		else
			toFile(snapshot.toString());
	}

	private final void toFile(String snapshot)
	{
		// Same naming and writer scheme as the global snapshot, with the '.viewer' suffix.
		String name2use = "snapshot." + System.currentTimeMillis() + ".viewer";

		PrintWriter writer = null;
		try
		{
			File f = new File(name2use);
			writer = TvDebugSnapshotGlobalData.getSnapshotWriter(f);
			writer.println(snapshot);
			System.out.println("\nSnapshot written to " + f.getAbsolutePath());
		}
		catch(Exception e)
		{
			System.out.println("Unable to snapshot to " + name2use + "\n\nException: " + e);
			e.printStackTrace();
		}
		finally
		{
			// Closing the writer flushes the buffered snapshot. An error while closing is ignored.
			if(writer != null)
			{
				try
				{
					writer.close();
				}
				catch(Exception e)
				{ /* nevermind */ }
			}
		}
	}

	private boolean toOut_;
}
