/*
 * Holds the whole state of one creature as plain fields: counters, physical and fat levels, mood,
 * flags, coefficients and timing values. The constructor sets the starting values and also refills
 * the static table matriceLimitiFame, which all instances share. Four step methods move the fat
 * level or the physical level one step within 0..4. muori clears vivo, and every other method is a
 * getter or setter that stores its value unchecked.
 */
package it.eltavo.mammagotchi.classi;

import it.eltavo.mammagotchi.costanti.MammagotchiCostanti;

public class Mammagotchi {

	private long countVita ;
	private long countFame ;
	/**
	 * Row index of matriceLimitiFame, meant to hold a STATO_FISICO code from 0 to 4.
	 * setStatoFisico accepts any int, so a value outside 0..4 would fail when used as that index.
	 */
	private int statoFisico ;
	/**
	 * Column index of matriceLimitiFame, meant to hold a STATO_CICCIA code from 0 to 4, with the
	 * same unchecked setter.
	 */
	private int statoCiccia ;
	private int statoUmore ;
	private boolean malato ;
	private boolean vivo ;
	
	/**
	 * Indexed [statoFisico][statoCiccia]. Because it is static, every instance shares one table,
	 * and each constructor call replaces it with a fresh array of the same values. It is null
	 * until the first Mammagotchi is built.
	 */
	public static long[][] matriceLimitiFame ;
	
	/**
	 * Separate from coefficenteIngrossamento. Both start at 0 and, after construction, change only
	 * through their setters in this class.
	 */
	private int coefficenteIngrassamento;//rischio che il giocatore veda il mammaGotchi ingrassare più facilmente
	private long rischioMalattia;
	private long timestampMalattia;
	private long timestampAllenamento;
	private int coefficenteIngrossamento;
	private boolean affamato;
	private int disciplina;//concentrazione e percentuale di rischio di fallimento degli allenamenti
	private boolean pienoDiMerda;
	private boolean dormendo;
	private boolean stanco;
	
