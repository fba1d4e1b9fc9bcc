/*
 * Tests SSCanvas rules without waiting on its thread. mission builds a canvas through iniciar, and
 * each test then runs one cycle at a time with doScroll, plus computePlayer where kill counts
 * matter, reading and writing private fields through Host. All canvases share the one baron from
 * @BeforeClass. Helpers put a bullet, bonus or shot on the plane before the cycle, so that each
 * rule shows in a single step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SSCanvas's rules, one game cycle at a time: each test calls doScroll and computePlayer as the
 * game's thread does, at a cycle on which nothing spawns at random.
 */
public class SSCanvasTest {

    private static baron b;

    @BeforeClass
    public static void host() {
        b = Host.start();
    }

    /** A canvas set up as the game reaches mission n: each iniciar builds on the one before. */
    private static SSCanvas mission(int n) {
        SSCanvas g = new SSCanvas(b);
        for (int i = 1; i <= n; i++)
            g.iniciar(i);
        // Per the class comment, ciclo 1 is a cycle with no random spawns, so the tests see only
        // what they placed.
        Host.set(g, "ciclo", new Integer(1));
        return g;
    }

    private static int value(SSCanvas g, String field) {
        return Host.getInt(g, field);
    }

    private static Spriter plane(SSCanvas g) {
        return (Spriter) Host.get(g, "miSprite");
    }

    private static Bala[] shots(SSCanvas g) {
        return (Bala[]) Host.get(g, "tiroBaron");
    }

    private static void fire(SSCanvas g) {
        // keyPressed is called on the canvas directly, outside the host's queue, so the next
        // doScroll sees FIRE at once.
        g.keyPressed(g.getKeyCode(Canvas.FIRE));
        g.doScroll();
    }

    /** An enemy bullet on the plane, and the cycle that finds it. */
    private static void hit(SSCanvas g) {
        Host.bulletOnPlane(g);
        g.doScroll();
    }

    /**
     * As tested: tipo 1 sets shield to 1, 2 clears enemies and barco, 3 adds one bomb up to nine,
     * and 4 adds one to vidas.
     */
    private static void bonus(SSCanvas g, int tipo) {
        Bonus bony = (Bonus) Host.get(g, "bony");
        bony.setTipo(tipo);
        Host.place(bony, plane(g).getX(), plane(g).getY());
        g.doScroll();
    }

    @Test
    public void atMostThreeShotsAndTheShieldAddsTwoBesideEach() {
        SSCanvas g = mission(1);
        for (int i = 0; i < 4; i++)
            fire(g);
        assertEquals(3, Host.active(shots(g)));
        g = mission(1);
        Host.set(g, "shield", new Integer(1));
        fire(g);
        assertEquals(3, Host.active(shots(g)));
        assertEquals(plane(g).getY() - 10, shots(g)[3].getY());
    }

    @Test
    public void bombsAreCountedAndOnlyBombsSinkTheShip() {
        SSCanvas g = mission(2);
        g.keyPressed(Canvas.KEY_POUND);
        g.doScroll();
        assertEquals(2, value(g, "bombas"));
        // The bomb takes slot 9 with amo 5. With bombas at 0, the pound key adds nothing, so only
        // that first bomb stays active.
        Bala bomb = shots(g)[9];
        assertTrue(bomb.isActive());
        assertEquals(5, bomb.getAmo());
        Host.set(g, "bombas", new Integer(0));
        g.keyPressed(Canvas.KEY_POUND);
        g.doScroll();
        assertEquals(1, Host.active(shots(g)));

        // A plain shot from slot 0 leaves barco afloat; the bomb sinks it and marcador goes from 0
        // to 20.
        Spriter ship = (Spriter) Host.get(g, "barco");
        Host.place(ship, 100, 100);
        Host.place(shots(g)[0], 110, 110);
        g.doScroll();
        assertTrue(ship.isActive());
        Host.place(bomb, 110, 110);
        g.doScroll();
        assertFalse(ship.isActive());
        assertEquals(20, g.daMarcador());
    }

    @Test
    public void theShieldTakesOneHitInsteadOfALife() {
        SSCanvas g = mission(1);
        bonus(g, 1);
        assertEquals(1, value(g, "shield"));
        // The shield widens the plane from 40 to 43. A hit uses up the shield instead of vidas and
        // restores the width of 40.
        assertEquals(43, plane(g).getWidth());
        hit(g);
        assertEquals(0, value(g, "shield"));
        assertEquals(3, value(g, "vidas"));
        assertEquals(40, plane(g).getWidth());
    }

