/*
 * Treats a set of figures as one editable block framed by the rectangle posx, posy, an, la. The
 * mouse methods run a small state machine held in Actual. MouseDownSeleccion picks a state from
 * the active tool and the handle that was hit, MouseDrag draws a rubber-band outline in XOR mode,
 * and MouseUp erases the outline and commits the change. Creating asks edanim.img.anim for the
 * figures inside the dragged rectangle and then fits the frame around them. Moving shifts every
 * member by the distance the frame travelled, and drawing, cloning and translation are passed on
 * to the members in grupo.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class GrupoEdit extends Frame  implements Figuras, Serializable{
	int posx, posy;
	/**
	 * an and la are the frame's width and height; aan and lla keep the size of the outline last
	 * drawn, so the next scale or create drag can erase it by drawing it again in XOR mode.
	 */
	int an,aan;
	int la, lla;
	/**
	 * Drag state chosen on mouse down and reset to pasivo on mouse up; MouseDrag and MouseUp
	 * branch on it.
	 */
	int Actual = pasivo;
	public Object socio;
	/**
	 * Top-left corner of the outline last drawn, used together with positivo to erase it.
	 */
	int xant, yant;
	/**
	 * True while an XOR outline is on screen and has not yet been erased.
	 */
	boolean positivo = false;
	public Figuras sig = null;
	boolean delante_plantilla = false;
	/**
	 * Members of the group, read as Figuras; replaced by the hit list when a creation drag ends.
	 */
	Vector grupo;
	/**
	 * Frame corner at the moment a move began; MouseUp subtracts it from the final corner to get
	 * the members' offset.
	 */
	int xmov, ymov;
	
	
	/** Guarda ayuda adicional sobre la figura */
	public String ayuda = ""; 


	GrupoEdit(int x, int y, int a, int l, Vector grupo) {
		posx = x;
		posy = y;
		an = a;
		la = l;
		this.grupo = grupo;
	}

	/*------------------------------------------------ Metodos adicionales */
	public void RelativoPlantilla(boolean boo) {
		delante_plantilla = boo;
	}

	public boolean delantePlantilla() {
		return delante_plantilla;
	}

	/*-------------------------------------------- Manejo de figura siguiente */
	public void setSiguiente(Figuras s) {
		sig = s;
	}

	public Figuras siguiente() {
		return sig;
	}

	/*--------------------------------------------- Metodos Graficos Abstractos */
	public void dibujaReal(Graphics b) {
		// Members are drawn in Vector order, so later members paint over earlier ones.
		for(int i=0; i<grupo.size();i++) {
			Figuras fig = (Figuras)grupo.elementAt(i);
			fig.dibujaReal(b);
		}
	}

	public void DibujaContorno(Graphics b) {
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		// The outline sits one pixel outside the frame, with 4x4 handle squares at the top-left
		// and bottom-right corners that enArea1 and enArea2 test against.
		b.drawRect(posx - 1, posy - 1, an + 2, la + 2);
		b.fillRect(posx - 2, posy - 2, 4, 4);
		b.fillRect(posx - 1 + an, posy - 1 + la, 4, 4);
	}

	public void atenua(Graphics c) {
	}

	public void ayuda(int x, int y) {
	}

	/**
	 * Inclusive 5x5 hit box centred on the top-left corner.
	 */
	boolean enArea1(int x, int y) {
		if (x >= posx-2 && y >= posy-2 && x <= posx + 2 && y <= posy+2)
			return true;
		return false;
	}

	/**
	 * Hit box for the bottom-right handle, shifted to match the square drawn at posx-1+an,
	 * posy-1+la.
	 */
	boolean enArea2(int x, int y) {
		if (x >= posx + an-1 && y >= posy + la-1 && x <= posx + an + 3 && y <= posy + la + 3)
			return true;
		return false;
	}
	/*--------------------------------------------------- Metodos de Contorno */
	void ContornoMueve1(int x, int y, Graphics b) {
		// The top-left corner follows the pointer. Drawing the previous rectangle again in XOR
		// mode erases it before the new one is drawn.
		posx = x;
		posy = y;
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, an, la);
		}
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		b.drawRect(x, y, an, la);
		positivo = true;
		xant = x;
		yant = y;
	}

	void ContornoMueve2(int x, int y, Graphics b) {
		// The bottom-right handle follows the pointer, so the top-left corner is derived from it.
		// For example, with an=50 and a pointer at x=90, posx becomes 40.
		posx = x-an;
		posy = y-la;
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, an, la);
		}
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		b.drawRect(x - an, y - la, an, la);
		positivo = true;
		xant = x - an;
		yant = y - la;
	}

	/**
	 * Erases the last outline once; clearing positivo stops a second erase from drawing it back.
	 */
	void ContornoFin(int x, int y, Graphics b) {
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, an, la);
			positivo = false;
		}
	}
	
	/*----------------------------------------------- Eventos mouse abstractos */
	public boolean MouseUp(int x, int y, Graphics b) {
		switch (Actual) {
		case moviendo1:
		case moviendo2:
			// Each member is shifted by the frame's travel. For example, if xmov=10 and posx is
			// now 40, every member moves 30 to the right.
			Actual = pasivo;
			ContornoFin(x, y, b);
			for(int i=0; i<grupo.size();i++) {
				Figuras fig = (Figuras)grupo.elementAt(i);
				fig.cambiaPosicion(posx-xmov,posy-ymov);
			}
			return true;
		// Ending a scale only changes the frame; the members keep their own size and position.
		case escalando1:
		case escalando2:
			Actual = pasivo;
			ContornoFin(x, y, b);
			return true;
		case creando:
			Actual = pasivo;
			ContornoFin(x, y, b);
			// The rectangle dragged out while creating selects the members.
			grupo = edanim.img.anim.obtenerGrupo(new Rectangle(posx,posy,an,la));
			// The bounds are seeded inverted (left at the right edge, right at the left edge), so
			// the first member's edges replace them. With an empty group and a frame of
			// 10,10,50,40, the result is posx=60 and an=-50, which esTrivial reports as trivial.
			int x1 = posx+an;
			int y1 = posy+la;
			int x2 = posx;
			int y2 = posy;
			for(int i=0; i<grupo.size(); i++) {
				Figuras fig = (Figuras)grupo.elementAt(i);
				Rectangle rec = fig.contenedor();
				if(rec.x<x1)
					x1=rec.x;
				if(rec.y<y1)
					y1=rec.y;
				if((rec.x+rec.width)>x2)
					x2 = rec.x+rec.width;
				if((rec.y+rec.height)>y2)
					y2 = rec.y+rec.height;
			}
			posx = x1;
			posy = y1;
			an = x2-x1;
			la = y2-y1;
			return true;
		}
		return false;
	}

	public void MouseDrag(int x, int y, Graphics b) {
		// Drags only take effect while the move, scale or create tool is active.
		if (edan.actividadActual == mover ||
				edan.actividadActual == escalar ||edan.actividadActual==crear) {
			switch (Actual) {
			case moviendo1:
				ContornoMueve1(x, y, b);
				break;
			case moviendo2:
				ContornoMueve2(x, y, b);
				break;
			case escalando1:
				ContornoEscala1(x, y, b);
				break;
			case escalando2:
				ContornoEscala2(x, y, b);
				break;
			case creando:
				Crear(x, y, b);
				break;
			}
		}
	}

	public boolean MouseDownSeleccion(int x, int y) {
		switch (edan.actividadActual) {
		case mover:
			// The start corner is recorded before the hit test, whichever handle, if any, is hit.
			xmov = posx;
			ymov = posy;
			if (enArea1(x, y)) {
				Actual = moviendo1;
				return true;
			}
			if (enArea2(x, y)) {
				Actual = moviendo2;
				return true;
			}
			break;
		case escalar:
			if (enArea1(x, y)) {
				Actual = escalando1;
				return true;
			}
			if (enArea2(x, y)) {
				Actual = escalando2;
				return true;
			}
			break;
		case crear:
			// When the create tool misses the bottom-right handle, control falls into the checks
			// below, which report a hit on either handle without changing Actual.
			if (enArea2(x, y)) {
				Actual = creando;
				return true;
			}
		case borrarfig:
		case profundidad:
		case copiar:
		case actualizar:
		case desagrupar:
			if (enArea1(x, y))
				return true;
			if (enArea2(x, y))
				return true;
			break;
		}
		return false;
	}

	/**
	 * Every key is reported as handled.
	 */
	public boolean keyDown(int k, Graphics b) {
		return true;
	}

	/*------------------------------------------------------------ Metodos Basicos */
	void Crear(int x, int y, Graphics b) {
		// Size grows from the fixed top-left corner to the pointer; aan and lla remember it so the
		// next call can erase this outline.
		an = x - posx;
		la = y - posy;
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, aan, lla);
		}
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		b.drawRect(x - an, y - la, an, la);
		positivo = true;
		xant = x - an;
		yant = y - la;
		aan=an;
		lla=la;
	}

	void ContornoEscala1(int x, int y, Graphics b) {
		// Keeps the bottom-right corner fixed while the top-left follows the pointer. For example,
		// posx=10, an=50 and x=20 give an=40, so the right edge stays at 60.
		an = posx + an - x;
		la = posy + la - y;
		posx = x;
		posy = y;
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, aan, lla);
		}
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		b.drawRect(x, y, an, la);
		positivo = true;
		xant = x;
		yant = y;
		aan = an;
		lla = la;
	}

	void ContornoEscala2(int x, int y, Graphics b) {
		// Keeps the top-left corner fixed and sizes the frame from the pointer.
		an = x - posx;
		la = y - posy;
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, aan, lla);
		}
		b.setXORMode(Color.white);
		b.setColor(Color.black);
		b.drawRect(x - an, y - la, an, la);
		positivo = true;
		xant = x - an;
		yant = y - la;
		aan = an;
		lla = la;
	}

	public void ContornoEscalaFin(int x, int y, Graphics b) {
		if (positivo) {
			b.setXORMode(Color.black);
			b.setColor(Color.white);
			b.drawRect(xant, yant, an, la);
			positivo = false;
		}
	}

	public Object clone() {
		// Deep copy: each member is cloned into a new Vector.
		Vector gr = new Vector();
		for(int i=0; i<grupo.size(); i++) {
			Figuras fig = (Figuras)grupo.elementAt(i);
			gr.addElement(fig.clone());
		}
		return new GrupoEdit(posx, posy, an, la, gr);
	}
	
	public Figuras copiaFig() {
		// Shallow copy: the new Vector holds the same member objects, so moving the copy moves the
		// originals too.
		Vector gr = (Vector)grupo.clone();
		return new GrupoEdit(posx, posy, an, la, gr);		
	}

	public void actualiza() {
		// Only the template-relative flag is taken from the current settings.
		delante_plantilla = edan.relPlant;
	}
	
	public boolean esContenido(Rectangle r) {
		// Contained only when both the top-left and bottom-right corners lie inside r.
		if (r.contains(posx,posy) && r.contains(posx+an,posy+la))
			return true;
		else
			return false;
	}
	
	public void cambiaPosicion(int dx, int dy) {
		// The frame and every member move by the same offset.
		posx+=dx;
		posy+=dy;
		for(int i=0; i<grupo.size(); i++) {
			Figuras fig = (Figuras)grupo.elementAt(i);
			fig.cambiaPosicion(dx,dy);
		}
	}
	
	public int valx() {
		return posx;
	}
	
	public int valy() {
		return posy;
	}
	
	public int delx() {
		return an;
	}
	
	public int dely() {
		return la;
	}
	
	public Vector entregaGrupo() {
		return grupo;
	}
	
	public Rectangle contenedor() {
		return new Rectangle(posx,posy,an,la);
	}
	
	public boolean esTrivial() {
		/* Trivial si el grupo esta vacio o el area no es positiva */
		if(grupo.size()>0 && posx < posx+an && posy < posy+la)
			return false;
		else
			return true;
	}
	
	/**
	 * Never reports a hit by area; selection goes through the corner handles in
	 * MouseDownSeleccion.
	 */
	public boolean enArea(int x, int y) {
		return false;
	}

	
	/**
	 * @see Figuras
	 */
	public String dameAyuda() {
		return ayuda;
	}

	
	/**
	 * @see Figuras
	 */
	public void tomaAyuda(String text) {
		ayuda = text;
	}

}
