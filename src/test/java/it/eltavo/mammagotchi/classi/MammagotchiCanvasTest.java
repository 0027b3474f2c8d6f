/*
 * Runs the game MIDlet in MicroEmulator's headless runner with an in-memory record store, sends
 * key presses as a phone would, and checks the game through the public fields of the canvas and
 * its creature. Standard output is captured, and each press waits until the game loop prints its
 * echo line ("Gamestate: " unless another is given) one more time, so assertions run only after
 * the key was served. Most tests change the creature while the in-game menu is open, through
 * azione or prepara. aspetta then polls for up to ten seconds, and screen checks count pixels of
 * one colour on the emulated display.
 */
package it.eltavo.mammagotchi.classi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.eltavo.mammagotchi.midlets.MammagotchiMidlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Un test per ogni lavoro del gioco: MicroEmulator esegue la MIDlet senza finestra,
 * i tasti arrivano come dal telefono e lo stato si legge dai campi pubblici del canvas.
 */
public class MammagotchiCanvasTest {

    /**
     * Collects everything the game prints; conta counts echo lines in it, and it is never cleared,
     * so counts only grow within a test.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Kept so ripristina can put the real stdout back after each test.
     */
    private PrintStream stdout;
    private MIDlet midlet;
    private MammagotchiCanvas canvas;

    @Before
    public void avvia() {
        stdout = System.out;
        System.setOut(new PrintStream(console, true));
        // The MIDlet is started by class name, and "--rms memory" keeps its record store in
        // memory.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", MammagotchiMidlet.class.getName()});
        // Saved so the exit tests can tell that a different MIDlet, or none, is current
        // afterwards.
        midlet = MIDletBridge.getCurrentMIDlet();
        // The first displayable shown is cast to the game canvas, so it must exist before the
        // cast.
        aspetta(() -> display().getCurrent() != null);
        canvas = (MammagotchiCanvas) display().getCurrent();
    }

    @After
    public void ripristina() {
        System.setOut(stdout);
    }

    @Test
    public void avvioMostraIlMenuDiTreVoci() {
        // Start state 0 has no record store open; UP from item 0 wraps to 2 and DOWN wraps back to
        // 0, which shows a three-item menu.
        assertEquals(0, canvas.gamestate);
        assertNull(canvas.rs);
        premi(Canvas.UP);
        assertEquals(2, canvas.indexMenuSelected);
        premi(Canvas.DOWN);
        assertEquals(0, canvas.indexMenuSelected);
    }

    @Test
    public void nuovaPartitaFaVivereLaCreatura() throws Exception {
        // FIRE on item 0 starts a new game (state 1) and opens "mammagotchiDB"; the wait proves
        // the loop advances life and hunger.
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
        assertEquals("mammagotchiDB", canvas.rs.getName());
        aspetta(() -> canvas.creatura.getCountVita() > 5 && canvas.creatura.getCountFame() > 5);
    }

    @Test
    public void famePoiDimagrisceEMuore() {
        premi(Canvas.FIRE);
        // One below the hunger limit for the current body, so the next ticks reach it and the
        // creature turns hungry.
        prepara(c -> c.setCountFame(limiteFame(c) - 1));
        aspetta(() -> canvas.creatura.isAffamato());
        prepara(c -> {
            c.setRischioMalattia(100);
            // At twice the limit, with disease risk at 100, the game prints a line containing
            // "sceso a 90" and the fat state must be 1; at four times the limit the creature must
            // die.
            c.setCountFame(2 * limiteFame(c) - 1);
        });
        aspetta(() -> console().contains("sceso a 90"));
        assertEquals(1, canvas.creatura.getStatoCiccia());
        prepara(c -> c.setCountFame(4 * limiteFame(c) - 1));
        aspetta(() -> !canvas.creatura.isVivo());
    }

    @Test
    public void malatoDaPiuDiCentoMuore() {
        premi(Canvas.FIRE);
        // A disease risk of 2 is expected to make the creature sick.
        prepara(c -> c.setRischioMalattia(2));
        aspetta(() -> canvas.creatura.isMalato());
        prepara(c -> {
            c.setMalato(true);
            // Starts the sickness clock at the current beat, so death should follow after more
            // than 100 beats.
            c.setTimestampMalattia(c.getCountVita() + canvas.counterApplicazione);
        });
        aspetta(() -> !canvas.creatura.isVivo());
        Mammagotchi c = canvas.creatura;
        // Elapsed sickness uses the same sum as the timestamp; for example, a timestamp of 500 and
        // death at 601 gives 101, and the upper bound 102 allows for one tick of lag.
        long malattia = c.getCountVita() + canvas.counterApplicazione - c.getTimestampMalattia();
        assertTrue(malattia > 100 && malattia <= 102);
    }

