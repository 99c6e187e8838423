/*
 * Measures how the temporising strategy compares with the conciliating one in two-agent
 * negotiations, averaged over many random preference profiles. For each indifference rate (equi)
 * one CSV file is opened and a header written; for each incomparability rate (incomp) nbXp
 * experiments run. Each experiment plays the four CC/CT/TC/TT games on one pair of preferences,
 * compares outcomes from agent 1's point of view, and measures how much of each agreement set is
 * Pareto-optimal or a compromise. Counters are reset per incomp value, turned into averages or
 * percentages, and appended as one CSV row through sauvegardeData.
 */
package exp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import jeu.Alternative;
import jeu.JeuBi;
import jeu.Probleme;
import jeu.agents.prefs.Preferences;
import jeu.agents.prefs.PreferencesLargesImpl;
import jeu.agents.strats.StrategieConciliante;
import jeu.agents.strats.StrategieTemporisatrice;
import jeu.agents.strats.rationalite.Rationalite;

import outils.FabriquePreferences;
import outils.FabriqueProbleme;
import outils.Operations;
import outils.ParetoDominance;
import outils.PreferencesLex;
import outils.cout.individuel.Niv;


public class ExpBi {
	
	public static boolean VERBEUX = true;
	

	public static void main(String[] args) {
		
		int nbAlts	= 20;
		// Number of random draws per (equi, incomp) cell; it is also the divisor for every average
		// and percentage.
		int nbXp	= 1000;
		
		double incompInf	= 0.0;
		double incompPas	= 0.1;
		double incompSup	= 0.7;
		
		double equiInf	= 0.;
		double equiPas	= 0.05;
		double equiSup	= 0.3;
		
		Rationalite rat = Rationalite.CM;
				
		String chemin   = "data/" + rat + "/" + nbAlts + "/";
		
		Probleme pb = FabriqueProbleme.fabriqueProbleme(nbAlts);
		new File(chemin).mkdirs();
		
		
		// Outer loop gives one file per equi value; the inner loop below gives one row per incomp
		// value within that file.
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
			
			
			// The header goes in before any row of this file, since each row is only appended
			// after its incomp cell finishes.
			sauvegardeData(entete,sortie);
			
			for(double incomp = incompInf; incomp <= incompSup; incomp += incompPas){
				
				// These accumulators are declared inside the incomp loop, so every row starts from
				// zero.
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

					
					PreferencesLargesImpl pref1 = 
							FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incomp, equi);
					PreferencesLargesImpl pref2 = 
							FabriquePreferences.fabriquePreferencesLargesPartielleAlea(pb.getAlts(), incomp, equi);


					// Same two preference objects in all four games; the first letter is agent 1's
					// strategy, the second agent 2's (C conciliating, T temporising).
					JeuBi jCC = new JeuBi(pref1,pref2,
							new StrategieConciliante(rat),new StrategieConciliante(rat),pb);
					JeuBi jCT = new JeuBi(pref1,pref2,
							new StrategieConciliante(rat),new StrategieTemporisatrice(rat),pb);
					JeuBi jTC = new JeuBi(pref1,pref2,
							new StrategieTemporisatrice(rat),new StrategieConciliante(rat),pb);
					JeuBi jTT = new JeuBi(pref1,pref2,
							new StrategieTemporisatrice(rat),new StrategieTemporisatrice(rat),pb);

					Set<Alternative> aCC = jCC.trouverAccords();
					Set<Alternative> aCT = jCT.trouverAccords();
					Set<Alternative> aTC = jTC.trouverAccords();
					Set<Alternative> aTT = jTT.trouverAccords();



					
					boolean tc_cc = false;
					boolean tt_ct = false;
					// Every comparison is judged with pref1 only: tc_cc asks whether agent 1 gains
					// by temporising instead of conciliating when agent 2 concedes, tt_ct the same
					// switch when agent 2 temporises.
					if(Preferences.estSuperieurEnsemble(aTC,aCC,pref1)) {gainRatio_tc_cc += 1.; tc_cc = true;}
					if(Preferences.estSuperieurEnsemble(aTT,aCT,pref1)) {gainRatio_tt_ct += 1.; tt_ct = true;}
					// These two compare both-conciliating against both-temporising from agent 1's
					// view; both can be false when the sets are not ranked either way.
					if(Preferences.estSuperieurEnsemble(aCC,aTT,pref1)) {gainRatio_cc_tt += 1.;}
					if(Preferences.estSuperieurEnsemble(aTT,aCC,pref1)) {gainRatio_tt_cc += 1.;}
					
					// Counts runs where temporising paid off for agent 1 whatever agent 2's
					// strategy was.
					if(tc_cc && tt_ct) {gainRatio_ts_cs += 1.;}
					
					// Collective profile of both agents, used for Pareto dominance and for the
					// compromise sets.
					Set<Preferences> pref_omega = new HashSet<Preferences>();
					pref_omega.add(pref1);
					pref_omega.add(pref2);
					
					ParetoDominance pd = new ParetoDominance(pb.getAlts(),pref_omega);
					
					Set<Alternative> paretos = Operations.getNonDomines(pb.getAlts(),pd);
					
					// Only CM and COUT assign compromis; the copies made below need it to be
					// non-null.
					Set<Alternative> compromis = null;
					switch(rat) {
					case CM :
						compromis = Operations.getCompromisCM(pb.getAlts(),pref_omega);
						break;
					case COUT :
						// For COUT the compromise set is the non-dominated alternatives under a
						// lexicographic order built from both profiles with Niv.UNIQUE_INSTANCE.
						PreferencesLex prefLexNiv = new PreferencesLex(pb.getAlts(),pref_omega,Niv.UNIQUE_INSTANCE);
						compromis = Operations.getNonDomines(pb.getAlts(),prefLexNiv);
						break;
					default:
						break;
					}
					
					
					// Intersections are taken on fresh copies so paretos and compromis stay whole
					// for the next retainAll.
					Set<Alternative> paretoTT = new HashSet<Alternative>(paretos);
					paretoTT.retainAll(aTT);
					Set<Alternative> paretoTC = new HashSet<Alternative>(paretos);
					paretoTC.retainAll(aTC);
					Set<Alternative> paretoCT = new HashSet<Alternative>(paretos);
					paretoCT.retainAll(aCT);
					
					Set<Alternative> compromisTT = new HashSet<Alternative>(compromis);
					compromisTT.retainAll(aTT);
					Set<Alternative> compromisTC = new HashSet<Alternative>(compromis);
					compromisTC.retainAll(aTC);
					Set<Alternative> compromisCT = new HashSet<Alternative>(compromis);
					compromisCT.retainAll(aCT);
					Set<Alternative> compromisCC = new HashSet<Alternative>(compromis);
					compromisCC.retainAll(aCC);
					
					// Share of the agreement set that is Pareto-optimal, e.g. 3 Pareto
					// alternatives among 4 agreements adds 0.75; with an empty agreement set the
					// double division 0/0 yields NaN, which carries into the sum.
					esperanceParetoTT += (double) paretoTT.size() / aTT.size();
					esperanceCompTT += (double) compromisTT.size() / aTT.size();
					
					esperanceParetoTC += (double) paretoTC.size() / aTC.size();
					esperanceCompTC += (double) compromisTC.size() / aTC.size();
					
					esperanceParetoCT += (double) paretoCT.size() / aCT.size();
					esperanceCompCT += (double) compromisCT.size() / aCT.size();
					
					esperanceCompCC += (double) compromisCC.size() / aCC.size();
					
					cardMoyenPareto    += paretos.size();
					cardMoyenAcc += aCC.size();
					cardMoyenAct += aCT.size();
					cardMoyenAtc += aTC.size();
					cardMoyenAtt += aTT.size();
					// Size of the non-dominated set under agent 1's preferences alone, for
					// comparison with the Pareto set of both agents.
					cardMoyenND += Operations.getNonDomines(pb.getAlts(),pref1).size();
					
					// The rates actually reached by pref1, which may differ from the requested
					// incomp and equi; pref2 is not sampled.
					incMoyen    += pref1.getTauxIncomp();
					equiMoyen   += pref1.getTauxEqui();
					
				}
				
				
				incMoyen /= nbXp;
				equiMoyen /= nbXp;
				
