import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts baron in MicroEmulator's headless host and works its screens as a player
 * would, with keys and soft-key commands that go through the host's event queue.
 */
class Host {

    /** Starts a fresh baron (with a fresh in-memory RMS) and waits until its first screen is set. */
    static baron start() {
        Headless.main(new String[] {"--appclassloader", "system", "baron"});
        settle();
        return (baron) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts baron and answers YES to SOUND?, which opens the main menu. */
    static baron menu() {
        baron b = start();
        press(Canvas.FIRE);
        return b;
    }

    /** From the main menu, FIRE on PLAY: the first mission's canvas, its thread running. */
    static SSCanvas play() {
        menu();
        press(Canvas.FIRE);
        return (SSCanvas) current();
    }

    /** Pauses a running game with * and waits out the cycle in flight. */
    static void pause() {
        key(Canvas.KEY_STAR);
        sleep(150);
    }

    static void place(Spriter s, int x, int y) {
        s.setX(x);
        s.setY(y);
        s.on();
    }

    /** Puts an enemy bullet on the game's plane, for its next cycle to find. */
    static void bulletOnPlane(SSCanvas g) {
        Spriter plane = (Spriter) get(g, "miSprite");
        Bala bullet = ((Bala[]) get(g, "balin"))[0];
        bullet.setAmo(2);
        place(bullet, plane.getX() + 10, plane.getY() + 5);
    }

    static int active(Spriter[] sprites) {
        int n = 0;
        for (int i = 0; i < sprites.length; i++)
            if (sprites[i].isActive())
                n++;
        return n;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits until every event queued so far (keys, setCurrent) has been handled, if baron runs. */
    static void settle() {
        if (MIDletBridge.getMIDletAccess() == null)
            return;
        final boolean[] done = {false};
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** Presses and releases a game action (Canvas.FIRE, Canvas.UP...) on the current canvas. */
    static void press(int gameAction) {
        key(((Canvas) current()).getKeyCode(gameAction));
    }

    /** Presses a key, holds it for a tenth of a second as a finger does, and releases it. */
    static void key(int keyCode) {
        display().keyPressed(keyCode);
        settle();
        sleep(100);
        display().keyReleased(keyCode);
        settle();
    }

    /** Picks the soft-key command with this label on the current screen. */
    static void command(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                display().commandAction(c, current());
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + current());
    }

    /** The labels of the current screen's commands, sorted and joined by commas. */
    static String labels() {
        Vector commands = display().getCurrentUI().getCommandsUI();
        String[] labels = new String[commands.size()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = ((CommandUI) commands.elementAt(i)).getCommand().getLabel();
        java.util.Arrays.sort(labels);
        return String.join(",", labels);
    }

    /** Waits up to five seconds for the screen to become an instance of type. */
    static Displayable await(Class type) {
        for (int i = 0; i < 500 && !type.isInstance(current()); i++) {
            sleep(10);
            settle();
        }
        return current();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads a field, private ones included, from the object's class or a superclass. */
    static Object get(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static int getInt(Object o, String name) {
        return ((Integer) get(o, name)).intValue();
    }

    static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Object o, String name) {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new AssertionError("no field " + name);
    }
}