    @Test
    public void senzaAllenamentoSiSgonfiaOgniDuecentoBattiti() {
        premi(Canvas.FIRE);
        // One beat before 200 since the last training, so the next tick should drop the physical
        // state to 1.
        prepara(c -> c.setCountVita(c.getTimestampAllenamento() + 199));
        aspetta(() -> canvas.creatura.getStatoFisico() == 1);
    }

    @Test
    public void ilCorpoDecideIlRischioMalattia() {
        premi(Canvas.FIRE);
        // Each body (physical, fat) must give its own recomputed risk: (1,1) gives 70, (1,0) gives
        // 60 and (0,0) gives 40.
        prepara(c -> corpo(c, 1, 1));
        aspetta(() -> canvas.creatura.getRischioMalattia() == 70);
        prepara(c -> corpo(c, 1, 0));
        aspetta(() -> canvas.creatura.getRischioMalattia() == 60);
        prepara(c -> corpo(c, 0, 0));
        aspetta(() -> canvas.creatura.getRischioMalattia() == 40);
    }

    @Test
    public void menuDiGiocoDiOttoVoci() {
        premi(Canvas.FIRE);
        // The second FIRE opens the in-game menu (state 2); UP from 0 wraps to 7, showing eight
        // items, and item 7 goes back to state 1.
        premi(Canvas.FIRE);
        assertEquals(2, canvas.gamestate);
        premi(Canvas.UP);
        assertEquals(7, canvas.indexMenuSelected);
        premi(Canvas.DOWN);
        assertEquals(0, canvas.indexMenuSelected);
        premi(Canvas.UP);
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
    }

    @Test
    public void ciboSfamaIngrassaEUccide() {
        premi(Canvas.FIRE);
        Mammagotchi c = canvas.creatura;
        // Food (item 0) with discipline 1 is accepted: hunger 90 falls to at most 1 and the
        // fattening coefficient stays 9.
        azione(0, x -> {
            x.setDisciplina(1);
            x.setCountFame(90);
            x.setAffamato(true);
            x.setCoefficenteIngrassamento(9);
        });
        assertTrue(c.getCountFame() <= 1 && !c.isAffamato());
        assertEquals(9, c.getCoefficenteIngrassamento());
        // Feeding when not hungry raises the coefficient from 9 to 10 and the fat state to 3; a
        // coefficient of 30 kills it.
        azione(0, x -> x.setCountFame(0));
        assertEquals(10, c.getCoefficenteIngrassamento());
        assertEquals(3, c.getStatoCiccia());
        azione(0, x -> x.setCoefficenteIngrassamento(30));
        assertFalse(c.isVivo());
    }

    @Test
    public void ciboRifiutatoCostaDisciplina() {
        premi(Canvas.FIRE);
        // With discipline 2 a refusal is left to chance, so up to 40 tries are made; a refusal
        // drops discipline to 0 and leaves hunger at least 90.
        for (int i = 0; i < 40; i++) {
            azione(0, x -> {
                x.setDisciplina(2);
                x.setCountFame(90);
            });
            if (canvas.creatura.getDisciplina() == 0) {
                assertTrue(canvas.creatura.getCountFame() >= 90);
                return;
            }
        }
        fail("la creatura non ha mai rifiutato il cibo");
    }

    @Test
    public void allenamento() {
        premi(Canvas.FIRE);
        // Training (item 1) while hungry with risk 100 must print "sceso a 90"; when not hungry,
        // with coefficient 9, it must give physical state 3.
        azione(1, x -> {
            x.setDisciplina(3);
            x.setAffamato(true);
            x.setRischioMalattia(100);
        });
        aspetta(() -> console().contains("sceso a 90"));
        azione(1, x -> {
            x.setAffamato(false);
            x.setCoefficenteIngrossamento(9);
        });
        assertEquals(3, canvas.creatura.getStatoFisico());
    }

    @Test
    public void disciplinaAZeroNonFermaIlGioco() {
        premi(Canvas.FIRE);
        // Discipline 0 and 1 at the food and training items must not stop the loop: life keeps
        // rising by more than 2 beats.
        azione(0, x -> x.setDisciplina(0));
        azione(1, x -> x.setDisciplina(1));
        prepara(x -> x.setRischioMalattia(0));
        long vita = canvas.creatura.getCountVita();
        aspetta(() -> canvas.creatura.getCountVita() > vita + 2);
    }

