/* Stand-in for the outside graphics framework's graph layout package (not available here): the result of a layout run. */
package ilog.views.graphlayout;

/** Result code of a layout run; codeToString maps any integer to text. */
public class IlvGraphLayoutReport {
    public static final int EXCEPTION = -1;
    public static final int NOT_NEEDED = 0;
    public static final int LAYOUT_DONE = 1;
    public static final int STOPPED_AND_VALID = 2;
    public static final int EMPTY_GRAPH = 3;

    private int code = NOT_NEEDED;

    public IlvGraphLayoutReport() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String codeToString(int code) {
        switch (code) {
        case EXCEPTION: return "exception during layout";
        case NOT_NEEDED: return "layout not needed";
        case LAYOUT_DONE: return "layout done";
        case STOPPED_AND_VALID: return "stopped (time or iterations), result valid";
        case EMPTY_GRAPH: return "empty graph";
        default: return "code " + code;
        }
    }
}
