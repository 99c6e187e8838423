package element;

/**
 * Ordering uses only the two nodes, never the weight, so a TreeSet of edges keeps the first edge
 * added for each tall->head pair and drops later ones with another weight.
 */
public class Edge implements Comparable<Edge> {
	
	/**
	 *  Le noeud duquel l'arrête part
	 */
	protected int tall;
	/**
	 * Le noeud vers lequel pointe l'arrête 
	 */
	protected int head;
	/**
	 * La longueur de l'arrête
	 */
	protected int weight;
	
	/**
	 * Constructor for the arrêt tall->head with the @param weight
	 * @param tall
	 * @param head
	 * @param weight
	 */
	public Edge(int tall, int head, int weight) {
		this.tall = tall;
		this.head = head;
		this.weight = weight;
	}
	
	/**
	 * Return the tall node of this arrête
	 * @return the node from which the arrête goes
	 */
	public int getTall() {
		return tall;
	}
	
	/**
	 * Return the head node of this arrête
	 * @return the node to which the arrête goes
	 */
	public int getHead() {
		return head;
	}
	
	/**
	 * Return the weight of this arete
	 * @return the weight of this arrête
	 */
	public int getWeight() {
		return weight;
	}
	
	/**
	 * First compare the tall nodes and then the head nodes
	 * @param edge
	 * @return a negative, zero or positive value as this edge is before, equal to or after the given one
	 */
	@Override
	public int compareTo(Edge edge) {
		if (getTall() != edge.getTall()) {
			// The subtraction stays in int range as long as node numbers are non-negative.
			return getTall() - edge.getTall();
		}
		return getHead() - edge.getHead();
	}
}
