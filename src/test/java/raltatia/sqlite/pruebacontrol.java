/*
 * Tests control, which cuts a string or a number to a given length.
 */
package raltatia.sqlite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class pruebacontrol {

	@Test
	public void recortaALaLongitud() {
		assertEquals("JUAN PEDRO ANTONIO", new control(20, "JUAN PEDRO ANTONIO").getString());
		assertEquals("JUAN", new control(4, "JUAN PEDRO").getString());
		// Cutting 1259000455 to 2 gives 12. For -57 the minus sign takes one of the two places,
		// giving -5.
		assertEquals(12, new control(2, 1259000455).getInt());
		assertEquals(-5, new control(2, -57).getInt());
	}
}
