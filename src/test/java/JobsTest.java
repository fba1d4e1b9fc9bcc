/*
 * Drives baron from end to end through Host, one test per job, each starting a fresh MIDlet and
 * reaching its screen with key presses or soft-key commands. Assertions read the current
 * Displayable and private fields through reflection. Tests that rewrite game fields first stop the
 * game's thread with Host.pause, then either resume it with the star key or run single cycles
 * themselves through doScroll and computePlayer. Host.settle after each event means the host's
 * event queue has been handled before the next check runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test for each job of shared/jobs.md, run through baron in MicroEmulator's headless host. */
public class JobsTest {

    /**
     * The sound question and the main menu are both CanvasInicio, told apart only by pant: 0 for
     * the question, as job1 shows, and 1 for the menu. The cast alone does not prove the menu is
     * showing.
     */
    private static void assertMenu() {
        CanvasInicio menu = (CanvasInicio) Host.current();
        assertEquals(1, menu.pant);
    }

    @Test
    public void job1StartShowsTheLogoThenAsksForSound() {
        // Host.start returns only once the first screen is set, so at least 4000 ms of elapsed
        // time shows that the logo ran before the question appeared.
        long t0 = System.currentTimeMillis();
        Host.start();
        assertTrue("the logo's two steps last about 4 s", System.currentTimeMillis() - t0 >= 4000);
        CanvasInicio s = (CanvasInicio) Host.current();
        assertEquals(0, s.pant);
        // YES is selected from the start, which is why the single FIRE in Host.menu answers yes.
        assertEquals("YES", s.opc[s.indice]);
    }

    @Test
    public void job2YesOpensTheMenuWithSoundAndItsCommands() throws Exception {
        baron b = Host.menu();
        assertMenu();
        assertTrue(b.soni);
        // Host.labels sorts the labels, so this string does not depend on the order in which the
        // screen added its commands.
        assertEquals("CREDITS,HELP,PLAY,RANKING,SALIR,THE STORY", Host.labels());
        // The host pauses the MIDlet (the window is minimised) and resumes it: the menu stays.
        Object menu = Host.current();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Host.settle();
        // assertSame checks for the same instance, not just the same type, so resuming must not
        // build a new menu.
        assertSame(menu, Host.current());
    }

    @Test
    public void job2NoOpensTheMenuSilently() {
        baron b = Host.start();
        // RIGHT moves the selection off YES, and FIRE then answers with the other option.
        Host.press(Canvas.RIGHT);
        Host.press(Canvas.FIRE);
        assertMenu();
        assertFalse(b.soni);
    }

    @Test
    public void job3MenuArrowsWrapAndFireRunsTheOptionShown() {
        Host.menu();
        CanvasInicio m = (CanvasInicio) Host.current();
        // Selection wraps in both directions: UP from PLAY gives EXIT, and RIGHT from EXIT comes
        // back to PLAY.
        Host.press(Canvas.UP);
        assertEquals("EXIT", m.opc[m.indice]);
        Host.press(Canvas.RIGHT);
        assertEquals("PLAY", m.opc[m.indice]);
        Host.press(Canvas.LEFT);
        Host.press(Canvas.DOWN);
        assertEquals("PLAY", m.opc[m.indice]);
        // Starting from PLAY, four DOWN presses reach HI-SCORES, so that option sits four places
        // after PLAY.
        for (int i = 0; i < 4; i++)
            Host.press(Canvas.DOWN);
        assertEquals("HI-SCORES", m.opc[m.indice]);
        Host.press(Canvas.FIRE);
        assertTrue(Host.current() instanceof Records);
    }

    @Test
    public void job4PlayMovesFiresBombsAndMeetsEnemies() {
        SSCanvas g = Host.play();
        assertEquals(1, Host.getInt(g, "nivel"));
        assertEquals(3, Host.getInt(g, "vidas"));
        assertEquals(3, Host.getInt(g, "bombas"));
        Spriter plane = (Spriter) Host.get(g, "miSprite");
        int x = plane.getX();
        // RIGHT is held for 300 ms rather than Host.key's 100 ms, which gives the running thread
        // several cycles in which to move the plane.
        Host.display().keyPressed(g.getKeyCode(Canvas.RIGHT));
        Host.sleep(300);
        Host.display().keyReleased(g.getKeyCode(Canvas.RIGHT));
        Host.settle();
        assertTrue(plane.getX() > x);
        Host.press(Canvas.FIRE);
        Host.sleep(100);
        // The shot appears in tiroBaron only after a cycle of the game's thread, hence the sleep.
        assertTrue(Host.active((Spriter[]) Host.get(g, "tiroBaron")) > 0);
        // The pound key drops a bomb, and bombas goes from 3 to 2.
        Host.key(Canvas.KEY_POUND);
        Host.sleep(100);
        assertEquals(2, Host.getInt(g, "bombas"));
        // Enemies appear over time, so this polls up to 100 times at 50 ms each, about 5 s.
        for (int i = 0; i < 100 && Host.active((Spriter[]) Host.get(g, "enemies")) == 0; i++)
            Host.sleep(50);
        assertTrue(Host.active((Spriter[]) Host.get(g, "enemies")) > 0);
    }

