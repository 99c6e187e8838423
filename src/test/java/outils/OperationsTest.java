/*
 * Checks partial preference relations and the social-choice tools over a four-alternative problem:
 * transitive closure and its counts, random and file-read preferences, non-dominated sets, CM
 * rationality and compromise, Pareto and lexicographic dominance, set comparison, and individual
 * and social costs.
 */
package outils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeu.Alternative;
import jeu.Probleme;
import jeu.agents.prefs.Couple;
import jeu.agents.prefs.Preferences;
import jeu.agents.prefs.PreferencesLargesImpl;
import outils.cout.individuel.NbPref;
import outils.cout.individuel.Niv;
import outils.cout.social.CoutEgalitaire;
import outils.cout.social.CoutUtilitaire;

/**
 * Préférences partielles, fabriques, opérations de choix social et coûts.
 */
public class OperationsTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private final Probleme pb = FabriqueProbleme.fabriqueProbleme(4);

	private Alternative alt(int id) {
		return pb.getAlt(id + "");
	}

	/**
	 * Ids are read two at a time, the first over the second: prefs(0, 1, 1, 2) gives 0 over 1 over
	 * 2, leaving 3 unrelated.
	 */
	private PreferencesLargesImpl prefs(int... arcs) {
		PreferencesLargesImpl pref = new PreferencesLargesImpl(pb.getAlts());
		for (int i = 0; i < arcs.length; i += 2) {
			pref.ajouterRelation(alt(arcs[i]), alt(arcs[i + 1]));
		}
		return pref;
	}

	private Set<Alternative> alts(int... ids) {
		Set<Alternative> res = new HashSet<Alternative>();
		for (int id : ids) {
			res.add(alt(id));
		}
		return res;
	}

	@Test
	public void clotureTransitiveEtArcsRedondants() {
		PreferencesLargesImpl pref = prefs(0, 2, 0, 1, 1, 2);
		assertTrue(pref.estSuperieurStricte(alt(0), alt(2)));
		assertTrue(pref.estIncomparable(alt(3), alt(0)));
		assertEquals(3, pref.getNbCouplesIncomparables());
		// 0->2 est impliqué par 0->1->2 et disparait des arcs directs
		assertEquals("digraph G {0->1;\n1->2;\n}", pref.toString());
		assertEquals("[(0,1), (1,2)]", pref.getArcsStrictes().toString());
		assertTrue(pref.estTransitive());
		assertFalse(pref.estTotale());
		// Adding 2 over 0 closes the cycle 0, 1, 2, making all three equivalent: three equivalent
		// pairs, no concession left for 1, and six incomparable couples with 3.
		pref.ajouterRelation(alt(2), alt(0));
		assertTrue(pref.estIndifferent(alt(0), alt(1)));
		assertEquals(3, pref.getNbPairesEquivalentes());
		assertEquals(alts(), pref.getConcessions(alt(1)));
		List<Couple<Alternative>> incomparables = pref.getCouplesIncomparables();
		assertEquals(6, incomparables.size());
	}

	@Test
	public void fabriquesDePreferencesAleatoiresEtFichier() throws Exception {
		Probleme grand = FabriqueProbleme.fabriqueProbleme(10);
		PreferencesLargesImpl alea = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(grand.getAlts(), 0.2, 0.1);
		assertTrue(alea.getTauxIncomp() <= 0.2);
		assertTrue(alea.getTauxEqui() >= 0.1);
		assertTrue(alea.estTransitive());

		File fichier = dossier.newFile("prefs.data");
		try (PrintWriter pw = new PrintWriter(fichier)) {
			pw.println("0->1");
			pw.println("1->");
			pw.println("1->3");
		}
		// The file gives 0 over 1 and 1 over 3; the line "1->" adds no comparable pair, and 0 over
		// 3 follows by transitivity, leaving three of the six pairs incomparable.
		PreferencesLargesImpl lue = FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), fichier.getPath());
		assertTrue(lue.estSuperieurStricte(alt(0), alt(3)));
		assertEquals(3, lue.getNbCouplesIncomparables());
		// Un fichier absent donne des préférences vides, et un problème vide
		assertEquals(6, FabriquePreferences.fabriquePreferencesFichier(pb.getAlts(), "absent.data").getNbCouplesIncomparables());
		assertTrue(FabriqueProbleme.fabriqueProbleme("absent.data").getAlts().isEmpty());
	}

	@Test
	public void nonDominesRationaliteCMEtCompromis() {
		PreferencesLargesImpl chaine = prefs(0, 1, 1, 2);
		assertEquals(alts(0, 3), Operations.getNonDomines(pb.getAlts(), chaine));
		// 2 concède {0,1}, 1 concède {0}, 0 et 3 ne concèdent rien
		assertEquals(alts(0, 3), Operations.ratCM(pb.getAlts(), chaine));
		// Concessions count alternatives outside the subset: among 1, 2, 3, only 3 concedes
		// nothing, and its empty set lies inside the others'.
		assertEquals(alts(3), Operations.ratCM(alts(1, 2, 3), chaine));
		// Concessions {0} et {2} : aucune n'est incluse dans l'autre
		assertEquals(alts(1, 3), Operations.ratCM(alts(1, 3), prefs(0, 1, 2, 3)));

		Set<Alternative> trois = alts(0, 1, 2);
		Set<Preferences> memeTete = Set.of(prefs(0, 1, 1, 2), prefs(0, 2, 2, 1));
		// Both preferences put 0 first, so it is the only compromise; with opposite chains all
		// three are returned.
		assertEquals(alts(0), Operations.getCompromisCM(trois, memeTete));
		Set<Preferences> opposees = Set.of(prefs(0, 1, 1, 2), prefs(2, 1, 1, 0));
		assertEquals(trois, Operations.getCompromisCM(trois, opposees));
	}

	@Test
	public void dominanceDeParetoLexicographiqueEtEnsembliste() {
		PreferencesLargesImpl pref1 = prefs(0, 1, 1, 2, 2, 3);
		PreferencesLargesImpl pref2 = prefs(2, 1, 1, 0, 0, 3);
		Set<Preferences> prefs = Set.of(pref1, pref2);
		Set<Alternative> trois = alts(0, 1, 2);
		ParetoDominance pareto = new ParetoDominance(pb.getAlts(), prefs);
		// Both preferences put 0 above 3, so 0 Pareto-dominates 3; on 0 and 1 they disagree, so
		// neither dominates and 0, 1, 2 stay non-dominated.
		assertTrue(pareto.estSuperieurStricte(alt(0), alt(3)));
		assertFalse(pareto.estSuperieurStricte(alt(0), alt(1)));
		assertEquals(trois, Operations.getNonDomines(pb.getAlts(), pareto));

		// Coûts Niv triés : 0 -> [0,2], 1 -> [1,1], 2 -> [0,2] ; le plus grand coût d'abord
		PreferencesLex lex = new PreferencesLex(trois, prefs, Niv.UNIQUE_INSTANCE);
		assertEquals(alts(1), Operations.getNonDomines(trois, lex));
		assertTrue(lex.estIndifferent(alt(0), alt(2)));

		// {0} beats {1, 2} under pref1, {0, 2} fails against {1} since 2 is below 1, a set does
		// not beat itself, and {1} beats the empty set.
		assertTrue(Preferences.estSuperieurEnsemble(alts(0), alts(1, 2), pref1));
		assertFalse(Preferences.estSuperieurEnsemble(alts(0, 2), alts(1), pref1));
		assertFalse(Preferences.estSuperieurEnsemble(alts(1), alts(1), pref1));
		assertTrue(Preferences.estSuperieurEnsemble(alts(1), alts(), pref1));
	}

	@Test
	public void coutsIndividuelsEtSociaux() {
		// 0 et 1 incomparables, tous deux au-dessus de 2
		PreferencesLargesImpl fourche = prefs(0, 2, 1, 2);
		Set<Alternative> trois = alts(0, 1, 2);
		// In the fork, 2 lies one level below the top (Niv 1) with two alternatives above it
		// (NbPref 2), while 0 is on top with cost 0.
		assertEquals(1, Niv.UNIQUE_INSTANCE.eval(alt(2), new HashSet<Alternative>(trois), fourche));
		assertEquals(2, NbPref.UNIQUE_INSTANCE.eval(alt(2), trois, fourche));
		assertEquals(0, Niv.UNIQUE_INSTANCE.eval(alt(0), new HashSet<Alternative>(trois), fourche));

		Set<Preferences> opposees = Set.of(prefs(0, 1, 1, 2), prefs(2, 1, 1, 0));
		// Under opposite chains, 0 costs 0 for one side and 2 for the other: egalitarian gives 2,
		// utilitarian 1.0. Alternative 1 costs 1 for both, so it alone minimises the worst cost,
		// while all three tie on the utilitarian cost.
		assertEquals(2.0, CoutEgalitaire.UNIQUE_INSTANCE.eval(alt(0), trois, opposees, Niv.UNIQUE_INSTANCE), 0);
		assertEquals(1.0, CoutUtilitaire.UNIQUE_INSTANCE.eval(alt(0), trois, opposees, Niv.UNIQUE_INSTANCE), 0);
		assertEquals(alts(1), CoutEgalitaire.UNIQUE_INSTANCE.getOptimaux(trois, opposees, Niv.UNIQUE_INSTANCE));
		assertEquals(trois, CoutUtilitaire.UNIQUE_INSTANCE.getOptimaux(trois, opposees, Niv.UNIQUE_INSTANCE));
	}
}
