/*
 * MIDlet that owns the Display and moves the player between screens: a logo, the start canvas, the
 * game canvas running on its own thread, a record-name form, the ranking, help, story and credits.
 * commandAction routes each command by comparing command objects, so two commands with the same
 * label can act differently. estoy marks whether a game is running, soni gates music, and screen
 * holds the current game until its result is handled.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class baron extends MIDlet implements CommandListener {

    private Command exitCommand,  jugar,  sonido,  ranking,  selec,  ayuda,  volver, regreso,  seguir,  rankear, historia,  credi;
    public Display display;
    public CanvasInicio scInicio;
    private SSCanvas screen;
    private CanvasLogo clogo;
    private Records rank;
    private CanvasHistoria his;
    Musica mus;
    /**
     * Music is started only while this is true; Soni toggles it and stops playback when it turns
     * false.
     */
    public boolean soni;
    TextField nuevo;
    Form rec;
    /**
     * Holds 1 on the menus and 2 from Juega until formRecord; commandAction lets volver act only
     * at 1.
     */
    public int estoy;
    public Recorte fuent;
    private Creditos cred;
    public Image imgFondo;

    public baron() {
        display = Display.getDisplay(this);
        jugar = new Command("PLAY", Command.OK, 1);
        ranking = new Command("RANKING", Command.OK, 2);
        historia = new Command("THE STORY", Command.OK, 2);
        exitCommand = new Command("SALIR", Command.EXIT, 1);
        selec = new Command("SELECT", Command.ITEM, 1);
        ayuda = new Command("HELP", Command.HELP, 1);
        volver = new Command("BACK", Command.OK, 1);
        regreso = new Command("BACK", Command.OK, 1);
        seguir = new Command("GO", Command.OK, 1);
        rankear = new Command("GO", Command.OK, 1);
        credi = new Command("CREDITS", Command.OK, 1);
        imgFondo = null;
        soni = true;
        estoy = 1;
        mus = new Musica();
        clogo = new CanvasLogo(this);
        rank = new Records();
        fuent = new Recorte();
    }

    /**
     * Shows the logo, then paso2, then a CanvasInicio built with 0. Empieza later replaces it with
     * one built with 1 that carries the menu commands. A resume after pauseApp keeps the current
     * screen.
     */
    public void startApp() throws MIDletStateChangeException {        
        if (scInicio != null)
            return;
        display.setCurrent(clogo);
        clogo.delayed(2000);
        clogo.paso2();
        clogo.delayed(2000);
        scInicio = new CanvasInicio(this, 0);
        display.setCurrent(scInicio);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        mus.parar();
        System.gc();
        notifyDestroyed();
    }

    public void Empieza(boolean activo) {
        soni = activo;
        if (soni)
            mus.playMidi("/sonido/baron.mid");
        // Each call builds a fresh start canvas with the menu commands and this listener,
        // replacing the one from startApp.
        scInicio = new CanvasInicio(this, 1);
        scInicio.addCommand(exitCommand);
        scInicio.addCommand(jugar);
        scInicio.addCommand(historia);
        scInicio.addCommand(ranking);
        scInicio.addCommand(ayuda);
        scInicio.addCommand(credi);
        scInicio.setCommandListener(this);
        display.setCurrent(scInicio);
    }

    public void formRecord() {
        estoy = 1;
        // Needs screen to hold the finished game, because its score decides between the name form
        // and a direct return to the menu.
        if (rank.poneRecord(screen.daMarcador())) {
            rec = new Form("RECORD");
            StringItem si = new StringItem("", "CONGRATULATIONS!!!          ");
            StringItem si2 = new StringItem("", "POINTS: " + screen.daMarcador());

            // The name is limited to 8 characters of any text.
            nuevo = new TextField("PUT YOUR NAME: ", "", 8, TextField.ANY);

            rec.append(nuevo);
            rec.append(si);
            rec.append(si2);
            // rankear on this form leads to the rankear branch of commandAction, which saves the
            // name and score.
            rec.addCommand(rankear);
            rec.setCommandListener(this);
            display.setCurrent(rec);
        } else {
            // Releases the finished game, so anything that reads screen needs a new Juega first.
            screen = null;
            scInicio.pant = 1;
            scInicio.cargaImagen();
            if (soni)
                mus.playMidi("/sonido/baron.mid");
            display.setCurrent(scInicio);
        }
    }

    public void Ranking() {
        // Adding a command already on the canvas has no effect, so repeated visits do not
        // duplicate the commands.
        rank.addCommand(exitCommand);
        rank.addCommand(regreso);
        rank.setCommandListener(this);
        display.setCurrent(rank);
    }

    public void Juega() {
        imgFondo =null;
        // Each game gets a new canvas, started on its own thread before the Display shows it.
        screen = new SSCanvas(this);
        Thread tnuevo = new Thread(screen);
        tnuevo.start();

        estoy = 2;
        display.setCurrent(screen);
    }

    public void Continua() {
        // Reuses the same canvas after subeNivel and starts another thread on it.
        screen.subeNivel();
        Thread tnuevo = new Thread(screen);
        tnuevo.start();
        display.setCurrent(screen);
    }

    public void Sal() {
        destroyApp(false);
        notifyDestroyed();
    }

    public void Soni() {
        soni = !soni;
        if (!soni) {
            mus.parar();
        } else {
            mus.playMidi("/sonido/baron.mid");
        }
    }

    public void Ayu() {
        Form TheAyu = new Form("HELP");
        String Con = "TPara elegir cualquier opción pulsa disparo (5 o select).\n Durante el juego con las flechas mueves el barón en todas direcciones, y con disparo lanzas un proyectil(máximo de 3 en pantalla).\n Para lanzar una bomba a los enemigos que haya debajo del barón usa la #.\n Para dejar el juego en pausa pulsa *, si quieres volver al juego pulsa de nuevo * y si quieres salir al menú principal del juego, pulsa 0.\n En el transcurso del juego irán apareciendo Bonus que podrás coger, y diversos enemigos, tu objetivo es completar cada fase.\n ¡La victoria es tuya Barón!";
        TheAyu.append("To choose an option press fire (5 or select).\n To move use the arrows(2,4,6,8)\n During the game, use the arrows to move the plane in all directions(1,2,3,4,6,7,8,9) and fire to shot(max.3 in screen).\n To throw a bomb to the enemies under you press #\n To pause press *, if you want to return to the game press * again or 0 to exit to the main menu\n You ca get different Bonus during the game.\n The Victory is yours Baron!!!!. Good luck.");
        TheAyu.addCommand(volver);
        TheAyu.setCommandListener(this);
        display.setCurrent(TheAyu);
    }

    public void History(int escen) {
        his = new CanvasHistoria(this, escen);
        his.addCommand(volver);
        his.setCommandListener(this);
        display.setCurrent(his);
    }

    public void Credit() {
        cred = new Creditos(this);
        cred.addCommand(volver);
        cred.setCommandListener(this);
        display.setCurrent(cred);
    }

    public void ini() {
        display.setCurrent(scInicio);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == jugar) {
            scInicio.pant = 2;
            Juega();
        } else if (c == ranking || c == rankear) {
            if (c == rankear) {
                // Reads the typed name and the score before screen is cleared just below; the name
                // is at most 8 characters and may be empty.
                rank.actualizarRecord(nuevo.getString(), screen.daMarcador());
                screen = null;
                scInicio.pant = 1;
                scInicio.cargaImagen();
                if (soni)
                    mus.playMidi("/sonido/baron.mid");
            }
            Ranking();
        }
        // These separate ifs follow the first chain, but each command object matches at most one
        // test, so only one branch runs.
        if (c == regreso) {
            display.setCurrent(scInicio);
        }
        // volver from help, story or credits returns to the start canvas only while estoy is 1;
        // after Juega and until formRecord it does nothing.
        if (c == volver && estoy == 1) {
            scInicio.cargaImagen();
            display.setCurrent(scInicio);
        }
        if (c == historia) {

            History(0);
        }
        if (c == credi) {

            Credit();
        }
        if (c == ayuda) {
            Ayu();
        }
        if (c == exitCommand) {
            Sal();
        }
    }
}
