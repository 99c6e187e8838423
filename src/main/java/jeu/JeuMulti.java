/*
 * Runs a negotiation among any number of participants over a problem's alternatives.
 * trouverAccords repeats jouerTour until estFini finds an alternative whose turn vector holds
 * nbAgents entries. Each jouerTour logs every participant's proposal in the Historique, appends
 * the turn to each proposed alternative's vector and forwards the proposal to the others.
 * calculeAccords then chooses among the finished alternatives, and every participant receives the
 * result.
 */
package jeu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jeu.agents.Participant;

public class JeuMulti {
	/**
	 * Le tour courant
	 */
	private int tour;
	/**
	 * Ensemble des participants du jeu
	 */
	private Set<Participant> agents;
	/**
	 * Le problème à résoudre
	 */
	private Probleme pb;
	/**
	 * Historique des propositions
	 */
	private Historique h;
	/**
	 * Ensemble des accords trouvés
	 */
	private Set<Alternative> accords;
	/**
	 * Le nombre d'agents en jeu
	 */
	private int nbAgents;
	
	/**
	 * Le tableau des vecteurs associés à chaque alternative
	 */
	private Map<Alternative,List<Integer>> vecteurs;
	
	/**
	 * Constructeur d'un jeu à n participants.
	 * @param agents ensemble des participants
	 * @param pb problème que le jeu résous
	 */
	public JeuMulti(Set<Participant> agents,Probleme pb) {
		// Starting at -1 lets the first increment in trouverAccords make turn 0, which nbTours
		// turns into a count.
		tour = -1;
		this.agents = new HashSet<Participant>();
		this.agents.addAll(agents);
		h = new Historique(agents);
		this.pb = pb;
		accords = new TreeSet<Alternative>();
		nbAgents = this.agents.size();
		vecteurs = new HashMap<Alternative,List<Integer>>();
		for(Alternative alt : pb.getAlts()) {
			// Every alternative starts with an empty vector, so jouerTour can append turns without
			// checking.
			vecteurs.put(alt, new ArrayList<Integer>());
		}
	}
	
	public Set<Alternative> trouverAccords() {
		do {
			tour++;
			jouerTour();
		} while(!estFini());
		this.accords = calculeAccords();
		for(Participant p : agents) {
			Set<Alternative> accords = new HashSet<Alternative>(this.accords);
			p.recevoirCoup("accords", accords);
		}
		return this.accords;
	}
	
	/**
	 * Fait jouer un coup à chaque participant et transmet les propositions aux autres participants.
	 */
	private void jouerTour() {
		for(Participant p : agents) {
			Set<Alternative> coup = p.jouerCoup(pb.getAlts());
			h.ajouterCoup(p, coup);
			for(Alternative alt : coup) {
				List<Integer> v = vecteurs.get(alt);
				// Turns are appended in play order, so each vector stays non-decreasing and index
				// i holds the turn of its (i+1)-th proposal.
				v.add(tour);
			}
		}
		// Forwarding starts only after every participant has played, so no one sees another's
		// current move before choosing.
		for(Participant p1 : agents) {
			for(Participant p2 : agents) {
				if(p1!=p2) {
					p1.recevoirCoup(p2.getNom(), h.getProposition(p2,tour));
				}
			}
		}
	}
	
	
	
	public boolean estFini() {
		Collection<List<Integer>> v_tours = vecteurs.values();
		for(List<Integer> vecteur : v_tours) {
			if(vecteur.size() == nbAgents) {
				return true;
			}
		}
		return false;
	}
	
	private Set<Alternative> calculeAccords(){
		Set<Alternative> candidats = new HashSet<Alternative>();
		Set<Alternative> alts_jouees = vecteurs.keySet();
		Set<Alternative> par_tous = new HashSet<Alternative>();
		for(Alternative alt : alts_jouees) {
			if(vecteurs.get(alt).size() == nbAgents) {
				par_tous.add(alt);
			}
		}
		candidats.addAll(par_tous);
		int i = nbAgents-1;
		// Compares turns from the latest proposal back. With two agents, A=[0,2] and B=[1,2] tie
		// at index 1, then A wins at index 0. Exact ties are all returned once i drops below zero.
		while(candidats.size() != 1 && i >= 0) {
			// tour+1 exceeds any recorded turn, so the first candidate always sets the minimum.
			int min = tour+1;
			Set<Alternative> leximin = new HashSet<Alternative>();
			for(Alternative alt : candidats) {
				List<Integer> tours = vecteurs.get(alt);
				int ti = tours.get(i);
				if(ti<min) {
					min = ti;
					leximin.clear();
					leximin.add(alt);
				}
				else if(ti==min) {
					leximin.add(alt);
				}
			}
			i--;
			candidats.retainAll(leximin);
		}
		return candidats;
	}
	
	
	public String getTrace() {
		String res = "";
		for(Participant p : agents) {
			res+=p+" ; ";
		}
		res+="\n";
		// Both loops iterate the same unchanged set, so the columns line up with the header.
		for(int i = 0; i <= tour; i++) {
			for(Participant p : agents) {
				res+=h.getProposition(p, i)+" ; ";
			}
			res+="\n";
		}
		res+="\n"+accords;
		return res;
	}
	
	
	
	public String toString() {
		String res = "";
		for(Participant p : agents) {
			res+=p+"\n";
		}
		return res;
	}
	
	public Historique getHistorique() {
		return h;
	}
	
	public int nbTours() {
		return tour+1;
	}
}
