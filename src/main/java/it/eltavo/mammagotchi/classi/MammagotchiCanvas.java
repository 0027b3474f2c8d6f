package it.eltavo.mammagotchi.classi;

import it.eltavo.mammagotchi.costanti.MammagotchiCostanti;
import it.eltavo.mammagotchi.midlets.MammagotchiMidlet;
import it.eltavo.mammagotchi.utils.MammagotchiUtils;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Classe del gioco.
 *
 */
public class MammagotchiCanvas extends GameCanvas implements Runnable {

    /**
     * Loaded images, one slot per INDICE_IMG constant. Besides feeding the sprites, the two
     * small-font slots are read directly by scriviPiccoliCentroSchermo as glyph strips, and the
     * tile slot supplies the tiles of the TiledLayer built in start().
     */
    public Image[] img_mammagotchi;
    /**
     * Display of the owning MIDlet, fetched once in the constructor from the MIDlet passed in.
     */
    public Display schermataMammagotchi;
    /**
     * Holds every sprite plus the tiled background. Index 0 is drawn in front, so the insert order
     * in start() decides which layer covers which, and states paint it with lm.paint before
     * drawing their text over it.
     */
    LayerManager lm;
    //gli indici di questo array sono così composti:
    //indice 0 ----> sfondo_menu
    //indice 1 ----> scritta nuova partita
    //indice 2 e 3 ----> scritte piccole (normali e selezionate)
    //indice 4 ----> messaggi random
    //indice 5 ----> titolo
    public Sprite[] sprites;
    /**
     * The pet whose counters every check method reads and updates each tick. It is replaced by a
     * fresh instance when a new game starts, and filled from the record store on continue.
     */
    public Mammagotchi creatura;
    /**
     * Current screen, one of the STATO_GIOCO constants. controllaStatoGioco draws according to it
     * and controllaTasti changes it; both run on the loop thread started by start().
     */
    public int gamestate;
    //array contenente le larghezze di tutti i caratteri della font_piccola
    public int[] arrayLarghezzeFontSmall;
    //variabile che conta la durata della applicazione dopo il suo avvio
    public long counterApplicazione;
    //messaggi tra cui viene estratto quello da mostrare
    public String[] stringheMessaggi;
    //risulta essere nel range generato da mammagotchiutils.getRandomInt(6)
    public int indexRndMessage = 1;
    //oggetto Tilelayer
    public TiledLayer tl;
    //store in quale vengono salvati dati della partita e della applicazione
    public RecordStore rs;
    //variabile che ti dice su quale voce del menu stai
    public int indexMenuSelected;
    //la midlet nella quale e' situato il mammagotchi
    private MammagotchiMidlet midlet;
    //scelta del giocatore alla morra (0 rock, 1 scissors, 2 paper)
    public int morraScelta;
    //esito dell'ultima partita alla morra, mostrato sullo schermo della morra
    public String esitoMorra = "";
    //posizione verticale del testo scorrevole dei crediti
    public int scorrimento;
    //stringa contenente i crediti del gioco
    public String aboutString;
    //pausa in millisecondi tra un ciclo e l'altro della gameloop
    public long sleep_millis;

    /**
     * Builds the canvas with super(true), which per GameCanvas suppresses key events for game
     * keys, so input comes only from polling getKeyStates in controllaTasti. No images, sprites or
     * tiles are made here; start() must run before anything can be drawn.
     */
    public MammagotchiCanvas(MammagotchiMidlet m) {
        super(true);
        midlet = m;
        schermataMammagotchi = Display.getDisplay(m);
        lm = new LayerManager();
        // Both arrays are sized by constants, but every slot stays null until caricaImmaginiGioco
        // and caricaSpritesGioco fill it.
        img_mammagotchi = new Image[MammagotchiCostanti.MAX_NUMERO_IMG];
        sprites = new Sprite[MammagotchiCostanti.MAX_NUMERO_SPRITES];
        // A default creature exists from construction on, so the creature screen and the key
        // handlers have an object to read before any game is started or loaded.
        creatura = new Mammagotchi();

        //array contenente le larghezze di tutti i caratteri della font_piccola
        arrayLarghezzeFontSmall = new int[]{
            10, 10, 9, 9, 10,
            10, 10, 11, 9, 10,
            12, 10, 14, 9, 11,
            10, 9, 10, 8, 11,
            11, 10, 14, 10, 11,
            11, 9, 8, 8, 8,
            9, 8, 8, 7, 7,
            8, 11, 5, 4, 4,
            6, 7, 8, 12, 8,
            8, 8, 4, 4, 6,
            6, 4};

        // Messages for the random-message screen, picked by indexRndMessage. Each '/' becomes a
        // row break when scriviPiccoliAllineato draws them, so "i am/mamma/gotchi" shows as three
        // centred rows.
        stringheMessaggi =
                new String[]{
                    "thanks/to tango!",
                    "bongo/is cool!",
                    "i am/mamma/gotchi",
                    "oh romeo..",
                    "kill/them all!",
                    "y o n?!"
                };
        // Row 0 is the first item of whichever menu is being shown.
        indexMenuSelected = 0;
        morraScelta = 0;
        // The credits start with their first row at the bottom edge of the canvas and move up one
        // pixel per tick in the about state; fire on that screen puts this back to the canvas
        // height.
        scorrimento = this.getHeight();
        // Credits text split into rows on '/'. A run of consecutive slashes yields empty rows,
        // which draw nothing but still push the following rows 15 pixels further down each, giving
        // the pauses in the scroll.
        aboutString = "Mammagotchi v1.0/by Bongo/www.mammablog/.example//for further info/please email to/info@mammagotchi.example///////////ok now you can/go back and enjoy/this amazing game!/////////no rare animals/was hurted/developing this game/except of a couple of/pandas.../..i was very hungry.///////////////still here..?////if you want to/go back, just press/the select button/.../..../it should be the/middle big button/of your mobile phone/...../try it! it is easy!/..there is no need to/be a graduate../////////////////////now you are annoying me/please go back!!!!/////////////////so, if you are interested/in my bullshits/now you will be glad!////<if you want a/little brother/put your mother/on your father//if your father is a gay/put your mother/on the way.>///////crock a doodle do///////gazzera inside////my thanks goes to:/- Tango, who gave me/some tips about/game programming//-lulu <3//-ziggy, who tried to/give me some sprites/...failing miserely//-Kenshiro, that is my/japanese hero//-chesterfield brand/thank you for/killing me slowly!//-rome, that is so/fucking caothic";
        // Normal loop pause. The about screen switches to 10 ms while the credits scroll and
        // restores this value when it is left.
        sleep_millis = MammagotchiCostanti.SLEEP_MILLIS;
    }

