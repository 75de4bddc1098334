package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.impl.TvInternalCmdUtil;
import com.ibm.psw.tv.impl.TvTopoView;
import com.ibm.psw.tv.layout.TvProcessor;

import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.IlvGrapherAdapter;
import ilog.views.graphlayout.labellayout.IlvDefaultLabelingModel;
import ilog.views.graphlayout.labellayout.IlvLabelLayout;
import ilog.views.io.IlvOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * This command will snapshot (writes serialization) the current set of
 * Ilog/Views graphical objects.  This is very helpful in order to
 * help debug layout issues, or model issues.
 * 
 * The file written has the format: 'snapshot.ts.ivl', where 'ts' is
 * the 'time' in millis.
 */
public class TvDebugSnapshot extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDebugSnapshot()
	{ super(); }

	/**
	 * If invoked, ivl file will be written with the 'binary' file
	 * attribute.
	 */
	public final void useBinaryFormat()
	{ ivBinary = true; }

	/**
	 * Write the ivl snapshot without the ILOG properties, which are handled as
	 * 'defaults'.
	 */
	public final void excludeDefaultParameters()
	{ ivDefaults = false; }

	/**
	 * Implementation of ATvCmd.
	 * @param data Current data-set that this command execution is working upon.
	 * @see ATvCmd
	 */
	protected final void cmdImpl(TvCmdData data)
	{
		// The millisecond timestamp gives each snapshot its own name; two snapshots in the same
		// millisecond would overwrite the same file in the working directory.
		String name2use = SNAPSHOT_PREFIX + System.currentTimeMillis() + ".ivl";

		FileOutputStream fStream = null;
		IlvOutputStream iStream = null;
		try
		{
			File f = new File(name2use);
			fStream = new FileOutputStream(f);
			iStream = new IlvOutputStream(new BufferedOutputStream(fStream), ivBinary);

			TvTopoView tv = TvInternalCmdUtil.getTopoView(data);
			// This assumes the primary layout processor is a graphic processor, so a different
			// kind fails the cast and goes to the catch block.
			TvProcessor.Graphic gpPrimary = (TvProcessor.Graphic)(tv.getGraphicLayoutProcessor(false));
			IlvGraphLayout glPrimary = gpPrimary.getGraphLayout();
			IlvGrapherAdapter aPrimary = (IlvGrapherAdapter)(glPrimary.getGraphModel());
			// Layout parameters are copied into named properties so they go into the serialized
			// file, and only when the layout supports that.
			if(glPrimary.supportsSaveParametersToNamedProperties())
				aPrimary.saveParametersToNamedProperties(glPrimary, ivDefaults);
			
			IlvLabelLayout glLabel = tv.getLabelLayout();
			IlvDefaultLabelingModel mLabel = (IlvDefaultLabelingModel)(glLabel.getLabelingModel());
			if(glLabel.supportsSaveParametersToNamedProperties())
				mLabel.saveParametersToNamedProperties(glLabel, ivDefaults);

			iStream.write(tv.getManager()); // serialize the IlvManager to the file
			// Flushed before success is told, so a failing flush is reported as a failure.
			iStream.flush();

			System.out.println("\nSnapshot written to " + f.getAbsolutePath());
			
			// The named properties are removed again after writing so they do not stay on the live
			// graph. If writing fails they are left in place.
			aPrimary.removeParametersFromNamedProperties();
			mLabel.removeParametersFromNamedProperties();
		}
		catch(Exception e)
		{
			System.out.println("Unable to snapshot to " + name2use + "\n\nException: " + e);
			e.printStackTrace();
		}
		finally
		{
			// fStream is set before iStream, so when construction of iStream fails,
			// iStream.flush() throws a NullPointerException that is silently swallowed. The file
			// stream is closed all the same.
			if(fStream != null)
			{
				try
				{
					// The buffered stream is flushed before the underlying file is closed,
					// otherwise the buffered bytes would be lost.
					try { iStream.flush(); } // flush buffered output
					finally { fStream.close(); }
				}
				catch(Exception e)
				{ /* nevermind */ }
			}
		}
	}

	static final String SNAPSHOT_PREFIX = "snapshot.";

	private boolean ivDefaults = true;
	private boolean ivBinary;
}
