package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.ras.RuAssert;
import com.ibm.psw.reuse.text.RuWildCard;
import com.ibm.psw.tv.data.rendering.ITvRenderingObject;

/**
 * A TvDataFindByNameCriteria allows the selection of Ros based on
 * matching a wildcard pattern against the name of the object.
 */
public class TvDataFindByNameCriteria implements ITvFindCriteria {
    static final long serialVersionUID = 7539029052370069773L;

    /**
     * Defines a TvDataFindByNameCriteria using default values:
     * find objects whose <b>full</b> name matches the specified
     * pattern using a case-insensitive search.
     *
     * @param namePattern Name pattern.
     */
    public TvDataFindByNameCriteria(String namePattern) {
        this(namePattern, DEF_CASE, DEF_MEETS);
    }

    /**
     * Defines a TvDataFindByNameCriteria
     * which will match objects whose <b>full</b> name matches
     * the specified pattern.
     *
     * @param namePattern Name pattern.
     * @param ignoreCase Set to true to use case-insensitive search.
     */
    public TvDataFindByNameCriteria(String namePattern, boolean ignoreCase) {
        this(namePattern, ignoreCase, DEF_MEETS);
    }

    /**
     * Defines a TvDataFindByNameCriteria:
     * find matching (or not matching) objects based on
     * the name matching the specified pattern.
     *
     * @param namePattern Name pattern.
     * @param ignoreCase Set to true to use case-insensitive search.
     * @param matchMeetsCriteria Set to true to match values which
     * meet the specified pattern; set to false to match values which
     * do not meet the specified pattern.
     */
    public TvDataFindByNameCriteria(String namePattern, boolean ignoreCase,
                                    boolean matchMeetsCriteria) {
        // An invalid pattern fails the assertion at construction, so a built criteria always holds
        // a usable pattern.
        RuAssert.isTrue(ivWC.setPattern(namePattern),
                        "specified \"Name\" pattern is not valid");
        ivIgnoreCase = ignoreCase;
        ivMeetsCriteria = matchMeetsCriteria;
    }

    //============================================================================
    // ITvFindCriteria implementation
    //============================================================================
    /**
     * Implementation of ITvFindCriteria
     */
    @Override
    public boolean meetsCriteria(ITvRenderingObject ro) {
        String name = ro.getName();
        // Matches the whole name against the pattern, as the constructor documentation states for
        // full names.
        boolean meets = ivWC.doesStringMatchPattern(name, ivIgnoreCase);
        // With matchMeetsCriteria false the result inverts, selecting every object whose name does
        // not match.
        return ivMeetsCriteria ? meets : !meets;
    }

    private final RuWildCard ivWC = new RuWildCard();
    private final boolean ivIgnoreCase;
    private final boolean ivMeetsCriteria;
    /**
     * Defaults give a case-insensitive, positive match.
     */
    private static final boolean DEF_CASE = true;
    private static final boolean DEF_MEETS = true;
}
