/*
 * Tests each Swing widget wrapper built with a Recorder as its owner. For each one it checks that
 * the widget is added inside the owner, where XPanel.SetOwner places it, and that its events reach
 * the owner with the expected command, ID or source. These tests create real components and
 * windows, so they need a display.
 */
import static org.junit.Assert.*;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class WidgetTest
{
	Recorder owner = new Recorder();

	@Test
	public void buttonClickReachesOwner()
	{
		// The label becomes the command of the event that the click forwards to the owner.
		XButton b = new XButton( "Go", owner, new XDimension( 0, 0, 40, 20 ) );
		b.SetClientData( "data" );
		b.SetTip( "tip" );
		b.doClick();
		assertSame( owner, b.getParent() );
		assertEquals( "Go", owner.last().getActionCommand() );
		assertEquals( "data", b.GetClientData() );
		assertEquals( "tip", b.getToolTipText() );
	}

	@Test
	public void textValueReachesOwner()
	{
		XText t = new XText( "Age", owner, new XDimension( 0, 0, 100, 20 ) );
		// The owner holds the field's panel, not the text field itself.
		assertSame( owner, t.GetPanel().getParent() );
		t.SetIntVal( 42 );
		assertEquals( 42, t.GetIntVal() );
		t.postActionEvent();
		assertEquals( "42", owner.last().getActionCommand() );
		t.SetValue( "4x" );
		// A value that is not a number reads back as -1.
		assertEquals( -1, t.GetIntVal() );
	}

	@Test
	public void textPropertyFiltersInput()
	{
		// A null owner and a null dimension are both accepted.
		XText t = new XText( "In", null, null );
		t.SetTextProperty( XTextProperty.DIGIT, 4 );
		t.SetValue( "a1b2" );
		// DIGIT keeps only digits, so a1b2 becomes 12.
		assertEquals( "12", t.GetValue() );
		t.SetTextProperty( XTextProperty.TEXT_AND_DIGIT, 9 );
		t.SetValue( "a-1 b!" );
		// TEXT_AND_DIGIT keeps letters and digits and drops the dash, the space and the
		// exclamation mark.
		assertEquals( "a1b", t.GetValue() );
		t.SetInputLength( 3 );
		t.SetValue( "abcd" );
		// A value longer than the input length is rejected outright rather than cut short, which
		// leaves the field empty.
		assertEquals( "", t.GetValue() );
		t.SetValue( "abc" );
		assertEquals( "abc", t.GetValue() );
	}

	@Test
	public void textBoxFieldEventReachesCaller()
	{
		XTextBox box = new XTextBox( new String[] { "A", "B" }, owner );
		assertSame( owner, box.getParent() );
		// The box holds one field per label, and any index outside 0 to 1 gives null.
		assertNull( box.GetComponent( 2 ) );
		assertNull( box.GetComponent( -1 ) );
		assertSame( box.GetComponent( 1 ).GetPanel(), box.GetComponent( 1 ).getParent() );
		box.GetComponent( 1 ).SetValue( "v" );
		box.GetComponent( 1 ).postActionEvent();
		assertEquals( "v", owner.last().getActionCommand() );
	}

	@Test
	public void textAreaInTitledScrollingPanel()
	{
		XTextArea a = new XTextArea( "Notes", 3, 10, owner, new XDimension( 0, 0, 100, 50 ) );
		a.SetValue( "one\ntwo" );
		assertEquals( "one\ntwo", a.GetValue() );
		assertEquals( 2, a.getLineCount() );
		// The scroll pane is placed in the owner, even when the dimension is null, and the panel
		// carries a titled border.
		assertSame( owner, a.scroll_pane.getParent() );
		assertEquals( "Notes", ( ( TitledBorder ) a.GetPanel().getBorder() ).getTitle() );
		assertSame( owner, new XTextArea( "More", 3, 10, owner, null ).scroll_pane.getParent() );
	}

	@Test
	public void comboBoxSelectionReachesOwner()
	{
		XComboBox c = new XComboBox( owner, new XDimension( 0, 0, 80, 20 ) );
		c.addItem( "a" );
		c.addItem( "b" );
		// SetValue selects by index and returns the item, or null for an index out of range. The
		// selection fires the standard comboBoxChanged command.
		assertEquals( "b", c.SetValue( 1 ) );
		assertEquals( 1, c.GetValue() );
		assertEquals( "comboBoxChanged", owner.last().getActionCommand() );
		assertNull( c.SetValue( 5 ) );

		ImageIcon[] images = XComboBox.GetImage( new String[] { "x" } );
		assertEquals( "x", images[0].getDescription() );
		XComboBox ic = new XComboBox( images, owner, new XDimension( 0, 0, 40, 40 ) );
		// GetImage names each icon by its text, and the image combo's renderer returns a JButton
		// that shows the icon.
		JButton cell = ( JButton ) ic.getRenderer().getListCellRendererComponent( new JList(), images[0], 0, true, false );
		assertSame( images[0], cell.getIcon() );
		assertEquals( 1, new XComboBox( images, owner, null ).getItemCount() );
	}

	@Test
	public void comboBoxPanelEventsReachCaller()
	{
		XComboBoxPanel p = new XComboBoxPanel( "Colour", owner, null, XComboBoxPanel.TOP_DOWN );
		assertSame( owner, p.getParent() );
		assertEquals( "Colour", p.GetLabel().getText() );
		p.GetComboBox().addItem( "red" );
		// Adding the first item selects it, which fires the event.
		assertEquals( "comboBoxChanged", owner.last().getActionCommand() );
		assertEquals( 1, p.getEventFlag() );
		// getEventFlag reads 1 once after an event and clears to 0.
		assertEquals( 0, p.getEventFlag() );
	}

	@Test
	public void exclusiveToggleGivesIndex()
	{
		XToggleButton tb = new XToggleButton( "Size", owner, null, XToggleButton.RADIO );
		JToggleButton small = tb.Add( "S" );
		JToggleButton large = tb.Add( "L", "large" );
		assertSame( owner, tb.getParent() );
		large.doClick();
		// Buttons are indexed in the order they are added, and the value is the index of the
		// selected one.
		assertEquals( 1, tb.GetValue() );
		assertEquals( "L", owner.last().getActionCommand() );
		assertEquals( 1, tb.WhichIndex( owner.last() ) );
		assertSame( large, tb.WhichButton( owner.last() ) );
		// An index out of range returns 0 and selects nothing.
		assertEquals( 0, tb.SetSelected( 5 ) );
		small.doClick();
		assertEquals( 0, tb.GetSelected() );
		// Radio buttons exclude each other, so clicking S clears L.
		assertFalse( large.isSelected() );
	}

	@Test
	public void nonExclusiveToggleGivesBitMask()
	{
		XToggleButton tb = new XToggleButton( "Opts", owner, new XDimension( 0, 0, 120, 60 ), XToggleButton.CHECK, false, -1, -1 );
		// The check-box panel takes its width from the given dimension.
		assertEquals( 120, tb.nonexcl.getWidth() );
		tb.Add( "a" );
		tb.Add( "b" );
		tb.Add( "c" ).doClick();
		assertEquals( 2, tb.WhichIndex( owner.last() ) );
		tb.SetSelected( 0 );
		// The value is a bit mask with one bit per button: c is 4 and a is 1, which gives 5.
		assertEquals( 5, tb.GetValue() );
		tb.nonexcl.SetValue( 6 );
		// Setting 6 selects b (2) and c (4).
		assertEquals( 6, tb.GetValue() );
		assertEquals( 0, tb.SetSelected( 5 ) );
	}

	@Test
	public void tableRowSelectionReachesOwner()
	{
		XTable t = new XTable( new String[] { "Name", "Age" }, owner, new XDimension( 0, 0, 200, 100 ), 3 );
		assertSame( owner, t.GetScrollPane().getParent() );
		assertEquals( "Age", t.getColumnModel().getColumn( 1 ).getHeaderValue() );
		t.SetValue( "bob", 1, 0 );
		assertEquals( "bob", t.GetValue( 1, 0 ) );
		// A negative row returns null rather than throwing.
		assertNull( t.GetValue( -1, 0 ) );
		t.setRowSelectionInterval( 2, 2 );
		assertEquals( "XTable", owner.last().getActionCommand() );
		// A row selection fires the XTable command with the selected row as the event ID.
		assertEquals( 2, owner.last().getID() );

		t.AddColumn( "Extra" );
		assertEquals( "Extra", t.getColumnModel().getColumn( 2 ).getHeaderValue() );
		assertEquals( "Age", t.getColumnModel().getColumn( 1 ).getHeaderValue() );
		t.SetValue( "x", 1, 2 );
		// Adding a column keeps the existing headers and cell data.
		assertEquals( "bob", t.GetValue( 1, 0 ) );
		t.RemoveColumn( 0 );
		assertEquals( 2, t.getColumnCount() );
		assertTrue( t.isCellEditable( 0, 0 ) );
		t.SetEditable( false );
		// SetEditable(false) makes the cells read-only.
		assertFalse( t.isCellEditable( 0, 0 ) );
		JComboBox editor = new JComboBox();
		t.SetColumnObject( "tip", editor, 0 );
		// SetColumnObject wraps the given combo box in the column's cell editor.
		assertSame( editor, ( ( DefaultCellEditor ) t.getColumnModel().getColumn( 0 ).getCellEditor() ).getComponent() );
	}

	@Test
	public void treeNodeUnderParentAndSelection()
	{
		XTree tree = new XTree( "Root", owner, new XDimension( 0, 0, 100, 100 ) );
		assertSame( owner, tree.GetScrollPane().getParent() );
		DefaultMutableTreeNode fruit = tree.CreateNode( "Fruit" );
		DefaultMutableTreeNode apple = tree.CreateNode( fruit, "Apple" );
		// A node created without a parent goes under the top-level node.
		assertSame( tree.GetToplevel(), fruit.getParent() );
		assertSame( fruit, apple.getParent() );
		tree.GetTree().setSelectionPath( new TreePath( apple.getPath() ) );
		assertEquals( "XTree", owner.last().getActionCommand() );
		// A selection fires the XTree command, with the name of the selected node as the event
		// source.
		assertEquals( "Apple", owner.last().getSource() );
	}

	@Test
	public void dialogPackShowFollowHide()
	{
		XDialog d = new XDialog( new FlowLayout() );
		XButton b = new XButton( "In", d, null );
		assertSame( d.GetPanel(), b.getParent() );
		d.PackShow();
		assertTrue( d.isVisible() );
		// PackShow sizes the dialog to its contents and makes it visible.
		assertTrue( d.getWidth() >= b.getPreferredSize().width );

		JFrame frame = new JFrame();
		frame.setBounds( 100, 100, 300, 200 );
		frame.setVisible( true );
		d.Follow( frame );
		// Follow centres the dialog on the frame, so 100 plus half of 300 gives an x-centre of
		// 250, within 1 pixel.
		assertEquals( 250, d.getX() + d.getWidth() / 2, 1 );
		d.Hide();
		assertFalse( d.isVisible() );
		d.dispose();
		frame.dispose();
	}

	@Test
	public void arrowKeysReachComponent()
	{
		// By default only arrow keys fire, with XArrowKey as the command and the key code as the
		// ID, so the A key is ignored.
		new XArrowKeyEvent( owner );
		press( owner, KeyEvent.VK_A );
		press( owner, KeyEvent.VK_LEFT );
		assertEquals( 1, owner.events.size() );
		assertEquals( "XArrowKey", owner.last().getActionCommand() );
		assertEquals( KeyEvent.VK_LEFT, owner.last().getID() );

		Recorder all = new Recorder();
		// With the extra argument 1 every key fires, using the XAllKey command.
		new XArrowKeyEvent( all, 1 );
		press( all, KeyEvent.VK_A );
		assertEquals( "XAllKey", all.last().getActionCommand() );
		assertEquals( KeyEvent.VK_A, all.last().getID() );
	}

	/**
	 * Calls the component's key listeners directly, so each event is handled at once without the
	 * event queue.
	 */
	private void press( Recorder comp, int key )
	{
		for( KeyListener l : comp.getKeyListeners() )
			l.keyPressed( new KeyEvent( comp, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED ) );
	}
}
