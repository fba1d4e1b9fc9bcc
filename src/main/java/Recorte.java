/*
 * Draws text with bitmap fonts, where each character's glyph is a strip of a font image found by
 * summing the widths of the characters listed before it in letter. Write positions a Spriter on
 * that glyph and returns its width, and drawString advances by that width after each character.
 * Two fonts share the same character list but use different width tables.
 */
import javax.microedition.lcdui.Graphics;

public class Recorte {

    public static final int[] FONT_WIDTHS = {9, 8, 9, 9, 9, 8, 9, 10, 7, 8, 9, 8, 12, 10, 10, 9, 8, 9, 9, 7, 9, 9, 9, 13, 10, 9, 7, 7, 7, 5, 5, 5, 5, 7, 8, 7, 8, 7, 7, 8, 7, 7, 8, 8, 7, 7, 7, 5, 5};
    public static final int[] HISTORY_FONT_WIDTHS = {6, 5, 6, 5, 5, 4, 6, 5, 4, 5, 6, 4, 6, 5, 5, 7, 5, 7, 5, 6, 6, 5, 6, 6, 6, 6, 6, 5, 5, 4, 4, 4, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 5, 5, 5, 5
    };
    /**
     * Parallel to both width tables: a character's index selects its width, and the widths before
     * it give its offset.
     */
    public static final char[] letter = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'Ñ', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '<', '>', ',', ';', '.', ':', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', ' ', '-', '¿', '?', '¡', '!'};
    Spriter drawLetra = null;
    Spriter drawLetra2;

    public Recorte() {
        //Selección de la fuente:
        drawLetra = new Spriter(9, 8);
        drawLetra.addFrame("/fuente/fuente8pix.png");
        drawLetra2 = new Spriter(6, 5);//escena historia
        drawLetra2.addFrame("/fuente/Fuente5pixelsnegro.png");
    }

    public int Write(char c, int x, int y, Spriter spr, char[] wChar, int[] wInt) {

        // Example: for 'C' in the main font the loop adds 9 and 8, so the glyph starts 17 pixels
        // in and is 9 wide.
        int cox = 0, i = 0;
        spr.setX(x);
        spr.setY(y);
        //Busca el desplazamiento en x de la letra c. 
        for (i = 0; i < wChar.length && c != wChar[i]; i++) {
            cox += wInt[i];
        }

        //Sale del for(i) en el caso de:
        if (i >= wChar.length) {
            //El caracter es desconocido: se dibuja un espacio.
            System.out.println("Carácter no encontrado: " + c);
            // Space is in the table, so this recursion ends after one step.
            return Write(' ', x, y, spr, wChar, wInt);
        }

        //Selecciona el caracter
        spr.setWidth(wInt[i]);
        spr.setHeight(spr.getH());
        // selFrame moves any offset past the image width onto the image's lower half.
        spr.selFrame(cox);
        return wInt[i];
    }

    public void drawString(String cadena, int xi, int yi, Graphics g, int tipo) {
        int i = 0, px = 0;
        char[] cadC = cadena.toCharArray();

        // Type 0 uses the main font and type 1 the story font; any other type draws nothing.
        switch (tipo) {
            case 0:
                for (i = 0; i < cadC.length; i++) {
                    px += Write(cadC[i], xi + px, yi, drawLetra, letter, FONT_WIDTHS);
                    drawLetra.draw(g);
                }
                break;
            case 1:
                for (i = 0; i < cadC.length; i++) {
                    px += Write(cadC[i], xi + px, yi, drawLetra2, letter, HISTORY_FONT_WIDTHS);
                    drawLetra2.draw(g);
                }
                break;
        }
    }
}
