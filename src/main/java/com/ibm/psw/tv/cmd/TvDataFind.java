package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuTaggedList;
import com.ibm.psw.tv.data.TvDataModel;
import com.ibm.psw.tv.data.TvViewerContent;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

import java.util.Iterator;

/**
 * Use find criteria to search rendering objects; the model objects
 * of the matches are returned in a viewer content and their count
 * is set as the return code.
 */
public class TvDataFind extends ATvCmd {
    /**
     * Creates a TvDataFind command for all rendering object types.
     *
     * @param allCriteria Criteria used for searching.  This criteria
     * is applied to each node, link, and connection.
     */
    public TvDataFind(ITvFindCriteria allCriteria) {
        // One criteria object is shared by all three object kinds, so it must handle nodes, links
        // and connections alike.
        this("cd.vc", allCriteria, allCriteria,
                allCriteria);
    }

    /**
     * Creates a TvDataFind command for all rendering object types.
     *
     * @param nodeCriteria Criteria used for searching nodes.
     * @param linkCriteria Criteria used for searching links.
     * @param connCriteria Criteria used for searching connections.
     */
    public TvDataFind(ITvFindCriteria nodeCriteria,
                      ITvFindCriteria linkCriteria, ITvFindCriteria connCriteria) {
        this("cd.vc", nodeCriteria, linkCriteria,
                connCriteria);
    }

    /**
     * Creates a TvDataFind command for all rendering object types.
     *
     * @param fieldName Data field to put viewer content.
     * @param nodeCriteria Criteria used for searching nodes.
     * @param linkCriteria Criteria used for searching links.
     * @param connCriteria Criteria used for searching connections.
     */
    public TvDataFind(String fieldName, ITvFindCriteria nodeCriteria,
                      ITvFindCriteria linkCriteria, ITvFindCriteria connCriteria) {
        setFieldName(fieldName);
        ivNode = nodeCriteria;
        ivLink = linkCriteria;
        ivConn = connCriteria;
    }

    private final ITvFindCriteria ivNode;
    private final ITvFindCriteria ivLink;
    private final ITvFindCriteria ivConn;

    @Override
    protected final void cmdImpl(TvCmdData data) {
        // A fresh content is built on every run, so results from an earlier run are replaced,
        // never merged.
        TvViewerContent vc = new TvViewerContent();
        TvDataModel dm = data.getModel().getVIC().getDM();
        long meetsCriteria = 0L;

        // A null criteria skips that kind entirely; with all three null the result is empty and
        // the return code 0.
        if (ivNode != null) {
            meetsCriteria += processList(dm.getNodes(), ivNode, vc);
        }

        if (ivLink != null) {
            meetsCriteria += processList(dm.getLinks(), ivLink, vc);
        }

        if (ivConn != null) {
            meetsCriteria += processList(dm.getConns(), ivConn, vc);
        }

        // The match count goes out as the return code, so a positive value here means matches, not
        // a warning or error.
        data.putData(getFieldName(), vc);
        data.setRC(meetsCriteria);
    }

    private final long processList(RuTaggedList list,
                                   ITvFindCriteria criteria, TvViewerContent vc) {
        long meetsCriteria = 0L;
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            ITvRenderingObject ro = (ITvRenderingObject) iter.next();

            if (criteria.meetsCriteria(ro)) {
                // The model object, not the rendering object, is collected; a model object matched
                // under two kinds is added twice.
                vc.addInstance(ro.getModelObject());
                // Counts every match, so the total can exceed the distinct objects stored if
                // duplicates occur.
                meetsCriteria++;
            }
        }

        return meetsCriteria;
    }
}
