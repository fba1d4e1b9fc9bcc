/*
 * Keeps a five-entry high-score table in memory and in the RMS record store "recBaron", and draws
 * it as a Canvas. leer loads the table from the store's first record, and actualizarRecord inserts
 * a score into the descending table. guardarRegistro replaces the store with one record holding
 * five UTF name and int score pairs. The constructor runs a read and then a rewrite, so the
 * default table is saved when no store exists yet.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class Records extends Canvas {

    final static String BD = "recBaron";
    String nombre,  dato;
    int puntos,  id,  indice;
    char inicial;
    /**
     * Shared by leer and guardarRegistro, each of which opens it afresh.
     */
    RecordStore rs = null;
    String[] arNombres = {"Javi", "Alex", "Manuel", "Alberto", "Jordi"};
    /**
     * Kept in descending order, parallel to arNombres; index 4 holds the lowest score.
     */
    int[] arPuntos = {3000, 2000, 1500, 800, 500};
    static int maxRec = 5;

    public Records() {
        actualizarRecord("", 0);
    }

    public void actualizarRecord(String nomb, int punt) {

        //leer records
        leer();
        //insertar si es mejor puntuación que el último
        if (punt > arPuntos[4]) {
            // Shifts lower entries down one place and drops the last. Example: with 3000, 2000,
            // 1500, 800, 500, a score of 1000 first beats index 3, so 800 moves to 4, 500 is
            // dropped and 1000 goes in at 3. A score equal to an entry lands below it, and setting
            // i to 10 ends the search after the first insert.
            for (int i = 0; i <= 4; i++) {
                if (punt > arPuntos[i]) {
                    for (int j = 4; j > i; j--) {
                        arPuntos[j] = arPuntos[j - 1];
                        arNombres[j] = arNombres[j - 1];
                    }
                    arPuntos[i] = punt;
                    arNombres[i] = nomb;
                    i = 10;
                }
            }
        }
        //insertar registros en orden
        guardarRegistro();
    }

    //devuelve true si es record
    public boolean poneRecord(int punt) {
        // The comparison is strictly greater, so tying the fifth score does not qualify.
        return (punt > arPuntos[4]);
    }

    //LEER EL TOP 5
    void leer() {

        boolean nuevo = false;
        try {
            // Opened without creating it, so a missing store leaves the default table in place.
            rs = RecordStore.openRecordStore(BD, false);
        } //Si el record store no existe, se sabe que no hay puntuaciones todavía
        catch (RecordStoreNotFoundException e) {
            nuevo = true;
        } catch (RecordStoreException e) {
        }
        if (!nuevo) {
            //Si no es nuevo, se leen las cinco puntuaciones guardadas en el primer registro
            byte[] bais = new byte[1000];
            try {
                // The buffer is wrapped before getRecord fills it; the stream reads that same
                // array, so it sees the copied bytes. A record longer than 1000 bytes makes
                // getRecord throw, and the table then stays as it was.
                ByteArrayInputStream recordInput = new ByteArrayInputStream(bais);
                DataInputStream inputStream = new DataInputStream(recordInput);


                // Record ID 1 is the only record, because guardarRegistro recreates the store
                // before adding it.
                rs.getRecord(1, bais, 0);
                for (int i = 0; i <= 4; i++) {
                    arNombres[i] = inputStream.readUTF();
                    arPuntos[i] = inputStream.readInt();
                }
                recordInput.reset();
                recordInput.close();
                inputStream.close();

            } catch (Exception ex) {
            }

            try {
                rs.closeRecordStore();
            } catch (RecordStoreException e) {
            }
        }
    }

    public void verRegistro(RecordStore rstore, int i) {
        try {
            byte b[] = rstore.getRecord(i);
            ByteArrayInputStream reader = new ByteArrayInputStream(b);
            DataInputStream d = new DataInputStream(reader);
            try {
                nombre = d.readUTF();//nombre
                puntos = d.readInt(); //puntos
                System.out.println("->" + nombre + Integer.toString(i));
            } catch (EOFException e) {
            } catch (IOException e) {
            }
        } catch (RecordStoreException rse) {
        }
    }

    public void guardarRegistro() {
        try {
            // Deleting the whole store makes the next addRecord get ID 1, which leer reads. A
            // failure, such as no store yet, is ignored.
            RecordStore.deleteRecordStore(BD);
        } catch (Exception ex) {
        }
        try {
            rs = RecordStore.openRecordStore(BD, true);

            ByteArrayOutputStream recordOutput =
                    new ByteArrayOutputStream(1000);

            DataOutputStream outputStream = new DataOutputStream(recordOutput);

            for (int i = 0; i <= 4; i++) {
                outputStream.writeUTF(arNombres[i]);
                outputStream.writeInt(arPuntos[i]);

            }
            outputStream.flush();

            byte[] b = recordOutput.toByteArray();

            rs.addRecord(b, 0, b.length);

            recordOutput.close();
            outputStream.close();
            rs.closeRecordStore();
        } catch (Exception rse) {
        }
    }

    public void paint(Graphics g) {
        // Rows start at y 30 and step down 20 pixels, numbered from 1, with names at x 10 and
        // scores at x 120.
        int y = 30, i, n = 1;
        g.setColor(80, 94, 117);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(150, 150, 150);
        g.drawString("RECORDS ", 10, 10, Graphics.TOP | Graphics.LEFT);

        g.setColor(180, 169, 154);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        for (i = 0; i <= 4; i++) {
            g.drawString(n + " " + arNombres[i], 10, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(Integer.toString(arPuntos[i]), 120, y, Graphics.TOP | Graphics.LEFT);
            y += 20;
            n += 1;
        }
    }
}
