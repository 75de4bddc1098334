/*
 * Declares the schema of application-wide viewer settings (two booleans, six doubles, four whole
 * numbers and three points), each with a per-type index, a key and default data; the schema is
 * built once and shared by every instance.
 */
package com.ibm.psw.tv.api;

import com.ibm.psw.reuse.data.RuAWTFields;
import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.gen.RuSeqNumber;
import com.ibm.psw.reuse.ras.RuRasUtil;
import com.ibm.psw.tv.data.ATvData;

import java.awt.Point;

public class TvGlobalProperties extends ATvData implements ITvGlobalProperties,ITvConstants {

  public TvGlobalProperties() {
    // Each instance gets a fresh tag from the sequence generator, derived from the class name.
    super(RuSeqNumber.nextTag(CN));
  }

  @Override
  public final RuBaseFields.Defs getFieldDefinitions() {
    // The static definitions are built only on the first call and reused afterwards. Within each
    // type the byte indexes run from 0 without gaps, whatever the order they are added in. For
    // every double and number, the middle value lies between the outer two, e.g. 0.0, 0.70, 1.0.
    if (cvDefsSingleton==null) {
      RuBaseFields.Fields f = new RuBaseFields.Fields();

      // Boolean Properties
      f.add(new RuBaseFields.Boolean((byte) 0, "overview.selection", false));
      f.add(new RuBaseFields.Boolean((byte) 1, "tivoli.hide",true));

      // Double Properties
      f.add(new RuBaseFields.Double((byte) 2, "text.free.lower",0.0,0.70,1.0));
      f.add(new RuBaseFields.Double((byte) 0, "link.label.lower",0.0,0.65,1.0));
      f.add(new RuBaseFields.Double((byte) 1, "node.label.lower",0.0,0.60,1.0));
      f.add(new RuBaseFields.Double((byte) 3, "zoom.delta",0.01,0.20,0.50));
      f.add(new RuBaseFields.Double((byte) 4, "zoom.max",2.00,4.00,10.00));
      f.add(new RuBaseFields.Double((byte) 5, "zoom.label",0.01,2.40,10.00));

      // Number Properties
      f.add(new RuBaseFields.Number((byte) 0, "hide.transparancy",0,20,100));
      f.add(new RuBaseFields.Number((byte) 2, "link.adornment.pos",0,50,100));
      f.add(new RuBaseFields.Number((byte) 3, "pan.x",10,40,500));
      f.add(new RuBaseFields.Number((byte) 1, "layout.maxTime",1,10,120));

      // Point Properties
      f.add(new RuAWTFields.Point((byte) 0, "conn.defSize",new Point(16,16)));
      f.add(new RuAWTFields.Point((byte) 1, "link.defSize",new Point(16,16)));
      f.add(new RuAWTFields.Point((byte) 2, "node.defSize",new Point(32,32)));

      // All definitions are grouped under the name "app".
      cvDefsSingleton = new RuBaseFields.Defs ("app",f);
    }
    return cvDefsSingleton;
  }

  private static final String CN = RuRasUtil.classOf(TvGlobalProperties.class);
  private static RuBaseFields.Defs cvDefsSingleton = null;
}
