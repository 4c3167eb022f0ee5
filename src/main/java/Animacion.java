import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Frames of an animation: a fixed grid of MaxCuadro frames, each with four layers of shapes.
 */
public class Animacion implements Serializable {
	final int MaxCuadro = 300;

	// vector de Cuadros Clave
	public Vector[][] Cuadro;

	/**
	 * Every frame and layer starts as an empty Vector, so callers can use size() and add() without
	 * null checks.
	 */
	Animacion() {
		Cuadro = new Vector[MaxCuadro][4];
		for (int i = 0; i < MaxCuadro; i++) {
			Cuadro[i][0] = new Vector();
			Cuadro[i][1] = new Vector();
			Cuadro[i][2] = new Vector();
			Cuadro[i][3] = new Vector();
		}
	}

	/**
	 * Only layers 0 to 2 are searched. The break leaves only the inner loop, so a hit in a higher
	 * layer replaces one found in a lower layer.
	 */
	public Figuras seleccionaFigura(int x, int y) {
		Figuras q = null;
		for (int p=0; p<3; p++) for (int k = 0; k < Cuadro[edan.numCuadro][p].size(); k++) {
			Figuras obj = (Figuras) Cuadro[edan.numCuadro][p].elementAt(k);
			if (obj.MouseDownSeleccion(x, y)) {
				q = obj;
				break;
			}
		}
		return q;
	}
	public Figuras figuraQueContiene(int x, int y) {
		Figuras q = null;
		for (int p=0; p<3; p++) for (int k = 0; k < Cuadro[edan.numCuadro][p].size(); k++) {
			Figuras obj = (Figuras) Cuadro[edan.numCuadro][p].elementAt(k);
			if (obj.enArea(x,y)) {
				q = obj;
				break;
			}
		}
		return q;
	}
	/**
	 * Moves q one place earlier in the current layer. If q is already first or is not in the
	 * layer, nothing changes.
	 */
	public void masProfundo(Figuras q) {
		// este metodo define el orden de dibujo, cuando requiere
		// que un objeto dado sea dibujado antes de otro, o sea es el profundidad en eje Z
		// del objeto, y por ende de su CuadroAD
		// q es la forma seleccionada
		int i = Cuadro[edan.numCuadro][edan.profCuadro].indexOf(q);
		if (i > 0) {
			Figuras r = (Figuras) Cuadro[edan.numCuadro][edan.profCuadro]
					.elementAt(i);
			Cuadro[edan.numCuadro][edan.profCuadro].remove(i);
			Cuadro[edan.numCuadro][edan.profCuadro].insertElementAt(r, i - 1);
		}
	}

	/**
	 * Moves q one place later in the current layer. If q is already last or is absent (index -1),
	 * nothing changes.
	 */
	public void menosProfundo(Figuras q) {
		// este metodo define el orden de dibujo, cuando requiere
		// que un objeto dado sea dibujado antes de otro, o sea es el profundidad en eje Z
		// del objeto, y por ende de su CuadroAD
		// q es el objeto seleccionado
		int i = Cuadro[edan.numCuadro][edan.profCuadro].indexOf(q);
		if (i < Cuadro[edan.numCuadro][edan.profCuadro].size() - 1 && i >= 0) {
			Figuras r = (Figuras) Cuadro[edan.numCuadro][edan.profCuadro]
					.elementAt(i);
			Cuadro[edan.numCuadro][edan.profCuadro].remove(i);
			Cuadro[edan.numCuadro][edan.profCuadro].insertElementAt(r, i + 1);
		}
	}

	/**
	 * Shapes reporting esTrivial() are dropped. Others are appended, so they come last in the
	 * drawing order.
	 */
	public void insertarFigura(Figuras q) {
		if (q.esTrivial()) return;
		Cuadro[edan.numCuadro][edan.profCuadro].add(q);
	}

	public void eliminarFigura(Figuras q) {
		if (q != null)
			Cuadro[edan.numCuadro][edan.profCuadro].remove(q);
	}

	/**
	 * Frame 0 is only emptied and the last frame is left as is. For frame 5, frame 6 moves into 5
	 * and 299 into 298, and 299 becomes empty.
	 */
	public void eliminaCuadro() {
		if (edan.numCuadro == MaxCuadro-1 || edan.numCuadro ==0) {
			if (edan.numCuadro == 0) {
				// elimina el contenidodel primer cuadro
				Cuadro[edan.numCuadro][0] = new Vector();
				Cuadro[edan.numCuadro][1] = new Vector();
				Cuadro[edan.numCuadro][2] = new Vector();
				Cuadro[edan.numCuadro][3] = new Vector();
			}
			return;
		}
		// copia todos los cuadros a partir del seleccionado
		for (int i = edan.numCuadro; i < MaxCuadro-1; i++) {
			Cuadro[i][0] = Cuadro[i+1][0];
			Cuadro[i][1] = Cuadro[i+1][1];
			Cuadro[i][2] = Cuadro[i+1][2];
			Cuadro[i][3] = Cuadro[i+1][3];
		}
		// Fresh Vectors stop the last two frames from sharing the same lists after the shift.
		Cuadro[MaxCuadro-1][0] = new Vector();
		Cuadro[MaxCuadro-1][1] = new Vector();
		Cuadro[MaxCuadro-1][2] = new Vector();
		Cuadro[MaxCuadro-1][3] = new Vector();

	}

	/**
	 * Works only for frames 1 to 298. Whatever frame 299 held is lost.
	 */
	public void insertaCuadro() {
		// no puede insertar el último
		if (edan.numCuadro == MaxCuadro-1 || edan.numCuadro <=0) return;
		// copia todos los cuadros a partir del seleccionado
		for (int i = MaxCuadro-2; i >= edan.numCuadro; i--) {
			Cuadro[i+1][0] = Cuadro[i][0];
			Cuadro[i+1][1] = Cuadro[i][1];
			Cuadro[i+1][2] = Cuadro[i][2];
			Cuadro[i+1][3] = Cuadro[i][3];
		}
		// After the shift this frame shares its Vectors with the next frame, so it gets new ones.
		Cuadro[edan.numCuadro][0] = new Vector();
		Cuadro[edan.numCuadro][1] = new Vector();
		Cuadro[edan.numCuadro][2] = new Vector();
		Cuadro[edan.numCuadro][3] = new Vector();

	}


	public void borraAnimacion() {
		for (int i = 0; i < MaxCuadro; i++) {
			Cuadro[i][0] = new Vector();
			Cuadro[i][1] = new Vector();
			Cuadro[i][2] = new Vector();
			Cuadro[i][3] = new Vector();
		}
	}

	/**
	 * Matches are collected first and removed afterwards, because removing while scanning would
	 * shift indices and skip shapes.
	 */
	public Vector obtenerGrupo(Rectangle lazo) {
		Vector grupo = new Vector();
		for (int k = 0; k < Cuadro[edan.numCuadro][edan.profCuadro].size(); k++) {
			Figuras obj = (Figuras) Cuadro[edan.numCuadro][edan.profCuadro]
					.elementAt(k);
			if (obj.esContenido(lazo))   grupo.addElement(obj);
		}
		for (int k=0; k< grupo.size(); k++) {
			Figuras obj = (Figuras) grupo.elementAt(k);
			eliminarFigura(obj);
		}
		return grupo;
	}

	/**
	 * Shapes go back into whatever frame and layer are current now, at the end of the list.
	 */
	public void deshacerGrupo(Vector grupo) {
		for (int k=0; k< grupo.size(); k++) {
			Figuras obj = (Figuras) grupo.elementAt(k);
			insertarFigura(obj);
		}

	}
}
