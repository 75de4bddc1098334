/* Stand-in for the outside web component framework com.ibm.psw.wcl (not available here):
   a column filter over status-info cell values. The helper lists the possible status infos;
   the user chooses some of them by status; a row passes when its cell's status info is among
   the chosen ones. With nothing chosen every row passes (null cells too). */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.uil.util.UilStatusInfoHelper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public class DefaultTableStatusInfoFilter implements Predicate, Serializable {
  private static final long serialVersionUID = 1L;

  private UilStatusInfoHelper helper_;
  private final Set chosen_ = new HashSet();

  public DefaultTableStatusInfoFilter() { }

  public void setStatusInfoHelper(UilStatusInfoHelper helper) {
    helper_ = helper;
    chosen_.clear();
  }

  /**
   * Chooses the status info the helper has for that status.
   * @return false if the helper has none
   */
  public boolean choose(int status) {
    Object si = helper_ == null ? null : helper_.getStatusInfo(status);
    if (si == null) { return false; }
    chosen_.add(si);
    return true;
  }

  /** Drops all choices (every row passes). */
  public void clearChoices() { chosen_.clear(); }

  /** True if the cell value passes the filter. */
  public boolean test(Object cellValue) {
    return chosen_.isEmpty() || (cellValue != null && chosen_.contains(cellValue));
  }
}
