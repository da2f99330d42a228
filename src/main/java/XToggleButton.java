/*
 * Builds a titled group of toggle, radio or check buttons that acts either as a mutually exclusive
 * set (Exclusive, a ButtonGroup with its own panel) or as independent choices (NonExclusive, a
 * panel that keeps its buttons in a Vector). The constructor creates only one of the two helpers,
 * chosen by the exclusive flag, and passes this object as its owner. Add, SetSelected,
 * GetSelected, WhichIndex, WhichButton and SetOptionText all forward to whichever helper exists.
 * Add creates the button class chosen by visual_type, registers this object as its ActionListener
 * and counts it in option_count. actionPerformed then passes each button event on to the owner.
 * The selection comes back as a single index from the exclusive set and as a bit mask from the
 * independent set.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

class XToggleButton extends XPanel implements ActionListener, XObject
{
  static final int TOGGLE = 0;
  static final int RADIO  = 1;
  static final int CHECK  = 2;
  
  /**
   * A ButtonGroup, so selecting one button deselects the others; it also owns the panel its
   * buttons are laid out on, and tb lets it read the enclosing object's option_count and owner.
   */
  static class Exclusive extends ButtonGroup implements XObject
  {
    XPanel panel = null;
    private final XToggleButton tb;

    public Exclusive(XToggleButton outer, Object owner, XDimension dim, int rows, int cols, LayoutManager mgr)
    {
      tb = outer;  // Needed to access non-static variables
      // A grid is used only when both rows and cols differ from -1; otherwise mgr is used, or a
      // FlowLayout when mgr is null.
      if ((rows != -1) && (cols != -1))
	panel = new XPanel(owner, dim, new GridLayout(rows, cols));
      else if (mgr == null)
	panel = new XPanel(owner, dim, new FlowLayout());
      else
	panel = new XPanel(owner, dim, mgr);

      // Any NullPointerException from setting the owner or size is printed and swallowed, so
      // construction still finishes.
      try {
	panel.SetOwner(owner);
	if (dim != null)
	  panel.SetDimension(dim);
      }
      catch (NullPointerException e) {
        e.printStackTrace();
      }
    }
    public JPanel GetPanel()
    {
      return panel;
    }
    public int WhichIndex(ActionEvent e)
    {
      JToggleButton source = (JToggleButton)e.getSource();
      // buttons is the protected Vector inherited from ButtonGroup, so the index follows the order
      // buttons were added; a source not in this group gives -1.
      return buttons.indexOf(source);
    }
    public JToggleButton WhichButton(ActionEvent e)
    {
      JToggleButton b;
      int i = WhichIndex(e);

      if (i == -1)
	return null;
      b = (JToggleButton)buttons.get(i);
      return b;
    }
    public void SetOptionText(String text[])
    {
      // Loops up to tb.option_count, so text needs at least that many entries and option_count
      // must match the number of buttons in this group.
      for (int i = 0; i < tb.option_count; i++)
        ((JToggleButton)buttons.get(i)).setText(text[i]);
    }
    public void SetOptionText(int i, String text, String tip)
    {
      JToggleButton button;
      
      // Indexes at or past the button count are ignored; a null tip leaves the existing tooltip as
      // it is.
      if (i >= buttons.size()) return;
      button = (JToggleButton)buttons.get(i);
      button.setText(text);
      if (tip != null) button.setToolTipText(tip);
    }
    public void Realize()
    {
      Enumeration e = getElements();

      while(e.hasMoreElements())
	this.add((AbstractButton)e.nextElement());
      // When the outer object has an owner, this group's panel is put on that owner's panel, so
      // the owner must be an XObject.
      if (tb.owner != null)
	((XObject)tb.owner).GetPanel().add(GetPanel());
    }
    public int GetValue()
    {
      return GetSelected();
    }
    /**
     * Returns the position of the first selected button in add order, or -1 when none is selected;
     * e.g. with three buttons and the third one selected it returns 2.
     */
    public int GetSelected()
    {
      Enumeration e = getElements();
      int i = 0;
      
      while(e.hasMoreElements()) {
	if (((JToggleButton)e.nextElement()).isSelected()) return i;
	i++;
      }
      return -1;
    }
    public int SetSelected(int i, boolean value)
    {
      JToggleButton button;
      
      // Returns 1 after setting the state, or 0 when i is at or past the button count.
      if (i >= buttons.size()) return 0;
      button = (JToggleButton)buttons.get(i);
      if (button == null) return 0;
      button.setSelected(value);
      return 1;
    }
    public int SetSelected(int i)
    {
      return SetSelected(i, true);
    }
    public void Add(AbstractButton button)
    {
      // The button goes both onto the panel, so it is displayed, and into the group, so exclusion
      // applies; skipping either step loses display or exclusion.
      GetPanel().add(button);
      add(button);
    }
  }
  /**
   * Keeps independent buttons on its own panel and records them in buttons, with cnt counting how
   * many have been added.
   */
  static class NonExclusive extends XPanel
  {
    protected Vector buttons;
    protected int cnt;
    private final XToggleButton tb;
    
    public NonExclusive(XToggleButton outer, Object owner, XDimension dim, int rows, int cols, LayoutManager mgr)
    {
      super(owner, dim, mgr);
      tb = outer;
      cnt = 0;
      // The layout set by super is replaced here: a rows-by-cols grid when both are given,
      // otherwise a FlowLayout; the Vector sizes are only initial capacities.
      if ((rows != -1) && (cols != -1)) {
	this.setLayout(new GridLayout(rows, cols));
	buttons = new Vector(rows*cols);
      } else {
	this.setLayout(new FlowLayout());
	buttons = new Vector(20);
      }
    }
    public void Add(AbstractButton button)
    {
      this.add(button);
      // Inserting at cnt appends, so index i matches the i-th Add call.
      buttons.add(cnt, button);
      cnt++;
    }
    public int SetSelected(int i, boolean value)
    {
      JToggleButton button;

      if (i >= buttons.size()) return 0;
      button = (JToggleButton)buttons.get(i);
      if (button == null) return 0;
      button.setSelected(value);
      return 1;
    }
    public void SetValue(int value)
    {
      // Bit i of value sets button i; e.g. value 5 with three buttons selects buttons 0 and 2 and
      // clears button 1.
      for (int i = 0; i < GetOptions(); i++)
	SetSelected(i, (value & (1 << i)) != 0);
    }
    public int SetSelected(int i)
    {
      return SetSelected(i, true);
    }
    public int GetValue()
    {
      return GetSelected();
    }
    public int GetSelected()
    {
      Vector b;
      JToggleButton button;
      int ret = 0;

      // Builds a mask with bit i set for each selected button i; e.g. buttons 0 and 2 selected
      // give 1 + 4 = 5, and none selected gives 0.
      for (int i = 0; i < GetOptions(); i++) {
	b = GetButtons();
	button = (JToggleButton)b.get(i);
	if (button.isSelected()) ret += (1 << i);
      }
      return ret;
    }
    public Vector GetButtons()
    {
      return buttons;
    }
    public int GetOptions()
    {
      return cnt;
    }
    public int WhichIndex(ActionEvent e)
    {
      JToggleButton source = (JToggleButton)e.getSource();
      return buttons.indexOf(source);
    }
    public JToggleButton WhichButton(ActionEvent e)
    {
      JToggleButton b;
      int i = WhichIndex(e);

      if (i == -1)
        return null;
      b = (JToggleButton)buttons.get(i);
      return b;
    }
    public void SetOptionText(String text[])
    {
      for (int i = 0; i < cnt; i++)
        ((JToggleButton)buttons.get(i)).setText(text[i]);
    }
    public void SetOptionText(int i, String text, String tip)
    {
      JToggleButton button;
      
      if (i >= buttons.size()) return;
      button = (JToggleButton)buttons.get(i);
      button.setText(text);
      if (tip != null) button.setToolTipText(tip);
    }
  }
  TitledBorder border = null;
  
  /**
   * One of TOGGLE, RADIO or CHECK; Add uses it to choose the button class.
   */
  int visual_type = RADIO;
  /**
   * Counts the buttons created through Add; Exclusive.SetOptionText loops up to this count.
   */
  int option_count = 0;
  /**
   * Decides which of excl and nonexcl the constructor creates; only that one is non-null, and each
   * forwarding method tests this flag before calling it.
   */
  boolean exclusive = true;
  
  Exclusive excl = null;
  NonExclusive nonexcl = null;

  public XToggleButton(String title, Object owner, XDimension dim, int visual_type, boolean exclusive, int rows, int cols, LayoutManager mgr)
  {
    super(owner, dim);

    int w = 0, h = 0;

    this.visual_type = visual_type;
    this.exclusive = exclusive;
    
    // A null dim gives the helper a zero size; the helper always starts at 0,0 with the same width
    // and height as dim.
    if (dim != null) {
      w = dim.width;
      h = dim.height;
    }
    // The title border goes on the helper's panel, not on this object.
    if (exclusive) {
      excl = new Exclusive(this, this, new XDimension(0, 0, w, h), rows, cols, mgr);
      if (title != null)
        excl.GetPanel().setBorder(new TitledBorder(title));
    } else {
      nonexcl = new NonExclusive(this, this, new XDimension(0, 0, w, h), rows, cols, mgr);
      if (title != null)
        nonexcl.setBorder(new TitledBorder(title));
    }
  }
  public XToggleButton(String title, Object owner, XDimension dim, int visual_type, boolean exclusive, int rows, int cols)
  {
    this(title, owner, dim, visual_type, exclusive, rows, cols, null);
  }
  /**
   * Gives an untitled, ownerless, non-exclusive group of plain toggle buttons in a FlowLayout.
   */
  public XToggleButton()
  {
    this(null, null, null, TOGGLE, false, -1, -1);
  }
  /**
   * Gives an exclusive set in a FlowLayout, since rows and cols are -1 and no layout manager is
   * passed.
   */
  public XToggleButton(String title, Object owner, XDimension dim, int visual_type)
  {
    this(title, owner, dim, visual_type, true, -1, -1);
  }
  public XToggleButton(String title, Object owner, XDimension dim, int rows, int cols)
  {
    this(title, owner, dim, TOGGLE, true, rows, cols);
  }
  public XToggleButton(String title, Object owner, XDimension dim)
  {
    this(title, owner, dim, TOGGLE, true, -1, -1);
  }
  public JToggleButton Add(String text)
  {
    JToggleButton button = null;
    
    switch (visual_type) {
      case RADIO:
        button = new JRadioButton(text);
        break;
      case CHECK:
        button = new JCheckBox(text);
        break;
      case TOGGLE:
        button = new JToggleButton(text);
        break;
      // An unknown visual_type creates no button and returns null without changing option_count.
      default:
        return null;
    }
    // Each button reports to this object, which passes the event on to the owner in
    // actionPerformed.
    button.addActionListener(this);

    if (exclusive)
      excl.Add(button);
    else
      nonexcl.Add(button);
    
    option_count++;
    return button;
  }
  public JToggleButton Add(String text, String tip)
  {
    JToggleButton b = Add(text);

    if (tip != null) b.setToolTipText(tip);
    return b;
  }
  public int SetSelected(int i, boolean value)
  {
    if (exclusive)
      return excl.SetSelected(i, value);
    else // nonexclusive
      return nonexcl.SetSelected(i, value);
  }
  public int SetSelected(int i)
  {
    return SetSelected(i, true);
  }
  public int GetValue()
  {
    return GetSelected();
  }
  public int GetSelected()
  {
    if (exclusive)
      return excl.GetSelected();
    else // nonexclusive
      return nonexcl.GetSelected();
  }
  public int WhichIndex(ActionEvent e)
  {
    if (exclusive)
      return excl.WhichIndex(e);
    else // nonexclusive
      return nonexcl.WhichIndex(e);
  }
  public JToggleButton WhichButton(ActionEvent e)
  {
    if (exclusive)
      return excl.WhichButton(e);
    else // nonexclusive
      return nonexcl.WhichButton(e);
  }
  public void SetOptionText(String text[])
  {
    if (exclusive)
      excl.SetOptionText(text);
    else
      nonexcl.SetOptionText(text);
  }
  public void SetOptionText(int i, String text, String tip)
  {
    // Negative indexes are dropped here; indexes past the end are dropped by the helpers.
    if (i < 0) return;
    if (exclusive)
      excl.SetOptionText(i, text, tip);
    else
      nonexcl.SetOptionText(i, text, tip);
  }
  /* Dispatch */
  public void actionPerformed(ActionEvent a)
  {
    // The owner must implement ActionListener; the event is passed on unchanged, so the owner can
    // use WhichIndex or WhichButton to find which button fired.
    if (owner != null) {
      ActionListener al = (ActionListener)owner;

      al.actionPerformed(a); // Dispatch
    }
  }
}
