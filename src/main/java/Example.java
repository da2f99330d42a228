/*
 * Builds a demo dialog: main creates an XDialog, an Example panel attaches itself to it, and the
 * panel creates a text field, button, combo box and radio toggle group with itself as owner;
 * actionPerformed prints each action command it receives.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.WindowConstants;

public class Example extends XPanel
{
	/**
	 *  Constructor for the Example object
	 */
	public Example( Object own )
	{
		// Casts own to XObject and adds this panel to own's panel; null dimensions leave the
		// bounds unset.
		super( own, null );

		new XText( "Name", 10, this, null );
		new XButton( "OK", this, null );

		XComboBoxPanel colour = new XComboBoxPanel( "Colour", this, null, XComboBoxPanel.LEFT_RIGHT );
		colour.GetComboBox().addItem( "Red" );
		colour.GetComboBox().addItem( "Green" );

		XToggleButton size = new XToggleButton( "Size", this, null, XToggleButton.RADIO );
		size.Add( "Small" );
		size.Add( "Large" );
	}


	public void actionPerformed( ActionEvent evt )
	{
		System.out.println( evt.getActionCommand() );
	}


	public static void main( String[] args )
	{
		XDialog dialog = new XDialog( new FlowLayout() );
		dialog.setTitle( "Example" );
		dialog.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

		new Example( dialog );
		dialog.PackShow();
	}
}
