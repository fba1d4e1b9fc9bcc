/*
 * Checks Spriter and the classes built on it, on objects made directly after one host start in
 * @BeforeClass. Each test sets a position or frame, makes one call, and compares the resulting
 * pixels or coordinates with fixed numbers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of Spriter and the classes built on it: Recorte, Bala and Enemy. */
public class SpritesTest {

    @BeforeClass
    public static void host() {
        Host.start();
    }

    private static void assertAt(int x, int y, Spriter s) {
        assertEquals(x, s.getX());
        assertEquals(y, s.getY());
    }

    @Test
    public void framesPastTheImageWidthWrapToItsLowerHalf() {
        // With 9 by 8 frames on the font image, frame 389 reads from pixel (389, 0), while frame
        // 400 wraps to (10, 4).
        Spriter s = new Spriter(9, 8);
        s.addFrame("/fuente/fuente8pix.png");
        s.selFrame(389);
        assertEquals(389, s.getPixelX());
        assertEquals(0, s.getPixelY());
        s.selFrame(400);
        assertEquals(10, s.getPixelX());
        assertEquals(4, s.getPixelY());
    }

    @Test
    public void collisionNeedsOverlapNotJustTouching() {
        // Two 10 by 10 sprites that meet edge to edge at x 10 do not collide; at x 9 they overlap
        // by one pixel and do. The same holds on y at -10 and -9, checked from the other sprite.
        Spriter a = new Spriter(10, 10);
        Spriter b = new Spriter(10, 10);
        b.setX(10);
        assertFalse(a.colision(b));
        b.setX(9);
        assertTrue(a.colision(b));
        b.setY(-10);
        assertFalse(a.colision(b));
        b.setY(-9);
        assertTrue(b.colision(a));
    }

    @Test
    public void glyphsStartAfterTheWidthsBeforeThem() {
        Recorte r = new Recorte();
        // Write returns the advance width: 'C' is 9 wide, with its glyph at x 17 after the widths
        // before it, and '!' in the history font is 5 wide at 260. 'a' gets the space's 8 at 351.
        assertEquals(9, r.Write('C', 5, 6, r.drawLetra, Recorte.letter, Recorte.FONT_WIDTHS));
        assertEquals(17, r.drawLetra.getPixelX());
        assertAt(5, 6, r.drawLetra);
        assertEquals(5, r.Write('!', 0, 0, r.drawLetra2, Recorte.letter, Recorte.HISTORY_FONT_WIDTHS));
        assertEquals(260, r.drawLetra2.getPixelX());
        // A character missing from the table, a lowercase letter say, is drawn as a space.
        assertEquals(8, r.Write('a', 0, 0, r.drawLetra, Recorte.letter, Recorte.FONT_WIDTHS));
        assertEquals(351, r.drawLetra.getPixelX());
    }

    @Test
    public void bulletsFollowTheirPaths() {
        // Each row gives amo and then x and y after one mover from (0, 0): 1 moves right 6, 2
        // moves left 6, and 3 and 4 move up and to the left.
        int[][] steps = {{1, 6, 0}, {2, -6, 0}, {3, -1, -2}, {4, -2, -2}};
        for (int i = 0; i < steps.length; i++) {
            Bala b = new Bala(6, 6);
            b.setAmo(steps[i][0]);
            b.mover();
            assertAt(steps[i][1], steps[i][2], b);
        }
        // The bomb's curve, from xinicio 0: shallow, then steeper, and steepest at exactly 30.
        int[][] curve = {{29, 33, 2}, {31, 34, 3}, {30, 32, 4}, {50, 52, 4}};
        for (int i = 0; i < curve.length; i++) {
            Bala b = new Bala(7, 6);
            b.setAmo(5);
            b.setX(curve[i][0]);
            b.mover();
            assertAt(curve[i][1], curve[i][2], b);
        }
    }

    private static Enemy enemy(int type, int x, int y) {
        // Enemy is built with fixed sizes and bounds, and init takes the starting y once the
        // position is set.
        Enemy e = new Enemy(40, 21, 176, 176, 0);
        e.setType(type);
        e.setX(x);
        e.setY(y);
        e.init(y);
        return e;
    }

    @Test
    public void smallPlanesChaseThePlayerAboveTheBottomLimit() {
        // Type 1 moves 3 left per call and steps y by 2 toward the given target at x 80, but not
        // at x 100. It stays at y 127 even with the target at 170.
        Enemy e = enemy(1, 100, 50);
        e.mover(120);
        assertAt(97, 50, e);
        e = enemy(1, 80, 50);
        e.mover(120);
        assertAt(77, 52, e);
        e.mover(0);
        assertAt(74, 50, e);
        e = enemy(1, 80, 127);
        e.mover(170);
        assertAt(77, 127, e);
    }

    @Test
    public void bossesBounceOffTheEdges() {
        // Type 3 at y 0 steps down to 1 and sets movim to 2; at y 156 it steps up to 155 and sets
        // movim to 1.
        Enemy e = enemy(3, 100, 0);
        e.mover(0);
        assertAt(100, 1, e);
        assertEquals(2, e.movim);
        e = enemy(3, 100, 156);
        e.mover(0);
        assertAt(100, 155, e);
        assertEquals(1, e.movim);
    }

    @Test
    public void theThirdBossHoldsThenDivesLeftAndComesBack() {
        // Type 4 with especial 1 stays put; with especial 2 it moves 12 left. At x 2 it moves
        // right to 4 and especial resets to 0.
        Enemy e = enemy(4, 100, 50);
        e.setEspecial(1);
        e.mover(50);
        assertAt(100, 50, e);
        e.setEspecial(2);
        e.mover(50);
        assertAt(88, 50, e);
        e.setX(2);
        e.mover(50);
        assertAt(4, 50, e);
        assertEquals(0, e.getEspecial());
    }

    @Test
    public void squadronPlanesTurnAtTheLeftThirdAndPastTheRightEdge() {
        // Type 5 at x 50 moves 1 right; at x 177, past 176, it moves 1 left and 1 down.
        Enemy e = enemy(5, 50, 50);
        e.mover(50);
        assertAt(51, 50, e);
        e = enemy(5, 177, 50);
        e.mover(50);
        assertAt(176, 51, e);
    }
}
