/*
 * Plays two-party and multi-party negotiation games over problems of numbered alternatives and
 * checks their agreements, the temporising strategies' choice of moves, and the per-turn history.
 */
package jeu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jeu.agents.Participant;
import jeu.agents.prefs.Preferences;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTempoMulti;
import jeu.agents.strats.StrategieTemporisatrice;
import jeu.agents.strats.rationalite.Rationalite;
import outils.FabriquePreferences;
import outils.FabriqueProbleme;
import outils.Operations;
import outils.ParetoDominance;

/**
 * Jeux à deux et à plusieurs participants, stratégies et historique.
 */
public class JeuTest {

	/**
	 * Relations are added for adjacent names only: "0", "1", "2" adds 0 over 1 and 1 over 2; fewer
	 * than two names give empty preferences.
	 */
	private static PreferencesLargesImpl chaine(Probleme pb, String... noms) {
		PreferencesLargesImpl pref = new PreferencesLargesImpl(pb.getAlts());
		for (int i = 0; i + 1 < noms.length; i++) {
			pref.ajouterRelation(pb.getAlt(noms[i]), pb.getAlt(noms[i + 1]));
		}
		return pref;
	}

	@Test
	public void jeuBiConciliantContreTemporisateurFinitSurUnAccordParetoOptimal() {
		Probleme pb = FabriqueProbleme.fabriqueProbleme(8);
		// Each rationality gets fresh random partial preferences on 8 alternatives with
		// incomparability rate 0.3; the agreements must be non-empty and lie within the Pareto
		// non-dominated alternatives of both preference sets.
		for (Rationalite rat : Rationalite.values()) {
			// Sans équivalence : avec des alternatives équivalentes, l'accord peut ne pas être Pareto-optimal
			PreferencesLargesImpl pref1 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), 0.3, 0);
			PreferencesLargesImpl pref2 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), 0.3, 0);
			JeuBi jeu = new JeuBi(pref1, pref2, new StrategieConciliante(rat), new StrategieTemporisatrice(rat), pb);
			Set<Alternative> accords = jeu.trouverAccords();
			Set<Preferences> prefs = new HashSet<Preferences>();
			prefs.add(pref1);
			prefs.add(pref2);
			assertFalse(accords.isEmpty());
			assertTrue(Operations.getNonDomines(pb.getAlts(), new ParetoDominance(pb.getAlts(), prefs)).containsAll(accords));
		}
	}

	@Test
	public void conciliantsDeChainesOpposeesSeRetrouventAuMilieu() {
		Probleme pb = FabriqueProbleme.fabriqueProbleme(5);
		Rationalite rat = Rationalite.COUT;
		// Alternative 2 is third in both opposite chains, the only one at equal distance from both
		// tops, and it is the single agreement.
		JeuBi jeu = new JeuBi(chaine(pb, "0", "1", "2", "3", "4"), chaine(pb, "4", "3", "2", "1", "0"),
				new StrategieConciliante(rat), new StrategieConciliante(rat), pb);
		assertEquals(Set.of(pb.getAlt("2")), jeu.trouverAccords());
		assertTrue(jeu.estFini());
	}

	@Test
	public void temporisateurRepriseLaPropositionAdverseQuandToutEstDejaPropose() {
		Probleme pb = FabriqueProbleme.fabriqueProbleme(3);
		// The same empty preferences are passed on every move, so only the strategy's own record
		// of moves changes its answers.
		Preferences vide = new PreferencesLargesImpl(pb.getAlts());
		StrategieTemporisatrice strat = new StrategieTemporisatrice(Rationalite.COUT);
		// Sans coup adverse, la plus petite id parmi les alternatives de coût minimal
		assertEquals(Set.of(pb.getAlt("0")), strat.jouerCoup(pb.getAlts(), vide));
		// Tout ce qui reste a été proposé par l'adversaire : son coup le plus récent décide
		strat.recevoirCoup("a2", Set.of(pb.getAlt("1")));
		strat.recevoirCoup("a2", Set.of(pb.getAlt("2")));
		// Both 1 and 2 came from the opponent and 0 was already played; 2 is the later of the two
		// received.
		assertEquals(Set.of(pb.getAlt("2")), strat.jouerCoup(pb.getAlts(), vide));
		// Une fois tout joué, le coup est vide et le suivant se joue encore
		assertEquals(Set.of(pb.getAlt("1")), strat.jouerCoup(pb.getAlts(), vide));
		assertEquals(Set.of(), strat.jouerCoup(pb.getAlts(), vide));
		assertEquals(Set.of(), strat.jouerCoup(pb.getAlts(), vide));
		// "accords" remet la stratégie à zéro
		strat.recevoirCoup("accords", Set.of());
		assertEquals(Set.of(pb.getAlt("0")), strat.jouerCoup(pb.getAlts(), vide));
	}

	@Test
	public void jeuMultiAvecUnTemporisateurFinitSurUnAccordProposeParTous() {
		Probleme pb = FabriqueProbleme.fabriqueProbleme(10);
		Set<Participant> participants = new HashSet<Participant>();
		Participant teste = null;
		// The loop keeps the last participant created, whatever its place in the set, and only
		// that one is switched to StrategieTempoMulti; the others stay conciliant.
		for (int k = 0; k < 3; k++) {
			teste = new Participant(k + "", FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), 0.3, 0.1),
					new StrategieConciliante(Rationalite.COUT));
			participants.add(teste);
		}
		teste.setStrategie(new StrategieTempoMulti(Rationalite.COUT));
		JeuMulti jeu = new JeuMulti(participants, pb);
		Set<Alternative> accords = jeu.trouverAccords();
		assertFalse(accords.isEmpty());
		// Each participant's proposals over the game include every agreement, and the game's turn
		// count matches the history's.
		for (Participant p : participants) {
			assertTrue(jeu.getHistorique().getAlternatives(p).containsAll(accords));
		}
		assertEquals(jeu.nbTours(), jeu.getHistorique().nbTours());
		// À coût égal, une alternative proposée une fois passe après une alternative jamais proposée
		StrategieTempoMulti tempo = new StrategieTempoMulti(Rationalite.COUT);
		tempo.recevoirCoup("0", Set.of(pb.getAlt("0")));
		assertEquals(Set.of(pb.getAlt("1")), tempo.jouerCoup(pb.getAlts(), new PreferencesLargesImpl(pb.getAlts())));
	}

	@Test
	public void historiqueCompteLesToursEtRendLesPropositions() {
		Probleme pb = FabriqueProbleme.fabriqueProbleme(3);
		// The history needs only the participants themselves, so they are built with null
		// preferences and strategy.
		Participant p1 = new Participant("a1", null, null);
		Participant p2 = new Participant("a2", null, null);
		Historique h = new Historique(Set.of(p1, p2));
		assertEquals(0, h.nbTours());
		h.ajouterCoup(p1, Set.of(pb.getAlt("0")));
		h.ajouterCoup(p1, Set.of(pb.getAlt("1")));
		h.ajouterCoup(p1, Set.of(pb.getAlt("2")));
		h.ajouterCoup(p2, Set.of(pb.getAlt("2")));
		// Turns are counted by the longest record: p1 proposed three times, p2 once, so turn 0
		// holds two proposals, turn 2 one and turn 3 none.
		assertEquals(3, h.nbTours());
		assertEquals(2, h.getPropositionTour(0).size());
		assertEquals(1, h.getPropositionTour(2).size());
		assertTrue(h.getPropositionTour(3).isEmpty());
		// The union of p1's three proposals is every alternative of the problem.
		assertEquals(pb.getAlts(), h.getAlternatives(p1));
	}
}