    /** Kills end mission 1; its story page leads to mission 2, whose boss adds nivel*100. */
    @Test
    public void job5MissionEndsAndTheBossAddsItsBonus() {
        SSCanvas g = Host.play();
        // 41 is the first count that ends mission 1; SSCanvasTest shows that 40 does not.
        Host.set(g, "muertos", new Integer(41));
        CanvasHistoria page = (CanvasHistoria) Host.await(CanvasHistoria.class);
        assertEquals(1, page.fase);
        Host.press(Canvas.FIRE);
        // FIRE on the story page brings back the same SSCanvas instance, now at nivel 2, instead
        // of a new canvas.
        assertSame(g, Host.current());
        assertEquals(2, Host.getInt(g, "nivel"));

        Host.pause();
        // With the thread paused, ciclo 1 is a cycle with no random spawns, and with every enemy
        // switched off nothing else can add to marcador.
        Host.set(g, "ciclo", new Integer(1));
        Enemy[] enemies = (Enemy[]) Host.get(g, "enemies");
        for (int i = 0; i < enemies.length; i++)
            enemies[i].off();
        Host.set(g, "marcador", new Integer(1500));
        // 46 kills, followed by computePlayer and doScroll, brings the boss eneFinal on screen.
        Host.set(g, "muertos", new Integer(46));
        g.computePlayer();
        g.doScroll();
        Enemy boss = (Enemy) Host.get(g, "eneFinal");
        assertTrue(boss.isActive());
        // With vida 1, the shot placed on the boss kills it. At nivel 2 the bonus is 2 × 100 =
        // 200, and since marcador rises by exactly 200 in this cycle, nothing else in it scores.
        boss.vida = 1;
        Bala shot = ((Bala[]) Host.get(g, "tiroBaron"))[0];
        Host.place(shot, boss.getX(), boss.getY());
        int before = g.daMarcador();
        g.doScroll();
        assertEquals(before + 200, g.daMarcador());
        // await polls because the story page may become current only after later events are
        // handled.
        page = (CanvasHistoria) Host.await(CanvasHistoria.class);
        assertEquals(2, page.fase);
    }

    @Test
    public void job6StarPausesAndResumesAndZeroQuits() {
        SSCanvas g = Host.play();
        Host.pause();
        // While paused, ciclo must not change over 200 ms; a second star press resumes the game,
        // and then ciclo grows.
        int ciclo = Host.getInt(g, "ciclo");
        Host.sleep(200);
        assertEquals(ciclo, Host.getInt(g, "ciclo"));
        Host.key(Canvas.KEY_STAR);
        Host.sleep(200);
        assertTrue(Host.getInt(g, "ciclo") > ciclo);
        Host.pause();
        // The 0 key quits to the menu, here from the paused game.
        Host.key(Canvas.KEY_NUM0);
        assertMenu();
    }

    @Test
    public void job7LastLifeLostShowsGameOverAndFireLeaves() {
        SSCanvas g = Host.play();
        Host.pause();
        // With vidas 0 and shield 0 there is nothing to absorb the bullet. Resuming with star lets
        // the thread's next cycle find it and set theend.
        Host.set(g, "vidas", new Integer(0));
        Host.set(g, "shield", new Integer(0));
        Host.bulletOnPlane(g);
        Host.key(Canvas.KEY_STAR);
        Host.sleep(200);
        assertTrue((Boolean) Host.get(g, "theend"));
        Host.press(Canvas.FIRE);
        assertMenu();
    }

