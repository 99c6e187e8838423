package displayer;

import environment.Maze;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ClassicMazeNodeViewFactory implements NodeViewFactory<Maze>  {

    /**
     * The ratio in the difference of node order
     * and the default node number.
     */
    public static final int ORDER_RATIO = 100;

    /**
     * Field representing an instance of ClassicMazeNodeViewFactory.
     */
    public static final ClassicMazeNodeViewFactory CLASSIC_MAZE_NODE_VIEW_FACTORY =
                                    new ClassicMazeNodeViewFactory();

    /**
     * Private constructor, as the class is a singleton.
     */
    private ClassicMazeNodeViewFactory() {
    }

    /**
     * Tranforms a node into a JComponent.
     *
     * @param maze The maze in which the node comes from.
     * 
     * @param node The node to transform.
     * 
     * @return A JComponent which represent the node.
     */
    @Override
    public NodeView buildNodeView(Maze maze, int node) {
        JPanel jpanel = new JPanel(new GridLayout(1, 1));
        JComponent[] nodeViewComponents = new JComponent[1];
        JLabel jlabel = nodeToJLabel(maze, node);
        jpanel.add(jlabel);
        nodeViewComponents[0] = jlabel;
        jpanel.setBackground(NodeViewFactory.NODE_COLOR);

        return new NodeView(jpanel, nodeViewComponents);
    }

    /**
     * Tranforms a node into a JLabel.
     * A node is represented by a cell label and border indicate
     * the presence of a wall.
     *
     * @param maze The maze in which the node comes from.
     * 
     * @param node The node to transform.
     * 
     * @return A JLabel which represent the node.
     */
    protected JLabel nodeToJLabel(Maze maze, int node) {
        JLabel nodeLabel = new JLabel();

        // Computes the neighbors of a cell
        int neighborRight = node + 1;
        // Nodes are numbered row by row with getHeight() cells per row. For example, with height
        // 5, node 7 has right neighbour 8 and bottom neighbour 12.
        int neighborBottom = node + maze.getHeight();

        // Gets the size of the line borders
        int borderRight = ((neighborRight % maze.getHeight() == 0) || maze.isDirectSuccessor(node, neighborRight)) ? 0 : 2;
        // No border is drawn on the last column (neighborRight % height == 0) or on the last row,
        // because the panel frame covers those edges. The short-circuit also keeps
        // isDirectSuccessor from being asked about cells outside the grid. For example, width 3,
        // height 5, node 12: 17/5 == 3, so node 12 is on the last row.
        int borderBottom = ((neighborBottom / maze.getHeight() == maze.getWidth()) || maze.isDirectSuccessor(node, neighborBottom)) ? 0 : 2;
        // Only bottom and right walls are drawn. Top and left walls come from the neighbouring
        // cells or the panel frame.
        nodeLabel.setBorder(BorderFactory.createMatteBorder(0, 0, borderBottom, borderRight, Color.black));

        return nodeLabel;
    }

 }
