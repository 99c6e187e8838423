package displayer;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The representation of a node
 */
public class NodeView
{
    /** The JPanel containing the node components */
    protected JPanel nodeViewRepresentation;
    /** The components that make up the node view */
    protected JComponent[] nodeViewComponents;

    /**
     * EnvironmentDisplayer.drawNodesNumber reads element 0 of nodeViewComponents, so it must not
     * be empty when node numbers are shown.
     */
    public NodeView(JPanel nodeViewRepresentation, JComponent[] nodeViewComponents)
    {
        this.nodeViewRepresentation = nodeViewRepresentation;
        this.nodeViewComponents = nodeViewComponents;
    }

    public JPanel getNodeViewRepresentation()
    {
        return nodeViewRepresentation;
    }

    public JComponent[] getNodeViewComponents()
    {
        return nodeViewComponents;
    }
}
