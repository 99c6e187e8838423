package jeu.agents.strats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.rationalite.Rationalite;

import outils.cout.individuel.Niv;

/**
 * Strategie temporisatrice en version rationnelle
 */
public class StrategieTemporisatrice extends StrategieRationnelle {

	/**
	 * Opponent proposals in reception order; choix scans them from the most recent.
	 */
	private List<Set<Alternative>> coups_adversaire;
	
	public StrategieTemporisatrice(Rationalite rat) {
		super(rat);
		coups_adversaire = new ArrayList<Set<Alternative>>();
	}

	@Override
	public Set<Alternative> choixAlternatives(Set<Alternative> legales, Set<Alternative> alts, Preferences pref) {
		Set<Alternative> rat = super.choixAlternatives(legales, alts, pref);
		Set<Alternative> argmin = new HashSet<Alternative>();
		int cout_min = Integer.MAX_VALUE;
		// argmin keeps every filtered alternative sharing the lowest cost.
		for(Alternative a : rat){
			int cout_a = Niv.UNIQUE_INSTANCE.eval(a, new HashSet<Alternative>(alts), pref);
			if(cout_a < cout_min) {
				cout_min = cout_a;
				argmin.clear();
				argmin.add(a);
			} else if (cout_a == cout_min) {
				argmin.add(a);
			}
		}
		// P_inedit
		List<Alternative> inedit = new ArrayList<Alternative>(argmin);
		// Drops anything the opponent ever proposed.
		for(Set<Alternative> s : coups_adversaire)
			inedit.removeAll(s);
		// A minimal-cost alternative the opponent never proposed is preferred, lowest id first.
		if(!inedit.isEmpty())  {
			Set<Alternative> res = new HashSet<Alternative>();
			res.add(choixMin(inedit));
			return res;
		}
		else
			return choix(argmin);
	}
	
	/**
	 * Choisit, dans le coup de l'adversaire le plus recent qui en contient,
	 * l'alternative de argmin de plus petit id
	 * @param argmin les alternatives de cout minimal
	 * @return l'alternative choisie, ou un ensemble vide si aucun coup de l'adversaire n'en contient
	 */
	private Set<Alternative> choix(Set<Alternative> argmin) {
		// Newest to oldest, so the most recent matching proposal decides.
		for(int k = coups_adversaire.size() - 1 ; k >= 0 ; k--) {
			// Copy, so retainAll leaves the stored opponent move unchanged.
			Set<Alternative> p = new HashSet<Alternative>(coups_adversaire.get(k));
			p.retainAll(argmin);
			if(!p.isEmpty()){
				Set<Alternative> res = new HashSet<Alternative>();
				res.add(choixMin(p));
				return res;
			}
		}
		// Reached only when argmin is empty, every alternative being already played: otherwise
		// each of its elements sits in some opponent move.
		return new HashSet<Alternative>();
	}

	private Alternative choixMin(Collection<Alternative> alts) {
		int min = Integer.MAX_VALUE;
		Alternative altMin = null;
		for(Alternative a : alts)
			if(a.id < min) {
				min = a.id;
				altMin = a;
			}
		
		return altMin;
	}

	@Override
	public void traiter(String pnom, Set<Alternative> prop) {
		// The caller's set itself is stored, not a copy.
		coups_adversaire.add(prop);
	}
	
	public void raz() {
		super.raz();
		// Opponent history is cleared along with the played moves.
		coups_adversaire = new ArrayList<Set<Alternative>>();
	}
	
	@Override
	public String toString(){
		return "T";
	}
}
