import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one option at a time. pant 0 asks about sound, 1 is the main menu, 2 is set after PLAY and
 * 3 shows LOADING.
 */
class CanvasInicio extends Canvas { 
	//Constantes de menu  podran ser en ingles
	String[] opcSon = new String[] {
	    "YES","NO",
	};
	String[] opcJue = new String[] {
	    "PLAY","SOUND ON-OFF","HELP","THE STORY","HI-SCORES","CREDITS","EXIT"
	};
	//Variables
	int indice; //indice para elegir los caracteres de la lista
	int tam; //tamaño del menu
	int pant; //pantalla a mostrar
	int color; //comprueba cual de las flechas del menu debe ponerse verde
				//0 = ninguna es verde 
				//1 = la de arriba
				//2 = la de abajo
	String[] opc; //opciones del menú
	baron jefe; //baron para poder coger parametros
				
	public CanvasInicio(baron b,int p) { 
		this.setFullScreenMode(true); //full screen
		pant=p;
		if(pant==0) opc=opcSon;
		else  opc=opcJue;
		jefe=b;
		indice=0;
		// tam is the last valid index, used to wrap at both ends.
		tam=opc.length-1; //como empezamos en 0 , ese valor es el anterior al tamaño que necesitamos
		color=0;
		//pantalla de la imagen
		cargaImagen();//Llamamos a la función. Tiene que ser pública ya que se
						//llama desde el baron
	}
	public void cargaImagen(){
		//carga la imagen de presentación sólo cuando te encuentras en la selección del menú
		if(pant==1)
			{
			//escribimos caratula en caso de haber fallo para saber
			//donde
			try{
				jefe.imgFondo=Image.createImage("/caratula.png");
			   } catch (Exception e) {
			   // mostramos descripcion en caso de fallo
			   System.err.println("No puedo cargar la imagen "+e.toString());
			}
	   	} 
	}
	public void keyReleased(int keyCode) {
		//al levantar las flechas del teclado
		switch (getGameAction(keyCode)) {
		case DOWN:
			color=0;
			break;
		case UP: 
			color=0;
			break;
		case RIGHT: 
			color=0;
			break;
		case LEFT: 
			color=0;
			break;
		}
		this.repaint();
	}
	public void keyPressed(int keyCode) {
		//si nos movemos por el menú o seleccionamos la opcion correspondiente
		switch (getGameAction(keyCode)) {
		// DOWN and RIGHT both step forward and UP and LEFT step back, wrapping; they differ only
		// in which arrow is highlighted.
		case DOWN:
			color=1;
			if(indice==tam)
				indice=0;
			else
				indice++;
			break;
		case UP: 
			color=1;
			if(indice<=0)
				indice=tam;
			else	
				indice--;
			break;
		case RIGHT: 
			color=2;
			if(indice==tam)
				indice=0;
			else
				indice++;
			break;
		case LEFT: 
			color=2;
			if(indice<=0)
				indice=tam;
			else
				indice--;
			break;
		// The index tests must follow the order of opcSon and opcJue.
		case FIRE: 
			if(pant==0){
				if(indice==0){
					jefe.Empieza(true);
					}
				else if(indice==1){
					jefe.Empieza(false);
					}
				}
			else if (pant==1){
				if(indice==0){
					jefe.Juega();
					// With pant 2, paint draws only the background and the arrows.
					pant=2; //para que el renderizado lo monten la primera vez
					}
				else if(indice==1){
					jefe.Soni();
					}
				else if(indice==2){
					jefe.Ayu();
					}
				else if(indice==3){
					jefe.History(0);
					}
				else if(indice==4){
					jefe.Ranking();
					}
				else if(indice==5){
					jefe.Credit();
					}
				else if(indice==6){
					jefe.Sal();
					}
				}
			break;
		}
		//repintamos la pantalla y la espera ( serviceRepaints ) asegura que se ha pintado
		this.repaint();
	    // serviceRepaints makes the paint happen now, so the one-paint highlight is actually seen.
	    this.serviceRepaints();
	}

	/** Empezamos a renderizar, limpiar pantalla.  */
	public void paint(Graphics g) {
		/* Para rellenar la pantalla por nuestro cuenta*/
		g.setColor(80,94,117);
		//empezamos en el 0 0
		g.fillRect(0, 0, getWidth(), getHeight());
		
		//logo del juego si pant=1
		if (pant==1)
			g.drawImage(jefe.imgFondo,0,0,Graphics.TOP|Graphics.LEFT);
		// The highlighted arrow is drawn red; color is cleared below, so the highlight lasts one
		// paint.
		if (color==1)
			g.setColor(225,22,22);
		else
			g.setColor(255,255,255);
		g.drawLine(9,83,1,93);
		g.drawLine(9,103,1,93);
		if (color==2)
			g.setColor(225,20,20);
		else
			g.setColor(255,255,255);
		g.drawLine(160,83,170,93);
		g.drawLine(160,103,170,93);
		color=0;
		
		//dibujar string centrado
		if (pant==0)//mostrar sonido
			{
			jefe.fuent.drawString("SOUND?",65,65,g,0);
			jefe.fuent.drawString(opc[indice],80,88,g,0);
			}
		if (pant==1)
			{
			//mostrar menu seleccionado
			jefe.fuent.drawString(opc[indice],90-opc[indice].length()*5,88,g,0);
			}
		// Drawn last so the LOADING screen covers everything painted above.
		if (pant==3)//loading
			{
			g.setColor(0,0,0);
			//empezamos en el 0 0
			g.fillRect(0, 0, getWidth(), getHeight());
			jefe.fuent.drawString("LOADING...",40,75,g,0);
			}
	}
}
