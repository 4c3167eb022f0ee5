/*
 * Drives the tools that change figures already drawn: move, scale, delete, depth, group, copy and
 * paste, and update. dos opens the editor with the panel shown and two rectangles on frame 1,
 * layer 0, and keeps the editor in e. Each test picks a tool, acts with synthetic clicks and
 * drags, then checks boxes from contenedor or counts ink with tinta.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The tools that act on the figures already drawn, each through its handles. */
public class EdicionTest {

	static final int IZQ = MouseEvent.BUTTON1_MASK, DER = MouseEvent.BUTTON3_MASK;

	edan e;

	/** The editor with two filled rectangles on frame 1, 10,10-30,30 and 100,10-120,30. */
	Vector dos() throws Exception {
		e = Anfitrion.abre();
		Anfitrion.pulsa(e.edicion);
		Vector capa = e.ed.anim.Cuadro[1][0];
		capa.add(new RectanguloEdit(10, 10, 20, 20, null, Color.red, 1, 0));
		capa.add(new RectanguloEdit(100, 10, 20, 20, null, Color.blue, 1, 0));
		return capa;
	}

	static Rectangle caja(Object f) {
		return ((Figuras) f).contenedor();
	}

	@Test
	public void moverPorSusAsas() throws Exception {
		Vector capa = dos();
		Anfitrion.pulsa(e.edit.Mov);
		// The dragged handle lands at the release: the first rectangle's top-left goes to (200,
		// 150), and the second, pulled by its bottom-right to (320, 230), ends with its top-left
		// at (300, 210).
		Anfitrion.arrastra(e.ed, 10, 10, 200, 150);
		assertEquals(new Rectangle(200, 150, 20, 20), caja(capa.get(0)));
		Anfitrion.arrastra(e.ed, 120, 30, 320, 230);
		assertEquals(new Rectangle(300, 210, 20, 20), caja(capa.get(1)));
	}

