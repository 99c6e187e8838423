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
public class CoutEgalitaire extends CoutSocial {

	/**
	 * Instance partagée de cette classe
	 */
	public static final CoutSocial UNIQUE_INSTANCE = new CoutEgalitaire();
	
	/**
	 * Evalue une alternative par rapport à un ensemble d'alternatives pour un
	 * ensemble de préférence donné
	 * 
	 * @param alt alternative à laquelle calculer le cout égalitaire
	 * @param alts ensemble d'alternatives
	 * @param pref_omega ensemble de préférences
	 * @param cout coût individuel
	 */
	@Override
	public double eval(Alternative alt, Set<Alternative> alts,
			Set<Preferences> pref_omega, Cout cout) {
		// Starts below any cost so the first preference sets the maximum; an empty pref_omega
		// returns Integer.MIN_VALUE.
		int max = Integer.MIN_VALUE;
		for (Preferences p:pref_omega) {
			// A fresh copy per preference, since Niv removes levels from the set it receives.
			int courant = cout.eval(alt, new HashSet<Alternative>(alts), p);
			if (courant > max) 
				max = courant;
		}
		
		return max;
	}
	
}
