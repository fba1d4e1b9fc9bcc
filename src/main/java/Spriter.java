/*
 * Shows one rectangular region of a loaded image at a screen position by clipping. cx and cy pick
 * the region's top-left corner in the image, width and height give its size, and x and y say where
 * it appears. draw shifts the origin so that the region lands on x, y. The class also offers a
 * rectangle overlap test and an on/off flag.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Spriter {

    public int state;  //Estado del recorte
    private int cx = 0;  //Desplazamiento del recorte en la imagen X
    private int cy = 0;     //Desplazamiento del recorte en la imagen Y
    private int width;
    private int height;
    private Image sprites;
    private int x, y; //Posición en pantalla
    private boolean active;

    public Spriter(int width, int height) {
        this.width = width; //Ancho del recorte en la imagen
        this.height = height;//Alto del recorte en la imagen
        this.active = false; //Activo o no en el canvas
        this.state = 0;//Estado del recorte
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * getW and getH read the loaded image, so they throw a NullPointerException if addFrame failed
     * or was never called.
     */
    int getW() {
        return sprites.getWidth();
    }

    int getH() {
        return sprites.getHeight();
    }

    public void on() {
        active = true;
    }

    public void off() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * An offset past the image width wraps once onto the lower half: with a 200 pixel wide image,
     * 230 gives cx 30 and cy half the image height.
     */
    public void selFrame(int col) {
        cx = col;
        if (cx >= getW()) {
            cx -= getW();
            cy = getH() / 2;
        } else {
            cy = 0;
        }
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPixelY(int cy) {
        this.cy = cy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPixelX() {
        return cx;
    }

    public int getPixelY() {
        return cy;
    }

    public void addFrame(String frame) {
        try {
            sprites = Image.createImage(frame);
        } catch (IOException e) {
            System.err.println("Can`t load the image " + frame + ": ");
        }
    }

    boolean colision(Spriter sp) {
        int w1 = this.getWidth(), h1 = this.getHeight();
        int w2 = sp.getWidth(), h2 = sp.getHeight();
        int x1 = this.getX(), y1 = this.getY();
        int x2 = sp.getX(), y2 = sp.getY();

        // The comparisons are strict, so rectangles that only share an edge do not collide.
        if (x1 + w1 > x2 && y1 + h1 > y2 && x2 + w2 > x1 && y2 + h2 > y1) {
            return true;
        }

        return false;
    }

    public void draw(Graphics g) {

        // After translating by -cx, -cy, the image drawn at x, y has its pixel cx, cy at screen x,
        // y. The clip, given in translated coordinates, covers exactly width by height pixels
        // there, and the last translate restores the origin.
        g.translate(-cx, -cy);
        g.setClip(this.getX() + cx, this.getY() + cy, width, height);
        g.drawImage(sprites, this.getX(), this.getY(), Graphics.TOP | Graphics.LEFT);
        g.translate(cx, cy);
    }
}
