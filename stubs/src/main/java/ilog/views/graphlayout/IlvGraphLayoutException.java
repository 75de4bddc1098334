/* Stand-in for the outside graphics framework's graph layout package (not available here): the checked exception of a layout run. */
package ilog.views.graphlayout;

/** Raised when a layout cannot run (for example, not attached to a grapher). */
public class IlvGraphLayoutException extends Exception {
    private static final long serialVersionUID = 1L;

    public IlvGraphLayoutException(String message) {
        super(message);
    }
}
