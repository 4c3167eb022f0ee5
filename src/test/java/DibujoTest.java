/*
 * Draws each kind of figure with its tool through synthetic mouse and key events, then checks the
 * figure added to the current layer and pixels of the canvas buffer. conHerramienta opens a fresh
 * editor, shows the panel and presses the tool button held in the named Editor field. trazos is
 * the click sequence that polygons and polylines share.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

/** Drawing each kind of figure on the canvas with its tool. */
public class DibujoTest {

	static Vector capa() {
		// The Vector of figures for the current frame and layer.
		return edanim.img.anim.Cuadro[edan.numCuadro][edan.profCuadro];
	}

	static edan conHerramienta(String nombre) throws Exception {
		edan e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		// Reflection lets each test name its tool's field as a string.
		Anfitrion.pulsa((javax.swing.AbstractButton) Editor.class.getDeclaredField(nombre).get(e.edit));
		return e;
	}

	@Test
	public void rectangulosLlenosYVacios() throws Exception {
		edan e = conHerramienta("Rl");
		edan.ColorActivo = Color.red;
		Anfitrion.arrastra(e.ed, 10, 10, 60, 40);
		// up and to the left gives no figure
		Anfitrion.arrastra(e.ed, 100, 100, 90, 90);
		assertEquals(1, capa().size());
		RectanguloEdit r = (RectanguloEdit) capa().get(0);
		// The box runs from press to release: 60 - 10 wide and 40 - 10 high.
		assertEquals(new java.awt.Rectangle(10, 10, 50, 30), r.contenedor());
		assertEquals(Color.red, r.ColorRelleno);
		assertEquals(0xff0000, Anfitrion.pixel(e, 30, 20));

		Anfitrion.pulsa(e.edit.Rv);
		Anfitrion.arrastra(e.ed, 100, 100, 150, 160);
		RectanguloEdit v = (RectanguloEdit) capa().get(1);
		assertNull(v.ColorRelleno);
		assertEquals(Color.red, v.ColorFigura);
		// An empty rectangle stays white inside and is red only on its edge, at x 100.
		assertEquals(0xffffff, Anfitrion.pixel(e, 125, 130));
		assertEquals(0xff0000, Anfitrion.pixel(e, 100, 130));
	}

	@Test
	public void ovalosLlenosYVacios() throws Exception {
		edan e = conHerramienta("Cl");
		Anfitrion.arrastra(e.ed, 10, 10, 70, 50);
		OvaloEdit o = (OvaloEdit) capa().get(0);
		assertEquals(new java.awt.Rectangle(10, 10, 60, 40), o.contenedor());
		assertEquals(0x000000, Anfitrion.pixel(e, 40, 30));
		// (11, 11) is in the box's corner, outside the oval.
		assertEquals(0xffffff, Anfitrion.pixel(e, 11, 11));

		Anfitrion.pulsa(e.edit.Cv);
		Anfitrion.arrastra(e.ed, 100, 100, 160, 140);
		OvaloEdit v = (OvaloEdit) capa().get(1);
		assertNull(v.ColorRelleno);
		assertEquals(0xffffff, Anfitrion.pixel(e, 130, 120));
	}

	/** Left clicks and a drag add points, the middle click ends, the right click discards. */
	static void trazos(edan e) throws Exception {
		Anfitrion.clic(e.ed, 10, 10, MouseEvent.BUTTON1_MASK);
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_MOVED, 50, 20, 0, 0);
		Anfitrion.clic(e.ed, 60, 10, MouseEvent.BUTTON1_MASK);
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_DRAGGED, 60, 40, MouseEvent.BUTTON1_MASK, 0);
		Anfitrion.clic(e.ed, 10, 60, MouseEvent.BUTTON2_MASK);
		assertEquals(1, capa().size());
		// a middle click with no points, then points thrown away with the right button
		Anfitrion.clic(e.ed, 200, 200, MouseEvent.BUTTON2_MASK);
		Anfitrion.clic(e.ed, 200, 200, MouseEvent.BUTTON1_MASK);
		Anfitrion.clic(e.ed, 250, 200, MouseEvent.BUTTON3_MASK);
		Anfitrion.clic(e.ed, 250, 250, MouseEvent.BUTTON2_MASK);
		assertEquals(1, capa().size());
	}

	@Test
	public void poligonosLlenosYVacios() throws Exception {
		edan e = conHerramienta("Pl");
		trazos(e);
		PoligonoEdit p = (PoligonoEdit) capa().get(0);
		// The points are the clicks at (10, 10) and (60, 10), the drag to (60, 40) and the ending
		// middle click at (10, 60); the move adds none.
		assertArrayEquals(new int[] {10, 60, 60, 10}, java.util.Arrays.copyOf(p.p.xpoints, p.p.npoints));
		assertArrayEquals(new int[] {10, 10, 40, 60}, java.util.Arrays.copyOf(p.p.ypoints, p.p.npoints));
		// (40, 30) is inside the polygon: black when it is filled, white when it is empty.
		assertEquals(0x000000, Anfitrion.pixel(e, 40, 30));

		Anfitrion.pulsa(e.edit.Pv);
		capa().clear();
		trazos(e);
		assertTrue(capa().get(0) instanceof PoligonoVacioEdit);
		assertEquals(0xffffff, Anfitrion.pixel(e, 40, 30));
	}

	@Test
	public void polilinea() throws Exception {
		edan e = conHerramienta("Li");
		trazos(e);
		MultilineaEdit m = (MultilineaEdit) capa().get(0);
		assertEquals(4, m.p.npoints);
		// (35, 10) lies on the first segment, from (10, 10) to (60, 10).
		assertEquals(0x000000, Anfitrion.pixel(e, 35, 10));
	}

	static void teclea(edan e, char c) {
		e.ed.keyTyped(new KeyEvent(e.ed, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	@Test
	public void textoConBorradoYNuevaLinea() throws Exception {
		edan e = conHerramienta("Te");
		Anfitrion.clic(e.ed, 50, 100, MouseEvent.BUTTON1_MASK);
		// The backspace removes the x, and the newline starts a second TextoEdit at the same x,
		// tamanoFuente + 5 lower.
		for (char c : "Holax\b\nsi".toCharArray())
			teclea(e, c);
		assertEquals(2, capa().size());
		TextoEdit t1 = (TextoEdit) capa().get(0), t2 = (TextoEdit) capa().get(1);
		assertEquals("Hola", t1.str_actual);
		assertEquals("si", t2.str_actual);
		assertEquals(50, t2.posx);
		assertEquals(100 + edan.tamanoFuente + 5, t2.posy);
	}
}
