package outils.cout.social;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

import outils.cout.individuel.Cout;

/**
 * Classe abstraite générique pour la création d'un coût social
 *
 */
public abstract class CoutSocial {

	/**
	 * Evalue une alternative par rapport à un ensemble d'alternatives pour un
	 * ensemble de préférence donné
	 * 
	 * @param alt alternative à laquelle calculer le cout social
	 * @param alts ensemble d'alternatives
	 * @param pref_omega ensemble de préférences
	 * @param cout coût individuel
	 */
	public abstract double eval(Alternative alt, Set<Alternative> alts, 
			Set<Preferences> pref_omega, Cout cout);
	
	/**
	 * Dit si l'alternative est minmimum ou non par rapport à un ensemble donné 
	 * d'alternatives et un ensemble de préférence donné
	 * 
	 * @param alt alternative à laquelle calculer le cout social
	 * @param alts ensemble d'alternatives
	 * @param pref_omega ensemble de préférences
	 * @param cout coût individuel 
	 * @return true si l'alternative est minimum, false sinon
	 */
	public boolean estMinimum(Alternative alt, Set<Alternative> alts, 
			Set<Preferences> pref_omega, Cout cout) {
		double cout_alt = eval(alt, alts, pref_omega, cout);
		for (Alternative a:alts) {
			// Skips alt by reference; ties do not disqualify, so several alternatives can share
			// the minimum.
			if (a != alt) {
				if(eval(a, new HashSet<Alternative>(alts), pref_omega, cout) < cout_alt) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Retourne l'ensemble des alternatives minimales
	 * 
	 * @param alts ensemble d'alternatives
	 * @param pref_omega ensemble de préférences
	 * @param cout coût individuel 
	 * @return l'ensemble des alternatives minimales
	 */
	public Set<Alternative> getOptimaux(Set<Alternative> alts, 
			Set<Preferences> pref_omega, Cout cout) {
		// TreeSet returns the optima sorted, which needs Alternative to be comparable. Every
		// candidate is compared with every other, so evaluations grow with the square of the set
		// size.
		Set<Alternative> res = new TreeSet<Alternative>();
		for (Alternative a:alts) {
			if (estMinimum(a, alts, pref_omega, cout)) {
				res.add(a);
			}
		}
		
		return res;
	}
}