    /** The fifth mission's story page leads to the record, which is stored and shown. */
    @Test
    public void job8ARecordScoreIsNamedStoredAndShown() {
        SSCanvas g = Host.play();
        Host.pause();
        Host.set(g, "nivel", new Integer(5));
        // 1234 beats 500, the fifth score of the first-run table, so the RECORD form follows the
        // fifth story page.
        Host.set(g, "marcador", new Integer(1234));
        Host.set(g, "fin", Boolean.TRUE);
        CanvasHistoria page = (CanvasHistoria) Host.await(CanvasHistoria.class);
        assertEquals(5, page.fase);
        Host.press(Canvas.FIRE);
        Form form = (Form) Host.await(Form.class);
        assertEquals("RECORD", form.getTitle());
        ((baron) MIDletBridge.getCurrentMIDlet()).nuevo.setString("ACE");
        Host.command("GO");
        Records shown = (Records) Host.current();
        // The first-run points are 3000, 2000, 1500, 800 and 500, so 1234 goes at index 3. 800
        // moves down to index 4, and 500 drops out.
        assertEquals("ACE", shown.arNombres[3]);
        assertEquals(1234, shown.arPuntos[3]);
        // A new Records reads the RMS store, which shows the entry was saved and not only shown.
        Records stored = new Records();
        assertEquals("ACE", stored.arNombres[3]);
        assertEquals(800, stored.arPuntos[4]);
    }

    @Test
    public void job9HiScoresShowTheFirstRunTableAndBackReturns() {
        Host.menu();
        Host.command("RANKING");
        Records r = (Records) Host.current();
        // The host starts with a fresh in-memory RMS, so the first-run table is expected here.
        assertEquals("Javi,Alex,Manuel,Alberto,Jordi", String.join(",", r.arNombres));
        assertEquals(500, r.arPuntos[4]);
        Host.command("BACK");
        assertMenu();
    }

    @Test
    public void job10SoundOnOffFromTheMenu() throws Exception {
        baron b = Host.menu();
        // The option after PLAY is the sound toggle: each FIRE on it flips soni, and the menu
        // stays current.
        Host.press(Canvas.DOWN);
        Host.press(Canvas.FIRE);
        assertFalse(b.soni);
        Host.press(Canvas.FIRE);
        assertTrue(b.soni);
        assertMenu();
        // No effect is shipped, so this player plays nothing, but the host lists it until it is
        // closed: a sound effect closes the one before it.
        Field f = MIDletBridge.class.getDeclaredField("players");
        f.setAccessible(true);
        // MIDletBridge's private static players list is read by reflection, and its size must not
        // grow after the second playWav.
        List open = (List) f.get(null);
        b.mus.playWav("/sonido/disparo.wav");
        int n = open.size();
        b.mus.playWav("/sonido/disparo.wav");
        assertEquals(n, open.size());
    }

    @Test
    public void job11HelpFormAndBack() {
        Host.menu();
        Host.command("HELP");
        assertEquals("HELP", ((Form) Host.current()).getTitle());
        Host.command("BACK");
        assertMenu();
    }

    @Test
    public void job12StoryScrollsOneStepAPressWithinItsLength() {
        Host.menu();
        Host.command("THE STORY");
        CanvasHistoria h = (CanvasHistoria) Host.current();
        assertEquals(0, h.fase);
        int start = h.y;
        Host.press(Canvas.DOWN);
        Host.sleep(100);
        // Each DOWN moves y up by 60, and UP moves it back by the same 60.
        assertEquals(start - 60, h.y);
        Host.press(Canvas.UP);
        Host.sleep(100);
        assertEquals(start, h.y);
        // Twelve DOWN presses run past the end. The check places the last line, 10 pixels per line
        // below y, beyond the image's height but no more than one 60-pixel step past it, so
        // scrolling stops there.
        for (int i = 0; i < 12; i++)
            Host.press(Canvas.DOWN);
        int lastLine = h.y + (h.total - 1) * 10;
        assertTrue(lastLine > h.img.getHeight() && lastLine <= h.img.getHeight() + 60);
        Host.press(Canvas.FIRE);
        assertMenu();
    }

    @Test
    public void job13CreditsPageAndWrap() {
        Host.menu();
        Host.command("CREDITS");
        Creditos c = (Creditos) Host.current();
        Host.press(Canvas.DOWN);
        // DOWN moves from page 0 to page 1; two UP presses then pass page 0 and wrap to the last
        // page.
        assertEquals(1, c.pagina);
        Host.press(Canvas.UP);
        Host.press(Canvas.UP);
        assertEquals(c.credits.length - 1, c.pagina);
        Host.press(Canvas.FIRE);
        assertMenu();
    }

    @Test
    public void job14SalirEndsTheMidlet() {
        Host.menu();
        Host.command("SALIR");
        // SALIR destroys the MIDlet, after which getMIDletAccess is null, and Host.settle returns
        // at once.
        assertNull(MIDletBridge.getMIDletAccess());
    }
}
