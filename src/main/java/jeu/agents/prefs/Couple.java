package jeu.agents.prefs;

/**
 * Classe generique representant une paire
 * (dont les deux elements sont du meme type)
 * @param <T> : type des elements de la paire
 */
public class Couple<T> {
	/** Premier element du couple */
	public final T o1;
	/** Deuxieme element du couple */
	public final T o2;
	
	/**
	 * Cree une nouvelle paire.
	 */
	public Couple(T o1, T o2){
		// equals and hashCode are not overridden, so two couples holding the same elements still
		// count as distinct in a HashSet.
		this.o1=o1;
		this.o2=o2;
	}
	
	@Override
	public String toString() {
		return "("+o1+","+o2+")";
	}

}
