package element;

/**
 * A wall between two adjacent nodes of a maze
 */
public class Wall {
	
	/**
	 * The first node separated by the wall
	 */
	protected int firstNode;
	/**
	 * The second node separated by the wall
	 */
	protected int secondNode;
	
	/**
	 * Constructor for the wall between firstNode and secondNode
	 * @param firstNode
	 * @param secondNode
	 */
	public Wall(int firstNode, int secondNode) {
		this.firstNode = firstNode;
		this.secondNode = secondNode;
	}
	
	/**
	 * Return the first node of this wall
	 * @return the first node separated by the wall
	 */
	public int getFirstNode() {
		return firstNode;
	}
	
	/**
	 * Return the second node of this wall
	 * @return the second node separated by the wall
	 */
	public int getSecondNode() {
		return secondNode;
	}
}