    @Test
    public void primoSoccorsoGuarisce() {
        premi(Canvas.FIRE);
        // First aid (item 2) cures the creature and sets the risk back to 100.
        azione(2, x -> {
            x.setDisciplina(1);
            x.setMalato(true);
            x.setRischioMalattia(50);
        });
        assertFalse(canvas.creatura.isMalato());
        assertEquals(100, canvas.creatura.getRischioMalattia());
    }

    @Test
    public void sgridaAlzaLaDisciplinaFinoACento() {
        premi(Canvas.FIRE);
        // Scolding (item 3) takes 98 to 103, while 100 is left unchanged.
        azione(3, x -> x.setDisciplina(98));
        assertEquals(103, canvas.creatura.getDisciplina());
        azione(3, x -> x.setDisciplina(100));
        assertEquals(100, canvas.creatura.getDisciplina());
    }

    @Test
    public void puliziaTogliLaCacca() {
        premi(Canvas.FIRE);
        // Cleaning (item 4) removes the mess and raises the risk from 50 to 60.
        azione(4, x -> {
            x.setPienoDiMerda(true);
            x.setRischioMalattia(50);
        });
        assertFalse(canvas.creatura.isPienoDiMerda());
        assertEquals(60, canvas.creatura.getRischioMalattia());
    }

    @Test
    public void morra() {
        premi(Canvas.FIRE);
        // Item 5 with discipline 50 opens morra (state 4); each FIRE cycles the choice through 1,
        // 2, 0.
        azione(5, x -> x.setDisciplina(50));
        assertEquals(4, canvas.gamestate);
        for (int attesa : new int[] {1, 2, 0}) {
            premi(Canvas.FIRE);
            assertEquals(attesa, canvas.morraScelta);
        }
        premi(Canvas.DOWN);
        // l'esito della partita resta sullo schermo della morra
        LockSupport.parkNanos(300000000);
        int bianchi = pixelDelColore(0xFFFFFF);
        premi(Canvas.FIRE);
        LockSupport.parkNanos(300000000);
        assertTrue(pixelDelColore(0xFFFFFF) > bianchi);
        // Up to 60 rounds are played, recording each change as "discipline/risk", until all three
        // outcomes are seen; exactly these three may appear.
        Set<String> attesi = new HashSet<>(Arrays.asList("2/0", "-2/-10", "0/0"));
        Set<String> esiti = new HashSet<>();
        Mammagotchi c = canvas.creatura;
        for (int i = 0; i < 60 && !esiti.containsAll(attesi); i++) {
            int disciplina = c.getDisciplina();
            long rischio = c.getRischioMalattia();
            premi(Canvas.FIRE);
            esiti.add((c.getDisciplina() - disciplina) + "/" + (c.getRischioMalattia() - rischio));
        }
        assertEquals(attesi, esiti);
        premi(Canvas.DOWN);
        // DOWN then FIRE leaves morra for the in-game menu (state 2).
        premi(Canvas.FIRE);
        assertEquals(2, canvas.gamestate);
    }

    @Test
    public void salvaTornaAlMenuDiQuattroVoci() throws Exception {
        premi(Canvas.FIRE);
        // Saving (item 6) returns to the start menu with 17 records, one for each value ritratto
        // compares, and the menu grows to four items (UP wraps to 3).
        azione(6, x -> { });
        assertEquals(0, canvas.gamestate);
        assertEquals(17, canvas.rs.getNumRecords());
        premi(Canvas.UP);
        assertEquals(3, canvas.indexMenuSelected);
    }

    @Test
    public void continuaRiportaLaCreaturaSalvata() {
        premi(Canvas.FIRE);
        // Every field gets a non-default value, so the comparison after continuing shows each one
        // came back from the store.
        azione(6, x -> {
            x.setCountVita(1001);
            x.setCountFame(42);
            x.setStatoFisico(3);
            x.setStatoCiccia(1);
            x.setStatoUmore(4);
            x.setMalato(true);
            x.setVivo(false);
            x.setCoefficenteIngrassamento(7);
            x.setRischioMalattia(55);
            x.setTimestampMalattia(990);
            x.setTimestampAllenamento(900);
            x.setCoefficenteIngrossamento(6);
            x.setAffamato(true);
            x.setDisciplina(77);
            x.setPienoDiMerda(true);
            x.setDormendo(true);
            x.setStanco(true);
        });
        String salvata = ritratto(canvas.creatura);
        // A fresh creature ensures the values can only come from the record store when item 0
        // (continue) loads it.
        canvas.creatura = new Mammagotchi();
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
        assertEquals(salvata, ritratto(canvas.creatura));
    }

