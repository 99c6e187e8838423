package jeu;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Classe permettant de représenter un problème
 *
 */
public class Probleme {
	
	/**
	 * Les alternatives du problème
	 */
	private Set<Alternative> alts;
	/**
	 * Table associant un nom à son alternative
	 */
	private HashMap<String,Alternative> noms_alts;
	
	/**
	 * Crée un problème de décision à partir d'un ensemble de noms d'alternatives. Une alternative est associée à un nom s'il sont à la même position. Initialise la table des noms d'alternatives.
	 * @param noms l'ensemble des noms des alternatives
	 */
	public Probleme(Collection<String> noms) {
		noms_alts = new HashMap<String,Alternative>();
		alts = new HashSet<Alternative>();
		int cpt = 0;
		for(String nom : noms) {
			// Ids follow the iteration order of the given collection, from 0.
			Alternative a = new Alternative(cpt,nom);
			alts.add(a);
			cpt++;
			// For a repeated name, the table keeps the last alternative created.
			noms_alts.put(nom, a);
		}
	}
	
	/**
	 * Donne l'ensemble des alternatives du problème
	 * @return l'ensemble des alternatives
	 */
	public Set<Alternative> getAlts(){
		// A copy, so callers cannot change the problem's alternatives.
		return new HashSet<Alternative>(alts);
	}
	
	/**
	 * Donne l'alternative associée à un nom d'alternative donné
	 * @param alt le nom de l'alternative voulue
	 * @return l'alternative associée au nom en paramètre
	 */
	public Alternative getAlt(String alt) {
		// Gives null for a name that is not in the table.
		return noms_alts.get(alt);
	}
}
