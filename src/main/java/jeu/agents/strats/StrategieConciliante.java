/*
 * A rational strategy that ignores every received proposal, so its moves depend only on the
 * configured rationality.
 */
package jeu.agents.strats;

import java.util.Set;

import jeu.Alternative;
import jeu.agents.strats.rationalite.Rationalite;

public class StrategieConciliante extends StrategieRationnelle {

	public StrategieConciliante(Rationalite rat) {
		super(rat);
	}
	
	@Override
	public void traiter(String pnom, Set<Alternative> prop) {}
	
	public String toString(){
		return "C";
	}
}
