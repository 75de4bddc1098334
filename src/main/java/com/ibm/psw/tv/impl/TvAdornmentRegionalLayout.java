/*
 * Draws each visible adornment of a set at a border region of the bounding box. The region is
 * chosen per adornment from its constraints object. Unlike the flow layout, each adornment is
 * placed independently, with no running position shared between them. setLayoutOnOutside decides
 * whether regions are measured outside the box or inside it.
 */
package com.ibm.psw.tv.impl;

import com.ibm.psw.reuse.gen.RuPosUtil;
import com.ibm.psw.tv.api.ITvAdornmentRegionalLayout;
import com.ibm.psw.tv.api.TvAdornmentSet;

import ilog.views.IlvTransformer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

/**
 * A Layout which positions the adornments based on a layout region.
 */
public class TvAdornmentRegionalLayout
         extends  ATvAdornmentLayout
         implements  ITvAdornmentRegionalLayout
{
	private static final String COPYRIGHT = "Examplesoft Licensed Internal Code (See Note)\n" //$NON-NLS-1$
	+ "(C) Copyright Examplesoft 1990-2006\n" //$NON-NLS-1$
	+ "Property of Examplesoft. All rights reserved.\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights -\n" //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
	+ "General Services Administration Automatic Data\n" //$NON-NLS-1$
	+ "Processing Schedule Contract with Examplesoft.\n" //$NON-NLS-1$
	+ "Note: The designation 'Internal Code' is used on\n" //$NON-NLS-1$
	+ "panels to refer to 'Licensed Internal Code'."; //$NON-NLS-1$


   /**
    * Serial version used for serialization
    */
   static final long serialVersionUID = 7133975250224692246L;

   public TvAdornmentRegionalLayout()
   {      
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void paintLayout(Graphics2D g, TvAdornmentSet aSet, Rectangle bb,
                    TvRenderInfo renderInfo)
   {
      final Iterator adornments = aSet.getAdornments();
      IlvTransformer t = renderInfo.getTransformer();
      double zoomFactor = t.zoomFactor();

      while (adornments.hasNext())
      {
         Point CurrentPos = null;

         TvAdornmentSetImpl.AdornmentDefinition ad = (TvAdornmentSetImpl.AdornmentDefinition) adornments.next();

         if (!ad.adornment.isVisible(renderInfo))
         {
            continue;
         }

         // Sizes scale with the view zoom and are truncated to whole units, so a 10 by 10
         // adornment at zoom 0.75 is drawn 7 by 7.
         final int adornW = (int) (ad.adornment.getWidth() * zoomFactor);
         final int adornH = (int) (ad.adornment.getHeight() * zoomFactor);
         // The constraints must be an Integer region code; any other object makes this cast throw
         // a ClassCastException, and the remaining adornments of the set are then not painted.
         final Integer region = (Integer) ad.constraints;

         Rectangle adornBounds = new Rectangle(0,0,adornW, adornH);
         // With the default of false, each adornment is placed inside the bounding box in its
         // region.
         if (ivLayoutOnOutside)
            CurrentPos = RuPosUtil.borderLayoutOutsideRect(bb, adornBounds, region);
         else
            CurrentPos = RuPosUtil.borderLayoutInRect(bb, adornBounds, region);

         ad.adornment.draw(g, renderInfo, CurrentPos.x, CurrentPos.y, adornW, adornH);
      }
   }

   @Override
   public void setLayoutOnOutside(boolean enable)
   {
      ivLayoutOnOutside = enable;
   }

   /**
    * Read on every paint, so a change takes effect at the next repaint with no other call needed.
    */
   private boolean ivLayoutOnOutside = false;

}
