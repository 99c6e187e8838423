package displayer;

import environment.Maze;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ClassicMazeViewFactory extends GraphViewFactory<Maze> {
    /**
     * Field representing an instance of ClassicMazeViewFactory.
     */

    public static final ClassicMazeViewFactory CLASSIC_MAZE_VIEW_FACTORY = new ClassicMazeViewFactory();

    /**
     * Private constructor, as the class is a singleton.
     */
    private ClassicMazeViewFactory() {
        super(ClassicMazeNodeViewFactory.CLASSIC_MAZE_NODE_VIEW_FACTORY);
    }

    /**
     * Transforms a grid into a JPanel, which represent it.
     * The returned JPanel is empty and does not contain
     * the graph's nodes.
     *
     * @param maze Maze to transform.
     * 
     * @return A JPanel which represent the maze.
     */
    @Override
    protected JPanel giveEmptyGraphViewRepresentation(Maze maze) {
        // GridLayout takes rows then columns, so there are getWidth() rows of getHeight() cells,
        // matching node = row * getHeight() + column.
        GridLayout grid = new GridLayout(maze.getWidth(), maze.getHeight());
        JPanel jpanel = new JPanel(grid);
        // The frame draws the outer walls, which cells never draw.
        jpanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black));

        return jpanel;
    }
}
