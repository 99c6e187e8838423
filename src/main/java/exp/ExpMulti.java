/*
 * Tests, with several agents, whether one agent gains by switching from conciliating to
 * temporising. For each equi and incomp rate, nbExp times, nbAgents participants receive random
 * partial preferences and a conciliating strategy with COUT rationality. A first JeuMulti gives
 * the all-conciliating agreements; then the last participant created switches to
 * StrategieTempoMulti and a second game is played on the same participant set. Both agreement sets
 * are printed and compared with the tested agent's preferences; a case where conciliating would
 * have been better prints "FAIL" and stops the program.
 */
package exp;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;
import jeu.JeuMulti;
import jeu.Probleme;
import jeu.agents.Participant;
import jeu.agents.prefs.Preferences;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTempoMulti;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;


public class ExpMulti {
	
	public static boolean VERBEUX = true;
	

	public static void main(String[] args) {
		
		int nbAlts	= 10;
		// Number of participants per game, all but one keeping the conciliating strategy.
		int nbAgents = 3;
		int nbXp	= 100;
		
		double incompInf	= 0.0;
		double incompPas	= 0.1;
		double incompSup	= 0.7;
		
		double equiInf	= 0.;
		double equiPas	= 0.05;
		double equiSup	= 0.3;
		
		Rationalite rat = Rationalite.COUT;
				
		// Path includes the agent count, e.g. COUT with 3 agents and 10 alternatives gives "data/"
		// + COUT + "/3/10/".
		String chemin   = "data/" + rat + "/" + nbAgents + "/" + nbAlts + "/";
		
		Probleme pb = FabriqueProbleme.fabriqueProbleme(nbAlts);
		
		
		for(double equi = equiInf; equi <= equiSup; equi += equiPas) {
			
			
			System.out.println(equi);			
			String sortie = chemin + "log" + equi + ".csv" + "/";


			String entete = "";
			if(rat == Rationalite.CM){entete += "#rat=conMin\n";}
			else if(rat == Rationalite.COUT){entete += "#rat=cout\n";}             
			entete += "#nbXp = " + nbXp + "\n";
			entete += "incMoyen,"+
  		"equiMoyen,"+
  		"gainRatio_tc_cc,gainRatio_tt_ct,gainRatio_ts_cs,gainRatio_cc_tt,gainRatio_tt_cc,"+
  		"esperanceParetoTT,esperanceParetoCT,esperanceParetoTC,"+
  		"esperanceCompTT,esperanceCompCT,esperanceCompTC,esperanceCompCC,"+
  		"cardMoyenND,cardMoyenPareto,cardMoyenAcc,cardMoyenAct,cardMoyenAtc,cardMoyenAtt\n";            
			
			
			
			for(double incomp = incompInf; incomp <= incompSup; incomp += incompPas){
				
				double gainRatio_tc_cc = 0.;
				double gainRatio_tt_ct = 0.;
				
				double gainRatio_ts_cs = 0.;
				
				double gainRatio_cc_tt = 0.;
				double gainRatio_tt_cc = 0.;
				
				double esperanceCompCC = 0.;
				double esperanceCompCT = 0.;
				double esperanceParetoCT = 0.;
				double esperanceCompTC = 0.;
				double esperanceParetoTC = 0.;
				double esperanceCompTT = 0.;
				double esperanceParetoTT = 0.;
				
				double incMoyen     = 0.;
				double equiMoyen    = 0.;
				double cardMoyenND = 0.;
				double cardMoyenPareto = 0.;
				double cardMoyenAcc = 0.;
				double cardMoyenAct = 0.;
				double cardMoyenAtc = 0.;
				double cardMoyenAtt = 0.;

				for(int i = 1; i <= nbXp; i++){

					if(VERBEUX){System.out.println("Exp n°"+i);}

					
					Set<Participant> participants = new HashSet<Participant>();
					Participant p = null;
					Preferences pref = null;
					for(int k = 0; k < nbAgents; k++){
						pref = FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incomp, equi);
						// Ids run from "0" to nbAgents-1; every agent starts conciliating with
						// COUT, independent of the rat variable.
						p = new Participant(k+"", pref, 
								new StrategieConciliante(Rationalite.COUT));
						participants.add(p);
					}
					
					// le dernier participant cree sert de participant teste
					Participant partTest = p;
					// pref keeps the last value assigned in the loop, so it matches partTest.
					Preferences prefTest = pref;
					

					// Baseline game where every participant concedes; it must run before the
					// strategy switch below.
					JeuMulti jC = new JeuMulti(participants,pb);
					Set<Alternative> aC = jC.trouverAccords();
					System.out.println(aC);
					
					// The switch mutates the participant object already held in the set, so jT
					// plays the same agents with just this one strategy changed.
					partTest.setStrategie(new StrategieTempoMulti(Rationalite.COUT));
					JeuMulti jT = new JeuMulti(participants,pb);
					Set<Alternative> aT = jT.trouverAccords();
					
					System.out.println(aT);



					
					boolean t_c = false;
					boolean c_t = false;
					// Judged with the tested agent's preferences only; this counter records runs
					// where temporising gave that agent a better agreement set.
					if(Preferences.estSuperieurEnsemble(aT,aC,prefTest)) {gainRatio_tc_cc += 1.; t_c = true;}
					// If the all-conciliating outcome ranks higher for the tested agent, "FAIL" is
					// printed and System.exit ends the whole sweep at that experiment.
					if(Preferences.estSuperieurEnsemble(aC,aT,prefTest)) {gainRatio_tt_ct += 1.; c_t = true; System.out.println("FAIL"); System.exit(0);}
					
					
				}
				

				entete += "incMoyen,"+
  		"equiMoyen,"+
  		"gainRatio_tc_cc,gainRatio_tt_ct,gainRatio_ts_cs,gainRatio_cc_ttgainRatio_tt_cc,"+
  		"esperanceParetoTT,esperanceParetoCT,esperanceParetoTCesperanceCompTT,esperanceCompCT,esperanceCompTC,esperanceCompCCcardMoyenND,cardMoyenPareto,cardMoyenAcc,cardMoyenAct,cardMoyenAtc,cardMoyenAtt\n";  
				 
				
				String s = "";


				s += incMoyen	   +","+
						equiMoyen	     +","+
						gainRatio_tc_cc+","+
						gainRatio_tt_ct+","+
						gainRatio_ts_cs+","+
						gainRatio_cc_tt+","+
						gainRatio_tt_cc+","+
						esperanceParetoTT+","+
						esperanceParetoCT+","+
						esperanceParetoTC+","+
						esperanceCompTT+","+
						esperanceCompCT+","+
						esperanceCompTC+","+
						esperanceCompCC+","+
						cardMoyenND+","+
						cardMoyenPareto+","+
						cardMoyenAcc+","+
						cardMoyenAct+","+
						cardMoyenAtc+","+
						cardMoyenAtt+"\n";
				
			}
		}
	}
	
	/**
	 * Appends data to nomFichier; closing the PrintWriter flushes and closes the writer chain, and
	 * any exception is printed and swallowed.
	 */
	public static void sauvegardeData(String data, String nomFichier){

        try {
            OutputStream ops = new FileOutputStream(nomFichier,true);
            OutputStreamWriter opsr = new OutputStreamWriter(ops); 
            BufferedWriter bw = new BufferedWriter(opsr); 
            PrintWriter pw = new PrintWriter(bw);
            pw.print(data);
            pw.close();

        } catch (Exception e) {System.out.println(e.toString());}
    }

}
