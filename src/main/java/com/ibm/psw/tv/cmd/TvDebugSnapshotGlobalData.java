package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.api.TvGlobalSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * This command will snapshot (as text in a file) the current set of
 * global data, including resource types, resource statuses and
 * global properties.
 * <p>
 * The file written has the format: 'snapshot.ts.global', where 'ts' is
 * the 'time' in millis.
 */
public class TvDebugSnapshotGlobalData extends ATvCmd
{
	/**
	 * Constructor
	 */
	public TvDebugSnapshotGlobalData()
	{ super(); }

	/**
	 * Quick snapshot to out.
	 * @return <code>this</code>
	 */
	public final TvDebugSnapshotGlobalData toOut()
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
		TvGlobalSupport gs = data.getGlobalSupport();
		// The buffer size is only a starting capacity, and StringBuffer grows past it as needed.
		StringBuffer s = new StringBuffer(20000);
		s.append("global  ").
			append(gs.getGlobalProperties().toString()).append("\n\n").
			append(gs.getResTypeList().asString()).append("\n").
			append(gs.getStatusList().asString());
		
		// toOut() switches output to standard out, and no file is created then.
		if(toOut_)
			System.out.println(s.toString()); // don't want any logging stuff, so ship down...
		else
			toFile(s.toString());
	}

	private final void toFile(String snapshot)
	{
		// Files are named by the millisecond timestamp in the working directory, with the
		// '.global' suffix.
		String name2use = "snapshot." + System.currentTimeMillis() + ".global";

		PrintWriter writer = null;
		try
		{
			File f = new File(name2use);
			writer = getSnapshotWriter(f);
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
			// Closing the writer also flushes it, so without this the snapshot text could stay
			// buffered.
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

	/**
     * Returns a PrintWriter for use in writing a snapshot
     * file.  If possible, it's a UTF-8 writer, otherwise,
     * it's the default writer.  Readers should be aware
     * that this scheme for file generation can result in
     * different content on different machines.
	 * @param f
	 * @return PrintWriter
	 * @throws IOException
     */
	static PrintWriter getSnapshotWriter(File f) throws IOException
	{
		OutputStreamWriter osw = null;
		try
		{
			// UTF-8 is tried first. If that encoding is not supported, the code falls back to the
			// platform default encoding, so output can differ between machines.
			osw = new OutputStreamWriter(new FileOutputStream(f), FILE_ENC);
		}
		catch(UnsupportedEncodingException e)
		{
			osw = new FileWriter(f);
		}
		catch(IOException exc)
		{ throw exc; }
		// Buffered, so callers must close the writer or the content may never reach the file.
		return new PrintWriter(new BufferedWriter(osw));
	}

	public static final String FILE_ENC = "UTF-8";

	private boolean toOut_;
}
