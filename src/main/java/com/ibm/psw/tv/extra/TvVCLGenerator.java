package com.ibm.psw.tv.extra;

import com.ibm.psw.reuse.data.RuDataFactory;
import com.ibm.psw.tv.data.TvClassifiedResTypeList;
import com.ibm.psw.tv.data.TvConnection;
import com.ibm.psw.tv.data.TvLink;
import com.ibm.psw.tv.data.TvNode;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvStatus;
import com.ibm.psw.tv.data.TvStatusList;
import com.ibm.psw.tv.data.TvText;
import com.ibm.psw.tv.data.TvTextList;
import com.ibm.psw.tv.data.TvViewerContent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A random VCL test contents generator for TV.
 * 
 * @input List of TvStatus'
 * @input List of TvClassifiedTopoLists
 * @output a VCL
 * 
 */
public class TvVCLGenerator {


	/**
	 * Create a random test content vcl.
	 * 
	 * @param sl TvStatus list to be used for every created node.
	 * @param rtl TvClassifiedResTypeList to be used.
	 * @param minNumOfNodes Minimum number of nodes. It is for nodes only, single
	 *        links and connections are included additionally.
	 * @param maxNumOfNodes Maximum number of nodes. It is for nodes only, single
	 *        links and connections are included additionally.
	 * @return the constructed TvViewerContent
	 */
	public static final TvViewerContent random(TvStatusList sl, TvClassifiedResTypeList rtl, int minNumOfNodes,
			int maxNumOfNodes) {
		return random(sl, rtl, minNumOfNodes, maxNumOfNodes, "");
	}

	
	/**
	 * Create a random test content vcl.
	 *   
	 * @param sl TvStatus list to be used for every created node.
	 * @param rtl TvClassifiedResTypeList to be used.
	 * @param minNumOfNodes Minimum number of nodes. It is for nodes only, single
	 *        links and connections are included additionally.
	 * @param maxNumOfNodes Maximum number of nodes. It is for nodes only, single
	 *        links and connections are included additionally.
	 * @param namePrefix A name prefix for every node/link.
	 * @return the constructed TvViewerContent
	 */
	public static final TvViewerContent random(TvStatusList sl, TvClassifiedResTypeList rtl, int minNumOfNodes,
			int maxNumOfNodes, String namePrefix) {
		TvViewerContent vcl = new TvViewerContent();
		Date ts = new Date();
		// The node count ranges from min up to max, both included.
		int numOfNodes = getRandomInt(maxNumOfNodes - minNumOfNodes + 1) + minNumOfNodes;
		int numOfConns, numOfLinks;
		String pfx = namePrefix + "Node";
		
		for (int i=0; i<numOfNodes; i++) {
	    	// An empty node type list or status list throws here, because getRandomInt divides by
	    	// zero.
	    	int resTypeIndex = getRandomInt(rtl.getNodeCount());
	    	int statusIndex = getRandomInt(sl.size());
			String resType = rtl.getNodeTag(resTypeIndex);
			int status = ((TvStatus) sl.get(statusIndex)).getStatus();
	    	vcl.add(new TvRes("rn."+i, pfx+i, resType, status, ts));
		    vcl.add(new TvNode("n."+i, "rn."+i));
	    }
        
		numOfConns = 0;
		if (rtl.getConnectionCount() > 0) {
			// With link types present, connections take a random share below the node count and
			// links take the rest; without link types every node gets a connection.
			numOfConns = rtl.getLinkCount() > 0
							 ? getRandomInt(numOfNodes)
							 : numOfNodes;
			for (int i=0; i<numOfConns; i++) {
	        	int resTypeIndex = getRandomInt(rtl.getConnectionCount());
				String resType = rtl.getConnectionTag(resTypeIndex);
		        // Ends are picked independently, so a connection may join a node to itself, and a
		        // count of zero nodes throws.
		        int nodeTag1 = getRandomInt(numOfNodes);
		        int nodeTag2 = getRandomInt(numOfNodes);
		        vcl.add(new TvConnection("c."+i, resType, "n."+nodeTag1, "n."+nodeTag2));
		    }
            
		}
        
		numOfLinks = 0;
		if (rtl.getLinkCount() > 0) {
			// Links fill the remainder, so connections plus links equal the node count, e.g. 10
			// nodes and 4 connections give 6 links.
			numOfLinks = numOfNodes - numOfConns;
			for (int i=0; i<numOfLinks; i++) {
	        	int resTypeIndex = getRandomInt(rtl.getLinkCount());
				String resType = rtl.getLinkTag(resTypeIndex);
	        	int statusIndex = getRandomInt(sl.size());
				int status = ((TvStatus) sl.get(statusIndex)).getStatus();
	            int nodeTag1 = getRandomInt(numOfNodes);
	            int nodeTag2 = getRandomInt(numOfNodes);
	            pfx = namePrefix + "Link";
	            vcl.add(new TvRes("rl."+i, pfx+i, resType, status, ts));
	            vcl.add(new TvLink("l."+i, "rl."+i, "n."+nodeTag1, "n."+nodeTag2));
	        }
		}
		
		return vcl;
	}



