import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Creditos extends Canvas {
	// pantalla de creditos del juego, una pagina por credito
	//Constantes de menu
	String[] credits = new String[] {
	  "PROGRAMMER:","PRODUCER:","DESIGNER:", "CREATIVE:","MUSIC BY","TESTING:","PRODUCED BY",""
	};
	/**
	 * Paired with credits by index, so both arrays must keep the same length.
	 */
	String[] nombre = new String[] {
	  "LUIS ROMERO","ANA TORRES","CARLOS RUIZ", "MARTA SOLER","DIEGO NAVARRO","ELENA CASTRO","DEMO STUDIO","ENJOY THE GAME",
	};
	
	baron jefe;
	/**
	 * The layout uses a fixed 176 by 176 area, whatever the screen size.
	 */
	int pagina,ANCHO,LARGO,color;

	public Creditos(baron j){
		jefe=j; //baron con todos los metodos y datos
		pagina=0;
		color=0;
		ANCHO=176;
		LARGO=176;
		this.setFullScreenMode(true);
		//pantalla de la imagen
		try{
			jefe.imgFondo=Image.createImage("/logo/paso2_176_176_8bits.png");
		   } catch (Exception e) {
		   // mostramos descripcion en caso de fallo
		   System.err.println("No puedo cargar la imagen "+e.toString());
		}
	}
	
	/**
	 * Clears the highlight without repainting, so the arrow stays lit until the next paint.
	 */
	public void keyReleased(int keyCode) {
		//al levantar las flechas del teclado
		color=0;
	}
	
	public void keyPressed(int keyCode) {
		// dependiendo de la tecla pulsada damos una acción
		switch (getGameAction(keyCode)) {
		case UP: 
			//nos movemos hacia arriba al mostrar credito previo
			color=1;
			if(pagina==0) pagina=credits.length-1;
			else pagina--;
			this.repaint();
			break;
		case DOWN: 
			//nos movemos hacia abajo
			color=2;
			if(pagina==credits.length-1) pagina=0;
			else pagina++;
			this.repaint();
			break;
		case FIRE: 
			//cuando seleccionemos volver saldremos en principio a la primera pantalla de presentación
			//tendremos que recargar la imagen de la caratula
			jefe.scInicio.cargaImagen();
			jefe.ini(); //reinicio por si queremos salir y luego volver a empezar
			break;
		}
	}
	
    /* Empezamos a renderizar, limpiar pantalla */
	public void paint(Graphics g) {
		g.setColor(34,23,240);
		//empezamos en el 0 0
		g.fillRect(0, 0, ANCHO, LARGO);
		g.drawImage(jefe.imgFondo,0,0,Graphics.TOP|Graphics.LEFT); //limpiamos y pintamos la imagen
		if (color==1)
			g.setColor(25,230,25);
		else
			g.setColor(255,255,255);
		g.drawLine(ANCHO/2+5,20,ANCHO/2,2);
		g.drawLine(ANCHO/2-5,20,ANCHO/2,2);
		if (color==2)
			g.setColor(25,230,25);
		else
			g.setColor(255,255,255);
		g.drawLine(ANCHO/2+5,LARGO-20,ANCHO/2,LARGO-2);
		g.drawLine(ANCHO/2-5,LARGO-20,ANCHO/2,LARGO-2);
		
		//dibujar string centrado
		jefe.fuent.drawString(credits[pagina],ANCHO/2-(credits[pagina].length())*4,60,g,0);
		jefe.fuent.drawString(nombre[pagina],ANCHO/2-(nombre[pagina].length())*4,80,g,0);
	}

}
