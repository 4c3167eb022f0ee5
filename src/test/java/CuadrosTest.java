/*
 * Moves through frames and layers with the control-bar buttons and the canvas keys, and deletes
 * and inserts frames by key, by panel button and on Animacion directly. It also clears and
 * restores an animation and checks selection across layers. The tests read and set the statics
 * edan.numCuadro and edan.profCuadro, which Anfitrion.abre puts back to frame 1, layer 0.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/** Moving between frames and layers, deleting and inserting frames, clearing. */
public class CuadrosTest {

	/**
	 * A filled red 20 by 20 rectangle at (x, 10).
	 */
	static RectanguloEdit rect(int x) {
		return new RectanguloEdit(x, 10, 20, 20, null, Color.red, 1, 0);
	}

	/**
	 * Calls keyPressed directly, so the canvas needs no focus.
	 */
	static void tecla(edan e, int codigo) {
		e.ed.keyPressed(new KeyEvent(e.ed, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void botonesYTeclasDeNavegacion() throws Exception {
		edan e = Anfitrion.abre();
		Animacion a = e.ed.anim;
		a.Cuadro[7][2].add(rect(10));
		a.Cuadro[4][0].add(rect(10));
		// ultimo finds frame 7 although its only figure is on layer 2, not on the current layer.
		Anfitrion.pulsa(e.control.ultimo);
		assertEquals(7, edan.numCuadro);
		Anfitrion.pulsa(e.control.retrocede);
		assertEquals(6, edan.numCuadro);
		Anfitrion.pulsa(e.control.avanza);
		Anfitrion.pulsa(e.control.avanza);
		assertEquals(8, edan.numCuadro);
		Anfitrion.pulsa(e.control.primero);
		assertEquals(1, edan.numCuadro);
		// The retrocede button stops at frame 1, while Home and Left below reach frame 0.
		Anfitrion.pulsa(e.control.retrocede);
		assertEquals(1, edan.numCuadro);

		tecla(e, KeyEvent.VK_END);
		assertEquals(4, edan.numCuadro); // the last frame with figures on the current layer
		tecla(e, KeyEvent.VK_RIGHT);
		tecla(e, KeyEvent.VK_LEFT);
		tecla(e, KeyEvent.VK_LEFT);
		assertEquals(3, edan.numCuadro);
		tecla(e, KeyEvent.VK_HOME);
		assertEquals(0, edan.numCuadro);
		tecla(e, KeyEvent.VK_LEFT);
		assertEquals(0, edan.numCuadro);
		Anfitrion.pinta(e);

		tecla(e, KeyEvent.VK_UP);
		tecla(e, KeyEvent.VK_UP);
		assertEquals(1, edan.profCuadro);
		tecla(e, KeyEvent.VK_DOWN);
		tecla(e, KeyEvent.VK_DOWN);
		assertEquals(0, edan.profCuadro);
		Anfitrion.elige(e.control.nivel, 3);
		assertEquals(3, edan.profCuadro);
	}

	/** Right, avanza and sharing a figure into the next frame all stop at frame 299, the last. */
	@Test
	public void noPasaDelUltimoCuadro() throws Exception {
		edan e = Anfitrion.abre();
		e.ed.anim.Cuadro[299][0].add(rect(10));
		edan.numCuadro = 298;
		tecla(e, KeyEvent.VK_RIGHT);
		tecla(e, KeyEvent.VK_RIGHT);
		assertEquals(299, edan.numCuadro);
		Anfitrion.pulsa(e.control.avanza);
		assertEquals(299, edan.numCuadro);
		// With Copfig, a right click shares a figure into the next frame and moves there, as in
		// EdicionTest; at 299 there is no next frame.
		Anfitrion.pulsa(e.edicion);
		Anfitrion.pulsa(e.edit.Copfig);
		Anfitrion.clic(e.ed, 10, 10, MouseEvent.BUTTON3_MASK);
		assertEquals(299, edan.numCuadro);
		Anfitrion.pinta(e);
	}

	@Test
	public void borrarEInsertarCuadros() throws Exception {
		edan e = Anfitrion.abre();
		Animacion a = e.ed.anim;
		RectanguloEdit r2 = rect(2), r3 = rect(3);
		a.Cuadro[2][0].add(r2);
		a.Cuadro[3][1].add(r3);
		edan.numCuadro = 2;
		// Deleting frame 2 drops its figures and shifts each later frame down one, so r3 moves
		// from frame 3 layer 1 to frame 2 layer 1.
		tecla(e, KeyEvent.VK_DELETE);
		assertSame(r3, a.Cuadro[2][1].get(0));
		assertTrue(a.Cuadro[2][0].isEmpty());
		tecla(e, 155); // Insert
		assertTrue(a.Cuadro[2][1].isEmpty());
		assertSame(r3, a.Cuadro[3][1].get(0));
		Anfitrion.pulsa(e.edicion);
		// The panel's Inscuadro acts like Insert at frame 2, pushing r3 from 3 to 4; two Borcuadro
		// bring it back to 2.
		Anfitrion.pulsa(e.edit.Inscuadro);
		assertSame(r3, a.Cuadro[4][1].get(0));
		Anfitrion.pulsa(e.edit.Borcuadro);
		Anfitrion.pulsa(e.edit.Borcuadro);
		assertSame(r3, a.Cuadro[2][1].get(0));

		// frame 0, the background: Delete empties the current layer and painting goes on
		a.Cuadro[0][0].add(rect(0));
		a.Cuadro[0][1].add(rect(0));
		tecla(e, KeyEvent.VK_HOME);
		tecla(e, KeyEvent.VK_DELETE);
		assertTrue(a.Cuadro[0][0].isEmpty());
		assertEquals(1, a.Cuadro[0][1].size());
		Anfitrion.pinta(e);
		RectanguloEdit r1 = rect(1);
		a.Cuadro[1][0].add(r1);
		tecla(e, 155); // inserts nothing before frame 1
		assertSame(r1, a.Cuadro[1][0].get(0));
	}

	@Test
	public void borrarAnimacionYDeshacer() throws Exception {
		edan e = Anfitrion.abre();
		Animacion antes = e.ed.anim;
		antes.Cuadro[5][0].add(rect(1));
		edan.numCuadro = 5;
		Anfitrion.pulsa(e.edicion);
		Anfitrion.pulsa(e.edit.Boranim);
		assertEquals(1, edan.numCuadro);
		assertNotSame(antes, e.ed.anim);
		assertTrue(e.ed.anim.Cuadro[5][0].isEmpty());
		// Deshacer must bring back the very object that Boranim replaced, not an equal copy.
		Anfitrion.pulsa(e.edit.Deshacer);
		assertSame(antes, e.ed.anim);
	}

	/** Selection looks at layers 0 to 2 of the current frame; a higher layer wins. */
	@Test
	public void seleccionPorCapas() throws Exception {
		// A bare Animacion, with the frame and the mover activity set directly in edan's statics.
		Animacion a = new Animacion();
		edan.numCuadro = 1;
		edan.actividadActual = Figuras.mover;
		RectanguloEdit abajo = rect(10), arriba = rect(10), oculta = rect(50);
		a.Cuadro[1][0].add(abajo);
		a.Cuadro[1][2].add(arriba);
		a.Cuadro[1][3].add(oculta);
		// Frame 2's figure at x 80 must not be found while frame 1 is current.
		a.Cuadro[2][2].add(rect(80));
		assertSame(arriba, a.seleccionaFigura(10, 10));
		assertSame(arriba, a.figuraQueContiene(15, 15));
		assertNull(a.seleccionaFigura(50, 10));
		assertNull(a.figuraQueContiene(85, 15));
	}

	/** Animacion's frame shifting: the ends stay put and no two frames share a layer afterwards. */
	@Test
	public void desplazamientoDeCuadros() throws Exception {
		Animacion a = new Animacion();
		a.Cuadro[299][0].add(rect(1));
		a.Cuadro[0][2].add(rect(1));
		edan.numCuadro = 299;
		a.eliminaCuadro();
		a.insertaCuadro();
		assertEquals(1, a.Cuadro[299][0].size());
		edan.numCuadro = 0;
		a.insertaCuadro();
		assertEquals(1, a.Cuadro[0][2].size());
		a.eliminaCuadro();
		assertTrue(a.Cuadro[0][2].isEmpty());

		// Deleting frame 298 pulls 299 into it and leaves 299 with new empty layers rather than
		// the Vectors now at 298.
		edan.numCuadro = 298;
		a.eliminaCuadro();
		assertTrue(a.Cuadro[299][0].isEmpty());
		assertNotSame(a.Cuadro[298][0], a.Cuadro[299][0]);
		// Inserting at 10 must likewise leave frames 10 and 11 with separate Vectors, so that
		// adding to one can't change the other.
		edan.numCuadro = 10;
		a.insertaCuadro();
		assertNotSame(a.Cuadro[10][0], a.Cuadro[11][0]);
	}
}
