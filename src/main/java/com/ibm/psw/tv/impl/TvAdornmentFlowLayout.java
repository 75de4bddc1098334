/*
 * Draws the visible adornments of a set as one row or column around a bounding box. The first
 * visible adornment is placed outside the box at a start border position, shifted by a fixed
 * offset. Each later adornment is drawn next to the previous one in the chosen flow direction. The
 * constructors feed the four setters, and paintLayout reads the resulting byte fields on every
 * paint.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.RuPosUtil;
import com.ibm.psw.tv.api.ITvAdornmentFlowLayout;
import com.ibm.psw.tv.api.TvAdornmentSet;

import ilog.views.IlvTransformer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * A layout which positions adornments in the same direction
 * for all sides (i.e. cascade upwards).
 */
public class TvAdornmentFlowLayout
         extends  ATvAdornmentLayout
         implements ITvAdornmentFlowLayout
{
   private static final String COPYRIGHT = 
      "Examplesoft Licensed Internal Code (See Note)\n" //$NON-NLS-1$
      + "(C) Copyright Examplesoft 1990-2006\n" //$NON-NLS-1$
      + "Property of Examplesoft. All rights reserved.\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights -\n" //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
      + "General Services Administration Automatic Data\n" //$NON-NLS-1$
      + "Processing Schedule Contract with Examplesoft.\n" //$NON-NLS-1$
      + "Note: The designation 'Internal Code' is used on\n" //$NON-NLS-1$
      + "panels to refer to 'Licensed Internal Code'."; //$NON-NLS-1$

   public TvAdornmentFlowLayout(byte startPosition, byte flowDirection)
   {
      // Defaults to no offset and a spacing of 1 between adornments.
      this(startPosition, flowDirection, (byte)0, (byte)0, (byte)1);
   }

   public TvAdornmentFlowLayout(byte startPosition, byte flowDirection, byte dX, byte dY, byte spacing)
   {
      setLayoutStartPosition(startPosition);
      setLayoutFlowDirection(flowDirection);
      setLayoutOffset(dX, dY);
      setAdornmentSpacing(spacing);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void paintLayout(Graphics2D g, TvAdornmentSet aSet, Rectangle bb,
                    TvRenderInfo renderInfo)
   {
      final Iterator adornments = aSet.getAdornments();
      // Stays null until the first visible adornment is reached; if no adornment is visible,
      // nothing is drawn and no start point is computed.
      Point CurrentPos = null;
      IlvTransformer t = renderInfo.getTransformer();
      double zoomFactor = t.zoomFactor();

      while (adornments.hasNext())
      {
         TvAdornmentSetImpl.AdornmentDefinition ad = (TvAdornmentSetImpl.AdornmentDefinition) adornments.next();

         if (!ad.adornment.isVisible(renderInfo))
         {
            continue;
         }

         // Sizes are scaled by the view zoom and truncated, so an 8 by 6 adornment at zoom 1.5
         // becomes 12 by 9; the spacing and offset applied below are not scaled.
         final int adornW = (int) (ad.adornment.getWidth() * zoomFactor);
         final int adornH = (int) (ad.adornment.getHeight() * zoomFactor);
                  
         // Assume all borders have the same size, so once we calculate
         // the first one ...
         if (CurrentPos == null)
         {
            // Only the first visible adornment's size fixes the start point; later adornments are
            // chained from that point whatever their own size.
            Rectangle adornBounds = new Rectangle(0,0,adornW, adornH);
            CurrentPos = RuPosUtil.borderLayoutOutsideRect(bb, adornBounds, ivStartPosition);
            CurrentPos.setLocation(CurrentPos.x + ivDeltaX, CurrentPos.y + ivDeltaY);  
         }
         
         ad.adornment.draw(g, renderInfo, CurrentPos.x, CurrentPos.y, adornW, adornH);
   
         // Flow directions: 3 east, 1 south, 2 west, otherwise north.
         if (ivFlowDirection == DIRECTION_RIGHT)
         {
            // Moves past this adornment plus the spacing, so with a width of 12 and a spacing of 1
            // the next x is 13 further right.
            CurrentPos.x += adornW + ivSpacing;
         }
         else if (ivFlowDirection == DIRECTION_DOWN)
         {
            CurrentPos.y += adornH + ivSpacing;
         }
         else if (ivFlowDirection == DIRECTION_LEFT)
         {
            CurrentPos.x -= adornW + ivSpacing;
         }
         else
         {
            // Any direction value other than the three tested above cascades upward by height plus
            // spacing.
            CurrentPos.y -= adornH + ivSpacing;
         }
      }
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public final void setAdornmentSpacing(byte spacing)
   {
      ivSpacing = spacing;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void setLayoutFlowDirection(byte dir)
   {
      ivFlowDirection = dir;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final void setLayoutStartPosition(byte startPos)
   {
      ivStartPosition = startPos;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public final void setLayoutOffset(byte dX, byte dY)
   {
      ivDeltaX = dX;
      ivDeltaY = dY;
   }


   // Flow direction and start position use the border layout
   // positions of RuPosUtil.
   private byte ivStartPosition;
   private byte ivFlowDirection;
   /**
    * The initial value of 1 is always overwritten, because both constructors call
    * setAdornmentSpacing.
    */
   private byte ivSpacing = 1;
   private byte ivDeltaX;
   private byte ivDeltaY;

   
}
