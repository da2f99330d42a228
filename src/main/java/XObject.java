/*
 * Gives child components the JPanel their owner adds them to.
 */
import javax.swing.JPanel;

public interface XObject
{
	public JPanel GetPanel();
}
