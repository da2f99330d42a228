/*
 * Label that joins its owner's panel when an owner is given, and takes fixed bounds only when
 * dimensions are given.
 */
import javax.swing.JLabel;

public class XLabel extends JLabel
{
	/**
	 *  Constructor for the XLabel object
	 */
	public XLabel( String str, Object own, XDimension dimensions )
	{
		super( str );

		if( own != null )
			( ( XObject ) own ).GetPanel().add( this );

		if( dimensions != null )
			setBounds( dimensions );
	}
}