    /**
     * Sets up everything the loop needs and then starts the loop thread. It must run once after
     * construction: every call reloads the images, inserts the sprites again and starts one more
     * thread.
     */
    public void start() {

        //inizializzazione variabili e oggetti
        counterApplicazione = 0;
        // The game always begins on the title menu, whatever is saved.
        gamestate = MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE;

        //inizio caricamento degli sprites e delle immagini
        caricaImmaginiGioco();

        //apertura del data store sui rms
        apriDataStore(false);

        // The store was opened just above with crea false, so when no save exists the open fails,
        // the exception is logged and rs stays null, which the title menu reads as no saved game.
        // Sprites are built only now because they wrap the images loaded two steps earlier.
        caricaSpritesGioco();
        // The title background starts visible and centred through MammagotchiUtils; the title-menu
        // state hides it again on the first tick.
        sprites[0].setVisible(true);
        sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

        sprites[1].setVisible(false);
        sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));

        sprites[4].setVisible(false);
        sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));
        sprites[3].setVisible(false);
        sprites[2].setVisible(false);

        // A 4 by 4 grid of 102-pixel tiles cut from the tile image. Per TiledLayer every cell
        // starts as 0, which is empty, until a state fills the top-left 3 by 3 block with tile 1.
        tl = new TiledLayer(4, 4, img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MENU_TILE], 102, 102);

        // aggiunge gli sprites al LayerManager
        for (int i = 0; i < sprites.length; i++) {
            // A slot is null when caricaSpritesGioco stopped on an exception before reaching it;
            // such slots are left out of the LayerManager.
            if (sprites[i] != null) {
                // Inserting each sprite at index 0 pushes the earlier ones back, so after the loop
                // sprites[5] is frontmost and sprites[0] is the backmost sprite.
                lm.insert(sprites[i], 0);
            }
        }

        // Appended after all sprites, the tiled background sits behind every one of them.
        lm.append(tl);

        // The whole game runs on this one thread: drawing, key handling, creature updates and
        // record-store access all happen inside run().
        Thread runner = new Thread(this);
        runner.start();
    }

    /**
     * Endless loop with no exit condition: each tick draws the current state, then reads the keys,
     * then sleeps. Because keys are handled after drawing, a state change made by a key press
     * appears on the next tick.
     */
    public void run() {
        while (true) {

            Graphics g = this.getGraphics();
            // Set again on every tick because the creature screen switches the colour to black
            // with setGrayScale for its status text, and the fillRect calls that clear the screen
            // in the other states need this fill colour back.
            g.setColor(0xBFF120);

            //tasto particolare lo uso in un certo stato del gioco, perciò il controllo dei tasti avviene qui
            //anzichè da questa interfaccia dal costruttore della midlet!
            controllaStatoGioco(g);
            controllaTasti();

            try {
                // The pause, together with the drawing work, sets the length of one tick, which is
                // the time unit of every creature counter: life, hunger, training and illness.
                Thread.sleep(sleep_millis);
            } catch (InterruptedException ex) {
                // An interrupted sleep is only logged; the loop goes on with the next tick.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws one frame for gamestate and, on the creature screen, also advances the simulation.
     * Most states first hide sprites 0, 1, 4 and 5, re-centre them and refill the tile block, so
     * whatever the previous state showed is cleared before the new frame is drawn.
     */
    public void controllaStatoGioco(Graphics g) {
        switch (gamestate) {
            //gamestate 0 -----> menu principale
            case MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE:
                //imposto l'immagine 0 (sfondo_menu.PNG) come sfondo e il relativo testo centrato...
                sprites[0].setVisible(false);
                // The background sprite is hidden on this screen but still re-centred every tick;
                // MammagotchiUtils derives each position from the canvas size and the sprite size.
                sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                sprites[1].setVisible(false);
                sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));
                sprites[4].setVisible(false);
                sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));

                // The title is the only visible sprite on this screen. Its x is computed from the
                // background sprite's width plus 30 and its y from the background sprite's height,
                // not from the title's own size.
                sprites[5].setVisible(true);
                sprites[5].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth() + 30),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                // The tile layer sits at the origin and cells (0..2, 0..2) get tile 1; with
                // 102-pixel tiles that block spans 306 pixels in each direction.
                tl.setVisible(true);
                tl.setPosition(0, 0);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        tl.setCell(i, j, 1);
                    }
                }

                // Layers first, then the menu text on top of them.
                lm.paint(g, 0, 0);
                // rs doubles as the saved-game flag: with no store the menu shows three rows (new
                // game, about, exit), with one it shows four, starting with continue.
                // controllaTasti applies the same null test when it maps indexMenuSelected to an
                // action, so both places must change together.
                if (rs == null) {
                    this.scriviPiccoliAllineato("new game/about/exit");
                } else {
                    this.scriviPiccoliAllineato("continue/new game/about/exit");
                }
                // This state shows the off-screen buffer with flushGraphics; the other states call
                // repaint() instead.
                flushGraphics();
                break;
            //gamestate 1 -----> partita iniziata e stato principale in cui si premono tasti per interagire con la creatura
            case MammagotchiCostanti.STATO_GIOCO_CREATURA:
                //spengo tutti gli sprites (risoluzione provvisoria del bug)
                sprites[0].setVisible(false);
                sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                sprites[1].setVisible(false);
                sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));
                sprites[4].setVisible(false);
                sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));
                sprites[5].setVisible(false);

                // On the creature screen the tile layer is hidden and the screen is cleared with
                // the fill colour set in run().
                tl.setVisible(false);
                tl.setPosition(0, 0);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        tl.setCell(i, j, 1);
                    }
                }
                // Clears with the colour set at the start of the tick; the status text below then
                // switches to black.
                g.fillRect(0, 0, this.getWidth(), this.getHeight());

                //differenziazione malattia della creatura
                String m = (creatura.isMalato()) ? "SI" : "NO";
                String v = (creatura.isVivo()) ? "SI" : "NO";
                String a = (creatura.isAffamato()) ? "SI" : "NO";
                String p = (creatura.isPienoDiMerda()) ? "SI" : "NO";
                String d = (creatura.isDormendo()) ? "SI" : "NO";
                String s = (creatura.isStanco()) ? "SI" : "NO";

                //DEBUG -- inizio
                g.setGrayScale(0);
                // Twelve status rows in a small bold system font, each 8 pixels below the previous
                // one, starting at the top-left corner.
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("vita: " + String.valueOf(creatura.getCountVita()), 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawString("fame: " + String.valueOf(creatura.getCountFame()), 0, 0 + 8, Graphics.TOP | Graphics.LEFT);
                g.drawString("stato umore: " + String.valueOf(creatura.getStatoUmore()), 0, 0 + 16, Graphics.TOP | Graphics.LEFT);
                g.drawString("stato ciccia: " + String.valueOf(creatura.getStatoCiccia()), 0, 0 + 24, Graphics.TOP | Graphics.LEFT);
                g.drawString("fisico: " + creatura.getStatoFisico(), 0, 0 + 32, Graphics.TOP | Graphics.LEFT);
                g.drawString("malato: " + m, 0, 0 + 40, Graphics.TOP | Graphics.LEFT);
                g.drawString("vivo: " + v, 0, 0 + 48, Graphics.TOP | Graphics.LEFT);
                g.drawString("affamato: " + a, 0, 0 + 56, Graphics.TOP | Graphics.LEFT);
                g.drawString("disciplina: " + String.valueOf(creatura.getDisciplina()) + "%", 0, 0 + 64, Graphics.TOP | Graphics.LEFT);
                g.drawString("pieno di cacca: " + p, 0, 0 + 72, Graphics.TOP | Graphics.LEFT);
                g.drawString("dormendo: " + d, 0, 0 + 80, Graphics.TOP | Graphics.LEFT);
                g.drawString("stanco: " + s, 0, 0 + 88, Graphics.TOP | Graphics.LEFT);
                //DEBUG -- fine

                //disegno il layer Manager
                lm.paint(g, 0, 0);

                // The "menu" label is always drawn highlighted, 13 pixels above the bottom edge;
                // fire on this screen opens the action menu.
                this.scriviPiccoliCentroSchermo("menu", this.getHeight() - 13, true);

                //chiamata al metodo che indica l'incremento dell'età della creatura
                if (creatura.isVivo()) {
                    // Both counters advance only while the creature is alive, so a dead creature
                    // stops ageing; the checks below still run on every tick of this screen.
                    counterApplicazione++;
                    invecchia();
                }

                //chiamata ai controlli sullo stato interno della creatura
                checkGrassoCreatura();
                // The checks run in a fixed order: hunger, training, illness roll, illness
                // effects, digestion. Because checkMalattia comes after ammalati, an illness that
                // starts on this tick is checked at once with an elapsed time of 0, and the roll
                // uses the risk value left by the previous tick.
                checkFisicoCreatura();
                ammalati();
                // For the physique and fatness pairs it lists, checkMalattia overwrites
                // rischioMalattia on every tick, so a decrement made earlier in the same tick by
                // checkGrassoCreatura is replaced for those pairs, while the one from digerisci,
                // which runs after it, lasts until the next tick.
                checkMalattia();
                digerisci();
                //refresho lo schermo per aggiornare le scritte
                this.repaint();
                break; //fine gamestate 1
            //gamestate 2 -----> durante la partita si entra nel menu di interazione per l'utilizzo delle
            //voci del menu_gioco
            case MammagotchiCostanti.STATO_GIOCO_MENU:
                //spengo tutti gli sprites (risoluzione provvisoria del bug)
                sprites[0].setVisible(false);
                sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                sprites[1].setVisible(false);
                sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));
                sprites[4].setVisible(false);
                sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));
                sprites[5].setVisible(false);

                // The action menu shows the tile layer again, as the title screen does.
                tl.setVisible(true);
                tl.setPosition(0, 0);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        tl.setCell(i, j, 1);
                    }
                }
                // Clears with the fill colour; lm.paint is not called in this state, so the frame
                // holds only the fill and the menu text.
                g.fillRect(0, 0, this.getWidth(), this.getHeight());

                //permetto la scelta
                //chiamata al metodo scrivi piccole con le stringhette da stampare verticalmente, da mettere in un ciclo!
                this.scriviPiccoliAllineato("food/fitness/first aid/beat/clean/play/main menu/back");
                this.repaint();
                break;
            //gamestate 3 -----> stato random in cui in mezzo allo schermo appare una scritta scelta a caso da un array di 6 stringhe
            //possibili
            case MammagotchiCostanti.STATO_GIOCO_MSG:
                //abilito lo sprite 4 aggiungendolo al layermanager
                lm.insert(sprites[4], 0);
                // Per LayerManager.insert, a layer already present is removed before being
                // inserted, so repeating the insert every tick only keeps sprites[4] at index 0,
                // in front of every other layer.
                sprites[4].setVisible(true);
                // The message box keeps the centred position set for it by the other states; the
                // tile layer is hidden behind it.
                tl.setVisible(false);

                //disegno il layer Manager
                lm.paint(g, 0, 0);
                // indexRndMessage was picked in controllaTasti when RIGHT was pressed. The message
                // rows are never highlighted, because this state is not one of the menu states
                // tested in scriviPiccoliAllineato.
                this.scriviPiccoliAllineato(stringheMessaggi[indexRndMessage]);
                this.repaint();
                break;
            case MammagotchiCostanti.STATO_GIOCO_MORRA:
            //gamestate 4 -----> scelta del morra
                sprites[0].setVisible(false);
                sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                sprites[1].setVisible(false);
                sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));
                sprites[4].setVisible(false);
                sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));
                sprites[5].setVisible(false);

                tl.setVisible(false);
                tl.setPosition(0, 0);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        tl.setCell(i, j, 1);
                    }
                }
                g.fillRect(0, 0, this.getWidth(), this.getHeight());

                //permetto la lettura della scelta con il morra
                String scelta = "";

                // Maps morraScelta 0, 1 and 2 to its label; any other value would leave the label
                // empty, but controllaTasti only cycles it through 0 to 2.
                if (morraScelta == 0) {
                    scelta = "rock";
                }

                if (morraScelta == 1) {
                    scelta = "scissors";
                }

                if (morraScelta == 2) {
                    scelta = "paper";
                }
                // Fixed layout around the vertical centre: prompt 40 pixels above it, last result
                // 20 above, current choice at the centre, and the three-row menu from 40 below.
                // With a height of 208 that gives y 64, 84, 104, then 144, 159 and 174.
                this.scriviPiccoliCentroSchermo("please select", (this.getHeight() / 2) - 40, false);
                this.scriviPiccoliCentroSchermo(scelta, this.getHeight() / 2, false);
                // esitoMorra is cleared when this screen is entered from the action menu, so the
                // result line stays empty until a round is played.
                this.scriviPiccoliCentroSchermo(esitoMorra, (this.getHeight() / 2) - 20, false);
                this.scriviPiccoliAllineato("change/play!/back", (this.getHeight() / 2) + 40);
                this.repaint();
                break;
            case MammagotchiCostanti.STATO_GIOCO_ABOUT:
            //about
                sprites[0].setVisible(false);
                sprites[0].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[0].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[0].getHeight()));

                sprites[1].setVisible(false);
                sprites[1].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[1].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[1].getHeight()));
                sprites[4].setVisible(false);
                sprites[4].setPosition(MammagotchiUtils.getSpriteX(this.getWidth(), sprites[4].getWidth()),
                        MammagotchiUtils.getSpriteY(this.getHeight(), sprites[4].getHeight()));
                sprites[5].setVisible(false);

                // Credits screen: no layers are shown, only the fill and the scrolling text.
                tl.setVisible(false);
                tl.setPosition(0, 0);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        tl.setCell(i, j, 1);
                    }
                }
                // Each tick redraws the whole credits block from scorrimento down, one row every
                // 15 pixels; rows below the bottom edge are drawn off-screen.
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                this.scriviPiccoliAllineato(aboutString, scorrimento);
                // One pixel up per tick with no lower bound; the value keeps decreasing until fire
                // resets it to the canvas height.
                scorrimento--;
                this.repaint();

                break;
            default:
                break;
        }
    }

    /**
     * Removes every layer, walking from the last index down so that removing one does not shift
     * the indices still to be visited.
     */
    public void pulisciLayerManager() {
        for (int i = lm.getSize() - 1; i >= 0; i--) {
            lm.remove(lm.getLayerAt(i));
        }
    }

    /**
     * Carica una ad una le immagini di gioco all'interno di un array di immagini,
     * in linea col paradigma di programmazione ad oggetti, sono tutte contenute
     * all'interno della cartella res.
     *
     */
    public void caricaImmaginiGioco() {
        // All loads share one try block: if one image fails, the remaining ones are skipped and
        // their slots stay null, and caricaSpritesGioco then stops at the first sprite built from
        // a null image.
        try {
            //sfondo menu
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MENU] = Image.createImage("/sfondo_menu.PNG");

            //scritta nuova partita
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_NUOVA_PARTITA_LABEL] = Image.createImage("/nuova_partita.PNG");

            //sfondo menu scritte piccole
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT] = Image.createImage("/small__Sprites.png");

            //sfondo menu scritte piccole selezionate
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT_SELECTED] = Image.createImage("/small_Sprites_selected.png");

            //sfondo messaggi durante la partita
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MESSAGE] = Image.createImage("/sfondo_message.PNG");

            //tile per il TiledLayer
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MENU_TILE] = Image.createImage("/sfondo_menu_tile.PNG");

            //titolo mammagotchi
            img_mammagotchi[MammagotchiCostanti.INDICE_IMG_TITOLO] = Image.createImage("/titolo.png");

        } catch (IOException e) {
            System.out.println("Eccezione I/O " + e.getMessage());
        }
    }

    /**
     * Wraps each image in a Sprite with the given frame width and height; per the Sprite API the
     * image must be an exact multiple of that frame size. Any exception is logged and ends the
     * method, leaving that sprite and every later slot null.
     */
    public void caricaSpritesGioco() {
        try {
            // Frame sizes: 176x208 title background, 116x20 label, 300x21 for both glyph strips,
            // 134x149 message box, 205x34 title.
            sprites[0] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MENU], 176, 208); //menù principale
            sprites[1] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_NUOVA_PARTITA_LABEL], 116, 20); //scritta nuova partita
            sprites[2] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT], 300, 21); //striscetta di scritte piccole
            sprites[3] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT_SELECTED], 300, 21); //striscetta di scritte piccole e selezionate
            sprites[4] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SFONDO_MESSAGE], 134, 149); //messaggi random
            sprites[5] = new Sprite(img_mammagotchi[MammagotchiCostanti.INDICE_IMG_TITOLO], 205, 34); //titolo
        } catch (Exception e) {
            System.out.println("errore" + e.getMessage());
        }
    }

    /** Stabilisce in modo random l'insorgere di una malattia.
     *
     * Il metodo ammalati() decide in maniera totalmente random se l'uovo si e'
     * ammalato oppure no.
     */
    private void ammalati() {
        //variabile locale che contiene l'id dell'evento
        long rnd = MammagotchiUtils.getRandomLong(creatura.getRischioMalattia());

        //se l'uovo e' gia malato non puo' ammalarsi di nuovo
        if (!creatura.isMalato()) {
            // An illness starts only on a roll of exactly 1 from getRandomLong(rischioMalattia),
            // and only while the creature is healthy. The rest of this class lowers
            // rischioMalattia when it means to make illness likelier, as its log lines state.
            if (rnd == 1) {
                creatura.setMalato(true);
                // The illness stamp is the life count plus counterApplicazione, the same sum
                // checkMalattia later compares against; while the creature is alive both grow by
                // one per tick, so the sum grows by two per tick.
                creatura.setTimestampMalattia(creatura.getCountVita() + counterApplicazione);
                System.out.println("[UOVO] - Mi sono ammalato.");
            }
        }
    }

    /**
     * Opens the named store into rs, creating it when crea is true. On failure, including a
     * missing store with crea false, the exception is only logged and rs keeps its previous value,
     * so the null-means-no-save rule holds only if rs was null before the call.
     */
    private void apriDataStore(boolean crea) {
        try {
            rs = RecordStore.openRecordStore(MammagotchiCostanti.NOME_DB_MAMMAGOTCHI, crea);
        } catch (RecordStoreException ex) {
            System.out.println("[DB] - Errore Recordstore: " + ex.getMessage());
        }
    }

    /**
     * Ticks since the last accepted training, because allena stamps the life count at that moment.
     * The creature deflates when this reaches 200, 400, 600 and so on: at 250 nothing happens, at
     * 400 sgonfiati runs again.
     */
    private void checkFisicoCreatura() {
        long counterDaUltimoAllenamento = creatura.getCountVita() - creatura.getTimestampAllenamento();
        //se non si allena da 200 battiti di vita allora sgonfia (e poi ogni 200)
        if (counterDaUltimoAllenamento >= 200) {
            if (counterDaUltimoAllenamento % 200 == 0) {
                creatura.sgonfiati();
            }
        }
    }

    /**
     * Each call rolls getRandomLong(100) and the creature soils itself on any value below 2,
     * lowering rischioMalattia by 10. The roll is made on every tick of the creature screen,
     * whether or not the creature is already soiled.
     */
    private void digerisci() {
        //random tra 0 e 100

        long rnd = MammagotchiUtils.getRandomLong(100);
        if (rnd < 2) {
            creatura.setPienoDiMerda(true);
            creatura.setRischioMalattia(creatura.getRischioMalattia() - 10);
        }
    }

    /**
     * Clears the soiled flag and adds 10 back to rischioMalattia; the +10 is applied whether or
     * not the flag was set.
     */
    private void pulisciCacca() {
        creatura.setPienoDiMerda(false);
        creatura.setRischioMalattia(creatura.getRischioMalattia() + 10);
    }

    /**
     * One tick of age; called only from the creature screen, and only while the creature is alive.
     */
    private void invecchia() {
        creatura.setCountVita(creatura.getCountVita() + 1);
    }

    /**
     * Hunger grows by one per tick against a limit read from matriceLimitiFame by physique, then
     * fatness. With a limit of 100: hungry from count 100, thinner once at exactly 200 with
     * rischioMalattia lowered by 10, and dead from 400 on; each hungry tick also lowers
     * coefficenteIngrassamento by one.
     */
    private void checkGrassoCreatura() {
        //dichiarazione e inizializzazione variabili
        long limiteFame = 0;

        //controllo fame
        //counterFame incrementa ad ogni ciclo di 0,05 secondi
        creatura.setCountFame(creatura.getCountFame() + 1);

        // Both states must be valid row and column indices of the matrix, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        limiteFame = Mammagotchi.matriceLimitiFame[creatura.getStatoFisico()][creatura.getStatoCiccia()];

        if (creatura.getCountFame() >= limiteFame) {

            creatura.setAffamato(true);

            // Hunger slowly undoes over-eating: daiCibo raises this coefficient on early meals and
            // every hungry tick lowers it, stopping at 0.
            if (creatura.getCoefficenteIngrassamento() > 0) {
                creatura.setCoefficenteIngrassamento(creatura.getCoefficenteIngrassamento() - 1);
            }

            // Between the limit and four times it, fat is lost only on the single tick where the
            // count equals exactly twice the limit; from four times the limit on, muori runs on
            // every tick, since the count keeps growing.
            if (creatura.getCountFame() < limiteFame * 4) {
                if (creatura.getCountFame() == limiteFame * 2) {
                    System.out.println("[UOVO] - Sono dimagrito.");
                    creatura.dimagrisci();

                    //aumento la possibilità di malattia
                    creatura.setRischioMalattia(creatura.getRischioMalattia() - 10);

                    System.out.println("Il coefficente malattia è sceso a " + Long.toString(creatura.getRischioMalattia()) + " (più rischioso)");
                }
            } else {
                creatura.muori();
                System.out.println("[UOVO] - Sono morto.");
            }
        }
    }

    /**
     * Sets rischioMalattia from the physique and fatness pair on every tick, then kills an ill
     * creature whose illness has lasted too long. Pairs not listed keep their current risk value;
     * cura() applies the same mapping after a cure.
     */
    private void checkMalattia() {

        if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_MAGRO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_MAGRO) {
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO);
        }
        if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_STECCO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_MAGRO) {
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO_ALTO);
        }
        if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_MAGRO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_LARVA) {
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO_ALTO);
        }
        if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_STECCO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_LARVA) {
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_ALTO);
        }

        //se è bodybuilder di merda
        if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_CICCIONE) {
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_ALTO);
        }

        //se è malato da troppo tempo senza essere curato, muore
        if (creatura.isMalato()) {
            // While the creature is alive both terms grow by one per tick, so the gap to
            // timestampMalattia grows by two per tick and passes 100 on the 51st tick after
            // falling ill. counterApplicazione is not among the saved records and start() sets it
            // to 0.
            long confronto = creatura.getCountVita() + counterApplicazione;

            if (confronto - creatura.getTimestampMalattia() > 100) {
                creatura.muori();
                System.out.println("[UOVO] - Sono morto.");
            }
        }
    }

    /**
     * Feeds the creature unless it refuses, which happens when getRandomInt(disciplina) returns 1
     * and costs 2 discipline. An accepted meal always clears hunger; if the hunger count was still
     * under half the limit, the meal also counts as over-eating.
     */
    private void daiCibo() {
        //valore mangiabile <= della metà del limite previsto dalla matrice
        long aux = Mammagotchi.matriceLimitiFame[creatura.getStatoFisico()][creatura.getStatoCiccia()];
        // Half the hunger limit, using integer division: with a limit of 100, feeding at count 49
        // is over-eating and at 50 it is a normal meal.
        aux /= 2;

        int rnd = MammagotchiUtils.getRandomInt(creatura.getDisciplina());
        //se il random vale 1 la creatura rifiuta il cibo
        if (rnd != 1) {
            //se ha mangiato da poco (fame sotto la metà del limite) il pasto fa ingrassare
            if (creatura.getCountFame() < aux) {

                creatura.setCountFame(0L);
                creatura.setAffamato(false);

                // Over-eating counter: reaching 10, 20 or 30 calls ingrassa, going past 30 kills.
                // checkGrassoCreatura lowers it on every hungry tick, so the same multiple of 10
                // can be reached, and ingrassa called, more than once.
                creatura.setCoefficenteIngrassamento(creatura.getCoefficenteIngrassamento() + 1);

                //ingrassa ogni 10 pasti di troppo
                if (creatura.getCoefficenteIngrassamento() % 10 == 0) {
                    //evolvi verso la forma più grassa
                    creatura.ingrassa();
                }
                //settato il limite di cibo mangiabile prima di morire
                if (creatura.getCoefficenteIngrassamento() > 30) {
                    creatura.muori();
                    System.out.println("[UOVO] - Sono morto di indigestione.");
                }
            } else {
                //altrimenti mangia normalmente
                creatura.setCountFame(0L);
                creatura.setAffamato(false);
            }
        } else {
            System.out.println("[UOVO] - Non voglio mangiare!!!!");
            // The 2-point penalty is skipped only at 0 or below; any positive value, even 1, is
            // lowered by 2.
            if (creatura.getDisciplina() > 0) {
                creatura.setDisciplina(creatura.getDisciplina() - 2);
            }
        }
    }

    /**
     * The training roll uses half the discipline, getRandomInt(disciplina / 2), and 1 means
     * refusal with a 2-point discipline penalty. Accepted training on a hungry creature only
     * raises its illness risk; on a fed one it adds a point of coefficenteIngrossamento and calls
     * ingrossa at every multiple of 10.
     */
    private void allena() {
        int rnd = MammagotchiUtils.getRandomInt(creatura.getDisciplina() / 2);
        if (rnd != 1) {
            // Restarts the 200-tick deflation clock read by checkFisicoCreatura, on every accepted
            // training whether or not the creature is hungry.
            creatura.setTimestampAllenamento(creatura.getCountVita());
            if (creatura.isAffamato()) {
                creatura.setRischioMalattia(creatura.getRischioMalattia() - 10);
                System.out.println("Il coefficente malattia è sceso a " + Long.toString(creatura.getRischioMalattia()) + " (più rischioso)");
            } else {
                creatura.setCoefficenteIngrossamento(creatura.getCoefficenteIngrossamento() + 1);

                //ingrossa ogni 10 allenamenti
                if (creatura.getCoefficenteIngrossamento() % 10 == 0) {
                    //evolvi verso la forma più grossa
                    creatura.ingrossa();
                }
            }
        } else {
            System.out.println("[UOVO] - Non voglio far palestra!!!!");
            if (creatura.getDisciplina() > 0) {
                creatura.setDisciplina(creatura.getDisciplina() - 2);
            }
        }
    }

    /**
     * Cures on any roll other than 1 from getRandomInt(disciplina): clears the illness and its
     * stamp, resets the risk to NORMALE, then applies the same physique and fatness overrides as
     * checkMalattia, so the value matches what the next tick would set anyway.
     */
    private void cura() {
        int rnd = MammagotchiUtils.getRandomInt(creatura.getDisciplina());
        if (rnd != 1) {
            creatura.setMalato(false);
            // With malato false the stamp is not read; checkMalattia only compares against it
            // while the creature is ill.
            creatura.setTimestampMalattia(0L);
            //riporto il rischio di malattia al max!
            creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_NORMALE);

            if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_MAGRO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_MAGRO) {
                creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO);
            }
            if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_STECCO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_MAGRO) {
                creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO_ALTO);
            }
            if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_MAGRO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_LARVA) {
                creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_MEDIO_ALTO);
            }
            if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_STECCO && creatura.getStatoFisico() == MammagotchiCostanti.STATO_FISICO_LARVA) {
                creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_ALTO);
            }

            //se è bodybuilder di merda
            if (creatura.getStatoCiccia() == MammagotchiCostanti.STATO_CICCIA_CICCIONE) {
                creatura.setRischioMalattia(MammagotchiCostanti.RISCHIO_MALATTIA_ALTO);
            }

        } else {
            System.out.println("[UOVO] - Non voglio la medicina!!!!");
            if (creatura.getDisciplina() > 0) {
                creatura.setDisciplina(creatura.getDisciplina() - 2);
            }
        }
    }

    /**
     * Adds 5 discipline while it is below 100: 98 becomes 103, and from 100 on nothing more is
     * added. Discipline is saved as one byte, so values up to 127 come back unchanged.
     */
    private void sgrida() {
        if (creatura.getDisciplina() < 100) {
            creatura.setDisciplina(creatura.getDisciplina() + 5);
        }
    }

    /**
     * Writes the creature into a fixed layout of 17 records, one field per record ID. It creates
     * the store if needed, adds 17 placeholder records to an empty store, then overwrites each
     * record whose ID matches one of the INDICE_*_DS constants.
     */
    private void salvaSuDataStore() {
        if (rs == null) {
            // rs is null when no store exists yet, left so by start() or by the GAME_B delete, so
            // the store is created here.
            apriDataStore(true);
        }
        try {
            int x = 0;
            byte[] dataBuffer = new byte[8];

            // In an empty store created here, addRecord hands out IDs 1 to 17 in order, and the
            // loop below matches those IDs to the INDICE_*_DS constants; x ends as the last ID
            // added and is what gets logged.
            if (rs.getNumRecords() == 0) {
                for (int j = 1; j <= 17; j++) {
                    x = rs.addRecord(dataBuffer, 0, dataBuffer.length);
                }
                System.out.println("[DB] - " + x + " record aggiunti");
            }

            //memorizzazione dei valori nelle 17 variabili
            long vita = creatura.getCountVita();   //8
            // Each field is read from the creature before any record is written; long fields are
            // stored below as decimal text, int and boolean fields as a single byte.
            long countFame = creatura.getCountFame();   //8
            int statoFisico = creatura.getStatoFisico()  ;   //1
            int statoCiccia = creatura.getStatoCiccia();    //1
            int statoUmore = creatura.getStatoUmore();     //1
            int malato = (creatura.isMalato()) ? 1 : 0; //1
            int vivo = (creatura.isVivo()) ? 1 : 0;  //1
            int coeffIngrassamento = creatura.getCoefficenteIngrassamento();    //1
            long rischioMalattia = creatura.getRischioMalattia();    //8
            long timestampMalattia = creatura.getTimestampMalattia();    //8
            long timestampAllenamento = creatura.getTimestampAllenamento();  //8
            int coeffIngrossamento = creatura.getCoefficenteIngrossamento();   //1
            int affamato = (creatura.isAffamato()) ? 1 : 0;  //1
            int disciplina = creatura.getDisciplina();   //1
            int pienoDiMerda = (creatura.isPienoDiMerda()) ? 1 : 0;  //1
            int dormendo = (creatura.isDormendo()) ? 1 : 0;  //1
            int stanco = (creatura.isStanco()) ? 1 : 0;  //1

            // Records are visited by ID; a case runs only when its INDICE constant equals the
            // current ID, and an ID matching no constant keeps whatever bytes it already holds.
            for (int j = 1; j <= rs.getNumRecords(); j++) {
                switch (j) {
                    //vita
                    case MammagotchiCostanti.INDICE_VITA_DS:
                        // The long is written as decimal characters in the platform default
                        // encoding, so 1234 becomes the four characters 1, 2, 3, 4;
                        // valorizzaDaDataStore turns it back with new String and Long.parseLong.
                        dataBuffer = Long.toString(vita).getBytes();
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + vita + " (vita)");
                        break;
                    //counterFame
                    case MammagotchiCostanti.INDICE_FAME_DS:
                        dataBuffer = Long.toString(countFame).getBytes();
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + countFame + " (fame)");
                        break;
                    //statoFisico
                    case MammagotchiCostanti.INDICE_FISICO_DS:
                        // One-byte record: the cast keeps only the low 8 bits, so only values from
                        // -128 to 127 survive a save and load unchanged.
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) statoFisico;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + statoFisico + " (fisico)");
                        break;
                    //statoCiccia
                    case MammagotchiCostanti.INDICE_CICCIA_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) statoCiccia;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + statoCiccia + " (ciccia)");
                        break;
                    //statoUmore
                    case MammagotchiCostanti.INDICE_UMORE_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) statoUmore;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + statoUmore + " (umore)");
                        break;
                    //malato
                    case MammagotchiCostanti.INDICE_MALATO_DS:
                        // Booleans are written as 1 or 0; the loader treats only 1 as true.
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) malato;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + malato + " (malato)");
                        break;
                    //vivo
                    case MammagotchiCostanti.INDICE_VIVO_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) vivo;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + vivo + " (vivo)");
                        break;
                    //coeffIngrassamento
                    case MammagotchiCostanti.INDICE_COEFF_INGRASS_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) coeffIngrassamento;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + coeffIngrassamento + " (coefficente ingrassamento)");
                        break;
                    //rischioMalattia
                    case MammagotchiCostanti.INDICE_RISCHIO_MALATTIA_DS:
                        dataBuffer = Long.toString(rischioMalattia).getBytes();
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + rischioMalattia + " (rischio malattia)");
                        break;
                    //timestampMalattia
                    case MammagotchiCostanti.INDICE_TS_MALATTIA_DS:
                        dataBuffer = Long.toString(timestampMalattia).getBytes();
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + timestampMalattia + " (timestamp malattia)");
                        break;
                    //timestampAllenamento
                    case MammagotchiCostanti.INDICE_TS_ALLENAMENTO_DS:
                        dataBuffer = Long.toString(timestampAllenamento).getBytes();
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + timestampAllenamento + " (timestamp allenamento)");
                        break;
                    //coefficenteIngrossamento
                    case MammagotchiCostanti.INDICE_COEFF_INGROSS_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) coeffIngrossamento;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + coeffIngrossamento + " (coefficente ingrossamento)");
                        break;
                    //affamato
                    case MammagotchiCostanti.INDICE_AFFAMATO_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) affamato;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + affamato + " (affamato)");
                        break;
                    //disciplina
                    case MammagotchiCostanti.INDICE_DISCIPLINA_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) disciplina;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + disciplina + " (disciplina)");
                        break;
                    //pienoDiMerda
                    case MammagotchiCostanti.INDICE_MERDA_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) pienoDiMerda;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + pienoDiMerda + " (ha cagato)");
                        break;
                    //dormendo
                    case MammagotchiCostanti.INDICE_DORMENDO_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) dormendo;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + dormendo + " (dormendo)");
                        break;
                    //stanco
                    case MammagotchiCostanti.INDICE_STANCO_DS:
                        dataBuffer = new byte[1];
                        dataBuffer[0] = (byte) stanco;
                        rs.setRecord(j, dataBuffer, 0, dataBuffer.length);
                        System.out.println("[DB] - Scrittura su indice " + j + ": " + stanco + " (stanco)");
                        break;
                    default:
                        break;
                }
            }
            System.out.println("[DB] - Record update!");
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the creature from the 17 records when the store has any; an empty store leaves the
     * creature untouched. rs must not be null: each caller in this class runs it under an rs !=
     * null test or right after apriDataStore(true).
     */
    private void valorizzaDaDataStore() {
        try {
            if (rs.getNumRecords() != 0) {
                // Reads IDs 1 to 17 whatever getNumRecords says, matching the layout
                // salvaSuDataStore writes.
                for (int j = 1; j <= 17; j++) {
                    byte[] dataBuffer = null;

                    switch (j) {
                        //vita
                        case MammagotchiCostanti.INDICE_VITA_DS:
                            // The inverse of the decimal text written by salvaSuDataStore: the
                            // record bytes become a String, then a long.
                            long vita = Long.parseLong(new String(rs.getRecord(j)));
                            creatura.setCountVita(vita);
                            break;
                        //counterFame
                        case MammagotchiCostanti.INDICE_FAME_DS:
                            long countFame = Long.parseLong(new String(rs.getRecord(j)));
                            creatura.setCountFame(countFame);
                            break;
                        //statoFisico
                        case MammagotchiCostanti.INDICE_FISICO_DS:
                            dataBuffer = new byte[1];
                            // getRecord copies the stored byte into the one-byte buffer; assigning
                            // that byte to an int sign-extends it, so a stored 200 would come back
                            // as -56.
                            rs.getRecord(j, dataBuffer, 0);
                            int statoFisico = dataBuffer[0];
                            creatura.setStatoFisico(statoFisico);
                            break;
                        //statoCiccia
                        case MammagotchiCostanti.INDICE_CICCIA_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int statoCiccia = dataBuffer[0];
                            creatura.setStatoCiccia(statoCiccia);
                            break;
                        //statoUmore
                        case MammagotchiCostanti.INDICE_UMORE_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int statoUmore = dataBuffer[0];
                            creatura.setStatoUmore(statoUmore);
                            break;
                        //malato
                        case MammagotchiCostanti.INDICE_MALATO_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int malato = dataBuffer[0];
                            // Only a stored 1 gives true; any other byte gives false.
                            if (malato == 1) {
                                creatura.setMalato(true);
                            } else {
                                creatura.setMalato(false);
                            }
                            break;
                        //vivo
                        case MammagotchiCostanti.INDICE_VIVO_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int vivo = dataBuffer[0];
                            if (vivo == 1) {
                                creatura.setVivo(true);
                            } else {
                                creatura.setVivo(false);
                            }
                            break;
                        //coeffIngrassamento
                        case MammagotchiCostanti.INDICE_COEFF_INGRASS_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int coeffIngrassamento = dataBuffer[0];
                            creatura.setCoefficenteIngrassamento(coeffIngrassamento);
                            break;
                        //rischioMalattia
                        case MammagotchiCostanti.INDICE_RISCHIO_MALATTIA_DS:
                            long rischioMalattia = Long.parseLong(new String(rs.getRecord(j)));
                            creatura.setRischioMalattia(rischioMalattia);
                            break;
                        //timestampMalattia
                        case MammagotchiCostanti.INDICE_TS_MALATTIA_DS:
                            long timestampMalattia = Long.parseLong(new String(rs.getRecord(j)));
                            creatura.setTimestampMalattia(timestampMalattia);
                            break;
                        //timestampAllenamento
                        case MammagotchiCostanti.INDICE_TS_ALLENAMENTO_DS:
                            long timestampAllenamento = Long.parseLong(new String(rs.getRecord(j)));
                            creatura.setTimestampAllenamento(timestampAllenamento);
                            break;
                        //coefficenteIngrossamento
                        case MammagotchiCostanti.INDICE_COEFF_INGROSS_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int coeffIngrossamento = dataBuffer[0];
                            creatura.setCoefficenteIngrossamento(coeffIngrossamento);
                            break;
                        //affamato
                        case MammagotchiCostanti.INDICE_AFFAMATO_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int affamato = dataBuffer[0];
                            if (affamato == 1) {
                                creatura.setAffamato(true);
                            } else {
                                creatura.setAffamato(false);
                            }
                            break;
                        //disciplina
                        case MammagotchiCostanti.INDICE_DISCIPLINA_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int disciplina = dataBuffer[0];
                            creatura.setDisciplina(disciplina);
                            break;
                        //pienoDiMerda
                        case MammagotchiCostanti.INDICE_MERDA_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int pienoDiMerda = dataBuffer[0];
                            if (pienoDiMerda == 1) {
                                creatura.setPienoDiMerda(true);
                            } else {
                                creatura.setPienoDiMerda(false);
                            }
                            break;
                        //dormendo
                        case MammagotchiCostanti.INDICE_DORMENDO_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int dormendo = dataBuffer[0];
                            if (dormendo == 1) {
                                creatura.setDormendo(true);
                            } else {
                                creatura.setDormendo(false);
                            }
                            break;
                        //stanco
                        case MammagotchiCostanti.INDICE_STANCO_DS:
                            dataBuffer = new byte[1];
                            rs.getRecord(j, dataBuffer, 0);
                            int stanco = dataBuffer[0];
                            if (stanco == 1) {
                                creatura.setStanco(true);
                            } else {
                                creatura.setStanco(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIDException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /** Attesa esecuzione e memorizzazione codice da eseguire.
     *
     * E' una sottoroutine di controllaTasti().
     *
     * E' stata creata poichè possa memorizzare il tasto premuto dopo che quest'ultimo
     * è stato rilasciato, in modo da non avere falsi positivi come succedeva in precenza,
     * ma allo stesso tempo non perdere la memorizzazione del tasto premuto.
     *
     * Tutto ciò per risolvere il problema dovuto alla velocità di cui viene eseguito
     * il run(), ma che non garantisce di eseguire il codice del tasto premuto prima
     * che l'utente l'abbia effettivamente rilasciato.
     *
     * @param keyState  : variabile che conterrà lo stato del tasto premuto.
     * @return "keyState" : ritorna un intero ma funziona da mutex per redigere la
     *                      corrispondenza tra tasto premuto e l'operazione da eseguire.
     */
    private int tastoRilasciato(int keyState) {
        // Zero means no key is down, so it is returned at once and the loop goes on without
        // waiting.
        if (keyState == 0) {
            return keyState;
        } else {
            // Busy-waits, printing each pass, until getKeyStates reports nothing. Per GameCanvas
            // that call also reports keys pressed since the previous call, so the wait ends only
            // after a release with no new press in between, and no frame is drawn meanwhile.
            do {
                System.out.println("in attesa");
            } while (getKeyStates() != 0);
        }

        // The state read before the wait is returned, so each press triggers one action, applied
        // after the key is released.
        return keyState;
    }

    /**
     * Reads the key state once, waits for release, then applies one action. The else-if chain
     * gives priority to FIRE, then RIGHT, LEFT, DOWN, UP and GAME_B, so when several bits are set
     * only the first of them is acted on.
     */
    private void controllaTasti() {

        int tastoDaEseguireFunzione = 0;

        int keyStates = this.getKeyStates();

        tastoDaEseguireFunzione = tastoRilasciato(keyStates);

        //variabile che conterrà il valore del gamestate al momento della pressione del tasto
        int old_gamestate = gamestate;

        // Fire dispatches on old_gamestate, the state captured before any change, so the action
        // depends only on the screen the player was looking at when pressing.
        if ((tastoDaEseguireFunzione & GameCanvas.FIRE_PRESSED) != 0) {
            switch (old_gamestate) {
                case MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE:
                    // With a save the rows are 0 continue, 1 new game, 2 about and 3 exit, the
                    // same order controllaStatoGioco draws.
                    if (rs != null) {
                        //non devo fare altro
                        if (indexMenuSelected == 0) {
                            // Continue loads the saved fields into the current creatura object and
                            // switches to the creature screen.
                            valorizzaDaDataStore();
                            gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;

                        }
                        //dopo aver chiuso il datastore, lo cancello, lo creo, lo apro e poi lo valorizzo
                        if (indexMenuSelected == 1) {
                            try {
                                // New game over an existing save: the store is closed, deleted and
                                // created again empty, so valorizzaDaDataStore finds 0 records and
                                // the fresh Mammagotchi keeps its constructor values.
                                rs.closeRecordStore();
                                RecordStore.deleteRecordStore(MammagotchiCostanti.NOME_DB_MAMMAGOTCHI);
                                apriDataStore(true);
                                creatura = new Mammagotchi();
                                valorizzaDaDataStore();
                                gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                            } catch (RecordStoreException e) {
                                System.out.println(e.getMessage());
                            }
                        }
                        if (indexMenuSelected == 2) {
                            // About shortens the pause; scorrimento still holds the canvas height
                            // from construction or from the last exit from the credits.
                            sleep_millis = 10;
                            gamestate = MammagotchiCostanti.STATO_GIOCO_ABOUT;
                        }
                        // Exit closes the store, then calls destroyApp(true) on the owning MIDlet.
                        if (indexMenuSelected == 3) {
                            //chiudo il recordstore
                            try {
                                if (rs != null) {
                                    rs.closeRecordStore();
                                }
                                midlet.destroyApp(true);
                            } catch (RecordStoreException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // Without a save the rows are 0 new game, 1 about and 2 exit.
                        if (indexMenuSelected == 0) {
                            // Creates the store now; if that succeeds rs is no longer null, so the
                            // title menu shows continue from then on, though the store stays empty
                            // until the first save.
                            apriDataStore(true);
                            creatura = new Mammagotchi();
                            valorizzaDaDataStore();
                            gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                        }
                        if (indexMenuSelected == 1) {
                            sleep_millis = 10;
                            gamestate = MammagotchiCostanti.STATO_GIOCO_ABOUT;
                        }
                        if (indexMenuSelected == 2) {
                            try {
                                if (RecordStore.openRecordStore(MammagotchiCostanti.NOME_DB_MAMMAGOTCHI, false) != null) {
                                    rs.closeRecordStore();
                                }
                                midlet.destroyApp(true);
                            } catch (RecordStoreException ex) {
                                ex.printStackTrace();
                            } finally {
                                this.midlet.destroyApp(true);
                            }
                        }
                    }

                    //azzero l'indice del menu solo alla scelta (fire pressed)
                    indexMenuSelected = 0;
                    break;
                // On the creature screen fire only opens the action menu.
                case MammagotchiCostanti.STATO_GIOCO_CREATURA:
                    //giro il menu
                    gamestate = MammagotchiCostanti.STATO_GIOCO_MENU;
                    break;
                // Rows 0 to 7 of the action menu are food, fitness, first aid, beat, clean, play,
                // main menu and back; every action except play and main menu returns to the
                // creature screen.
                case MammagotchiCostanti.STATO_GIOCO_MENU:
                    //vedo quale tasto c'è selezionato
                    if (indexMenuSelected == 0) {
                        //dai da mangiare
                        daiCibo();
                        // The creature screen resumes and its next tick's checks see the result of
                        // the action.
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    } else if (indexMenuSelected == 1) {
                        //fa la palestra
                        allena();
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    } else if (indexMenuSelected == 2) {
                        //cura
                        cura();
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    } else if (indexMenuSelected == 3) {
                        //sgrida
                        sgrida();
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    } else if (indexMenuSelected == 4) {
                        //pulisci cacca
                        pulisciCacca();
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    } else if (indexMenuSelected == 5) {
                        //gioca
                        esitoMorra = "";
                        // Play opens the morra screen with its result line cleared; the index
                        // reset just below starts it on row 0.
                        gamestate = MammagotchiCostanti.STATO_GIOCO_MORRA;
                    } else if (indexMenuSelected == 6) {
                        //salva sul DataStore
                        salvaSuDataStore();
                        //manda in menu
                        gamestate = MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE;
                    } else if (indexMenuSelected == 7) {
                        //vai indietro al gamestate 1
                        gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    }
                    //azzero l'indice del menu
                    indexMenuSelected = 0;
                    break;
                // Any fire on a random message returns to the creature screen.
                case MammagotchiCostanti.STATO_GIOCO_MSG:
                    gamestate = MammagotchiCostanti.STATO_GIOCO_CREATURA;
                    break;
                // Morra rows: 0 changes the choice, 1 plays a round, 2 goes back to the action
                // menu.
                case MammagotchiCostanti.STATO_GIOCO_MORRA: //caso del morra
                    if (indexMenuSelected == 0) {
                        // The choice cycles 0, 1, 2, 0 and so on, matching the three labels drawn
                        // by controllaStatoGioco.
                        if(morraScelta < 2){
                            morraScelta++;
                        }
                        else{
                            morraScelta = 0;
                        }
                    } else if (indexMenuSelected == 1) {
                        System.out.println("gioco");
                        // The computer's move comes from getRandomInt(3); calcolaVincitoreMorra's
                        // result is read as 0 for a tie, 1 for a win and 2 for a loss, and any
                        // other value leaves esitoMorra as it was.
                        int random = MammagotchiUtils.getRandomInt(3);
                        int risultatoPartita = MammagotchiUtils.calcolaVincitoreMorra(morraScelta, random);

                        switch (risultatoPartita) {
                            case 0:
                                esitoMorra = "tie!";
                                break;
                            case 1:
                                esitoMorra = "you win!";
                                // A win adds 2 discipline while it is under 100; a loss takes 2
                                // while it is above 0 and also lowers rischioMalattia by 10.
                                if (creatura.getDisciplina() < 100) {
                                    creatura.setDisciplina(creatura.getDisciplina() + 2);
                                }
                                break;
                            case 2:
                                esitoMorra = "you lose!";
                                if (creatura.getDisciplina() > 0) {
                                    creatura.setDisciplina(creatura.getDisciplina() - 2);
                                }
                                creatura.setRischioMalattia(creatura.getRischioMalattia() - 10);
                                break;
                            default:
                                break;
                        }
                    } else if (indexMenuSelected == 2) {
                        // The index is reset so the action menu opens on its first row.
                        indexMenuSelected = 0;
                        gamestate = MammagotchiCostanti.STATO_GIOCO_MENU;
                    }
                    break;
                case MammagotchiCostanti.STATO_GIOCO_ABOUT:
                    // Leaving the credits resets the scroll start and restores the normal loop
                    // pause before returning to the title menu.
                    scorrimento = this.getHeight();
                    gamestate = MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE;
                    sleep_millis = MammagotchiCostanti.SLEEP_MILLIS;
            }//fine case di tutti i possibili gamestate sul fire pressed
            // Logs the raw key bits and the resulting state after each fire press.
            System.out.println("Keys: " + String.valueOf(keyStates));
            System.out.println("Gamestate: " + gamestate);
        } else if ((tastoDaEseguireFunzione & GameCanvas.RIGHT_PRESSED) != 0 && old_gamestate != MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE && old_gamestate != MammagotchiCostanti.STATO_GIOCO_ABOUT) {
            //mostra un messaggio scelto a caso
            gamestate = MammagotchiCostanti.STATO_GIOCO_MSG;
            // Picks the message index. RIGHT is ignored on the title and credits screens; pressed
            // again on the message screen it just picks another message.
            indexRndMessage = MammagotchiUtils.getRandomInt(MammagotchiCostanti.MAX_NUMERO_FRASI_RND);
            System.out.println("Keys: " + String.valueOf(keyStates));
            System.out.println("Gamestate: " + gamestate);
        } else if ((tastoDaEseguireFunzione & GameCanvas.LEFT_PRESSED) != 0) {
            // LEFT changes nothing; it only logs the counters to the console.
            System.out.println("Count_app: : " + counterApplicazione);
            System.out.println("Life: " + creatura.getCountVita());
            System.out.println("Keys: " + String.valueOf(keyStates));
            System.out.println("Gamestate: " + gamestate);
            System.out.println("Rischio malattia: " + creatura.getRischioMalattia());
        } else if ((tastoDaEseguireFunzione & GameCanvas.DOWN_PRESSED) != 0) {
            //-------in base al caso (menu gioco o menu principale effettuo incremento e ritorno alla prima voce
            switch (old_gamestate) {
                // DOWN wraps around: on the title menu the last row is 3 with a save and 2
                // without, the action menu wraps after 7 and morra after 2. Other states ignore
                // it.
                case MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE:
                    if (rs != null) {
                        if (indexMenuSelected != 3) { //in base al caso (menu gioco o menu principale)
                            indexMenuSelected++;
                        } else {
                            indexMenuSelected = 0;
                        }
                    } else {
                        if (indexMenuSelected != 2) {
                            indexMenuSelected++;
                        } else {
                            indexMenuSelected = 0;
                        }
                    }
                    break;
                case MammagotchiCostanti.STATO_GIOCO_MENU:
                    if (indexMenuSelected != 7) {
                        indexMenuSelected++;
                    } else {
                        indexMenuSelected = 0;
                    }
                    break;
                case MammagotchiCostanti.STATO_GIOCO_MORRA:
                    if (indexMenuSelected != 2) {
                        indexMenuSelected++;
                    } else {
                        indexMenuSelected = 0;
                    }
                    break;
                default:
                    break;
            }
            System.out.println("Keys: " + String.valueOf(keyStates));
            System.out.println("Gamestate: " + gamestate);
            System.out.println("Indice menu: " + indexMenuSelected);
        } else if ((tastoDaEseguireFunzione & GameCanvas.UP_PRESSED) != 0) {
            //-------in base al caso (menu gioco o menu principale) effettuo decremento e ritorno all'ultima voce
            switch (old_gamestate) {
                // UP mirrors DOWN: from row 0 it jumps to the last row of the current menu.
                case MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE:
                    if (rs != null) {
                        if (indexMenuSelected != 0) { //in base al caso (menu gioco o menu principale)
                            indexMenuSelected--;
                        } else {
                            indexMenuSelected = 3;
                        }
                    } else {
                        if (indexMenuSelected != 0) {
                            indexMenuSelected--;
                        } else {
                            indexMenuSelected = 2;
                        }
                    }
                    break;
                case MammagotchiCostanti.STATO_GIOCO_MENU:
                    if (indexMenuSelected != 0) {
                        indexMenuSelected--;
                    } else {
                        indexMenuSelected = 7;
                    }
                    break;
                case MammagotchiCostanti.STATO_GIOCO_MORRA:
                    if (indexMenuSelected != 0) {
                        indexMenuSelected--;
                    } else {
                        indexMenuSelected = 2;
                    }
                    break;
                default:
                    break;
            }
            System.out.println("Keys: " + String.valueOf(keyStates));
            System.out.println("Gamestate: " + gamestate);
            System.out.println("Indice menu: " + indexMenuSelected);
        } else if ((tastoDaEseguireFunzione & GameCanvas.GAME_B_PRESSED) != 0 && rs != null) {
            //cancello il record store
            try {
                // GAME_B deletes the save from any screen: rs set to null makes the title menu
                // drop continue, and the next save creates the store again.
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(MammagotchiCostanti.NOME_DB_MAMMAGOTCHI);
                rs = null;
                System.out.println("[DB] - record store cancellato correttamente");
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Splits s on '/' into rows and draws them centred horizontally, with the block around the
     * vertical centre. For "new game/about/exit" at height 208: 3 rows, start y 104 - 18 = 86,
     * rows at 86, 101 and 116, since centring counts 12 pixels per row while rows are placed 15
     * apart.
     */
    private void scriviPiccoliAllineato(String s) {
        int numeroRighe = 1;
        char[] array = s.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] == '/') {
                numeroRighe++;
            }
        }
        int y_partenza = (this.getHeight() / 2) - ((numeroRighe * 12) / 2);
        String temp = "";
        // One slot per row: a row is stored when its '/' is reached, and the last row when the
        // final character is reached. An empty s, or one ending in '/', leaves the last slot null,
        // so callers pass text with neither.
        String[] arrayStringhe = new String[numeroRighe];
        int j = 0;

        for (int i = 0; i < array.length; i++) {
            if (array[i] != '/') {
                temp += String.valueOf(array[i]);
                if (i == array.length - 1) {
                    arrayStringhe[j] = temp;
                }
            } else {
                arrayStringhe[j] = temp;
                temp = "";
                j++;
            }
        }
        for (int x = 0; x < arrayStringhe.length; x++) {
            // In the title menu, action menu and morra, row x is highlighted when x equals
            // indexMenuSelected; in any other state no row is.
            if (gamestate == MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE || gamestate == MammagotchiCostanti.STATO_GIOCO_MENU || gamestate == MammagotchiCostanti.STATO_GIOCO_MORRA) {
                if (indexMenuSelected == x) {
                    this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, true);
                    y_partenza += 15;
                } else {
                    this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, false);
                    y_partenza += 15;
                }
            } else {
                this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, false);
                y_partenza += 15;
            }
        }
    }

    /**
     * Same splitting and drawing as the one-argument version, but the rows start at the given y
     * instead of being centred; used for the morra menu and the scrolling credits.
     */
    private void scriviPiccoliAllineato(String s, int y_partenza) {
        int numeroRighe = 1;
        char[] array = s.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] == '/') {
                numeroRighe++;
            }
        }

        String temp = "";
        String[] arrayStringhe = new String[numeroRighe];
        int j = 0;

        for (int i = 0; i < array.length; i++) {
            if (array[i] != '/') {
                temp += String.valueOf(array[i]);
                if (i == array.length - 1) {
                    arrayStringhe[j] = temp;
                }
            } else {
                arrayStringhe[j] = temp;
                temp = "";
                j++;
            }
        }
        for (int x = 0; x < arrayStringhe.length; x++) {
            if (gamestate == MammagotchiCostanti.STATO_GIOCO_MENU_INIZIALE || gamestate == MammagotchiCostanti.STATO_GIOCO_MENU || gamestate == MammagotchiCostanti.STATO_GIOCO_MORRA) {
                if (indexMenuSelected == x) {
                    this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, true);
                    y_partenza += 15;
                } else {
                    this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, false);
                    y_partenza += 15;
                }
            } else {
                this.scriviPiccoliCentroSchermo(arrayStringhe[x], y_partenza, false);
                y_partenza += 15;
            }
        }
    }


    /**
     * Piccolo motore di scrittura per gli sprites dei caratteri del font 2.
     *
     * @param s : parametro di tipo String, semplicemente contiene la stringa da scrivere.
     * @param y : parametro di tipo int, la coordinata y dove verra' stampato il testo.
     * @param evidenziato : parametro di tipo boolean che definisce se una stringa è selezionata
     *                      o no.
     */
    private void scriviPiccoliCentroSchermo(String s, int y, boolean evidenziato) {
        // Draws through a new Graphics from getGraphics on the same off-screen buffer, so the text
        // lands in the frame controllaStatoGioco is building.
        Graphics g = this.getGraphics();
        Image imgFont = null;
        // The length is taken before the lower-casing below; s must not be null.
        int lunghezzaStringa = s.length();
        // This starting x is replaced by the centred value computed after the width pass.
        int x_partenzaPorzione = 50; //50 a caso....poi lo sistemo
        s = s.toLowerCase();
        char[] arrayCaratteri = new char[lunghezzaStringa];
        s.getChars(0, lunghezzaStringa, arrayCaratteri, 0);

        // Highlighted rows use the second glyph strip; both strips are read with the same source
        // coordinates below.
        if (evidenziato) {
            imgFont = img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT_SELECTED];
        } else {
            imgFont = img_mammagotchi[MammagotchiCostanti.INDICE_IMG_SMALL_FONT];
        }

        // The first pass sums glyph widths: table slots 0 to 25 for a to z, 26 to 35 for 0 to 9,
        // then symbols, with 51 for space. A character outside the table, such as '#', adds
        // nothing and is also skipped when drawing. Example: "menu" is 14 + 10 + 9 + 11 = 44.
        int larghezzaTotaleStringa = 0;
        for (int j = 0; j < arrayCaratteri.length; j++) {
            switch (arrayCaratteri[j]) {
                case 'a':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[0];
                    break;
                case 'b':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[1];
                    break;
                case 'c':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[2];
                    break;
                case 'd':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[3];
                    break;
                case 'e':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[4];
                    break;
                case 'f':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[5];
                    break;
                case 'g':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[6];
                    break;
                case 'h':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[7];
                    break;
                case 'i':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[8];
                    break;
                case 'j':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[9];
                    break;
                case 'k':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[10];
                    break;
                case 'l':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[11];
                    break;
                case 'm':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[12];
                    break;
                case 'n':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[13];
                    break;
                case 'o':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[14];
                    break;
                case 'p':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[15];
                    break;
                case 'q':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[16];
                    break;
                case 'r':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[17];
                    break;
                case 's':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[18];
                    break;
                case 't':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[19];
                    break;
                case 'u':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[20];
                    break;
                case 'v':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[21];
                    break;
                case 'w':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[22];
                    break;
                case 'x':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[23];
                    break;
                case 'y':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[24];
                    break;
                case 'z':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[25];
                    break;
                case '0':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[26];
                    break;
                case '1':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[27];
                    break;
                case '2':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[28];
                    break;
                case '3':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[29];
                    break;
                case '4':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[30];
                    break;
                case '5':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[31];
                    break;
                case '6':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[32];
                    break;
                case '7':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[33];
                    break;
                case '8':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[34];
                    break;
                case '9':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[35];
                    break;
                case '@':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[36];
                    break;
                case '!':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[37];
                    break;
                case '.':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[38];
                    break;
                case ',':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[39];
                    break;
                case '?':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[40];
                    break;
                case '%':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[41];
                    break;
                case '&':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[43];
                    break;
                case '=':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[44];
                    break;
                case '-':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[45];
                    break;
                case '_':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[46];
                    break;
                case '$':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[42];
                    break;
                case ':':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[47];
                    break;
                case ';':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[48];
                    break;
                case '<':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[49];
                    break;
                case '>':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[50];
                    break;
                case ' ':
                    larghezzaTotaleStringa += arrayLarghezzeFontSmall[51];
                    break;
                default:
                    break;

            }
        }

        // Centres by half the total width: on a 176-pixel canvas "menu" starts at 88 - 22 = 66.
        x_partenzaPorzione = (this.getWidth() / 2) - (larghezzaTotaleStringa / 2);

        int y_suSchermo = y;
        // The second pass cuts each glyph from the strip and advances x by the same width used for
        // centring; "menu" starting at 66 puts its letters at 66, 80, 90 and 99.
        for (int i = 0; i < arrayCaratteri.length; i++) {

            switch (arrayCaratteri[i]) {
                case 'a':
                    // Letters sit on the strip's top row at source y 0, most of them 9 pixels
                    // high; j and q take 11.
                    g.drawRegion(imgFont, 2, 0, arrayLarghezzeFontSmall[0], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[0];
                    break;
                case 'b':
                    g.drawRegion(imgFont, 13, 0, arrayLarghezzeFontSmall[1], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[1];
                    break;
                case 'c':
                    g.drawRegion(imgFont, 23, 0, arrayLarghezzeFontSmall[2], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[2];
                    break;
                case 'd':
                    g.drawRegion(imgFont, 33, 0, arrayLarghezzeFontSmall[3], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[3];
                    break;
                case 'e':
                    g.drawRegion(imgFont, 43, 0, arrayLarghezzeFontSmall[4], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[4];
                    break;
                case 'f':
                    g.drawRegion(imgFont, 53, 0, arrayLarghezzeFontSmall[5], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[5];
                    break;
                case 'g':
                    g.drawRegion(imgFont, 63, 0, arrayLarghezzeFontSmall[6], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[6];
                    break;
                case 'h':
                    g.drawRegion(imgFont, 75, 0, arrayLarghezzeFontSmall[7], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[7];
                    break;
                case 'i':
                    g.drawRegion(imgFont, 87, 0, arrayLarghezzeFontSmall[8], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[8];
                    break;
                case 'j':
                    g.drawRegion(imgFont, 96, 0, arrayLarghezzeFontSmall[9], 11, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[9];
                    break;
                case 'k':
                    g.drawRegion(imgFont, 108, 0, arrayLarghezzeFontSmall[10], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[10];
                    break;
                case 'l':
                    g.drawRegion(imgFont, 120, 0, arrayLarghezzeFontSmall[11], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[11];
                    break;
                case 'm':
                    g.drawRegion(imgFont, 130, 0, arrayLarghezzeFontSmall[12], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[12];
                    break;
                case 'n':
                    g.drawRegion(imgFont, 145, 0, arrayLarghezzeFontSmall[13], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[13];
                    break;
                case 'o':
                    g.drawRegion(imgFont, 155, 0, arrayLarghezzeFontSmall[14], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[14];
                    break;
                case 'p':
                    g.drawRegion(imgFont, 166, 0, arrayLarghezzeFontSmall[15], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[15];
                    break;
                case 'q':
                    g.drawRegion(imgFont, 176, 0, arrayLarghezzeFontSmall[16], 11, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[16];
                    break;
                case 'r':
                    g.drawRegion(imgFont, 186, 0, arrayLarghezzeFontSmall[17], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[17];
                    break;
                case 's':
                    g.drawRegion(imgFont, 197, 0, arrayLarghezzeFontSmall[18], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[18];
                    break;
                case 't':
                    g.drawRegion(imgFont, 206, 0, arrayLarghezzeFontSmall[19], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[19];
                    break;
                case 'u':
                    g.drawRegion(imgFont, 217, 0, arrayLarghezzeFontSmall[20], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[20];
                    break;
                case 'v':
                    g.drawRegion(imgFont, 228, 0, arrayLarghezzeFontSmall[21], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[21];
                    break;
                case 'w':
                    g.drawRegion(imgFont, 239, 0, arrayLarghezzeFontSmall[22], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[22];
                    break;
                case 'x':
                    g.drawRegion(imgFont, 254, 0, arrayLarghezzeFontSmall[23], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[23];
                    break;
                case 'y':
                    g.drawRegion(imgFont, 265, 0, arrayLarghezzeFontSmall[24], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[24];
                    break;
                case 'z':
                    g.drawRegion(imgFont, 276, 0, arrayLarghezzeFontSmall[25], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[25];
                    break;
                case '0':
                    // Digits and symbols come from a second row, mostly at source y 10; 7 and @
                    // start at 11 and _ at 12.
                    g.drawRegion(imgFont, 1, 10, arrayLarghezzeFontSmall[26], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[26];
                    break;
                case '1':
                    g.drawRegion(imgFont, 13, 10, arrayLarghezzeFontSmall[27], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[27];
                    break;
                case '2':
                    g.drawRegion(imgFont, 25, 10, arrayLarghezzeFontSmall[28], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[28];
                    break;
                case '3':
                    g.drawRegion(imgFont, 36, 10, arrayLarghezzeFontSmall[29], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[29];
                    break;
                case '4':
                    g.drawRegion(imgFont, 47, 10, arrayLarghezzeFontSmall[30], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[30];
                    break;
                case '5':
                    g.drawRegion(imgFont, 59, 10, arrayLarghezzeFontSmall[31], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[31];
                    break;
                case '6':
                    g.drawRegion(imgFont, 71, 10, arrayLarghezzeFontSmall[32], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[32];
                    break;
                case '7':
                    g.drawRegion(imgFont, 84, 11, arrayLarghezzeFontSmall[33], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[33];
                    break;
                case '8':
                    g.drawRegion(imgFont, 95, 10, arrayLarghezzeFontSmall[34], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[34];
                    break;
                case '9':
                    g.drawRegion(imgFont, 106, 10, arrayLarghezzeFontSmall[35], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[35];
                    break;
                case '@':
                    g.drawRegion(imgFont, 117, 11, arrayLarghezzeFontSmall[36], 10, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[36];
                    break;
                case '!':
                    g.drawRegion(imgFont, 132, 10, arrayLarghezzeFontSmall[37], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[37];
                    break;
                case '.':
                    g.drawRegion(imgFont, 141, 10, arrayLarghezzeFontSmall[38], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[38];
                    break;
                case ',':
                    g.drawRegion(imgFont, 150, 10, arrayLarghezzeFontSmall[39], 10, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[39];
                    break;
                case '?':
                    g.drawRegion(imgFont, 157, 10, arrayLarghezzeFontSmall[40], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[40];
                    break;
                case '%':
                    g.drawRegion(imgFont, 166, 10, arrayLarghezzeFontSmall[41], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[41];
                    break;
                case '&':
                    // '&' uses width slot 43 and '$' slot 42, the same slots the width pass uses
                    // for them, so centring stays consistent.
                    g.drawRegion(imgFont, 188, 10, arrayLarghezzeFontSmall[43], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[43];
                    break;
                case '=':
                    g.drawRegion(imgFont, 204, 10, arrayLarghezzeFontSmall[44], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[44];
                    break;
                case '-':
                    g.drawRegion(imgFont, 214, 10, arrayLarghezzeFontSmall[45], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[45];
                    break;
                case '_':
                    g.drawRegion(imgFont, 223, 12, arrayLarghezzeFontSmall[46], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[46];
                    break;
                case '$':
                    // '$' is cut 11 pixels tall and drawn one pixel higher than the other glyphs.
                    g.drawRegion(imgFont, 176, 10, arrayLarghezzeFontSmall[42], 11, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo - 1, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[42];
                    break;
                case ':':
                    g.drawRegion(imgFont, 233, 10, arrayLarghezzeFontSmall[47], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[47];
                    break;
                case ';':
                    g.drawRegion(imgFont, 241, 10, arrayLarghezzeFontSmall[48], 10, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[48];
                    break;
                case '<':
                    g.drawRegion(imgFont, 250, 10, arrayLarghezzeFontSmall[49], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[49];
                    break;
                case '>':
                    g.drawRegion(imgFont, 259, 10, arrayLarghezzeFontSmall[50], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[50];
                    break;
                case ' ':
                    //non dovrebbe essere una porzione di immagine, cosi evita ad andare avanti..
                    g.drawRegion(imgFont, 269, 10, arrayLarghezzeFontSmall[51], 9, Sprite.TRANS_NONE, x_partenzaPorzione, y_suSchermo, Graphics.TOP | Graphics.LEFT);
                    x_partenzaPorzione += arrayLarghezzeFontSmall[51];
                    break;
                default:
                    break;
            }
        }
    }
}
