package util;

import jeu.Alternative;

/**
 * encode/decode jeu.Alternative <=> graph node index
 * 
 */
public class AlternativeUtil {	
	
	/**
	 * private constructor to assert static class
	 */	
	private AlternativeUtil() {}
	
	/** 
	 * change jeu alternative into graph node
	 * NOTE: assuming jeu.Alternative name is "node '#'" where '#' is the node index
	 * 
	 * @param alt: the alternative to convert 
	 * @return node index
	 */
	public static int alternativeToNode(Alternative alt) {
		// substring(5) drops the five characters of "node ", so "node 12" gives 12; any other name
		// format throws.
		return Integer.parseInt(alt.toString().substring(5));
	} 
		
	/**
	 * NOTE: assuming naming alternatives as "node '#'" where '#' is the node index
	 * 
	 * @param node index
	 * @return name for alternative
	 */
	public static String nodeToAlternativeName(int node) {
		// Inverse of alternativeToNode: 12 gives "node 12".
		return new StringBuilder("node ").append(node).toString();
	}
}
