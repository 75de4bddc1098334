package com.ibm.psw.tv.data;

import com.ibm.psw.reuse.data.RuBaseFields;
import com.ibm.psw.reuse.data.RuPointList;
import com.ibm.psw.tv.impl.TvFD;

/**
 * The data object describing a connection (drawn line) within
 * a Tool View tree.
 */
public class TvConnection extends ATvDataModelObject
  implements ITvFieldAccessLinkData, ITvFieldAccessName,
             ITvFieldAccessResTypeRef, ITvFieldAccessUIStates
{
    /**
     * Creates a new, "empty" connection.
     * <p>Use this constructor if you will provide resource type
     * and endpoints later.
     */
    public TvConnection() { }


    /**
     * Creates a new, empty connection having the specified tag,
     * and connecting the specified resource type from and to the specified
     * end points.
     * @param tag the tag of this object
     * @param resType reference to the resource type of this connection
     * @param fromNode reference to the node this connection leaves from
     * @param toNode reference to the node this connection points to
     */
    public TvConnection( String tag,
                         TvResType resType,
                         TvNode fromNode, TvNode toNode )
    {
        // Only the tags of the given objects are stored, so later changes to those objects are
        // seen only through lookups by tag.
        this( tag, resType.getTag(), fromNode.getTag(), toNode.getTag() );
    }


    /**
     * Creates a new, empty connection having the specified tag and name,
     * and connecting the specified resource type from and to the specified
     * end points.
     * @param tag the tag of this object
     * @param resType reference to the resource type of this connection
     * @param fromNode reference to the node this connection leaves from
     * @param toNode reference to the node this connection points to
     * @param name the name (label) of this connection
     */
    public TvConnection( String tag,
                         TvResType resType,
                         TvNode fromNode, TvNode toNode, String name )
    {
        this( tag, resType.getTag(), fromNode.getTag(), toNode.getTag(), name );
    }


    /**
     * Creates a new, empty connection having the specified tag,
     * and connecting the specified resource type from and to the specified
     * end points.
     * @param tag the tag of this object
     * @param resTypeTag reference to the resource type of this connection
     * @param fromTag reference to the node this connection leaves from
     * @param toTag reference to the node this connection points to
     */
    public TvConnection( String tag,
                         String resTypeTag, String fromTag, String toTag )
    {
        // Without a name the label defaults to the empty string, not null.
        this( tag, resTypeTag, fromTag, toTag, "" );
    }


    /**
     * Creates a new, empty connection having the specified tag and name,
     * and connecting the specified resource type from and to the specified
     * end points.
     * @param tag the tag of this object
     * @param resTypeTag reference to the resource type of this connection
     * @param fromTag reference to the node this connection leaves from
     * @param toTag reference to the node this connection points to
     * @param name the name (label) of this connection
     */
    public TvConnection( String tag,
                         String resTypeTag, String fromTag, String toTag, String name )
    {
        super( tag );
        // The references are kept as tags and resolved elsewhere; nothing here checks that they
        // exist.
        setString( O_REF_RT, resTypeTag );
        setString( O_REF_FROM, fromTag );
        setString( O_REF_TO, toTag );
        setName( name );
    }




    @Override
    public final String getFromNodeRefTag()
    {
        return getString( O_REF_FROM );
    }


    @Override
    public final String getToNodeRefTag()
    {
        return getString( O_REF_TO );
    }


    @Override
    public final TvEnums.arrowHeadAt getArrowHeadsAt()
    {
        return (TvEnums.arrowHeadAt)getObject( O_AHA );
    }


    @Override
    public final RuPointList getBends()
    {
        return (RuPointList)getObject( O_BENDS );
    }


    @Override
    public final void setBends( RuPointList value )
    {
        setObject( O_BENDS, value );
    }


    @Override
    public final TvUIStates getUIStates()
    {
        return (TvUIStates)getObject( O_UISTATES );
    }


    @Override
    public final String getName()
    {
        return getString( O_NAME );
    }


    @Override
    public final void setName( String name )
    {
        setString( O_NAME, name );
    }


    @Override
    public final String getResTypeRefTag()
    {
        return getString( O_REF_RT );
    }





    @Override
    public final RuBaseFields.Defs getFieldDefinitions()
    {
        // Lazy creation without synchronization means two threads may build separate, equal
        // definitions; the last one assigned wins.
        if (cvDefsSingleton == null) {
            RuBaseFields.Fields f = new RuBaseFields.Fields();
            // Each field index must match the byte constant given here; the definitions name this
            // item type "conn" in asString.
            f.add( TvFD.ofArrowHeadAt( O_AHA ) )
             .add( TvFD.ofPointList( O_BENDS, "bends" ) )
             .add( TvFD.ofName( O_NAME ) )
             .add( TvFD.ofTagOf( O_REF_FROM, "from" ) )
             .add( TvFD.ofTagOfResType( O_REF_RT ) )
             .add( TvFD.ofTagOf( O_REF_TO, "to" ) )
             .add( TvFD.ofUIStates( O_UISTATES ) );
            
            cvDefsSingleton = new RuBaseFields.Defs( "conn", f );
        }
        
        return cvDefsSingleton;
    }




    private static RuBaseFields.Defs cvDefsSingleton;    // used for getFieldDefinitions()


    /**
     * These indexes address slots in the defined fields and must remain distinct and in step with
     * the list in getFieldDefinitions.
     */
    private static final byte O_AHA      = 0;
    private static final byte O_BENDS    = 1;
    private static final byte O_NAME     = 2;
    private static final byte O_REF_FROM = 3;
    private static final byte O_REF_RT   = 4;
    private static final byte O_REF_TO   = 5;
    private static final byte O_UISTATES = 6;

}
