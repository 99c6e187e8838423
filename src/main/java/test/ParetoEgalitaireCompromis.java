/*
 * Searches random two-agent cases for a counterexample. A case is printed when an alternative that
 * is both Pareto-optimal and egalitarian-optimal under the Niv cost is missing from the set
 * returned by getCompromisCM. Each of 100000 trials draws two random partial preferences over ten
 * fixed alternatives, computes the three sets, intersects the first two and checks containment.
 * Only failing trials produce output.
 */
package test;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;
import jeu.agents.prefs.Preferences;
import jeu.agents.prefs.PreferencesLargesImpl;

import outils.FabriquePreferences;
import outils.Operations;
import outils.ParetoDominance;
import outils.cout.individuel.Niv;
import outils.cout.social.CoutEgalitaire;

public class ParetoEgalitaireCompromis {
   public static void main(String[] args) {
      int nbXp = 100000, nbAlts = 10;
      double tauxIncompMax = .2, tauxEquiMin = .2;
      Set<Alternative> alts = new HashSet<>();
      for(int i = 0; i < nbAlts; i++) {
         // Alternatives get ids 0 to 9 and the matching string as their name, for example id 3
         // with name "3".
         alts.add(new Alternative(i, i + ""));
      }
      File rep = new File("pec/");
      rep.mkdir();

      for(int i = 1; i <= nbXp; i++) {
         PreferencesLargesImpl pref1, pref2;
         // Each generator call receives a fresh copy of the alternative set; the original set alts
         // is the one later passed to the optimality computations.
         pref1 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(new HashSet<Alternative>(alts), tauxIncompMax, tauxEquiMin);
         pref2 = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(new HashSet<Alternative>(alts), tauxIncompMax, tauxEquiMin);
         
         Set<Preferences> prefs = new HashSet<Preferences>();
         prefs.add(pref1);
         prefs.add(pref2);
         
         Set<Alternative> egalitaires = CoutEgalitaire.UNIQUE_INSTANCE.getOptimaux(alts, prefs, Niv.UNIQUE_INSTANCE);
         Set<Alternative> pareto = Operations.getNonDomines(alts, new ParetoDominance(alts, prefs));
         Set<Alternative> compromis = Operations.getCompromisCM(alts, prefs);
         Set<Alternative> pareto_egalitaires = new HashSet<>(pareto);
         pareto_egalitaires.retainAll(egalitaires);
         
         if(!compromis.containsAll(pareto_egalitaires)) {
            System.out.println("Expérience n°" + i);
            System.out.println("Prefs 2");
            System.out.println(pref2);
            System.out.println("Prefs 1");
            System.out.println(pref1);
            System.out.println("Optimaux égalitaires : " + egalitaires);
            System.out.println("Pareto-optimaux : " + pareto);
            System.out.println("Compromis : " + compromis);
         }
      }
   }
}