				// Counts become percentages of runs, e.g. 250 successes out of 1000 runs gives
				// 25.0.
				gainRatio_tc_cc = (gainRatio_tc_cc / nbXp)*100;
				gainRatio_tt_ct = (gainRatio_tt_ct / nbXp)*100;
				gainRatio_cc_tt = (gainRatio_cc_tt / nbXp)*100;
				gainRatio_tt_cc = (gainRatio_tt_cc / nbXp)*100;
				gainRatio_ts_cs = (gainRatio_ts_cs / nbXp)*100;
				
				// Mean share turned into a percentage, e.g. summed ratios of 600.0 over 1000 runs
				// gives 60.0.
				esperanceParetoTT = (esperanceParetoTT/nbXp)*100;
				esperanceParetoCT = (esperanceParetoCT/nbXp)*100;
				esperanceParetoTC = (esperanceParetoTC/nbXp)*100;
				
				esperanceCompTT = (esperanceCompTT/nbXp)*100;
				esperanceCompCT = (esperanceCompCT/nbXp)*100;
				esperanceCompTC = (esperanceCompTC/nbXp)*100;
				esperanceCompCC = (esperanceCompCC/nbXp)*100;				
				
				cardMoyenND /= nbXp;     
				cardMoyenPareto    /= nbXp;
				cardMoyenAcc /= nbXp;
				cardMoyenAct /= nbXp;
				cardMoyenAtc /= nbXp;
				cardMoyenAtt /= nbXp;


				entete += "incMoyen,"+
  		"equiMoyen,"+
  		"gainRatio_tc_cc,gainRatio_tt_ct,gainRatio_ts_cs,gainRatio_cc_ttgainRatio_tt_cc,"+
  		"esperanceParetoTT,esperanceParetoCT,esperanceParetoTCesperanceCompTT,esperanceCompCT,esperanceCompTC,esperanceCompCCcardMoyenND,cardMoyenPareto,cardMoyenAcc,cardMoyenAct,cardMoyenAtc,cardMoyenAtt\n";  
				 
				
				String data = "";


				// Values follow the same column order as the header written at the start of this
				// file.
				data += incMoyen	   +","+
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
				
				// Appended to the file named by sortie, one line per incomp value.
				sauvegardeData(data,sortie);                   
				
			}
		}
	}
	
	/**
	 * Opens the file in append mode so successive rows and reruns accumulate; closing the
	 * PrintWriter flushes and closes the writer chain, and any exception is printed and swallowed.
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
