/*
 * Holds an ordered collection of adornments, each paired with its placement constraints, together
 * with the layout that is to arrange them. The layout is fixed at construction. addAdornment wraps
 * each adornment and its constraint in an AdornmentDefinition and appends it. getAdornments
 * returns an iterator over those definitions in the order they were added. Both the set and its
 * entries are Serializable.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.tv.api.ATvAdornment;
import com.ibm.psw.tv.api.ITvAdornmentLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TvAdornmentSetImpl implements Serializable {
    private static final String COPYRIGHT =
        "Examplesoft Licensed Internal Code (See Note)\n" +
        "(C) Copyright Examplesoft 1990-2006\n" +
        "Property of Examplesoft. All rights reserved.\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "General Services Administration Automatic Data\n" +
        "Processing Schedule Contract with Examplesoft.\n" +
        "Note: The designation 'Internal Code' is used on\n" +
        "panels to refer to 'Licensed Internal Code'.";

    static final long serialVersionUID = -7593209979994778839L;
    

    
    // ------------------------------------------------------------------------
    // the layout of the set
    // ------------------------------------------------------------------------
    private final ATvAdornmentLayout ivLayout;
    

    
    //-------------------------------------------------------------------------
    //                            constructor
    //-------------------------------------------------------------------------
    
    public TvAdornmentSetImpl(ITvAdornmentLayout layout) {
        // The layout must actually be an ATvAdornmentLayout; any other ITvAdornmentLayout fails
        // here with a ClassCastException, while a null layout passes the cast and is stored as
        // null.
        ivLayout = (ATvAdornmentLayout)layout;
    }
    
    
    
    //--------------------------------------------------------------------------
    //                               public API
    //--------------------------------------------------------------------------
        
    public void addAdornment(ATvAdornment decoration, Object constraints) {
        // Nothing is checked, so null adornments, null constraints and repeated adds of the same
        // adornment all become separate entries.
        ivAdornments.add(new AdornmentDefinition(decoration, constraints));
    }
        
    public Iterator getAdornments() {
        // Iterates the live list, yielding AdornmentDefinition objects in insertion order; adding
        // while iterating makes the iterator fail on its next step, as ArrayList iterators do.
        return ivAdornments.iterator();
    }
    
    public final ATvAdornmentLayout getLayout() {
        return ivLayout;
    }
    
    
    
    //-------------------------------------------------------------------------
    //                              Members
    //-------------------------------------------------------------------------
    private List ivAdornments = new ArrayList();
    
    
    
    //-------------------------------------------------------------------------
    //                          inner class: AdornmentDefinition
    //-------------------------------------------------------------------------
    
    public class AdornmentDefinition implements Serializable {
        static final String COPYRIGHT =
            "Examplesoft Licensed Internal Code (See Note)\n" +
            "(C) Copyright Examplesoft 1990-2006\n" +
            "Property of Examplesoft. All rights reserved.\n" +
            "US Government Users Restricted Rights -\n" +
            "Use, duplication or disclosure restricted by\n" +
            "General Services Administration Automatic Data\n" +
            "Processing Schedule Contract with Examplesoft.\n" +
            "Note: The designation 'Internal Code' is used on\n" +
            "panels to refer to 'Licensed Internal Code'.";

        static final long serialVersionUID = 883012100368768501L;
        
        /**
         * Because this is a non-static inner class, each definition keeps a reference to its
         * enclosing set, so serializing one definition also serializes the whole set.
         */
        public ATvAdornment adornment;
        public Object       constraints;
        
        /**
         * This constructor is package-private, so code outside this package gets definitions only
         * through addAdornment.
         */
        AdornmentDefinition(ATvAdornment adorn, Object c) {
            adornment = adorn;
            constraints = c;
        }
    }
}
