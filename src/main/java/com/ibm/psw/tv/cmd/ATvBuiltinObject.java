package com.ibm.psw.tv.cmd;

import com.ibm.psw.reuse.coll.RuTagged;
import com.ibm.psw.reuse.ras.RuRasUtil;

/**
 * Data structure common to generally defined concepts within the viewer's command
 * data model. This defines items that are tagged, named and described.
 */
public abstract class ATvBuiltinObject extends RuTagged implements ITvBuiltinObject {

    /**
     * The description of the builtin object.
     */
    private final String ivDesc;

    /**
     * The default name of the builtin object.
     */
    private final String ivName;

    /**
     * The NLS key that corresponds to the builtin object's name.
     */
    private final String ivNlsKey;

    /**
     * Constructor requiring the necessary unique key information that describes a built-in object.
     */
    protected ATvBuiltinObject(String tagName,
                               String desc,
                               String defaultName,
                               String nlsKeyForName) {
        // The tag goes to the tagged base class; name, description and NLS key are kept as given,
        // with no null check.
        super(tagName);
        ivDesc = desc;
        ivName = defaultName;
        ivNlsKey = nlsKeyForName;
    }

    /**
     * @see com.ibm.psw.tv.cmd.ITvBuiltinObject#getDescription()
     */
    @Override
    final public String getDescription() {
        return ivDesc;
    }

    /**
     * @see com.ibm.psw.tv.cmd.ITvBuiltinObject#getDefaultName()
     */
    @Override
    final public String getDefaultName() {
        return ivName;
    }

    /**
     * @see com.ibm.psw.tv.cmd.ITvBuiltinObject#getNlsKeyForName()
     */
    @Override
    final public String getNlsKeyForName() {
        return ivNlsKey;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The result has an opening bracket but no closing one; the text always ends after the NLS
        // key value.
        return
            new StringBuffer(200)
                .append(RuRasUtil.classOf(getClass()))
                .append("[ tag=")
                .append(this.getTag())
                .append(", name=\"")
                .append(getDefaultName())
                .append("\", desc=\"")
                .append(getDescription())
                .append("\", nlsKey=")
                .append(getNlsKeyForName())
                .toString();
    } // toString()
}
