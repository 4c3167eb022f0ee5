/*
 * Represents an outline-only polygon figure in the editor, built like PoligonoEdit but stroked
 * rather than filled. Its points live in p, taken from the given polygon or started from one
 * point; PoligonoVacioCrea replaces p with the traced path. MouseDownSeleccion tests the first and
 * last vertex handles, stores the press point and sets Actual. MouseDrag moves or extends the
 * shape according to Actual, and MouseUp returns it to pasivo. Figures chain through sig, and
 * actualiza copies edan's current settings.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class PoligonoVacioEdit extends	Frame implements Figuras,Serializable
{
	/**
	 * Construction position, returned by valx and valy; moving the points does not update it.
	 */
	int posx,posy;
	int an,aan,la,lla;
	Color ColorFigura;
	float alfa;
	/**
	 * Grab state: set on press, used to dispatch during a drag, and reset to pasivo on release.
	 */
	int Actual=pasivo;
	public Object socio;
	/**
	 * Last pointer position, used as the origin for the next translate step.
	 */
	int xant,yant;
	boolean positivo=false;
	int grosorlinea=1;
	public Figuras sig=null;
	boolean delante_plantilla=false;
	public Polygon p;

	//constructor: dada la posicion, el poligono, color, alfa, plantilla y grosor
	PoligonoVacioEdit(int x,int y,Polygon pup,Color co,float f,boolean pl,
				int gl)
	{
		// A null pup gives a one-point polygon at (x,y), which esTrivial treats as trivial until
		// more points are added.
		posx=x;posy=y;ColorFigura=co;alfa=f;grosorlinea=gl;
		delante_plantilla=pl;
		p=new Polygon();
		if(pup!=null)
		{
			// Copying point by point gives the figure its own Polygon object.
			for(int i=0;i<pup.npoints;i++)
			{p.addPoint(pup.xpoints[i],pup.ypoints[i]);}
		}
		else
		{xant=x;yant=y;
		p.addPoint(x,y);}

	}//Plantilla relativa

	public void RelativoPlantilla(boolean b)
	{delante_plantilla=b;}
	public boolean delantePlantilla()
	{return delante_plantilla;}

	//forma futuras listas
	public void setSiguiente(Figuras f)
	{sig=f;}
	public Figuras siguiente()
	{return sig;}

	public void dibujaReal(Graphics g)
	{Graphics2D g2=(Graphics2D)g;
	g2.setColor(ColorFigura);
	// Stroke and composite are restored afterwards, so this figure's width and alpha do not leak
	// into later drawing.
	Stroke strk=g2.getStroke();
	g2.setStroke(new BasicStroke(grosorlinea,BasicStroke.CAP_ROUND,																		BasicStroke.JOIN_ROUND));
	Composite co=g2.getComposite();
	g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					alfa));
	// Draws the closed outline only; drawPolygon joins the last vertex back to the first.
	g2.drawPolygon(p.xpoints,p.ypoints,p.npoints);
	g2.setComposite(co);
	g2.setStroke(strk);
	}

	/**
	 * Draws an XOR outline with 4x4 marks on the end vertices, skipped while ungrouping; drawing
	 * it twice erases it.
	 */
	public void DibujaContorno(Graphics g)
	{if(edan.actividadActual!=desagrupar)
		{g.setXORMode(Color.white);g.setColor(Color.black);
	g.fillRect(p.xpoints[0]-2,p.ypoints[0]-2,4,4);
	g.drawPolyline(p.xpoints,p.ypoints,p.npoints);
	g.fillRect(p.xpoints[p.npoints-1]-2,p.ypoints[p.npoints-1]-2,4,4);
		}
	}

	public void atenua(Graphics g)
	{Graphics2D gb=(Graphics2D)g;gb.setColor(Color.white);
		Stroke strk=gb.getStroke();
		// A solid white outline under a blue dashed one (5 on, 5 off) gives the selection
		// highlight.
		gb.setStroke(new BasicStroke(4,BasicStroke.CAP_SQUARE,
					BasicStroke.JOIN_MITER));
		gb.drawPolygon(p.xpoints,p.ypoints,p.npoints);
		gb.setColor(Color.blue);
		float dash[] = { 5,5 };
		gb.setStroke(new BasicStroke(4,BasicStroke.CAP_SQUARE,
			BasicStroke.JOIN_MITER,
			5, dash, 0));
		gb.drawPolygon(p.xpoints,p.ypoints,p.npoints);
		gb.setStroke(strk);
	}

	//Algun texto de ayuda
	public String ayuda="Soy un pol\ufffdgono vac\ufffdo";
	/**
	 * Help box: xx is the text width plus marg and yy is two font lines; the box is centered on XX
	 * and sits above YY.
	 */
	public void ayuda(int XX,int YY)
	{
		int marg=10,nl=2;
		Graphics2D g=(Graphics2D)edanim.img.getGraphics();
		FontMetrics fm=g.getFontMetrics(g.getFont());
		int xx=fm.stringWidth(ayuda)+marg;
		int yy=fm.getHeight()*nl;
		g.setPaint(new Color(1.0f,1.0f,0.8f,0.8f));

		// Clamping example: with xx=100 and an image 400 wide, XX=380 becomes 350, so the box ends
		// at the right edge.
		if(YY-yy-marg<0)YY=yy+marg;
		if(XX-xx/2<0)XX=xx/2;
		if(XX+xx/2>edanim.img.getWidth())XX=edanim.img.getWidth()-xx/2;

		g.fill3DRect(XX-xx/2,YY-yy-marg,xx,yy,true);
		g.setColor(Color.black);
		g.drawString(ayuda,XX+4-xx/2,YY+20-yy-marg);
		g.drawRect(XX-2-xx/2,YY-yy-2-marg,xx+2,yy+2);
		g.dispose();
	}

	/**
	 * Handle test for the first vertex, using an inclusive 5x5 box; it also records the press
	 * point as the drag origin.
	 */
	boolean enArea1(int x,int y)
	{xant=x;yant=y;
		if((x>=p.xpoints[0]-2)&&(y>=p.ypoints[0]-2)&&(x<=p.xpoints[0]+2)&&
								(y<=p.ypoints[0]+2)
								)
		{return true;}
		return false;
	}
	/**
	 * Same test for the last vertex.
	 */
	boolean enArea2(int x,int y)
	{xant=x;yant=y;
		if((x>=p.xpoints[p.npoints-1]-2)&&(y>=p.ypoints[p.npoints-1]-2)&&
		(x<=p.xpoints[p.npoints-1]+2)&&
		(y<=p.ypoints[p.npoints-1]+2)
		)
		{return true;}
		return false;
	}


	/**
	 * Erases the old outline by XORing it again, translates all points by the pointer offset, then
	 * XORs in the new outline.
	 */
	void ContornoMueve1(int x,int y,Graphics g)
	{
		g.setXORMode(Color.white);g.setColor(Color.black);
		g.drawPolyline(p.xpoints,p.ypoints,p.npoints);
		p.translate(x-xant,y-yant);
		g.drawPolyline(p.xpoints,p.ypoints,p.npoints);
		positivo=true;xant=x;yant=y;
	}

	/**
	 * Same as ContornoMueve1, so either handle moves the whole polygon.
	 */
	void ContornoMueve2(int x,int y,Graphics g)
	{
		g.setXORMode(Color.white);g.setColor(Color.black);
		g.drawPolyline(p.xpoints,p.ypoints,p.npoints);
		p.translate(x-xant,y-yant);
		g.drawPolyline(p.xpoints,p.ypoints,p.npoints);
		positivo=true;xant=x;yant=y;
	}

	void ContornoEscala1(int x,int y,Graphics g)
	{
	}
	void ContornoEscala2(int x,int y,Graphics g)
	{
	}

	void ContornoFin(int x1,int y1,Graphics g)
	{
		if(positivo==true)
		{
			g.setXORMode(Color.black);g.setColor(Color.white);
			g.drawLine(xant,yant,xant+an,yant+la);
			positivo=false;
		}
	}

	public void ContornoEscalaFin(int x,int y,Graphics g)
	{

	}
        /**
         * True only if a grab was active; all grab states return to pasivo.
         */
        public boolean MouseUp(int x,int y,Graphics g)
        {switch(Actual)
            {case pasivo:return false;
			case moviendo1:case moviendo2:Actual=pasivo;ContornoFin(x,y,g); return true;
			
			case escalando1:case escalando2:Actual=pasivo;ContornoFin(x,y,g); return true;
			case creando:Actual=pasivo;ContornoFin(x,y,g); return true;
			default:return false;}
		}

		/**
		 * Acts only during the move, scale or create activity, and only if this figure was
		 * grabbed.
		 */
		public void MouseDrag(int x,int y,Graphics g)
		{if((edan.actividadActual==mover)||(edan.actividadActual==escalar)||
			(edan.actividadActual==crear))
			{switch(Actual)
				{case pasivo : return;
				case moviendo1 :ContornoMueve1(x,y,g);break;
				case moviendo2:ContornoMueve2(x,y,g);break;
				case escalando1:ContornoEscala1(x,y,g);break;
				case escalando2:ContornoEscala2(x,y,g);break;
				case creando:Crear(x,y,g);break;}}}

		/**
		 * enArea1 runs before enArea2, so overlapping handles resolve to the first vertex.
		 */
		public boolean MouseDownSeleccion(int x,int y)
		{switch(edan.actividadActual)
			{
			case pasivo:return false;

			case mover:
				if(enArea1(x,y)){Actual=moviendo1;return true;}
				else if(enArea2(x,y)){Actual=moviendo2;return true;}
				else{return false;}
			case escalar:if(enArea1(x,y)) {Actual=escalando1;return true;}
				else if(enArea2(x,y)) {Actual=escalando2;return true;}
				else{return false;}

			// In create mode only the last vertex starts an extension; any other press falls
			// through to plain selection.
			case crear:if(enArea2(x,y)){Actual=creando;return true;}
			// sigue como en los casos de solo seleccion
			case borrarfig:
			case profundidad:
			case copiar:
			case actualizar:
				if(enArea1(x,y)){return true;}
				else if(enArea2(x,y)){return true;}
				else{return false;}
			default:return false;
			}
		}

		public boolean keyDown(int k,Graphics g)
		{return true;}

		/**
		 * Draws the path so far, then appends the point, so the new segment shows on the next
		 * call.
		 */
		void Crear(int x,int y,Graphics g)
		{Graphics2D g2=(Graphics2D)g;
                    g2.setColor(ColorFigura);
                    Stroke strk=g2.getStroke();
                    g2.setStroke(new BasicStroke(grosorlinea,BasicStroke.CAP_ROUND,
													BasicStroke.JOIN_ROUND));
                    g2.drawPolyline(p.xpoints,p.ypoints,p.npoints);
                    g2.setStroke(strk);
                    p.addPoint(x,y);
                    xant=x;yant=y;
		}

        //Clonacion, conviene dar una copia de figura
       	public Object clone()
       	{return new PoligonoVacioEdit(posx,posy,p,ColorFigura,alfa,
									delante_plantilla,	 
                                    grosorlinea);}
        /**
         * Like clone, builds a new figure through the constructor with its own points; drag state
         * and link start fresh.
         */
        public Figuras copiaFig()
        {return new PoligonoVacioEdit(posx,posy,p,ColorFigura,alfa,
									delante_plantilla,	 
                                    grosorlinea);}
        /**
         * Takes the editor's current color, width, alpha and template flag.
         */
        public void actualiza()
        {ColorFigura=edan.ColorActivo;
            grosorlinea=edan.grosorLinea;
            alfa=edan.alfa;
            delante_plantilla=edan.relPlant;
        }
        /**
         * True when r holds the whole bounding box.
         */
        public boolean esContenido(Rectangle r)
        {if(r.contains(p.getBounds()))
           {return true;}
            else{return false;}
        }
        /**
         * Offsets the points; posx and posy stay unchanged.
         */
        public void cambiaPosicion(int x,int y)
        {p.translate(x,y);}
   		public int valx(){return posx;}
   		public int valy(){return posy;}
   		public int delx(){return an;}
   		public int dely(){return la;}

        public Rectangle contenedor()
        {return p.getBounds();}

        public boolean esTrivial()
        {if(p.npoints>1) return false;
        return true;
        }

				/**
				 * Tests the polygon interior, so a click inside the hollow shape still counts.
				 */
				public boolean enArea(int x,int y)
        {if(p.contains(x,y)) return true;
        	return false;
        }
        public String dameAyuda(){return ayuda;}
        public void tomaAyuda(String s){ayuda=s;}

}
