package outils.cout.social;

import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;

import outils.cout.individuel.Cout;

/**
 * Cout social
 *
 */
public class CoutUtilitaire extends CoutSocial {
	
	/**
	 * Instance partagée de cette classe
	 */
	public static final CoutSocial UNIQUE_INSTANCE = new CoutUtilitaire();
	
	/**
	 * Evalue une alternative par rapport à un ensemble d'alternatives pour un
	 * ensemble de préférence donné
	 * 
	 * @param alt alternative à laquelle calculer le cout utilitaire
	 * @param alts ensemble d'alternatives
	 * @param pref_omega ensemble de préférences
	 * @param cout coût individuel
	 */
	@Override
	public double eval(Alternative alt, Set<Alternative> alts, 
			Set<Preferences> pref_omega, Cout cout) {
		double somme = 0;
		for (Preferences p:pref_omega) {
			somme += cout.eval(alt, new HashSet<Alternative>(alts), p);
		}
		
		// Mean cost over preferences; costs 0, 1 and 5 give 2.0. An empty pref_omega divides 0.0
		// by 0 and yields NaN.
		return somme/pref_omega.size();
	}

}
