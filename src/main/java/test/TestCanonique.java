/*
 * Builds a four-alternative problem by hand, runs a three-agent negotiation with conciliante
 * strategies and prints one of the agreements found. Alice and carla share the pref1 object, which
 * relates a to b, c and d, b to c and d, and c to d. Bob's pref2 relates only b to c.
 */
package test;

import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;
import jeu.JeuMulti;
import jeu.Probleme;
import jeu.agents.Participant;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.rationalite.Rationalite;

public class TestCanonique {

   public static void main(String[] args) {
      Set<String> alts = new HashSet<>();
      alts.add("a");
      alts.add("b");
      alts.add("c");
      alts.add("d");
      Probleme pb = new Probleme(alts);
      
      PreferencesLargesImpl pref1 = new PreferencesLargesImpl(pb.getAlts());
      PreferencesLargesImpl pref2 = new PreferencesLargesImpl(pb.getAlts());
      pref1.ajouterRelation(pb.getAlt("a"), pb.getAlt("b"));
      pref1.ajouterRelation(pb.getAlt("a"), pb.getAlt("c"));
      pref1.ajouterRelation(pb.getAlt("a"), pb.getAlt("d"));
      
      pref1.ajouterRelation(pb.getAlt("b"), pb.getAlt("c"));
      pref1.ajouterRelation(pb.getAlt("b"), pb.getAlt("d"));
      
      pref1.ajouterRelation(pb.getAlt("c"), pb.getAlt("d"));
      // This is the only pair set for bob, so none of his other pairs of alternatives gets an
      // added relation.
      pref2.ajouterRelation(pb.getAlt("b"), pb.getAlt("c"));
      
      Participant alice = new Participant("alice", pref1, new StrategieConciliante(Rationalite.COUT));
      Participant bob = new Participant("bob", pref2, new StrategieConciliante(Rationalite.COUT));
      Participant carla = new Participant("carla", pref1, new StrategieConciliante(Rationalite.COUT));
      Set<Participant> participants = new HashSet<>();
      participants.add(alice);
      participants.add(bob);
      participants.add(carla);
      
      JeuMulti negotiation1 = new JeuMulti(participants, pb);
      Set<Alternative> accords = negotiation1.trouverAccords();
      
      // next() throws NoSuchElementException if no agreement is found; when there are several
      // agreements, the set's iteration order decides which one is printed.
      Alternative choix = accords.iterator().next();
      System.out.println(choix);
      
   }

}
