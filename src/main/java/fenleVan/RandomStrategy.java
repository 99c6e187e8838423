/*
 * Picks a uniformly random node index in [0, graph order) from one Random shared by all instances;
 * keeps no trace.
 */
package fenleVan;

import java.util.Random;

import jeu.Historique;

import mas.MultiAgentSystem;

public class RandomStrategy implements FenleVan {
	private static Random rand = new Random();

	@Override
	public int findMeetingPoint(MultiAgentSystem multiAgentSystem) {
		int nbNodes = multiAgentSystem.getEnvironment().getGraph().getOrder();
		return rand.nextInt(nbNodes);
	}

	@Override
	public Historique traceMeetingPoint() {
		return null;
	}

}
