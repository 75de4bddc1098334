/*
 * Defines the common base for layout algorithm descriptors. Each descriptor holds a bit set of
 * flags, fixed at construction, and a statistics object named from its NLS name, and it exposes
 * those flags as boolean queries. Subclasses supply makeProcessor, which builds the per-topology
 * processor that actually runs the layout. Graphic changes how result codes become text: it looks
 * them up in one shared graph layout report instead of the generic encoder.
 */
package com.ibm.psw.tv.layout;

import com.ibm.psw.reuse.text.RuEncode;
import com.ibm.psw.tv.cmd.ATvBuiltinObject;
import com.ibm.psw.tv.cmd.TvLayout;
import com.ibm.psw.tv.impl.TvTopoBridge;

import ilog.views.graphlayout.IlvGraphLayoutReport;

/**
 * Holds no members of its own; it only encloses the nested Base and Graphic classes.
 */
public class TvAlgorithm
{
//==============================================================================

   public static abstract class Base
      extends         ATvBuiltinObject
      implements      TvLayout.Layout
   {
      //==========================================================================
      static final long   serialVersionUID = -3194537448909537034L;
      //==========================================================================

      public static final int F_NONE                         = (0);
      /**
       * Each F_ constant is a single bit, so constants combine with |. For example, F_UI | F_STYLE
       * is 1 + 2 = 3, which marks an algorithm as both offered in the UI and a layout style.
       */
      public static final int F_UI                           = (1<<0);
      public static final int F_STYLE                        = (1<<1);
      public static final int F_ONE_SHOT                     = (1<<2);
      /**
       * The F_NO_ and F_NOT_ bits are negative: setting one turns its query off. So F_NONE (0)
       * leaves doOneShotHouseKeeping, doAutomaticLabelLayout and forApplicationUse true and every
       * other query false.
       */
      public static final int F_NO_AUTO_CLEANUP              = (1<<3);
      public static final int F_NO_AUTO_LABEL                = (1<<4);
      public static final int F_NOT_FOR_APP                  = (1<<5);
      public static final int F_AFFECTS_LINKS                = (1<<6);
      public static final int F_AFFECTS_LABELS               = (1<<7);
      public static final int F_RERUN                        = (1<<8);
      public static final int F_REMOVE_BENDS                 = (1<<9);

      public Base(               // enforce that constructions of this base, or descendants,
                  final String pName,       // ... specify any needed initializations of base info.
                  final String pDescription,
                  final String pNLSName,
                  final String pNLSDescription,
                  final int    pFlags)
      {
        super(pName, pDescription, pNLSName, pNLSDescription);

        ivFlags = pFlags;
        // The stats label is built from the NLS name; an NLS name of "Bus" gives "Bus Layout
        // Algorithm".
        ivStats = new TvStats(pNLSName + " Layout Algorithm");
      }

      // Accessing layout algorithm attributes:
      //
      public boolean  affectsLabels()                  {return ((ivFlags & F_AFFECTS_LABELS)    != 0);}
      public boolean  affectsLinks()                   {return ((ivFlags & F_AFFECTS_LINKS)     != 0);}
      /**
       * There is no separate node bit: an algorithm affects nodes exactly when F_STYLE is set.
       */
      public boolean  affectsNodes()                   {return (isLayoutStyle());}

      public boolean  forApplicationUse()              {return ((ivFlags & F_NOT_FOR_APP)       == 0);}

      public boolean  forUI()                          {return ((ivFlags & F_UI)                != 0);}

      public boolean  isLayoutStyle()                  {return ((ivFlags & F_STYLE)             != 0);}
      public boolean  isOneShot()                      {return ((ivFlags & F_ONE_SHOT)          != 0);}
      public boolean  isReRun()                        {return ((ivFlags & F_RERUN)             != 0);}

      public boolean  doOneShotHouseKeeping()          {return ((ivFlags & F_NO_AUTO_CLEANUP)   == 0);}
      public boolean  doAutomaticLabelLayout()         {return ((ivFlags & F_NO_AUTO_LABEL)     == 0);}
      public boolean  removeBends()                    {return ((ivFlags & F_REMOVE_BENDS)      != 0);}

      // Helpers
      //
      public final TvStats getLayoutStats()            {return ivStats;}

      //======
      public abstract TvProcessor.Base makeProcessor(TvTopoBridge pTopo);
      //======

      //======
      public String codeToString(final int pCode)
      //======
      {
         // Generic fallback that renders the code through RuEncode rather than looking it up in a
         // layout report; Graphic overrides this.
         return RuEncode.asString(pCode);
      }

      //======
      public String toString()
      //======
      {
         // Prints the raw flag integer, so an algorithm built with F_UI | F_STYLE shows "flags=3".
         return new StringBuffer(300)
            .append(super.toString())
            .append(", flags=").append(ivFlags)
            .toString();
      }

      //======
      //
      private final TvStats     ivStats;
      /**
       * Final, so an algorithm's attributes cannot change after it is constructed.
       */
      private final int         ivFlags;

   } // end of class TvAlgorithm.Base

//==============================================================================

   public static abstract class Graphic
      extends      Base
   {
      public Graphic(final String pName, final String pDescription, final String pNLSName, final String pNLSDescription, final int pFlags)
      {
         super(pName, pDescription, pNLSName, pNLSDescription, pFlags);
      }

      //======
      public String codeToString(final int pCode)
      //======
      {
         // Looks the code up in one static report, built from the local empty LayoutReport
         // subclass and shared by every Graphic algorithm; the report is used only for this
         // translation.
         return cvReport.codeToString(pCode);
      }

      //======
      //
      private static final IlvGraphLayoutReport cvReport = new LayoutReport();

      //==== Inner classes ===
      //
      private static class LayoutReport extends IlvGraphLayoutReport {}

   } // end of class TvAlgorithm.Graphic

} // end of class TvAlgorithm
