package it.eltavo.mammagotchi.utils;

import it.eltavo.mammagotchi.costanti.MammagotchiCostanti;

import java.util.Random;

public class MammagotchiUtils {

	/**
	 * Ritorna l'esito della morra: 0 pareggio, 1 vince il giocatore, 2 vince l'uovo
	 */
	public static int calcolaVincitoreMorra(int sceltaGiocatore , int sceltaUovo ){
		int res = 0;
		switch (sceltaGiocatore) {
		case MammagotchiCostanti.SASSO:
			if (sceltaUovo == MammagotchiCostanti.CARTA)
				res = 2;
			if (sceltaUovo == MammagotchiCostanti.FORBICE)
					res = 1;
			break;
		case MammagotchiCostanti.CARTA:
			if (sceltaUovo == MammagotchiCostanti.FORBICE)
				res = 2;
			if (sceltaUovo == MammagotchiCostanti.SASSO )
				res = 1;
			break;
		case MammagotchiCostanti.FORBICE:
			if (sceltaUovo == MammagotchiCostanti.CARTA )
				res = 1;
			if (sceltaUovo == MammagotchiCostanti.SASSO )
				res = 2;	
			break;

		default:
			break;
		}
		return res;
	}

	/**
	 * Metodo per calcolare il valore di un oggetto Sprite data la sua larghezza
	 * e la larghezza dello schermo è usato per centrare un oggetto sullo schermo
	 *
	 */
	public static int getSpriteX(int larghezzaSchermo,int larghezzaSprite){
		// Integer division rounds each half down. For example, a screen of 176 and a sprite of 31
		// give 88 - 15 = 73. The result is negative when the sprite is wider than the screen.
		int metaLarghezzaSchermo = larghezzaSchermo/2;
		int metaLarghezzaSprite = larghezzaSprite/2;
		int res = metaLarghezzaSchermo - metaLarghezzaSprite;
		
		return res;
		
	}
	
	public static int getSpriteY(int altezzaSchermo,int altezzaSprite){
		int metaAltezzaSchermo = altezzaSchermo/2;
		int metaAltezzaSprite = altezzaSprite/2;
		int res = metaAltezzaSchermo - metaAltezzaSprite;
		
		return res;

	}
	
	/**
	 * Ritorna un numero pseudo casuale da 0 al numero passato (escluso)
	 * 
	 */
	public static long getRandomLong(long _limite){
		Random random = new Random();
		// A limit of 0 returns 0 instead of throwing ArithmeticException on % 0.
		long x = (_limite == 0) ? 0 : Math.abs(random.nextLong()) % _limite; 
		
		
		return x;
		
	}
	
	/**
	 * Ritorna un numero pseudo casuale da 0 al numero passato (escluso)
	 * 
	 */
	public static int getRandomInt(int _limite){
		Random random = new Random();
		// Same as getRandomLong, with a new Random created on every call.
		int x = (_limite == 0) ? 0 : Math.abs(random.nextInt()) % _limite; 
		
		
		return x;
		
	}
}
