import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CanvasLogo extends Canvas { 
	//variables
	baron jefe; //baron con el cual podremos interactuar para cargar la siguiente imagen
		public CanvasLogo(baron b) {
			//podemos recibir los datos que queremos inicialmente pintar
			jefe=b; //almacenamos el baron
			this.setFullScreenMode(true);
			//tiene que ser logo/paso1
			try{
				jefe.imgFondo=Image.createImage("/logo/paso1_176_176_8bits.png");
			   } catch (IOException e) {
			   // mostramos descripcion en caso de fallo
			   System.err.println("No puedo cargar la imagen "+e.toString());
			   }
		}
	
	/**
	 * Replaces the shared jefe.imgFondo; if loading fails, the previous image stays.
	 */
	public void paso2() {
		//tiene que ser logo/paso2
		try{
			jefe.imgFondo=Image.createImage("/logo/paso2_176_176_8bits.png");
		   } catch (IOException e) {
		   // mostramos descripcion en caso de fallo
		   System.err.println("No puedo cargar la imagen "+e.toString());
		   }
		//necesitamos repintar de nuevo //refrescar
		this.repaint();
    }
	/**
	 * Pauses the calling thread for pTime ms. An exception ends the pause early and is only printed.
	 */
	public void delayed(int pTime)
	{
		//retrasar segundos 1 segundo por cada 1000 ms
		try {
			// en espera durante pTime milisegundos
			Thread.sleep(pTime);
		} catch(Exception e) {
			System.out.println("EX delay: " + e);
		}
	}
	public void paint(Graphics g){
		//limpiamos todo el Canvas con azul medio
		g.setColor(80,113,155);
		g.fillRect(0, 0, getWidth(), getHeight());
		//dibujamos la imagen
		g.drawImage(jefe.imgFondo,0,0,Graphics.TOP|Graphics.LEFT);
	}
}
