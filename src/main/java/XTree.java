/*
 * Shows a single-selection JTree inside a scroll pane and reports each selection to its owner as
 * an ActionEvent. The constructor makes the root node from the title and wraps this panel in a
 * scroll pane placed by dim. Through SetOwner it then adds that scroll pane to the owner's panel,
 * so the owner must be an XObject, and it must also be an ActionListener to receive events.
 * CreateNode and AddItem both append a new child node holding obj under a given parent.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class XTree extends JPanel implements XObject
{
  Object owner;
  JScrollPane scroll_pane;
  DefaultMutableTreeNode toplevel;
  JTree tree;
    /**
     * dim must not be null; the scroll pane, not this panel, takes dim's position and size.
     */
    public XTree(String title, Object owner, XDimension dim)
  {
    this.setLayout(new GridLayout(1, 1));
    /* Tree components */
    toplevel = new DefaultMutableTreeNode(title);
    tree = new JTree(toplevel);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.setBounds(0, 0, dim.width, dim.height);
    this.add(tree);
    // The scroll pane wraps this panel, and SetOwner places the scroll pane, not the panel, on the
    // owner.
    scroll_pane = new JScrollPane(this);
    scroll_pane.setBounds(dim.x, dim.y, dim.width, dim.height);
    SetOwner(owner);

    // Install dispatcher
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e)
      {
        DefaultMutableTreeNode n;
	Object obj;
	ActionEvent ev;
	
        // n is null when the selection is cleared, and then no event is sent.
        n = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (n == null) return;
        obj = n.getUserObject();
        // The event's source is the node's user object, its id is 0 and its command is XTree, so
        // the owner can tell tree events apart by their command.
        ev = new ActionEvent(obj, 0, "XTree");
        if (owner != null) {
          ActionListener action = (ActionListener)owner;
          action.actionPerformed(ev);
        }
      }
    });
  }
  public DefaultMutableTreeNode CreateNode(DefaultMutableTreeNode parent, Object obj)
  {
    DefaultMutableTreeNode child;

    child = new DefaultMutableTreeNode(obj);
    parent.add(child);
    return child;
  }
  public DefaultMutableTreeNode CreateNode(Object obj)
  {
    return CreateNode(toplevel, obj);
  }
  /**
   * Works the same as CreateNode with an explicit parent.
   */
  public DefaultMutableTreeNode AddItem(DefaultMutableTreeNode parent, Object obj)
  {
    DefaultMutableTreeNode child;

    child = new DefaultMutableTreeNode(obj);
    parent.add(child);
    return child;
  }
  public void SetOwner(Object o)
  {
    owner = o;
    if (owner != null)
      ((XObject)owner).GetPanel().add(GetScrollPane());
  }
  public JScrollPane GetScrollPane()
  {
    return scroll_pane;
  }
  public JPanel GetPanel()
  {
    return this;
  }
  public DefaultMutableTreeNode GetToplevel()
  {
    return toplevel;
  }
  public JTree GetTree()
  {
    return tree;
  }
}
