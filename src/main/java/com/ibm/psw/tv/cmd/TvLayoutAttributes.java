package com.ibm.psw.tv.cmd;

import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessNodeLayout;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

/**
 * Use to change or query the "layout attributes" of data model objects.
 * 
 * @see ATvVCBased
 * @see ATvCmd
 */
public class TvLayoutAttributes
{
    /**
     * Sets the "fixed" layout property of the data model objects
     * to "true" or "false".
     */
    public static class Fixed extends ATvVCBased
    {
        /**
         * Constructs the operation using the standard data field name.
         */
        public Fixed(boolean set)
        {
            this(getStandardDataName(), set);
        }

        /**
         * Constructs the operation using the given data field name.
         */
        public Fixed(String fieldName, boolean set)
        {
            super(fieldName);
            ivSet = set;
        }

        /**
         * Sets the "fixed" layout property if the instance supports node layout fields.
         */
        public void processInstance
            (ATvDataModelObject instance)
        {
            // Objects without node layout fields are skipped silently rather than reported.
            if (!(instance instanceof ITvFieldAccessNodeLayout))
                return;
            ITvFieldAccessNodeLayout la = (ITvFieldAccessNodeLayout) instance;
            la.setLayoutIsFixed(this.ivSet);
        }

        private final boolean ivSet;
    }

    /**
     * Criteria that looks for objects with a "fixed" layout.
     * The include flag indicates whether objects with a fixed layout
     * are accepted (true) or those without one (false).
     * Objects without node layout fields are never accepted.
     */
    public static class FindFixed implements ITvFindCriteria
    {
        public FindFixed(boolean ifSet)
        {
            this.ivIfSet = ifSet;
        }

        public boolean meetsCriteria(ITvRenderingObject rObj)
        {
            // Stays false for objects lacking node layout fields, whatever ivIfSet is.
            boolean result = false;
            ATvDataModelObject instance = rObj.getModelObject();
            if ( instance instanceof ITvFieldAccessNodeLayout )
            {
                ITvFieldAccessNodeLayout la = (ITvFieldAccessNodeLayout) instance;
                boolean fixed = la.getLayoutIsFixed();
                // Accepts fixed objects when ivIfSet is true and non-fixed ones when it is false.
                result = fixed ? ivIfSet : !ivIfSet;
            }
            return result;
        }
    
        static final long serialVersionUID = 7678137614492322391L;
        private final boolean ivIfSet;
    }
}
