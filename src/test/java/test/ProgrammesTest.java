/*
 * Runs the console programs in-process, capturing what they print to standard output, and checks
 * the printed traces and the files they write. The helper lignes swaps System.out for a buffer,
 * and ensemble turns a printed bracketed list into a set. The Theoremes test runs twice: first
 * saving into a temporary folder, then reloading from it.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jeu.agents.prefs.PreferencesLargesImpl;

/**
 * Les programmes console de test, lancés depuis la racine du dépôt.
 */
public class ProgrammesTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private interface Programme {
		void lancer() throws Exception;
	}

	/**
	 * Restoring System.out in the finally block keeps a throwing program from silencing every
	 * later test's output.
	 */
	private static List<String> lignes(Programme programme) throws Exception {
		PrintStream sortie = System.out;
		ByteArrayOutputStream affiche = new ByteArrayOutputStream();
		System.setOut(new PrintStream(affiche));
		try {
			programme.lancer();
		} finally {
			System.setOut(sortie);
		}
		return Arrays.asList(affiche.toString().split("\n"));
	}

	private static Set<String> ensemble(String texte) {
		// For example "[a, b]" becomes {"a", "b"}; "[]" yields an empty set instead of {""}, which
		// splitting an empty string would give.
		String contenu = texte.trim().replace("[", "").replace("]", "");
		return contenu.isEmpty() ? new HashSet<String>() : new HashSet<String>(Arrays.asList(contenu.split(", ")));
	}

	@Test
	public void testCanoniqueDonneA() throws Exception {
		assertEquals(List.of("a"), lignes(() -> TestCanonique.main(new String[0])));
	}

	@Test
	public void exempleBiFinitSesQuatreJeuxSurDesAccords() throws Exception {
		List<Set<String>> accords = new ArrayList<Set<String>>();
		int tours = 0;
		for (String ligne : lignes(() -> ExempleBi.main(new String[0]))) {
			// A bracketed line without a semicolon is counted as a final agreement, while one with
			// semicolons is counted as a round.
			if (ligne.startsWith("[") && !ligne.contains(";")) {
				accords.add(ensemble(ligne));
			} else if (ligne.startsWith("[")) {
				tours++;
			}
		}
		assertEquals(4, accords.size());
		for (Set<String> accord : accords) {
			assertFalse(accord.isEmpty());
		}
		assertTrue(tours > 4);
		// At least two of the four agreements must differ.
		assertTrue(new HashSet<Set<String>>(accords).size() > 1);
	}

	@Test
	public void exempleMultiFinitSurUnAccordProposeParTous() throws Exception {
		List<String> trace = lignes(() -> ExempleMulti.main(new String[0]));
		Set<String> accord = ensemble(trace.get(trace.size() - 1));
		assertFalse(accord.isEmpty());
		List<Set<String>> proposees = new ArrayList<Set<String>>();
		for (int agent = 0; agent < 4; agent++) {
			proposees.add(new HashSet<String>());
		}
		// Skips the first line and the last two, leaving only round lines, each holding four
		// agents' proposals separated by " ; ".
		for (String ligne : trace.subList(1, trace.size() - 2)) {
			String[] coups = ligne.split(" ; ");
			for (int agent = 0; agent < 4; agent++) {
				proposees.get(agent).addAll(ensemble(coups[agent]));
			}
		}
		assertTrue(trace.size() > 4);
		for (Set<String> alternatives : proposees) {
			assertTrue(alternatives.containsAll(accord));
		}
	}

	@Test
	public void theoremesSauvegardeEtRejoueLesPreferences() throws Exception {
		String sortie = dossier.getRoot().getPath();
		Theoremes.main(new String[] { "-alts", "6", "-nbxp", "2", "-s", "-o", sortie });
		File parametres = new File(sortie, "6-0.0-0.0");
		for (String nom : List.of("1-jCC.txt", "1-jTT.txt", "2-jCT.txt", "2-jTC.txt", "1-prefs1.ser", "2-prefs2.ser")) {
			assertTrue(nom, new File(parametres, nom).isFile());
		}
		PreferencesLargesImpl pref = PreferencesLargesImpl.deserialiser(new File(parametres, "1-prefs1.ser").getPath());
		// The saved preferences must leave no pair incomparable.
		assertEquals(0, pref.getNbCouplesIncomparables());

		// The second run loads the saved data with "-l 1" and must write non-empty files under the
		// "test" subfolder.
		Theoremes.main(new String[] { "-alts", "6", "-o", sortie, "-l", "1" });
		for (String nom : List.of("-jCC.txt", "-jCT.txt", "-jTC.txt", "-jTT.txt")) {
			assertTrue(nom, new File(sortie, "test/" + nom).length() > 0);
		}
	}
}