	@Test
	public void escalarRectanguloYTexto() throws Exception {
		Vector capa = dos();
		Anfitrion.pulsa(e.edit.Esc);
		// Dragging one corner keeps the opposite one: (30, 30) to (60, 50) makes the first 50 by
		// 40, and (100, 10) to (90, 5) keeps the second at (120, 30), giving 30 by 25.
		Anfitrion.arrastra(e.ed, 30, 30, 60, 50);
		assertEquals(new Rectangle(10, 10, 50, 40), caja(capa.get(0)));
		Anfitrion.arrastra(e.ed, 100, 10, 90, 5);
		assertEquals(new Rectangle(90, 5, 30, 25), caja(capa.get(1)));

		TextoEdit t = new TextoEdit(300, 300, 0, 0, Color.black, "Hola", 14, edan.fuente);
		capa.add(t);
		// Clicks on the handle one line-height above the baseline grow the text by 2 each, from 14
		// to 18; a click on the baseline point shrinks it to 16.
		int alto = t.getFontMetrics(t.tx).getHeight();
		Anfitrion.clic(e.ed, 300, 300 - alto + 1, IZQ);
		Anfitrion.clic(e.ed, 300, 300 - alto + 1, IZQ);
		assertEquals(18, t.tam_font);
		Anfitrion.clic(e.ed, 300, 300, IZQ);
		assertEquals(16, t.tx.getSize());
		t.MouseUp(300, 300, null); // a release that follows no press on a handle
		assertEquals(16, t.tam_font);

		// an oval scaled by its centre handle: each step erases the outline drawn before it
		OvaloEdit o = new OvaloEdit(200, 200, 40, 20, null, Color.red, 1, 1);
		// A white sheet the size of the canvas with the panel open; afterwards tinta, over all but
		// a 2-pixel edge, must find nothing on it.
		BufferedImage hoja = new BufferedImage(702, 500, BufferedImage.TYPE_INT_RGB);
		Graphics g = hoja.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 702, 500);
		// Dragging the centre handle by (20, 10) grows the oval by twice that about its fixed
		// top-left, so 40 by 20 becomes 80 by 40.
		assertTrue(o.MouseDownSeleccion(220, 210));
		o.MouseDrag(230, 215, g);
		o.MouseDrag(240, 220, g);
		o.MouseUp(240, 220, g);
		assertEquals(new Rectangle(200, 200, 80, 40), o.contenedor());
		assertEquals(0, tinta(hoja, 2, 2, 702, 500));
	}

	@Test
	public void borrarFigura() throws Exception {
		Vector capa = dos();
		Object segunda = capa.get(1);
		Anfitrion.pulsa(e.edit.Borfig);
		Anfitrion.clic(e.ed, 50, 50, IZQ);
		assertEquals(2, capa.size());
		Anfitrion.clic(e.ed, 30, 30, IZQ);
		assertEquals(1, capa.size());
		assertSame(segunda, capa.get(0));
	}

	@Test
	public void profundidadEnLaCapa() throws Exception {
		Vector capa = dos();
		Object primera = capa.get(0);
		Anfitrion.pulsa(e.edit.Prof);
		// A left click moves the figure one place later in the layer, and a right click one place
		// earlier.
		Anfitrion.clic(e.ed, 10, 10, IZQ);
		assertSame(primera, capa.get(1));
		Anfitrion.clic(e.ed, 10, 10, IZQ); // already the last
		assertSame(primera, capa.get(1));
		Anfitrion.clic(e.ed, 10, 10, DER);
		assertSame(primera, capa.get(0));
		Anfitrion.clic(e.ed, 10, 10, DER); // already the first
		assertSame(primera, capa.get(0));
	}

	@Test
	public void agruparYDesagrupar() throws Exception {
		Vector capa = dos();
		capa.add(new RectanguloEdit(300, 300, 20, 20, null, Color.green, 1, 0));
		Vector fuera = new Vector(capa.subList(2, 3)), dentro = new Vector(capa.subList(0, 2));
		Anfitrion.pulsa(e.edit.Agrup);
		// The box takes both rectangles but not the third; the group goes after the one left out,
		// and its box is their union.
		Anfitrion.arrastra(e.ed, 5, 5, 150, 60);
		assertEquals(2, capa.size());
		GrupoEdit g = (GrupoEdit) capa.get(1);
		assertEquals(dentro, g.entregaGrupo());
		assertEquals(new Rectangle(10, 10, 110, 20), g.contenedor());
		// a box around nothing makes no group
		Anfitrion.arrastra(e.ed, 400, 400, 450, 450);
		assertEquals(2, capa.size());

		Anfitrion.pulsa(e.edit.Mov);
		// Dragging the group's top-left by (10, 20) moves each member, so the second rectangle
		// goes from (100, 10) to (110, 30); Dgrup is then clicked at the group's new corner.
		Anfitrion.arrastra(e.ed, 10, 10, 20, 30);
		assertEquals(new Rectangle(110, 30, 20, 20), caja(dentro.get(1)));
		Anfitrion.pulsa(e.edit.Dgrup);
		Anfitrion.clic(e.ed, 20, 30, IZQ);
		assertEquals(3, capa.size());
		assertFalse(capa.contains(g));
		assertTrue(capa.containsAll(dentro) && capa.containsAll(fuera));
	}

	@Test
	public void copiarCompartirYPegar() throws Exception {
		Vector capa = dos();
		Object primera = capa.get(0);
		Anfitrion.pulsa(e.edit.Copfig);
		// A left click picks the figure, and a right click puts that same object in the next frame
		// and moves there; each Pega then adds a new copy with the same box.
		Anfitrion.clic(e.ed, 10, 10, IZQ);
		Anfitrion.clic(e.ed, 10, 10, DER);
		assertEquals(2, edan.numCuadro);
		assertSame(primera, e.ed.anim.Cuadro[2][0].get(0));
		Anfitrion.pulsa(e.edit.Pega);
		Anfitrion.pulsa(e.edit.Pega);
		Vector cuadro2 = e.ed.anim.Cuadro[2][0];
		assertEquals(3, cuadro2.size());
		assertNotSame(primera, cuadro2.get(1));
		assertNotSame(cuadro2.get(1), cuadro2.get(2));
		assertEquals(caja(primera), caja(cuadro2.get(2)));

		edan.numCuadro = 1;
		// Coptodo takes the whole layer, and pasting at frame 5 gives copies, not the originals.
		Anfitrion.pulsa(e.edit.Coptodo);
		edan.numCuadro = 5;
		Anfitrion.pulsa(e.edit.Pega);
		Vector cuadro5 = e.ed.anim.Cuadro[5][0];
		assertEquals(2, cuadro5.size());
		assertEquals(caja(capa.get(1)), caja(cuadro5.get(1)));
		assertFalse(capa.contains(cuadro5.get(0)));
	}

	static int tinta(edan e, int x0, int y0, int x1, int y1) throws Exception {
		return tinta(Anfitrion.imagen(e), x0, y0, x1, y1);
	}

	static int tinta(BufferedImage imagen, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if ((imagen.getRGB(x, y) & 0xffffff) != 0xffffff)
					n++;
		return n;
	}

	@Test
	public void actualizarColorYTexto() throws Exception {
		Vector capa = dos();
		TextoEdit t = new TextoEdit(300, 300, 0, 0, Color.black, "", 14, edan.fuente);
		capa.add(t);
		Anfitrion.pulsa(e.edit.Act);
		edan.ColorActivo = Color.magenta;
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_CLICKED, 10, 10, IZQ, 1);
		assertNull(((RectanguloEdit) capa.get(0)).ColorFigura);
		Anfitrion.raton(e.ed, MouseEvent.MOUSE_CLICKED, 10, 10, IZQ, 2);
		assertEquals(Color.magenta, ((RectanguloEdit) capa.get(0)).ColorFigura);

		assertEquals(0, tinta(e, 305, 288, 360, 300));
		// The right click opens a modal text dialog, so it goes through invokeLater and escribe
		// fills it in from this thread.
		SwingUtilities.invokeLater(() -> e.ed.dispatchEvent(Anfitrion.evento(e.ed,
				MouseEvent.MOUSE_CLICKED, 300, 300, DER, 1)));
		Anfitrion.escribe("Hola");
		assertEquals("Hola", t.str_actual);
		assertTrue(tinta(e, 305, 288, 360, 300) > 0);

		// closed without accepting, the text stays
		SwingUtilities.invokeLater(() -> e.ed.dispatchEvent(Anfitrion.evento(e.ed,
				MouseEvent.MOUSE_CLICKED, 300, 300, DER, 1)));
		dial1 d = Anfitrion.ventana(dial1.class);
		Anfitrion.enEdt(() -> {
			d.campo.setText("Adios");
			d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		});
		assertEquals("Hola", t.str_actual);
	}
}
