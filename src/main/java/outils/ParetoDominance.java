package outils;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

/**
 * Une ParetoDominance est une préférences déduite d'un ensemble d'autres préférences :
 * x succ y ssi x est supérieur ou égal à y pour toutes les préférences de pref_omega (cf ci-dessous)
 * et strictement supérieur pour au moins une d'entre elles
 *
 */

public class ParetoDominance extends Preferences {
	
	private static final long serialVersionUID = -2807929834343894204L;

	/* Ensemble de préférences sur lesquelles sera basé le jugement de supériorité partielle*/
	private Set<Preferences> pref_omega;
	
	public ParetoDominance(Set<Alternative> alts, Set<Preferences> pref_omega) {
		super(alts);
		this.pref_omega = pref_omega;
	}
	
	@Override
	public boolean estSuperieurStricte(Alternative alt1, Alternative alt2) {
		// Requires alt1 to be at least as good for every preference, and strictly better for at
		// least one. An empty pref_omega always gives false.
		for(Preferences pref : pref_omega) 
			if(!pref.estSuperieurLarge(alt1, alt2)) return false;
		for(Preferences pref : this.pref_omega) 
			if(pref.estSuperieurStricte(alt1, alt2)) return true;
		return false;
	}
	
	@Override
	public boolean estSuperieurLarge(Alternative alt1, Alternative alt2) {
		// The large relation is delegated to the strict one, so it holds only where Pareto
		// dominance holds.
		return estSuperieurStricte(alt1, alt2);
	}
	
	@Override
	public int getNbCouplesIncomparables() {
		// No count is computed for this derived preference, and -1 is returned.
		return -1;
	}
	
	@Override
	public int getNbPairesEquivalentes() {
		return -1;
	}

}
