package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.ARuDefinedFieldData;
import com.ibm.psw.reuse.data.ARuEnum;
import com.ibm.psw.reuse.data.RuPoint;
import com.ibm.psw.reuse.text.RuStringUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.ImageIcon;

/**
 * Abstract base class for all data items in the Tool View data model.
 */
abstract public class ATvData extends ARuDefinedFieldData
{
    /**
     * Creates a new, "empty" item.
     */
    protected ATvData() { }

    /**
     * Creates a new, empty data item having the specified tag.
     * @param tag - the tag of this item
     */
    protected ATvData( String tag )
    {
        super( tag );
    } 

    /**
     * Typed accessors cast the stored object, so reading a property that holds a different type
     * throws ClassCastException.
     */
    public final Color getColor( byte property )
    {
        return (Color)getObject( property );
    }

    public final void setColor( byte property, Color value )
    {
        // The third argument names the field type; the setter passes it along with the value to
        // the inherited storage.
        setObject( property, value, "color" );
    }

    /**
     * There is no matching setter for enums here; enum values are stored through the inherited
     * object storage.
     */
    public final ARuEnum getEnum( byte property )
    {
        return (ARuEnum)getObject( property );
    }

    public final Font getFont( byte property )
    {
        return (Font)getObject( property );
    }

    public final void setFont( byte property, Font value )
    {
        setObject( property, value, "font" );
    }

    public final ImageIcon getImage( byte property )
    {
        return (ImageIcon)getObject( property );
    }

    public final void setImage( byte property, ImageIcon value )
    {
        setObject( property, value, "imageIcon" );
    }

    public final Point getPoint( byte property )
    {
        return (Point)getObject( property );
    }

    public final void setPoint( byte property, Point value )
    {
        setObject( property, value, "point" );
    }

    public final RuPoint getPosition( byte property )
    {
        return (RuPoint)getObject( property );
    }

    public final void setPosition( byte property, RuPoint value )
    {
        setObject( property, value, "position" );
    }

    /**
     * Returns the padded definition name of this item followed by its string form.
     */
    public final String asString() {
        StringBuffer s = new StringBuffer(1000);
        // The definition name is padded to 8 characters so that the string forms of items of
        // different types line up in a column.
        s.append( RuStringUtil.pad(getFieldDefinitions().getName(), 8) ).append( toString() );
        return s.toString();
    }
}