    @Test
    public void nuovaPartitaSopraQuellaSalvata() throws Exception {
        premi(Canvas.FIRE);
        azione(6, x -> x.setCountVita(5000));
        // Item 1 starts a new game over the save: the store is emptied and life restarts below
        // 100.
        premi(Canvas.DOWN);
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
        assertEquals(0, canvas.rs.getNumRecords());
        assertTrue(canvas.creatura.getCountVita() < 100);
    }

    @Test
    public void gameBCancellaLaPartitaSalvata() {
        premi(Canvas.FIRE);
        azione(6, x -> x.setCountVita(5000));
        // GAME_B deletes the save and closes the store; a second GAME_B prints "in attesa" and the
        // menu is back to three items.
        premi(Canvas.GAME_B, "cancellato correttamente");
        assertNull(canvas.rs);
        premi(Canvas.GAME_B, "in attesa");
        premi(Canvas.UP);
        assertEquals(2, canvas.indexMenuSelected);
        premi(Canvas.DOWN);
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
        assertTrue(canvas.creatura.getCountVita() < 100);
    }

    @Test
    public void gameBSenzaPartitaSalvataESalvaDopoGameB() throws Exception {
        // GAME_B with no save prints "in attesa"; pressed during a new game it prints "cancellato
        // correttamente", and a later save must still work.
        premi(Canvas.GAME_B, "in attesa");
        premi(Canvas.DOWN);
        assertEquals(1, canvas.indexMenuSelected);
        premi(Canvas.UP);
        premi(Canvas.FIRE);
        premi(Canvas.GAME_B, "cancellato correttamente");
        azione(6, x -> x.setCountVita(5000));
        assertEquals(0, canvas.gamestate);
        assertEquals(17, canvas.rs.getNumRecords());
        premi(Canvas.UP);
        assertEquals(3, canvas.indexMenuSelected);
        premi(Canvas.DOWN);
        // Continuing after the save must load a life of at least 5000 into a fresh creature.
        canvas.creatura = new Mammagotchi();
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
        assertTrue(canvas.creatura.getCountVita() >= 5000);
    }

    @Test
    public void creditiScorronoETornanoAlMenu() {
        // Item 1 of the three-item menu opens the credits (state 5), whose loop sleeps 10 ms
        // instead of 50.
        premi(Canvas.DOWN);
        premi(Canvas.FIRE);
        assertEquals(5, canvas.gamestate);
        assertEquals(10, canvas.sleep_millis);
        // Waits until the scrolling text has moved above the bottom 20 pixels.
        aspetta(() -> canvas.scorrimento < canvas.getHeight() - 20);
        premi(Canvas.FIRE);
        assertEquals(0, canvas.gamestate);
        assertEquals(50, canvas.sleep_millis);
    }

    @Test
    public void messaggioCasualeArrivaSulloSchermo() {
        premi(Canvas.FIRE);
        // RIGHT shows a random message (state 3) with an index from 0 to 5; FIRE returns to state
        // 1.
        premi(Canvas.RIGHT);
        assertEquals(3, canvas.gamestate);
        assertTrue(canvas.indexRndMessage >= 0 && canvas.indexRndMessage < 6);
        // il riquadro del messaggio (sfondo_message.PNG) deve arrivare sullo schermo del telefono
        aspetta(() -> pixelDelColore(0x3060E0) > 10000);
        premi(Canvas.FIRE);
        assertEquals(1, canvas.gamestate);
    }

    @Test
    public void sinistraStampaIContatori() {
        // LEFT prints the counters; its own line is the echo, and the other lines must follow it.
        premi(Canvas.LEFT, "Rischio malattia: ");
        for (String riga : new String[] {"Count_app: ", "Life: ", "Keys: ", "Gamestate: "}) {
            assertTrue(riga, console().contains(riga));
        }
    }

    @Test
    public void esciChiudeIlDataStoreEFermaLaMidlet() throws Exception {
        premi(Canvas.FIRE);
        azione(6, x -> { });
        // UP from 0 wraps to item 3, which exits; the MIDlet must change and the store must be
        // closed, so getNumRecords throws.
        premi(Canvas.UP);
        premi(Canvas.FIRE);
        assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
        try {
            canvas.rs.getNumRecords();
            fail("il data store e' ancora aperto");
        } catch (RecordStoreNotOpenException chiuso) {
        }
    }

