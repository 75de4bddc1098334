/* Stand-in for the outside utility library com.ibm.psw.reuse (not available here): field classes for javax.swing values. */
package com.ibm.psw.reuse.data;

/** Object fields for Swing values. Inside this class ImageIcon names the nested field class. */
public class RuJavaxFields {

    /** A javax.swing.ImageIcon field, default null; text form the image description or size. */
    public static class ImageIcon extends RuBaseFields.AObjectField {
        private static final long serialVersionUID = 1L;

        public ImageIcon(byte index, String name) {
            super(index, name, javax.swing.ImageIcon.class, null);
        }

        @Override
        public String getTypeName() {
            return "imageIcon";
        }

        @Override
        public String vFormatObject(Object v) {
            javax.swing.ImageIcon i = (javax.swing.ImageIcon) v;
            return (i.getDescription() != null) ? i.getDescription()
                    : "image(" + i.getIconWidth() + "x" + i.getIconHeight() + ")";
        }
    }
}