	private final static String TAG_UPDATED = "random.text.updated";
	private final static String TAG_CONTENT = "random.text.contents";
	
	
	public final static TvText generateUpdatedText() {
		// The tag lets updateSpecialText find this text again later.
		TvText vt = new TvText(TAG_UPDATED, "");
		vt.setPosition(RuDataFactory.makePoint("at=se;"));
		updateUpdatedText(vt);
		return vt;
	}

	/**
	 * SimpleDateFormat is not thread safe, and this shared instance is used by every caller.
	 */
	private static final SimpleDateFormat updatedDF_ = new SimpleDateFormat("HH:mm:ss z");
	public final static TvText updateUpdatedText(TvText text) {
		text.setName("Updated: " + updatedDF_.format(new Date()));
		return text;
	}

	public final static TvText generateContentText(TvViewerContent vclContent) {
		TvText vt = new TvText(TAG_CONTENT, "");
		vt.setPosition(RuDataFactory.makePoint("at=sw;"));
		updateContentText(vt, vclContent, null);
		return vt;
	}

	/**
	 * Update the text given with the status information of the content given.
	 * Additionally, the selection content is considered.
	 * 
	 * If a selection is present given, this selection is compared with the content
	 * and the number of objects selected relative to the number present in the
	 * content is stated.
	 * 
	 * If no selection is present, detailed status information of the content is
	 * stated.
	 * 
	 * @param text Text object to modify, no checks are made if it is really the text.
	 * @param vclContent Content to base the status information upon.
	 * @param vclSelection Selection to base the information upon, may be null.
	 * @return the Text object given.
	 */
	public final static TvText updateContentText(TvText text, TvViewerContent vclContent, TvViewerContent vclSelection) {
		// Without a selection the text lists node, link and connection counts; with one it states
		// the selection topology against the content topology.
		StringBuffer s = new StringBuffer(80);
		TvViewerContent.Snapshot ssCon = new TvViewerContent.Snapshot(vclContent);
		if (vclSelection == null) {

			s.append(ssCon.sTopo).append(" Objects: ").append(ssCon.iNode).append(" nodes, ")
			.append(ssCon.iLink).append(" links, ").append(ssCon.iConn).append(" conns");

		}
		else {
			TvViewerContent.Snapshot ssSel = new TvViewerContent.Snapshot(vclSelection);
			s.append("Selection: ")
			.append(ssSel.sTopo).append(" of ")
			.append(ssCon.sTopo);
		}
		text.setName(s.toString());
		return text;
	}


	/**
	 * Updates text contained in the vclContent given, using the vclSelection as
	 * additional input for status information creation..
	 * Specifically, the updated text objects are returned in a new vclContent.
	 * 
	 * @param vclContent Content where to take the Texts from, any other non-text
	 *        content is ignored.
	 * @param vclSelection Selection to be considered during status information
	 *        creation, may be null.
	 * @return a new vclContent containining the modified Text objects.
	 */
	public final static TvViewerContent updateSpecialText(TvViewerContent vclContent, TvViewerContent vclSelection) {
		TvViewerContent result = new TvViewerContent();
		// Only texts with the two known tags are updated; the same objects are modified in place
		// and added to the result.
		if (vclContent.hasText()) {
			TvTextList tl = vclContent.getTextList();
			TvText t = tl.findText(TAG_CONTENT);
			if (t != null) {
				result.add(updateContentText(t, vclContent, vclSelection));
			}
			t = tl.findText(TAG_UPDATED);
			if (t != null) {
				result.add(updateUpdatedText(t));
			}
		}
		return result;
	}


	/**
	 * Returns 0 to maxValue minus 1; maxValue must be positive.
	 */
	private static int getRandomInt(int maxValue){
        return (int) (Math.random()*maxValue);
    } // end of getRandomInt
}