    @Test
    public void esciSenzaPartitaFermaLaMidlet() {
        // Item 2 exits when there is no save; the wait is on the current MIDlet changing rather
        // than on an echo line.
        premi(Canvas.UP);
        tasto(Canvas.FIRE);
        aspetta(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Dal menu di gioco, dove il ciclo non fa vivere la creatura, la imposta e sceglie la voce. */
    private void azione(int voce, Consumer<Mammagotchi> impostazioni) {
        premi(Canvas.FIRE);
        impostazioni.accept(canvas.creatura);
        // voce must be a menu index from 0 to 7, since DOWN wraps and the loop stops only on a
        // match.
        while (canvas.indexMenuSelected != voce) {
            premi(Canvas.DOWN);
        }
        premi(Canvas.FIRE);
    }

    /** Imposta la creatura dal menu di gioco e torna allo schermo della creatura ("back"). */
    private void prepara(Consumer<Mammagotchi> impostazioni) {
        premi(Canvas.FIRE);
        impostazioni.accept(canvas.creatura);
        // UP from the first item wraps to the last one, "back".
        premi(Canvas.UP);
        premi(Canvas.FIRE);
    }

    private static void corpo(Mammagotchi c, int fisico, int ciccia) {
        c.setStatoFisico(fisico);
        c.setStatoCiccia(ciccia);
        // Risk is reset to 100 so the next tick recomputes it for this body.
        c.setRischioMalattia(100);
    }

    private static long limiteFame(Mammagotchi c) {
        // The hunger limit is looked up by physical state (row) and fat state (column).
        return Mammagotchi.matriceLimitiFame[c.getStatoFisico()][c.getStatoCiccia()];
    }

    private static String ritratto(Mammagotchi c) {
        // Joins the 17 saved values with spaces, so one string comparison checks them all.
        return c.getCountVita() + " " + c.getCountFame() + " " + c.getStatoFisico() + " " + c.getStatoCiccia() + " "
                + c.getStatoUmore() + " " + c.isMalato() + " " + c.isVivo() + " " + c.getCoefficenteIngrassamento() + " "
                + c.getRischioMalattia() + " " + c.getTimestampMalattia() + " " + c.getTimestampAllenamento() + " "
                + c.getCoefficenteIngrossamento() + " " + c.isAffamato() + " " + c.getDisciplina() + " "
                + c.isPienoDiMerda() + " " + c.isDormendo() + " " + c.isStanco();
    }

    private int pixelDelColore(int colore) {
        Image schermo = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        int[] argb = new int[schermo.getWidth() * schermo.getHeight()];
        // Reads the emulated phone's display image as ARGB ints, one per pixel.
        schermo.getRGB(argb, 0, schermo.getWidth(), 0, 0, schermo.getWidth(), schermo.getHeight());
        int n = 0;
        for (int pixel : argb) {
            // The alpha byte is masked off, so 0xFF3060E0 counts as 0x3060E0.
            if ((pixel & 0xFFFFFF) == colore) {
                n++;
            }
        }
        return n;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private void tasto(int azione) {
        // Maps the game action to this device's key code; press and release are sent together.
        int codice = canvas.getKeyCode(azione);
        display().keyPressed(codice);
        display().keyReleased(codice);
    }

    /** Preme il tasto e aspetta che il ciclo del gioco lo abbia servito (la riga che stampa dopo). */
    private void premi(int azione, String eco) {
        // Counting before the press keeps an earlier echo line from ending the wait.
        int prima = conta(eco);
        tasto(azione);
        aspetta(() -> conta(eco) > prima);
    }

    private void premi(int azione) {
        premi(azione, "Gamestate: ");
    }

    private String console() {
        return console.toString();
    }

    private int conta(String riga) {
        // Limit -1 keeps trailing empty parts, so "aXbX" split on "X" gives 3 parts and a count of
        // 2; riga is a regular expression, and the echoes used contain no special characters.
        return console().split(riga, -1).length - 1;
    }

    private static void aspetta(BooleanSupplier condizione) {
        // A 10-second deadline, polled every millisecond; a timeout fails the test with "attesa
        // scaduta".
        long scadenza = System.currentTimeMillis() + 10000;
        while (!condizione.getAsBoolean()) {
            assertTrue("attesa scaduta", System.currentTimeMillis() < scadenza);
            LockSupport.parkNanos(1000000);
        }
    }
}
