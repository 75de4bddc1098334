/* Stand-in for the outside graphics framework's label layout (not available here): the result of a label layout run. */
package ilog.views.graphlayout.labellayout;

/** Result code of a label layout run; codeToString maps any integer to text. */
public class IlvLabelLayoutReport {
    public static final int EXCEPTION = -1;
    public static final int NOT_NEEDED = 0;
    public static final int LAYOUT_DONE = 1;
    public static final int STOPPED_AND_VALID = 2;
    public static final int NO_LABELS = 3;

    private int code = NOT_NEEDED;

    public IlvLabelLayoutReport() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String codeToString(int code) {
        switch (code) {
        case EXCEPTION: return "exception during label layout";
        case NOT_NEEDED: return "label layout not needed";
        case LAYOUT_DONE: return "label layout done";
        case STOPPED_AND_VALID: return "label layout stopped (time), result valid";
        case NO_LABELS: return "no labels to place";
        default: return "code " + code;
        }
    }
}
