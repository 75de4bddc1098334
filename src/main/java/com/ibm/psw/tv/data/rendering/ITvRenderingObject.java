package com.ibm.psw.tv.data.rendering;

import com.ibm.psw.reuse.coll.IRuDoubleTagged;
import com.ibm.psw.tv.api.TvGlobalSupport;
import com.ibm.psw.tv.data.ATvDataModelObject;
import com.ibm.psw.tv.data.ITvFieldAccessColorGet;
import com.ibm.psw.tv.data.ITvFieldAccessContrastColorGet;
import com.ibm.psw.tv.data.ITvFieldAccessImageCacheGet;
import com.ibm.psw.tv.data.ITvFieldAccessLabelAttributes;
import com.ibm.psw.tv.data.ITvFieldAccessNameGet;
import com.ibm.psw.tv.data.ITvFieldAccessStatus;
import com.ibm.psw.tv.data.ITvFieldAccessStatusTSGet;
import com.ibm.psw.tv.data.ITvFieldAccessUIStates;
import com.ibm.psw.tv.data.TvLabelAttributes;
import com.ibm.psw.tv.data.TvRes;
import com.ibm.psw.tv.data.TvResType;

import java.awt.Dimension;
import java.util.List;

/**
 * <em>ITvRenderingObject</em> holds the cached rendering information
 * (name, label attributes, resource, resource type and status) of a
 * data model object.
 */
public interface ITvRenderingObject extends
  IRuDoubleTagged,
  ITvFieldAccessImageCacheGet,
  ITvFieldAccessLabelAttributes,
  ITvFieldAccessNameGet,
  ITvFieldAccessUIStates
{
  /*=========================================================================
   * CONSTANTS
   *=======================================================================*/
  /**
   * The enclosing data model object is an instance of TvNode.
   */
  public static final byte TYPE_NODE = 10;
  /**
   * The enclosing data model object is an instance of TvLink.
   */
  public static final byte TYPE_LINK = 20;
  /**
   * The enclosing data model object is an instance of TvConnection.
   */
  public static final byte TYPE_CONN = 21;
  /**
   * The enclosing data model object is an instance of TvImage.
   */
  public static final byte TYPE_IMAGE = 30;
  /**
   * The enclosing data model object is an instance of TvText.
   */
  public static final byte TYPE_TEXT = 31;

  /*=========================================================================
   * GET
   *=======================================================================*/
  /**
   * Get default size (in pixels) of this object's icon.
   * @return size of icon.
   */
  public abstract Dimension getDefaultIconSize();
  /**
   * Get the type of this rendering object.  The type identifies the enclosing
   * data model object.
   * @return type
   */
  public abstract byte getType();
  /**
   * Get resource to which this object is associated.
   * @return a resource.
   */
  public abstract TvRes getRes();
  /**
   * Get the tag <EM>of</EM> the resource <em>type</em> to which this node's
   * resource refers.
   * @return resource type tag.
   */
  public abstract String getResTypeRefTag();
  /**
   * Get resource <em>type</em>to which this object's resource refers.
   * @param tvGS global support instance.
   * @return a resource type.
   */
  public abstract TvResType getResType(TvGlobalSupport tvGS);
  /**
   * Get the threshold value of the resource type to which this object's
   * resource refers.
   * @return threshold
   */
  public abstract double getResTypeImageThreshold();
  /**
   * Get the NLS'd text of the resource type to which this object's resource
   * refers.
   * @return full length, NLS'd text.
   */
  public abstract String getResTypeText();
  /**
   * Get the NLS'd, abbreviated text of the resource type to which this
   * object's resource refers.
   * @return abbreviated, NLS'd text.
   */
  public abstract String getResTypeAbbrev();
  /**
   * Get current status of this object's resource.
   * @return current status.
   */
  public abstract StatusInfo getCurrentStatus();
  /**
   * Get previous status of this object's resource.
   * @return previous status.
   */
  public abstract StatusInfo getPreviousStatus();
  /**
   * Get enclosing data model object.
   * @return user class object.
   */
  public abstract ATvDataModelObject getModelObject();
  /**
   * Get edited name of this rendering object.  This name is used to supply
   * the text that will appear in the label for this object.
   * @return name with adornment optionally applied
   */
  public abstract String getName();
  /**
   * Get unedited name of this rendering object.
   * @return name without editing applied.
   */
  public abstract String getUnEditedName();
  /**
   * Get adornment sets (if any) configured for this object.
   * @return a List of adornment sets; null if none configured.
   */
  public abstract List getAdornmentSets();
  /**
   * Get the labelAttributes according to the resType.
   * The one from TvResType is used if provided. Otherwise, use
   * the one from TvViewerInstanceProperties.
   */      
  public TvLabelAttributes getLabelAttributes();

  /*=========================================================================
   * NESTED INTERFACES
   *=======================================================================*/
  public interface StatusInfo extends
    ITvFieldAccessColorGet,
    ITvFieldAccessContrastColorGet,
    ITvFieldAccessImageCacheGet,
    ITvFieldAccessStatus,
    ITvFieldAccessStatusTSGet
  {
    /**
     * Get flag set if cached status color should be applied as a fill to the icon.
     * @return true if status fill is apt; false otherwise.
     */
    boolean showsColor();
    /**
     * Get the full, nls'd status text.
     * @return text.
     */
    String getStatusFullText();
    /**
     * Get the abbreviated, nls'd status text.
     * @return text.
     */
    String getStatusAbbrevText();
  }
}
