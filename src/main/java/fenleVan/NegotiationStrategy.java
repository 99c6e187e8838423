/*
 * Chooses a meeting point by negotiation among the environment's agents: each gives a preference
 * graph over the system's alternatives and joins with a conciliating cost-based strategy, and the
 * agreements found are mapped to nodes.
 */
package fenleVan;

import agent.Agent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jeu.Alternative;
import jeu.Historique;
import jeu.JeuMulti;
import jeu.Probleme;
import jeu.agents.Participant;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.rationalite.Rationalite;

import mas.MultiAgentSystem;

import util.AlternativeUtil;

public class NegotiationStrategy implements FenleVan {
	/**
	 * Trace of the latest negotiation, replaced on each call and null before the first.
	 */
	private Historique historique;
	@Override
	public int findMeetingPoint(MultiAgentSystem multiAgentSystem) {
		Set<Participant> participants = new HashSet<Participant>();
		Probleme pb = new Probleme(multiAgentSystem.getAlternatives());
		boolean meetingPointChanged = true;
		for(Agent agent : multiAgentSystem.getEnvironment().getAgents().keySet()) {
			PreferencesLargesImpl pref = agent.givePreferenceGraph(pb);
			Participant participant = new Participant(agent.getName(),pref,new StrategieConciliante(Rationalite.COUT));
			participants.add(participant);
		}
		
		JeuMulti negotiation = new JeuMulti(participants,pb);
		Set<Alternative> consensus = negotiation.trouverAccords();
		this.historique = negotiation.getHistorique();
		
		// Scans for an agreement equal to the current point; if none matches, the first agreement
		// in iteration order is returned, and with no agreement at all the current point is kept.
		Iterator<Alternative> it = consensus.iterator();
		while(it.hasNext() && meetingPointChanged) {
			meetingPointChanged = AlternativeUtil.alternativeToNode(it.next()) != multiAgentSystem.getCurrentMeetingPoint();
		}
		if(meetingPointChanged) {
			it = consensus.iterator();
			if(it.hasNext()) {
				return AlternativeUtil.alternativeToNode(it.next());
			}
		}
		return multiAgentSystem.getCurrentMeetingPoint();
	}

	@Override
	public Historique traceMeetingPoint() {
		return this.historique;
	}

}
