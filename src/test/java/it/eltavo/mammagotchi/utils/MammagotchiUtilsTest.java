/*
 * Checks calcolaVincitoreMorra on all nine pairs of SASSO, CARTA and FORBICE: 0 for a tie, 1 when
 * the first argument wins and 2 when the second wins.
 */
package it.eltavo.mammagotchi.utils;

import static it.eltavo.mammagotchi.costanti.MammagotchiCostanti.CARTA;
import static it.eltavo.mammagotchi.costanti.MammagotchiCostanti.FORBICE;
import static it.eltavo.mammagotchi.costanti.MammagotchiCostanti.SASSO;
import static it.eltavo.mammagotchi.utils.MammagotchiUtils.calcolaVincitoreMorra;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MammagotchiUtilsTest {

    @Test
    public void stessaSceltaEPareggio() {
        assertEquals(0, calcolaVincitoreMorra(SASSO, SASSO));
        assertEquals(0, calcolaVincitoreMorra(CARTA, CARTA));
        assertEquals(0, calcolaVincitoreMorra(FORBICE, FORBICE));
    }

    @Test
    public void vinceIlGiocatore() {
        // Rock beats scissors, paper beats rock and scissors beat paper, here with the winner as
        // the first argument.
        assertEquals(1, calcolaVincitoreMorra(SASSO, FORBICE));
        assertEquals(1, calcolaVincitoreMorra(CARTA, SASSO));
        assertEquals(1, calcolaVincitoreMorra(FORBICE, CARTA));
    }

    @Test
    public void vinceLUovo() {
        // The same three winning moves given as the second argument must return 2.
        assertEquals(2, calcolaVincitoreMorra(SASSO, CARTA));
        assertEquals(2, calcolaVincitoreMorra(CARTA, FORBICE));
        assertEquals(2, calcolaVincitoreMorra(FORBICE, SASSO));
    }
}
