/* Stand-in for the outside graphics framework ilog.views (not available here): makes selection objects. */
package ilog.views;

/** Makes the selection object of a graphic when it becomes selected. */
public interface IlvSelectionFactory {
  IlvSelection makeSelection(IlvGraphic obj);
}
