/*
 * Plays the game's audio through the MIDP media API: WAV effects and MIDI music from JAR
 * resources, single tones, and a looping tone sequence built in code. Each kind of sound keeps its
 * own Player field, and parar stops and closes whichever of the three exist. Every method catches
 * its own exceptions, so a missing resource or an unsupported format never reaches the caller.
 * Some failures are printed and others are dropped silently.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;

public class Musica {

    /**
     * Player for the latest WAV effect; playWav closes it before creating the next one.
     */
    Player pWav;
    Player pMid;
    /**
     * Tone-device player started by playSecuencia; it is closed before it is replaced, and by
     * parar.
     */
    Player pSec;

    public void playWav(String ruta) {

        try {
            // ruta is resolved from this class, so it must be an absolute path inside the JAR,
            // such as "/sonido/baron.mid". Any failure, including a missing resource, is only
            // printed. The previous effect's player is closed first.
            if (pWav != null)
                pWav.close();
            pWav = Manager.createPlayer(this.getClass().getResourceAsStream(ruta), "audio/x-wav");
            pWav.start();
        } catch (Exception e) {
            System.out.println("error sonido " + e);
        }
    }

    public void playMidi(String ruta) {
        try {
            // Follows the same resource rule as playWav but uses the MIDI content type; the new
            // player starts at once.
            pMid = Manager.createPlayer(this.getClass().getResourceAsStream(ruta), "audio/midi");
            pMid.start();
        } catch (Exception e) {
            System.out.println("error sonido " + e);
        }
    }

    /**
     * Values 1 to 4 play G, E, D and C above middle C for 20, 90, 10 and 300 ms. Any other value
     * plays nothing, and any exception from playTone is ignored.
     */
    public void playNota(int nota) {
        // ToneControl.C4 is MIDI note 60, so the offsets give D 62, E 64, F 65 and G 67.
        final byte n1 = ToneControl.C4;
        final byte n2 = n1 + 2;
        final byte n3 = n1 + 4;
        final byte n4 = n1 + 5;
        final byte n5 = n1 + 7;
        try {
            if (nota == 1) {
                Manager.playTone(n5, 20, 35);//sol
            }
            if (nota == 2) {
                Manager.playTone(n3, 90, 130);//mi
            }
            if (nota == 3) {
                Manager.playTone(n2, 10, 40);//re
            }
            if (nota == 4) {
                Manager.playTone(n1, 300, 230);//do
            }
        } catch (Exception e) {
        }
    }

    public void parar() {
        try {
            if (pMid != null) {
                pMid.stop();
                pMid.close();
            }
            if (pWav != null) {
                pWav.stop();
                pWav.close();
            }
            if (pSec != null) {
                pSec.stop();
                pSec.close();
            }
        } catch (Exception e) {
        }
    }

    public void playSecuencia() {
        // The tempo byte is beats per minute divided by four, so 30 means 120 beats per minute.
        final int TEMPO = 30;
        // At the default resolution of 64 units per whole note, 8 is an eighth note, 16 a quarter
        // and 32 a half.
        final int CORCHEA = 8;
        final int NEGRA = 16;
        final int BLANCA = 32;
        final byte n1 = ToneControl.C4;
        final byte n2 = n1 + 2;
        final byte n3 = n1 + 4;
        final byte n4 = n1 + 5;
        final byte n5 = n1 + 7;
        final int siempre = -1;
        // Each sequence starts with VERSION 1 and a TEMPO pair, then note-duration pairs. Notes
        // between BLOCK_START n and BLOCK_END n are only stored, and they sound each time a later
        // PLAY_BLOCK n names that block. Here block 0 plays, then block 1, then block 0 again.
        byte[] s = {
            ToneControl.VERSION, 1, ToneControl.TEMPO, TEMPO,
            ToneControl.BLOCK_START, 0,
            n1, CORCHEA, n4, CORCHEA, n4, CORCHEA,
            n1, CORCHEA, n4, CORCHEA, n4, CORCHEA,
            n1, CORCHEA, n4, CORCHEA,
            ToneControl.BLOCK_END, 0,
            ToneControl.BLOCK_START, 1,
            n1, CORCHEA, n3, CORCHEA, n3, CORCHEA,
            n1, CORCHEA, n3, CORCHEA, n3, CORCHEA,
            n1, CORCHEA, n3, CORCHEA,
            ToneControl.BLOCK_END, 1,
            ToneControl.PLAY_BLOCK, 0, ToneControl.PLAY_BLOCK, 1, ToneControl.PLAY_BLOCK, 0
        };
        byte secuencia1[] = {
            ToneControl.VERSION, 1, ToneControl.TEMPO, TEMPO,
            ToneControl.BLOCK_START, 0,
            n1, CORCHEA, n3, CORCHEA, n4, CORCHEA, n5, BLANCA,
            n1, CORCHEA, n3, CORCHEA, n4, CORCHEA, n5, BLANCA,
            ToneControl.BLOCK_END, 0,
            ToneControl.BLOCK_START, 1,
            n1, CORCHEA, n3, CORCHEA, n4, CORCHEA, n5, NEGRA,
            n3, NEGRA, n1, NEGRA, n3, NEGRA, n2, BLANCA,
            ToneControl.BLOCK_END, 1,
            ToneControl.BLOCK_START, 2,
            n3, CORCHEA, n3, CORCHEA, n2, CORCHEA, n1, BLANCA,
            n3, NEGRA, n5, NEGRA, n5, CORCHEA, n4, BLANCA,
            ToneControl.BLOCK_END, 2,
            ToneControl.BLOCK_START, 3,
            n3, CORCHEA, n4, CORCHEA, n5, NEGRA, n3, NEGRA,
            n1, NEGRA, n2, NEGRA, n1, BLANCA,
            ToneControl.BLOCK_END, 3,
            ToneControl.PLAY_BLOCK, 0, ToneControl.PLAY_BLOCK, 1,
            ToneControl.PLAY_BLOCK, 2, ToneControl.PLAY_BLOCK, 3
        };
        // Each SILENCIO pair plays a rest for its duration.
        final int SILENCIO = ToneControl.SILENCE;
        // Notes outside any block play in place, so this sequence plays block 0, eight loose notes
        // and rests, block 0 again, and five closing notes.
        byte secuencia2[] = {
            ToneControl.VERSION, 1, ToneControl.TEMPO, TEMPO,
            ToneControl.BLOCK_START, 0,
            n3, CORCHEA, n2, CORCHEA, n1, CORCHEA, n3, CORCHEA,
            n3, CORCHEA, n3, CORCHEA, n3, CORCHEA, SILENCIO, CORCHEA,
            ToneControl.BLOCK_END, 0,
            ToneControl.PLAY_BLOCK, 0,
            n2, CORCHEA, n2, CORCHEA, n2, CORCHEA, SILENCIO, CORCHEA,
            n3, CORCHEA, n5, CORCHEA, n5, CORCHEA, SILENCIO, CORCHEA,
            ToneControl.PLAY_BLOCK, 0,
            n2, CORCHEA, n2, CORCHEA, n3, CORCHEA, n2, CORCHEA, n1, CORCHEA
        };

        try {
            // Closing the previous sequence player first keeps this object to one looping sequence
            // at a time.
            if (pSec != null)
                pSec.close();
            Player player = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
            pSec = player;

            // The ToneControl can be fetched only after realize, and setSequence must run before
            // the player is prefetched, which start would do, so this order is required.
            player.realize();

            // Get the ToneControl object for the player
            final ToneControl mytc = (ToneControl)
                    player.getControl("ToneControl");

            // Loops the sequence until parar or the next playSecuencia closes the player.
            player.setLoopCount(siempre);

            // Give the sequence to the tone player.
            mytc.setSequence(secuencia1);

            // Play the sound.
            player.start();

        } catch (IOException e) {
        } catch (MediaException e) {
        }
    }
}
