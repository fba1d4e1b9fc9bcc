/*
 * Checks the hi-score rules on the RMS store of one host started in @BeforeClass, so each new
 * Records reads whatever earlier calls saved. poneRecord tells whether a score beats the fifth
 * entry; actualizarRecord inserts below equal scores and drops the last entry. For example, 501
 * qualifies against a fifth score of 500, but 500 does not.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The hi-score table's rules, on the RMS store of a freshly started host. */
public class RecordsTest {

    @BeforeClass
    public static void host() {
        Host.start();
    }

    private static void assertTable(String names, String points, Records r) {
        assertEquals(names, String.join(",", r.arNombres));
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < r.arPuntos.length; i++)
            s.append(i == 0 ? "" : ",").append(r.arPuntos[i]);
        assertEquals(points, s.toString());
    }

    @Test
    public void aScoreGoesBelowItsEqualsAndOnlyBeatingTheFifthCounts() {
        Records r = new Records();
        assertFalse(r.poneRecord(500));
        assertTrue(r.poneRecord(501));
        r.actualizarRecord("ACE", 1500);
        assertTable("Javi,Alex,Manuel,ACE,Alberto", "3000,2000,1500,1500,800", r);
        r.actualizarRecord("TOP", 9000);
        assertTable("TOP,Javi,Alex,Manuel,ACE", "9000,3000,2000,1500,1500", r);
        assertFalse(r.poneRecord(1500));
        // LOW only ties the fifth score of 1500, and the table read back from the store is
        // unchanged.
        r.actualizarRecord("LOW", 1500);
        assertTable("TOP,Javi,Alex,Manuel,ACE", "9000,3000,2000,1500,1500", new Records());
    }
}