	public  Mammagotchi(){
		
		this.countVita = 0;
		this.countFame = 0;
		this.statoFisico = MammagotchiCostanti.STATO_FISICO_NORMALE;
		this.statoCiccia = MammagotchiCostanti.STATO_CICCIA_NORMALE;
		this.statoUmore = MammagotchiCostanti.STATO_UMORE_NORMALE;
		this.malato = false;
		this.vivo = true;
		
		//inizializzo la matriceLimitiFame
		matriceLimitiFame = new long[5][5];
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_LARVA][MammagotchiCostanti.STATO_CICCIA_STECCO] = 220;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_LARVA][MammagotchiCostanti.STATO_CICCIA_MAGRO] = 180;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_LARVA][MammagotchiCostanti.STATO_CICCIA_NORMALE] = 160;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_LARVA][MammagotchiCostanti.STATO_CICCIA_GRASSO] = 120;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_LARVA][MammagotchiCostanti.STATO_CICCIA_CICCIONE] = 100;
		
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_MAGRO][MammagotchiCostanti.STATO_CICCIA_STECCO] = 180;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_MAGRO][MammagotchiCostanti.STATO_CICCIA_MAGRO] = 160;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_MAGRO][MammagotchiCostanti.STATO_CICCIA_NORMALE] = 120;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_MAGRO][MammagotchiCostanti.STATO_CICCIA_GRASSO] = 100;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_MAGRO][MammagotchiCostanti.STATO_CICCIA_CICCIONE] = 80;
		
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_NORMALE][MammagotchiCostanti.STATO_CICCIA_STECCO] = 160;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_NORMALE][MammagotchiCostanti.STATO_CICCIA_MAGRO] = 120;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_NORMALE][MammagotchiCostanti.STATO_CICCIA_NORMALE] = 100;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_NORMALE][MammagotchiCostanti.STATO_CICCIA_GRASSO] = 80;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_NORMALE][MammagotchiCostanti.STATO_CICCIA_CICCIONE] = 60;
		
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_GROSSO][MammagotchiCostanti.STATO_CICCIA_STECCO] = 120;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_GROSSO][MammagotchiCostanti.STATO_CICCIA_MAGRO] = 100;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_GROSSO][MammagotchiCostanti.STATO_CICCIA_NORMALE] = 80;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_GROSSO][MammagotchiCostanti.STATO_CICCIA_GRASSO] = 60;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_GROSSO][MammagotchiCostanti.STATO_CICCIA_CICCIONE] = 40;
		
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_DIBELTO][MammagotchiCostanti.STATO_CICCIA_STECCO] = 100;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_DIBELTO][MammagotchiCostanti.STATO_CICCIA_MAGRO] = 80;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_DIBELTO][MammagotchiCostanti.STATO_CICCIA_NORMALE] = 60;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_DIBELTO][MammagotchiCostanti.STATO_CICCIA_GRASSO] = 40;
		matriceLimitiFame[MammagotchiCostanti.STATO_FISICO_DIBELTO][MammagotchiCostanti.STATO_CICCIA_CICCIONE] = 20;
		
		// disciplina starts at 20 and rischioMalattia at RISCHIO_MALATTIA_NORMALE (100), the
		// largest of the risk constants. Both timestamps and both coefficients start at 0.
		disciplina = 20;
		pienoDiMerda = false;
		dormendo = false;
		stanco = false;
		
		this.coefficenteIngrassamento = 0;
		this.rischioMalattia = MammagotchiCostanti.RISCHIO_MALATTIA_NORMALE;
		this.timestampMalattia = 0;
		this.timestampAllenamento = 0;
		this.coefficenteIngrossamento = 0;
		this.affamato = false;
	}
	
	
	public long getCountVita() {
		return countVita;
	}

	public void setCountVita(long countVita) {
		this.countVita = countVita;
	}

	public long getCountFame() {
		return countFame;
	}

	public void setCountFame(long countFame) {
		this.countFame = countFame;
	}

	public int getStatoFisico() {
		return statoFisico;
	}

	public void setStatoFisico(int statoFisico) {
		this.statoFisico = statoFisico;
	}

	public boolean isMalato() {
		return malato;
	}

	public void setMalato(boolean malato) {
		this.malato = malato;
	}

	public boolean isVivo() {
		return vivo;
	}

	public void setVivo(boolean vivo) {
		this.vivo = vivo;
	}
	
	public int getStatoCiccia() {
		return statoCiccia;
	}

	public void setStatoCiccia(int statoCiccia) {
		this.statoCiccia = statoCiccia;
	}

	public int getStatoUmore() {
		return statoUmore;
	}

	public void setStatoUmore(int umore) {
		this.statoUmore = umore;
	}

	/**
	 * Raises statoCiccia by one and holds it at CICCIONE (4): GRASSO (3) becomes 4, and a further
	 * call leaves it at 4. The limit is an equality test, so a value already set above 4 through
	 * the setter keeps growing.
	 */
	public void ingrassa() {
		int aux = this.statoCiccia;
		if (aux != MammagotchiCostanti.STATO_CICCIA_CICCIONE)
			aux ++;
		this.statoCiccia = aux;
	}
	
	
	/**
	 * Only clears vivo; counters, levels and flags keep their last values.
	 */
	public void muori(){
		this.vivo = false;
	}
	
	/**
	 * Mirror of ingrassa: one step down, held at STECCO (0). A negative value set through the
	 * setter keeps falling.
	 */
	public void dimagrisci(){
		int aux =this.statoCiccia;
		if (aux != MammagotchiCostanti.STATO_CICCIA_STECCO)
			aux --;
		this.statoCiccia = aux;
	}
	
	/**
	 * Same one-step limit on statoFisico, upward to DIBELTO (4). A level that starts inside 0..4
	 * stays a valid row of matriceLimitiFame.
	 */
	public void ingrossa(){
		int aux =this.statoFisico;
		if (aux != MammagotchiCostanti.STATO_FISICO_DIBELTO)
			aux ++;
		this.statoFisico = aux;
	}
	
	/**
	 * Downward counterpart of ingrossa, held at LARVA (0).
	 */
	public void sgonfiati(){
		int aux =this.statoFisico;
		if (aux != MammagotchiCostanti.STATO_FISICO_LARVA)
			aux --;
		this.statoFisico = aux;
	}


	public int getCoefficenteIngrassamento() {
		return coefficenteIngrassamento;
	}


	public void setCoefficenteIngrassamento(int coefficenteIngrassamento) {
		this.coefficenteIngrassamento = coefficenteIngrassamento;
	}


	public long getRischioMalattia() {
		return rischioMalattia;
	}


	public void setRischioMalattia(long rischioMalattia) {
		this.rischioMalattia = rischioMalattia;
	}


	public long getTimestampMalattia() {
		return timestampMalattia;
	}


	public void setTimestampMalattia(long timestampMalattia) {
		this.timestampMalattia = timestampMalattia;
	}


	public long getTimestampAllenamento() {
		return timestampAllenamento;
	}


	public void setTimestampAllenamento(long timestampAllenamento) {
		this.timestampAllenamento = timestampAllenamento;
	}


	public int getCoefficenteIngrossamento() {
		return coefficenteIngrossamento;
	}


	public void setCoefficenteIngrossamento(int coefficenteIngrossamento) {
		this.coefficenteIngrossamento = coefficenteIngrossamento;
	}


	public boolean isAffamato() {
		return affamato;
	}


	public void setAffamato(boolean affamato) {
		this.affamato = affamato;
	}


	public int getDisciplina() {
		return disciplina;
	}


	public void setDisciplina(int disciplina) {
		this.disciplina = disciplina;
	}


	public boolean isPienoDiMerda() {
		return pienoDiMerda;
	}


	public void setPienoDiMerda(boolean pienoDiMerda) {
		this.pienoDiMerda = pienoDiMerda;
	}


	public boolean isDormendo() {
		return dormendo;
	}


	public void setDormendo(boolean dormendo) {
		this.dormendo = dormendo;
	}


	public boolean isStanco() {
		return stanco;
	}


	public void setStanco(boolean stanco) {
		this.stanco = stanco;
	}
	
}