    @Test
    public void bonusesClearTheScreenAddBombsUpToNineAndALife() {
        SSCanvas g = mission(2);
        Enemy[] enemies = (Enemy[]) Host.get(g, "enemies");
        Host.place(enemies[1], 150, 10);
        Host.place(enemies[2], 150, 40);
        Spriter ship = (Spriter) Host.get(g, "barco");
        Host.place(ship, 100, 130);
        // Bonus 2 clears both placed enemies and barco for 40 points; bonus 3 then makes bombas 4
        // and adds 5, giving 45.
        bonus(g, 2);
        assertEquals(0, Host.active(enemies));
        assertFalse(ship.isActive());
        assertEquals(40, g.daMarcador());
        bonus(g, 3);
        assertEquals(4, value(g, "bombas"));
        assertEquals(45, g.daMarcador());
        Host.set(g, "bombas", new Integer(9));
        // Already at 9, bombas stays at 9.
        bonus(g, 3);
        assertEquals(9, value(g, "bombas"));
        bonus(g, 4);
        assertEquals(4, value(g, "vidas"));
    }

    @Test
    public void aHitCostsALifeThenThirtyCyclesOfGrace() {
        SSCanvas g = mission(1);
        hit(g);
        // The first hit costs vidas 3 to 2 and sets shield to 2, so a second hit in the same
        // stretch costs nothing. At ciclo 31, thirty cycles later, vidas drops again, to 1.
        assertEquals(2, value(g, "vidas"));
        assertEquals(2, value(g, "shield"));
        hit(g);
        assertEquals(2, value(g, "vidas"));
        Host.set(g, "ciclo", new Integer(31));
        g.doScroll();
        assertEquals(1, value(g, "vidas"));
    }

    @Test
    public void killsEndMissionOneAndBossesEndTheirs() {
        SSCanvas g = mission(1);
        // 40 kills leave mission 1 running; 41 ends it.
        Host.set(g, "muertos", new Integer(40));
        g.computePlayer();
        assertFalse(g.esFin());
        Host.set(g, "muertos", new Integer(41));
        g.computePlayer();
        assertTrue(g.esFin());

        g = mission(3);
        Host.set(g, "muertos", new Integer(46));
        g.computePlayer();
        g.doScroll();
        Enemy boss = (Enemy) Host.get(g, "eneFinal");
        assertTrue(boss.isActive());
        // One shot takes the mission 3 boss from vida 40 to 39. Then, with vida 0, bonus 2 kills
        // it and adds 3 × 100 = 300, and the mission ends.
        Host.place(shots(g)[0], boss.getX(), boss.getY());
        g.doScroll();
        assertEquals(39, boss.vida);
        assertFalse(g.esFin());
        boss.vida = 0;
        int before = g.daMarcador();
        bonus(g, 2);
        assertEquals(before + 300, g.daMarcador());
        assertTrue(g.esFin());
    }

    @Test
    public void theSquadronSurvivesRammingAndFiveDownEndMissionFour() {
        SSCanvas g = mission(4);
        // 48 kills in mission 4 bring on five squadron planes. A shot leaves squadron[0] at vida
        // 9, and ramming squadron[2] costs a life without destroying it.
        Host.set(g, "muertos", new Integer(48));
        g.computePlayer();
        g.doScroll();
        Enemy[] squadron = (Enemy[]) Host.get(g, "enemies");
        assertEquals(5, Host.active(squadron));
        Host.place(shots(g)[0], squadron[0].getX(), squadron[0].getY());
        g.doScroll();
        assertEquals(9, squadron[0].vida);
        Host.place(squadron[2], plane(g).getX(), plane(g).getY());
        g.doScroll();
        assertEquals(2, value(g, "vidas"));
        assertTrue(squadron[2].isActive());
        // Each plane with vida 0 goes down to one shot, and only after all five are down does
        // esFin turn true.
        for (int i = 0; i < 5; i++) {
            squadron[i].vida = 0;
            Host.place(shots(g)[0], squadron[i].getX(), squadron[i].getY());
            g.doScroll();
            assertFalse(squadron[i].isActive());
        }
        assertTrue(g.esFin());
    }
}
