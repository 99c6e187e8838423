package jeu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeu.agents.Participant;

/**
 * Classe permettant de stocker l'ensemble des coups joués par un ensemble de participants et de donner acces à ces coups
 *
 */
public class Historique {
	/**
	 * Ensemble des coups joués par chaque participants
	 */
	private Map<Participant,List<Set<Alternative>>> historique_prop;
	
	/**
	 * Ensemble des propositions faites par chaque participants
	 */
	private Map<Participant,Set<Alternative>> historique_alt;
	
	/**
	 * Constructeur de la classe. Initialise l'historique des coups pour un ensemble de participants
	 * @param agents l'ensemble des participants
	 */
	public Historique(Set<Participant> agents) {
		historique_prop = new HashMap<Participant,List<Set<Alternative>>>();
		historique_alt = new HashMap<Participant,Set<Alternative>>();
		for(Participant p : agents) {
			// Only participants given here can be recorded; ajouterCoup for any other participant
			// fails on the null list.
			historique_prop.put(p, new ArrayList<Set<Alternative>>());
			historique_alt.put(p,new HashSet<Alternative>());
		}
	}
	
	/**
	 * Ajoute une proposition à l'historique
	 * @param p le participant qui à fait la proposition
	 * @param prop la proposition jouée par le participant 
	 */
	public void ajouterCoup(Participant p, Set<Alternative> prop) {
		historique_prop.get(p).add(prop);
		// Keeps the union of everything a participant ever proposed, with duplicates removed.
		historique_alt.get(p).addAll(prop);
	}
	
	/**
	 * Donne les propositions d'un participant à un tour
	 * @param p le participant voulu
	 * @param tour le tour voulu
	 * @return la proposition du participant au tour donné
	 */
	public Set<Alternative> getProposition(Participant p,int tour) {
		// Gives a copy, so callers such as JeuBi can call retainAll on it without changing the
		// history.
		return new HashSet<Alternative>(historique_prop.get(p).get(tour));
	}
	
	/**
	 * Donne les propositions de chaque participants à un tour donné
	 * @param tour le tour voulu
	 * @return l'ensemble des propositions des participants à un tour donné
	 */
	public List<Set<Alternative>> getPropositionTour(int tour) {
		List<Set<Alternative>> res = new LinkedList<Set<Alternative>>();
		// Iteration order of the HashMap is unspecified, so the order of the returned list follows
		// no participant order.
		for(Participant p : historique_prop.keySet()) {
			List<Set<Alternative>> alts = historique_prop.get(p);
			// Participants with no move at this turn are skipped, and a turn beyond every history
			// gives an empty list.
			if(alts.size() > tour) {
				res.add(new HashSet<Alternative>(alts.get(tour)));
			}
		}
		return res;
	}
	
	/**
	 * Donne l'ensemble des alternatives proposées par un participant
	 * @param p le participant
	 * @return l'ensemble des alternatives proposées par le participant p
	 */
	public Set<Alternative> getAlternatives(Participant p) {		
		// A copy, so JeuBi.estFini can narrow it with retainAll.
		return new HashSet<Alternative>(historique_alt.get(p));
	}
	
	/**
	 * Donne le nombre de tours enregistrés, soit le plus grand nombre de coups joués par un participant
	 * @return le nombre de tours enregistrés
	 */
	public int nbTours() {
		int nb = 0;
		for(List<Set<Alternative>> coups : historique_prop.values()) {
			nb = Math.max(nb, coups.size());
		}
		return nb;
	}
}
