package jeu;

import java.io.Serializable;

/**
 * Classe permettant de représenter une alternative d'un problème, identifiée par son id.
 * Les alternatives sont ordonnées par id, et deux alternatives de même id sont égales.
 *
 */
public class Alternative implements Comparable<Alternative>, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * L'identifiant de l'alternative, de 0 à n-1 dans un problème de n alternatives
	 */
	public final int id;
	/**
	 * Le nom de l'alternative
	 */
	public final String nom;

	/**
	 * Crée une alternative
	 * @param id l'identifiant de l'alternative
	 * @param nom le nom de l'alternative
	 */
	public Alternative(int id, String nom) {
		this.id = id;
		this.nom = nom;
	}

	@Override
	public int compareTo(Alternative alt) {
		return Integer.compare(id, alt.id);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof Alternative) && ((Alternative) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return nom;
	}
}
